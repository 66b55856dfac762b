/*
 * Application entry that, on start, configures the event bus, tries to install an HTTP response
 * cache, and initialises the Facebook SDK, crash reporting and image loading. It then builds the
 * DataDroidClient from decoded host names and Config flags. Three Retrofit services are created
 * from that client's hosts and stored on the shared ApiClient. The static instance backs every
 * static getter, so those getters work only after onCreate has assigned it.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.torlanix.data.Builder;
import com.torlanix.retrofit.apiservice.Api2Service;
import com.torlanix.retrofit.apiservice.ECouponService;
import com.torlanix.retrofit.apiservice.WebApiService;

import java.io.File;
import java.lang.reflect.Method;

import retrofit2.Retrofit;

/**
 * 取得並保存app及server端的資訊及引用
 */
public class MainApplication extends MultiDexApplication implements PageManagerProvider {
    private static       int             unusedCounter  = 0;

    public               String          currentDomain  = "";
    DataDroidClient                      serverConfig;
    AppComponent                         appComponent;
    private              AppCache        appCache;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate loads any class that may sit in a
        // secondary dex file.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 設定EventBus
        EventBusConfig eventBusConfig = EventBusManager.builder();
        // Logging is switched off before install, so the setting applies to the bus that install
        // sets up.
        eventBusConfig.logEnabled = false;
        eventBusConfig.install();

        // Assigned early so that code later in onCreate, such as the AppCache constructor, can use
        // the static getters.
        instance = this;

        // Install the HTTP response cache when the platform provides it.
        File httpCacheDir = new File(getCacheDir(), "http");
        long httpCacheSize = 50 * 1024 * 1024; // 50 MiB
        Class<?> responseCacheClass = null;

        // The cache class is looked up by name and its static install(File, long) is invoked
        // through reflection. If the class or the method is absent, the exception is swallowed and
        // the app runs without an HTTP cache. The size is 50 × 1024 × 1024 = 52,428,800 bytes.
        try {
            responseCacheClass = Class.forName("android.net.http.HttpResponseCache");
            Method   install = responseCacheClass.getMethod("install", File.class, long.class);
            install.invoke(null, httpCacheDir, httpCacheSize);
        } catch (Exception httpResponseCacheNotAvailable) {

        }

        FacebookSdk.sdkInitialize(getApplicationContext());

        // Set crashlytics
        CrashReporter.init(this, new Crashlytics.Builder().disabled(false).build());

        AuthStore authStore = new AuthStore();
        LoginPreferences preferences = new LoginPreferences(this);

        // The value -1 means no member card id is stored, and then no user identifier is attached
        // to crash reports.
        if (authStore.getMemberCardId() != -1) {
            Crashlytics.setUserIdentifier("MemberCardId:" + authStore.getMemberCardId());
        }

        // A user name is attached only when a non-empty full name was saved.
        if (!preferences.sharedPreferences.getString("com.login.member.fullname", "").equals("")) {
            Crashlytics.setUserName(preferences.sharedPreferences.getString("com.login.member.fullname", ""));
        }

        ImageLoaderConfig.init(this, R.drawable.image_placeholder);
        Crashlytics.getInstance().core.setInt("BuildConfig.SHOP_ID", 1556);
        // Build values are recorded as custom crash-report keys. The host names are the same
        // decoded strings that are passed to the client builder below.
        Crashlytics.getInstance().core.setString("BuildConfig.API_SERVER_HOST_NAME", decode(69, (byte) (encodedSeed & 0x1f), 33));
        Crashlytics.getInstance().core.setString("BuildConfig.API2_SERVER_HOST_NAME", decode(47, (byte) -encodedData[22], 20));
        Crashlytics.getInstance().core.setString("BuildConfig.CDN_SERVER_HOST_NAME", decode(69, (byte) (encodedSeed & 0x1f), 33));
        Crashlytics.getInstance().core.setString("BuildConfig.ECOUPON_SERVER_HOST_NAME", decode(51, (byte) (encodedData[38] - 1), (byte) encodedData[7]));
        Crashlytics.getInstance().core.setString("BuildConfig.WEB_SERVER_HOST_NAME", decode((byte) -encodedData[13], (byte) encodedData[14], (byte) (encodedData[27] - 1)));

        // Setup and build dataDroid client.


        Builder dataDroidClientBuilder = new Builder(1556)
                .webApiServer(decode(69, (byte) (encodedSeed & 0x1f), 33))
                .appDomainServer(DomainConfig.getAppDomainServer())
                .api2Server(decode(47, (byte) -encodedData[22], 20))
                .cdnServer(decode(69, (byte) (encodedSeed & 0x1f), 33))
                .ecouponServer(decode(51, (byte) (encodedData[38] - 1), (byte) encodedData[7]))
                .websiteDomain(DomainConfig.getWebsiteDomain())
                .aesCipher(new AesCipher(Config.aesKey, Config.aesIv, Config.aesAlgorithm))
                .logger(new DataDroidLogger(Log.DEBUG));

        // One derived seed supplies all three decode arguments for the app version string.
        byte appVerSeed = (byte) (encodedData[26] - 1);
        dataDroidClientBuilder = dataDroidClientBuilder.appVer(decode(appVerSeed, appVerSeed, (byte) (appVerSeed | 0xf)));

        // Enable DataDroid log by config.
        dataDroidClientBuilder = dataDroidClientBuilder.enableDataDroidLog(Config.enableDataDroidLog);

        // Enable SSL unless disabled by config.
        boolean enableSSL = ! Config.sslDisabled;

        dataDroidClientBuilder = dataDroidClientBuilder.enableSSL(enableSSL);

        // Override host name verification if configured.
        dataDroidClientBuilder = dataDroidClientBuilder.isOverrideHostNameVerify(Config.overrideHostNameVerify);

        // The location member module is enabled when Config.shopModules contains the decoded
        // module key.
        boolean isLocationMemberModuleEnable = Config.shopModules.containsKey(decode((byte) (encodedSeed >>> 2), (byte) -encodedData[22], (byte) -encodedData[17]));
        dataDroidClientBuilder = dataDroidClientBuilder.locationMemberModule(isLocationMemberModuleEnable);

        // serverConfig must be built before CookieUrls.init and the Retrofit services, which read
        // its hosts.
        this.serverConfig = dataDroidClientBuilder.build();

        CookieUrls.init(serverConfig);

        appComponent = new AppComponent(this);

        AnalyticsTracker.init(this);

        WebApiService webApiService = RetrofitFactory.configure(
                new Retrofit.Builder().baseUrl("https://" + this.serverConfig.webApiHost),
                this.serverConfig,
                appComponent,
                null
        ).build().create(WebApiService.class);

        Api2Service api2Service = RetrofitFactory.configure(
                new Retrofit.Builder().baseUrl("https://" + this.serverConfig.api2Host),
                this.serverConfig,
                appComponent,
                null
        ).build().create(Api2Service.class);

        ECouponService eCouponService = RetrofitFactory.configure(
                new Retrofit.Builder().baseUrl("https://" + this.serverConfig.ecouponHost),
                this.serverConfig,
                appComponent,
                null
        ).build().create(ECouponService.class);

        // An ApiClient is created only if none exists. Any existing one keeps its other state, but
        // its service references are replaced, and api points at the same object as api2Service.
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }

        ApiClient.instance.webApiService = webApiService;
        ApiClient.instance.api2Service = api2Service;
        ApiClient.instance.eCouponService = eCouponService;
        ApiClient.instance.api = api2Service;

        // The cache is built last, after the network clients are set up.
        appCache = new AppCache(instance);
    }

    public static MainApplication getInstance() {
        return instance;
    }

    /**
     * Null until onCreate runs. getAppResources, getServerConfig and getAppCache dereference it
     * and throw NullPointerException before then.
     */
    private static MainApplication instance;

    public static MainApplication getApplicationInstance() {
        return instance;
    }

    /**
     * 獲取Resource
     */
    public static Resources getAppResources() {
        return instance.getResources();
    }

    public static DataDroidClient getServerConfig() {
        return instance.serverConfig;
    }

    private PageCacheStore cacheStore = null;

    @Override
    public final PageManager getCacheStore() {
        // Created on the first request and reused afterwards.
        if (this.cacheStore == null) {
            this.cacheStore = new PageCacheStore();
        }

        return this.cacheStore;
    }

    public static AppCache getAppCache() {
        return instance.appCache;
    }


    private static final byte[] encodedData = {106, -45, 116, -106, -4, -18, -12, -1, -5, -5, 58, -17, 2, -66, 6, -14, 53, -59, -18, -4, -2, -9, -8, -1, -8, -21, 1, 49, -2, -17, 2, -66, 6, -14, 53, -59, -18, -4, 12, -3, -5, -21, 1, 53, -17, 2, -66, 6, -14, 53, -59, -18, -4, -9, 67, -17, 2, -66, 6, -14, 53, -59, -18, -4, -41, 6, -4, -25, 5, -12, -5, 27, -30, -14, 5, -9, -19};

    private static int encodedSeed = 106;

    // Builds a string from the encoded table: each byte is derived from the previous one.
    @SuppressWarnings("SameParameterValue")
    private static String decode(int start, int length, int offset) {
        // The output has length + 6 bytes, and the first byte is start + 50. Each following byte
        // is the previous one minus data[p] minus 6, where p starts at offset + 5 and advances by
        // one per byte. With length 2, for example, it builds 8 bytes from table entries offset +
        // 5 to offset + 11.
        int value = start + 50;
        int index = 0;
        byte[] data = encodedData;
        int size = length + 6;
        int position = offset + 4;
        byte[] result = new byte[size];
        int last = size - 1;

        while (true) {
            position++;
            result[index] = (byte) value;

            if (index == last) {
                // The String(byte[], int) constructor uses 0 as every char's high byte, so each
                // char equals its byte's unsigned value. intern returns the canonical shared copy.
                return new String(result, 0).intern();
            }

            byte next = data[position];
            index++;
            value = value - next - 6;
        }
    }
}
