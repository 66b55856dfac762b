package app.core;

import android.content.DialogInterface;

/**
 * The dialog's negative button: closes the dialog.
 */
final class DialogNegativeListener implements DialogInterface.OnClickListener {

    DialogNegativeListener(CouponClickListener owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
