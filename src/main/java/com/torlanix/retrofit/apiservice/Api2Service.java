/*
 * Retrofit interface whose calls return RxJava Observables that send only once they are
 * subscribed.
 */
package com.torlanix.retrofit.apiservice;

import com.torlanix.data.model.ApiResult;
import com.torlanix.data.model.AppNotification;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

/**
 * The app API: notifications and push tokens.
 */
public interface Api2Service {

    @GET("api/app/notification")
    Observable<AppNotification> getAppNotification();

    /**
     * The device guid fills the path, and the token string is sent as the raw request body.
     */
    @POST("api/device/{guid}/token")
    Observable<ApiResult> getNotifyUpdateTokenRequest(@Path("guid") String guid, @Body String token);
}
