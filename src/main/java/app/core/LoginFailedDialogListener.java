package app.core;

import android.content.DialogInterface;

/**
 * OK on a failed third-party login: the login is given up, so its listener hears it was cancelled.
 */
final class LoginFailedDialogListener implements DialogInterface.OnClickListener {

    private final LoginThirdPartyCallback callback;

    LoginFailedDialogListener(LoginThirdPartyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.notifyLoginCancelled();
    }
}
