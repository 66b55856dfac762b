package app.core;

import android.content.DialogInterface;

/**
 * The login alert's confirm button: shows a new login screen in the container.
 */
final class LoginAlertListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    LoginAlertListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HeaderClickListener.showLogin(activity);
    }
}
