package app.core;

/**
 * The cookie domains of the shop's web sites, from the server config.
 */
public final class CookieDomains {

    private CookieDomains() {
    }

    public static String getWebDomain() {
        return MainApplication.getServerConfig().websiteDomain;
    }

    public static String getAltWebDomain() {
        return MainApplication.getServerConfig().appDomain;
    }

    public static String getAppDomain() {
        return MainApplication.getServerConfig().appDomain;
    }

    public static String getDomain() {
        return MainApplication.getServerConfig().websiteDomain;
    }
}
