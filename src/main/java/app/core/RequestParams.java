package app.core;

/**
 * Names of request parameters; each goes to the server under its last name part.
 */
public final class RequestParams {
    public static final String TYPE_OS = "com.torlanix.extra.typeOs";
    public static final String DOMAIN_ID = "com.torlanix.extra.domainId";
    public static final String TOKEN = "com.torlanix.extra.token";
    public static final String APP_TYPE = "com.torlanix.extra.appType";
    public static final String DEVICE_TYPE = "com.torlanix.extra.deviceType";
    public static final String AUTH_CODE = "com.torlanix.extra.authCode";

    private RequestParams() {
    }
}
