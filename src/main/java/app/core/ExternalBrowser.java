/*
 * Sends an ACTION_VIEW intent for the parsed URL. startActivity throws ActivityNotFoundException
 * when no installed app can handle it.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

/**
 * Opens a URL in the device's browser.
 */
public final class ExternalBrowser {

    private ExternalBrowser() {
    }

    public static void open(FragmentActivity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
