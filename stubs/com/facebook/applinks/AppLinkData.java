// Stand-in for the Facebook SDK's deferred app links (a sign-in service): there is never a
// deferred link, so the handler is answered with null.
package com.facebook.applinks;

import android.content.Context;

public final class AppLinkData {

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    private AppLinkData() {
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler handler) {
        handler.onDeferredAppLinkDataFetched(null);
    }
}
