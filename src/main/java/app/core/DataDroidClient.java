/*
 * Copies every server setting from a Builder into final fields in the constructor. Later changes
 * to the Builder therefore do not reach a client that already exists. CookieUrls.init reads its
 * host names and shop id from such a client.
 */
package app.core;

import com.torlanix.data.Builder;

/**
 * The server settings that the app's requests use, taken from a Builder.
 */
public final class DataDroidClient {

    public final int ShopId;
    public final String webApiHost;
    public final String api2Host;
    public final String ecouponHost;
    public final String cdnServer;
    public final String websiteDomain;
    public final String appDomain;
    public final String appVer;
    public final Logger logger;
    public final boolean loggable;

    public DataDroidClient(Builder builder) {
        ShopId = builder.getShopId();
        webApiHost = builder.getApiServerHostName();
        api2Host = builder.getApi2ServerHostName();
        ecouponHost = builder.getEcouponServerHostName();
        cdnServer = builder.getCdnServerHostName();
        websiteDomain = builder.getWebsiteDomainName();
        appDomain = builder.getAppDomainName();
        appVer = builder.getAppVer();
        logger = builder.getLogger();
        loggable = builder.isLoggable();
    }
}
