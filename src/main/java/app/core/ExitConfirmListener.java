/*
 * Finishes MainActivity when the dialog's button is clicked, which leaves that screen. The dialog
 * itself is not dismissed here.
 */
package app.core;

import android.content.DialogInterface;

/**
 * Leaves the app from the exit dialog.
 */
final class ExitConfirmListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    ExitConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
