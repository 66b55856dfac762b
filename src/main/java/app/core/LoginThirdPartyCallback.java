/*
 * Routes the outcomes of a third-party login to LoginController. On success the returned token
 * goes to loginMemberCard, and a received token is parsed and handed to setupLogin. A failure or
 * an error shows a dialog with the server message and an OK button tied to its own listener. A
 * cancellation is reported to the session's login listener together with the owner's loginSource.
 */
package app.core;

import android.content.Context;

import com.torlanix.data.model.login.LoginThirdPartyReturnCode;

/**
 * 第三方登入結果的callback
 */
public final class LoginThirdPartyCallback implements ThirdPartyLoginManager.LoginCallback {
    final LoginController owner;

    LoginThirdPartyCallback(LoginController owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoginSuccess(LoginThirdPartyReturnCode returnCode) {
        // Login memberCard.
        owner.loginMemberCard(returnCode.getData().getToken());
    }

    @Override
    public final void onTokenReceived(LoginThirdPartyReturnCode returnCode) {
        // Retrieve token and Setup login.
        owner.setupLogin(LoginTokenParser.parse(returnCode.getData().getToken()));
    }

    @Override
    public final void onLoginFailed(LoginThirdPartyReturnCode returnCode) {
        Context context = owner.context;
        LoginFailedDialogListener callback = new LoginFailedDialogListener(this);

        // 跳出Dialog，按下OK後執行LoginFailedDialogListener
        DialogHelper.showDialog(context, "", returnCode.getMessage(), context.getString(R.string.ok), callback, "", null, null);
        // After a failure the session's last platform is cleared. The error path below leaves it
        // as it is.
        SessionManager.getInstance().lastPlatform = "";
    }

    @Override
    public final void onLoginError(LoginThirdPartyReturnCode returnCode) {
        Context context = owner.context;
        LoginErrorDialogListener callback = new LoginErrorDialogListener(this);
        DialogHelper.showDialog(context, "", returnCode.getMessage(), context.getString(R.string.ok), callback, "", null, null);
    }

    @Override
    public final void notifyLoginCancelled() {
        SessionManager sessionManager = SessionManager.getInstance();
        // The listener is optional; when none is registered, a cancellation is ignored.
        if (sessionManager.loginListener != null) {
            sessionManager.loginListener.onLoginCancelled(owner.loginSource);
        }
    }
}
