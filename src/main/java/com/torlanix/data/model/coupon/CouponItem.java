package com.torlanix.data.model.coupon;

/**
 * A coupon or gift row: its title and the source that a tap opens.
 */
public class CouponItem {
    public String Title;
    public Source Data;

    /** What the row links to: a source type such as "Coupon" and its id. */
    public static class Source {
        public String SourceId;
        public String SourceType;
    }
}
