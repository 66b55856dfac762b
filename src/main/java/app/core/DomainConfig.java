/*
 * Returns fixed host names without a scheme, independent of the server config.
 */
package app.core;

/**
 * The shop's web domains.
 */
public final class DomainConfig {

    private DomainConfig() {
    }

    public static String getAppDomainServer() {
        return "app.example.com";
    }

    public static String getWebsiteDomain() {
        return "www.example.com";
    }
}
