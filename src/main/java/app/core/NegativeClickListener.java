package app.core;

import android.content.DialogInterface;

/**
 * The dialog's negative button: closes the dialog.
 */
final class NegativeClickListener implements DialogInterface.OnClickListener {

    NegativeClickListener(BirthdayGiftClickListener owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
