package app.core;

import android.support.v4.app.FragmentActivity;

import com.torlanix.data.model.NotifyMessage;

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

    /** The page a message links to: an app page by its path, else a web page, or null with no link. */
    public Page route(NotifyMessage message) {
        String url = message.LinkUrl;
        if (url == null || url.isEmpty()) {
            return null;
        }
        Page page = ((PageManagerProvider) activity.getApplication()).getCacheStore().getPage(url);
        if (page == null && url.matches("https?://.*")) {
            page = new LinkPage(url);
        }
        return page;
    }
}
