package app.core;

import android.content.DialogInterface;

/**
 * The confirm button of the login-process dialog. The button closes the dialog; the listener's
 * owner and message are private to it, so confirming reaches nothing more.
 */
final class DialogCallback implements DialogInterface.OnClickListener {

    DialogCallback(LoginConfirmAnimatorListener listener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
