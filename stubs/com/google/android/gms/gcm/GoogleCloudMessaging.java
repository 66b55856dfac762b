// Stand-in for Google Cloud Messaging's registration (a Google service): answers a new push
// token for the sender, or throws the failure that a test set.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public final class GoogleCloudMessaging {

    /** When set, register throws it, as when the service can't be reached. */
    public static IOException failure;

    private GoogleCloudMessaging() {
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging();
    }

    public String register(String... senderIds) throws IOException {
        if (failure != null) {
            throw failure;
        }
        return senderIds[0] + ":" + UUID.randomUUID();
    }
}
