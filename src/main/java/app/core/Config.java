package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's settings.
 */
public final class Config {

    public static String aesKey = "0123456789abcdef";
    public static String aesIv = "fedcba9876543210";
    public static String aesAlgorithm = "AES/CBC/PKCS5Padding";
    public static boolean enableDataDroidLog = false;
    public static boolean sslDisabled = false;
    public static boolean overrideHostNameVerify = false;
    public static boolean isDebug = false;
    /** Shows the navigator banner. */
    public static boolean navigatorBannerEnabled = true;
    public static String brandIdentity = "";
    /** The shop's modules and settings, by key. */
    public static Map<String, Object> settings = new HashMap<>();
    public static Map<String, Object> shopModules = settings;
    /**
     * When set (for example http://127.0.0.1:8080), every API request goes to this server
     * instead of the hosts the client is built with. Read from the app.server system property.
     */
    public static String localServer = System.getProperty("app.server");

    private Config() {
    }
}
