/*
 * Collects the settings for a DataDroidClient: shop id, server host names, SSL, cipher, logger,
 * app version and feature flags. The constructor sets every host name to a default built by
 * decodeHost from a static byte table. Chainable setters return this so that any setting can be
 * overridden. build() gives the builder to a new DataDroidClient, which reads the settings back
 * through the getters.
 */
package com.torlanix.data;

import app.core.AesCipher;
import app.core.DataDroidClient;
import app.core.Logger;

public class Builder {

    /**
     * Set only by the constructor; no setter changes it afterwards.
     */
    private int shopId;
    private String apiServerHostName;
    private String api2ServerHostName;
    private String cdnServerHostName;
    private String ecouponServerHostName;
    private String websiteDomainName;
    private String appDomainName;
    /**
     * Boolean settings default to false, and the cipher, logger and app version to null, until
     * their setters are called.
     */
    private boolean isSslEnabled;
    private AesCipher aesCipher;
    private Logger logger;
    private boolean isLoggable;
    private String appVer;
    private boolean isOverrideHostNameVerify;
    private boolean hasLocationMemberModule;

    private static int decodeCounter = 0;
    private static int decodeState = 1;
    private static final byte[] encodedHostNames = {
        86, 67, -111, 35, -4, -18, -12, -1, -5, -5, 58, -17, 2, -66, 6, -14, 53, -59, -18, -4, -21, 1, 49, -2, -17, 2, -66, 6, -14, 53, -59, -18, -4, 12, -3, -5, -21, 1, 53, -17, 2, -66, 6, -14, 53, -59, -18, -4, -9, 67, -17, 2, -66, 6, -14, 53, -59, -18, -4
    };
    private static int decodeKey = 98;

    public Builder(int shopId) {
        byte apiLength = (byte) -encodedHostNames[4];
        // The api and cdn defaults are decoded with the same arguments and so get the same string;
        // the website and app domain defaults also share one set of arguments. intern() makes
        // equal strings share a single instance.
        apiServerHostName = decodeHost(apiLength, (byte) (apiLength | 25), (byte) (encodedHostNames[21] - 1)).intern();
        api2ServerHostName = decodeHost((byte) encodedHostNames[12], (byte) 16, (byte) 22).intern();
        byte cdnLength = (byte) -encodedHostNames[4];
        cdnServerHostName = decodeHost(cdnLength, (byte) (cdnLength | 25), (byte) (encodedHostNames[21] - 1)).intern();
        byte ecouponLength = (byte) -encodedHostNames[8];
        ecouponServerHostName = decodeHost(ecouponLength, (byte) (ecouponLength - 5), (byte) -encodedHostNames[5]).intern();
        byte websiteLength = (byte) (encodedHostNames[21] - 1);
        websiteDomainName = decodeHost(websiteLength, (byte) (websiteLength | 44), (byte) -encodedHostNames[34]).intern();
        byte appDomainLength = (byte) (encodedHostNames[21] - 1);
        appDomainName = decodeHost(appDomainLength, (byte) (appDomainLength | 44), (byte) -encodedHostNames[34]).intern();
        this.shopId = shopId;
    }

    /**
     * Overrides the default from the constructor; a null passed here is stored as is.
     */
    public Builder webApiServer(String apiServerHostName) {
        this.apiServerHostName = apiServerHostName;
        return this;
    }

    public Builder api2Server(String api2ServerHostName) {
        this.api2ServerHostName = api2ServerHostName;
        return this;
    }

    public Builder cdnServer(String cdnServerHostName) {
        this.cdnServerHostName = cdnServerHostName;
        return this;
    }

    public Builder ecouponServer(String ecouponServerHostName) {
        this.ecouponServerHostName = ecouponServerHostName;
        return this;
    }

    public Builder websiteDomain(String websiteDomainName) {
        this.websiteDomainName = websiteDomainName;
        return this;
    }

    public Builder enableSSL(boolean isSslEnabled) {
        this.isSslEnabled = isSslEnabled;
        return this;
    }

    public Builder aesCipher(AesCipher aesCipher) {
        this.aesCipher = aesCipher;
        return this;
    }

    public Builder logger(Logger logger) {
        this.logger = logger;
        return this;
    }

    public Builder enableDataDroidLog(boolean isLoggable) {
        this.isLoggable = isLoggable;
        return this;
    }

    public Builder appVer(String appVer) {
        this.appVer = appVer;
        return this;
    }

    public Builder appDomainServer(String appDomainName) {
        this.appDomainName = appDomainName;
        return this;
    }

    public Builder isOverrideHostNameVerify(boolean isOverrideHostNameVerify) {
        this.isOverrideHostNameVerify = isOverrideHostNameVerify;
        return this;
    }

    public Builder locationMemberModule(boolean hasLocationMemberModule){
        this.hasLocationMemberModule = hasLocationMemberModule;
        return this;
    }

    /**
     * Each call constructs a new DataDroidClient and gives it this builder, so settings must be
     * made before calling build.
     */
    public DataDroidClient build() {
        return new DataDroidClient(this);
    }

    public int getShopId() {
        return shopId;
    }

    public String getApiServerHostName() {
        return apiServerHostName;
    }

    public String getApi2ServerHostName() {
        return api2ServerHostName;
    }

    public String getCdnServerHostName() {
        return cdnServerHostName;
    }

    public String getEcouponServerHostName() {
        return ecouponServerHostName;
    }

    public String getWebsiteDomainName() {
        return websiteDomainName;
    }

    public boolean isSslEnabled() {
        return isSslEnabled;
    }

    public AesCipher getAesCipher() {
        return aesCipher;
    }

    public Logger getLogger() {
        return logger;
    }

    public boolean isLoggable() {
        return isLoggable;
    }

    public String getAppVer() {
        return appVer;
    }

    public String getAppDomainName() {
        return appDomainName;
    }

    public boolean isOverrideHostNameVerify() {
        return isOverrideHostNameVerify;
    }

    public boolean hasLocationMemberModule() {
        return hasLocationMemberModule;
    }

    /**
     * Builds a string of b + 12 characters; for example, b = 3 gives 15. The first character is
     * 119 - d. Each later one is the previous value minus the table byte at the running index j,
     * which starts at c + 4, minus 6.
     */
    private static String decodeHost(int b, byte c, byte d) {
        int i = 119 - d;
        byte[] myHost = encodedHostNames;
        int j = c + 4;
        int length = b + 12;
        int k = 0;
        byte[] res = new byte[length];
        if (myHost == null) {
            int start = j;
            int counter = decodeCounter + 55;
            decodeState = counter % 128;
            switch (counter % 2 == 0 ? 0 : 1) {
                case 1:
                    j++;
                    i = start - length - 6;
                    break;
                default:
                    j++;
                    i = start - length - 6;
                    break;
            }
        }

        while (true) {
            // Each value is cut to a byte when it is stored, so the running sum may wrap around
            // without harm to the index.
            res[k++] = (byte) i;
            if (k == length) {
                try {
                    // The constructor with a high byte of 0 maps each byte to the character of its
                    // unsigned value, from 0 to 255, with no charset decoding.
                    return new String(res, 0);
                } catch (Exception e) {
                    throw e;
                }
            }

            // j moves one place per character, so the read must stay inside the table; an index
            // past the end throws ArrayIndexOutOfBoundsException.
            i = i - myHost[j++] - 6;
        }
    }
}
