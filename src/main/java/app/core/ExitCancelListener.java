package app.core;

import android.content.DialogInterface;

/**
 * Stays in the app: closes the exit dialog.
 */
final class ExitCancelListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    ExitCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
