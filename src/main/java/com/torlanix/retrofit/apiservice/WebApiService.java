package com.torlanix.retrofit.apiservice;

import com.torlanix.data.model.ApiResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The shop's web API.
 */
public interface WebApiService {

    @POST("api/device")
    Observable<ApiResult> updateDevice(@Body Map<String, Object> device);
}
