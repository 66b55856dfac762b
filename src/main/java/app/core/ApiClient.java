package app.core;

import com.torlanix.data.model.ApiResult;
import com.torlanix.retrofit.apiservice.Api2Service;
import com.torlanix.retrofit.apiservice.ECouponService;
import com.torlanix.retrofit.apiservice.WebApiService;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Holds the app's Retrofit services.
 */
public final class ApiClient {

    public static ApiClient instance;

    public WebApiService webApiService;
    public Api2Service api2Service;
    public ECouponService eCouponService;
    public Api2Service api;

    /** Registers this device's push token for the shop; the answer arrives on the main thread. */
    public static Observable<ApiResult> updateDevice(String appToken, int shopId, String token) {
        Map<String, Object> device = new HashMap<>();
        device.put("AppToken", appToken);
        device.put("ShopId", shopId);
        device.put("Token", token);
        device.put("Os", "Android");
        return instance.webApiService.updateDevice(device).compose(new SchedulerTransformer());
    }
}
