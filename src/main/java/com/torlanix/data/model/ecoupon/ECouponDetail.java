package com.torlanix.data.model.ecoupon;

import com.torlanix.data.model.JsonParcelable;

/**
 * An e-coupon of the shop: its id, title and type.
 */
public class ECouponDetail extends JsonParcelable {
    public int Id;
    public String Title;
    public String TypeDef;

    public static final Creator<ECouponDetail> CREATOR = new Creator<>(ECouponDetail.class);
}
