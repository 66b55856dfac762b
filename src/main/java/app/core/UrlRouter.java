package app.core;

import android.support.v4.app.FragmentActivity;

/**
 * Finds the app's page for a link, and builds the requests that name pages by URL.
 */
public final class UrlRouter {

    private final FragmentActivity activity;

    private UrlRouter(FragmentActivity activity) {
        this.activity = activity;
    }

    public static UrlRouter get(FragmentActivity activity) {
        return new UrlRouter(activity);
    }
}
