/*
 * Asks the user to confirm getting one coupon. newInstance stores the coupon id in the arguments,
 * so the id survives the dialog being recreated, and sets the calling coupon list as the target
 * fragment. getCouponList casts that target back so the button listeners can reach the list.
 */
package app.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Asks whether to get the coupon couponId; confirm has the coupon list that opened it request
 * the coupon.
 */
public final class CouponDialogFragment extends DialogFragment {

    int couponId;

    static CouponDialogFragment newInstance(ECouponListFragment list, int couponId) {
        CouponDialogFragment dialog = new CouponDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("couponId", couponId);
        dialog.setArguments(arguments);
        dialog.setTargetFragment(list, 0);
        return dialog;
    }

    static ECouponListFragment getCouponList(CouponDialogFragment dialog) {
        return (ECouponListFragment) dialog.getTargetFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // couponId is only filled in here, so it stays 0 until the dialog has been created.
        couponId = getArguments().getInt("couponId");
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.coupon_request_title)
                .setPositiveButton(R.string.coupon_request, new ConfirmClickListener(this))
                .setNegativeButton(android.R.string.cancel, new DismissClickListener(this))
                .create();
    }
}
