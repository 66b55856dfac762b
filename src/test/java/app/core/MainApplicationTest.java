/*
 * Checks the state the application sets up at start. Robolectric creates the Application before
 * the test runs, so no explicit start call is needed. The test expects the three API services to
 * be built, shop id 1556 to be shared by the server config, CookieUrls and the crash reporter's
 * keys, and each server host recorded as a crash key.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.crashlytics.android.Crashlytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void startSetsUpServicesServerConfigAndCrashReporter() {
        DataDroidClient config = MainApplication.getServerConfig();
        assertNotNull(ApiClient.instance.webApiService);
        assertNotNull(ApiClient.instance.api2Service);
        assertNotNull(ApiClient.instance.eCouponService);
        // 1556 is the same shop id that appears in the ref URL path checked in MapAndLocationTest.
        assertEquals(1556, config.ShopId);
        assertEquals(1556, CookieUrls.instance.shopId);
        assertEquals(1556, Crashlytics.getInstance().core.keys.get("BuildConfig.SHOP_ID"));
        // Host keys are compared with the config fields rather than with literals, so these checks
        // hold whatever hosts the build is configured with.
        assertEquals(Crashlytics.getInstance().core.keys.get("BuildConfig.API_SERVER_HOST_NAME"), config.webApiHost);
        assertEquals(Crashlytics.getInstance().core.keys.get("BuildConfig.API2_SERVER_HOST_NAME"), config.api2Host);
        assertEquals(Crashlytics.getInstance().core.keys.get("BuildConfig.ECOUPON_SERVER_HOST_NAME"), config.ecouponHost);
        assertEquals(Crashlytics.getInstance().core.keys.get("BuildConfig.CDN_SERVER_HOST_NAME"), config.cdnServer);
        assertNotNull(MainApplication.getAppCache());
    }
}
