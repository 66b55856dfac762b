package app.core;

import android.content.DialogInterface;

/**
 * Dismisses first, then has the owner's coupon list request the coupon with couponId.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener
{


    private CouponDialogFragment dialogOwner;


    ConfirmClickListener(final CouponDialogFragment dialogOwner)
    {
        this.dialogOwner = dialogOwner;
    }


    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
        dialog.dismiss();
        CouponDialogFragment.getCouponList(this.dialogOwner).requestCoupon(this.dialogOwner.couponId);
    }
}
