/*
 * Builds https base URLs for the web site, the app domain and three API hosts from a
 * DataDroidClient, once, inside init. init must run before any getter, because each getter reads
 * the static instance, which stays null until then. Calling init again replaces every URL.
 */
package app.core;

/**
 * The URLs that the session cookies are set for, and the shop id, from the server config.
 */
public final class CookieUrls {

    public static CookieUrls instance;

    public final int shopId;
    private final String webUrl;
    private final String altWebUrl;
    private final String mainUrl;
    private final String secondaryUrl;
    private final String tertiaryUrl;

    private CookieUrls(DataDroidClient client) {
        shopId = client.ShopId;
        webUrl = "https://" + client.websiteDomain;
        altWebUrl = "https://" + client.appDomain;
        mainUrl = "https://" + client.webApiHost;
        secondaryUrl = "https://" + client.api2Host;
        tertiaryUrl = "https://" + client.ecouponHost;
    }

    public static void init(DataDroidClient client) {
        instance = new CookieUrls(client);
    }

    public static String getWebUrl() {
        return instance.webUrl;
    }

    public static String getAltWebUrl() {
        return instance.altWebUrl;
    }

    public static String getMainUrl() {
        return instance.mainUrl;
    }

    public static String getSecondaryUrl() {
        return instance.secondaryUrl;
    }

    public static String getTertiaryUrl() {
        return instance.tertiaryUrl;
    }
}
