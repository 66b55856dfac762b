/*
 * Dialog button handler that runs the given CancelCallback and then dismisses the dialog,
 * whichever button it is attached to.
 */
package app.core;

import android.content.DialogInterface;

/**
 * Dialog cancel callback class.
 *
 */
final class DialogCancelListener implements DialogInterface.OnClickListener {

    private CancelCallback callback;

    DialogCancelListener(CancelCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.callback.onCancel();
        dialog.dismiss();
    }
}
