package com.torlanix.retrofit.apiservice;

/**
 * The e-coupon API.
 */
public interface ECouponService {
}
