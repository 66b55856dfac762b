package app.core;

import com.torlanix.data.model.php.PhpCouponItem;

import org.apache.commons.collections.CollectionUtils;

import java.util.List;

/**
 * The member's coupons from the shop's site, of which it keeps the usable ones.
 */
final class CouponOwner {

    final List<PhpCouponItem> coupons;

    CouponOwner(List<PhpCouponItem> coupons) {
        CollectionUtils.filter(coupons, new CouponUsableFilter(this));
        this.coupons = coupons;
    }
}
