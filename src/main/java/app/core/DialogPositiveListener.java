package app.core;

import android.content.DialogInterface;

/**
 * The dialog's positive button: goes to the home screen.
 */
final class DialogPositiveListener implements DialogInterface.OnClickListener {

    private final CouponClickListener owner;

    DialogPositiveListener(CouponClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PageRouter.openHome(owner.holder.activity);
    }
}
