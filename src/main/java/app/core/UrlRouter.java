package app.core;

import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.torlanix.data.model.NotifyMessage;
import com.foxykeep.datadroid.requestmanager.Request;

/**
 * Finds the app's page for a link, and builds the beacon request.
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

    /**
     * The beacon request 8001: the action (BindMember) for the beacon's ids and the member code.
     * The two numbers (0 at the only call) are not sent: nothing tells what they mean.
     */
    public static Request buildBeaconRequest(String uuid, String major, String minor, String brand, String memberCode,
            String action, int first, int second) {
        return new Request(8001).put("com.torlanix.extra.uuid", uuid).put("com.torlanix.extra.major", major)
                .put("com.torlanix.extra.minor", minor).put("com.torlanix.extra.brand", brand)
                .put("com.torlanix.extra.memberCode", memberCode).put("com.torlanix.extra.action", action);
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
