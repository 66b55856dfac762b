/*
 * Commons Collections predicate that accepts a PHP coupon item only when its coupon's
 * user_usage_status flag is true; any other input type throws ClassCastException.
 */
package app.core;

import com.torlanix.data.model.php.PhpCouponItem;

import org.apache.commons.collections.Predicate;

final class CouponUsableFilter implements Predicate {

	private CouponOwner owner;

	CouponUsableFilter(CouponOwner couponOwner) {
		this.owner = couponOwner;
	}

	@Override
	public final boolean evaluate(Object object) {
		return ((PhpCouponItem) object).getCoupon().user_usage_status;
	}
}
