package app.core;

import android.content.DialogInterface;

/**
 * OK on a third-party login error: the login goes on (lastPlatform is kept), so the login flow
 * offers to resend the checksum.
 */
final class LoginErrorDialogListener implements DialogInterface.OnClickListener {

    private final LoginThirdPartyCallback callback;

    LoginErrorDialogListener(LoginThirdPartyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoginController owner = callback.owner;
        owner.showItem(new ResendChecksumItem(owner.getActivity(), owner.getString(R.string.login_resend_checksum_message)));
    }
}
