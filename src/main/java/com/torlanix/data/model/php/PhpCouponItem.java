package com.torlanix.data.model.php;

/**
 * A coupon of the member on the shop's site.
 */
public class PhpCouponItem {
    private Coupon coupon;

    public Coupon getCoupon() {
        return coupon;
    }

    /** The coupon and whether the member can use it now. */
    public static class Coupon {
        public boolean user_usage_status;
    }
}
