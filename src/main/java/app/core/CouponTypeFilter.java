/*
 * Commons Collections predicate that keeps an ECouponDetail only when CouponTypeChecker accepts
 * its TypeDef. The stored fragment is not read by evaluate.
 */
package app.core;

import com.torlanix.data.model.ecoupon.ECouponDetail;

import org.apache.commons.collections.Predicate;

final class CouponTypeFilter implements Predicate
{


    private ECouponListFragment source;


    CouponTypeFilter(final ECouponListFragment source)
    {
        this.source = source;
    }


    @Override
    public final boolean evaluate(final Object arg)
    {
        return CouponTypeChecker.isSupportedType(((ECouponDetail) arg).TypeDef);
    }


}
