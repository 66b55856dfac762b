/*
 * Retrofit interface for the shop's device record and reward points. Each method maps to one HTTP
 * call, returned as an Observable.
 */
package com.torlanix.retrofit.apiservice;

import com.torlanix.data.model.ApiResult;
import com.torlanix.data.model.reward.MemberRewardPointDatum;
import com.torlanix.data.model.reward.RewardPointDetailDatum;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

/**
 * The shop's web API.
 */
public interface WebApiService {

    /**
     * The map becomes the request body, so its keys become the body's field names.
     */
    @POST("api/device")
    Observable<ApiResult> updateDevice(@Body Map<String, Object> device);

    /**
     * The member card's id fills this path, not a member id.
     */
    @GET("api/reward/member/{memberCardId}/point")
    Observable<MemberRewardPointDatum> getMemberRewardPoint(@Path("memberCardId") int memberCardId);

    /**
     * The shop's id selects its reward card.
     */
    @GET("api/reward/shop/{shopId}/card")
    Observable<RewardPointDetailDatum> getRewardPointDetail(@Path("shopId") int shopId);
}
