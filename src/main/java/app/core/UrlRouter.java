package app.core;

import android.net.Uri;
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

    /** The registry of the app's pages, which the application keeps. */
    public static PageManager getPageManager(FragmentActivity activity) {
        return ((PageManagerProvider) activity.getApplication()).getCacheStore();
    }

    /** Whether a link opens in the browser: when forced, or when it leads off the shop's web site. */
    public static boolean shouldOpenExternal(String url, boolean forceExternal) {
        String host = Uri.parse(url).getHost();
        return forceExternal || host == null || !host.endsWith(CookieDomains.getWebDomain());
    }
}
