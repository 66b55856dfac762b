/*
 * Turns on a login screen's third-party button once the auth info arrives. The button gets its
 * label content from the loaded data and is made visible. The auth URL is stored on the screen
 * before the button's click listener is attached.
 */
package app.core;

import android.view.View;

import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot;

public final class ThirdPartyLoginCallback implements RequestCallbackHandler.ThirdPartyAuthListener {

    final LoginScreen owner;

    ThirdPartyLoginCallback(LoginScreen host) {
        owner = host;
    }

    @Override
    public final void onAuthInfoLoaded(ThirdPartyAuthInfoRoot authInfo) {
        owner.loginButton.setLoginAppMode(
                new ThirdPartyLoginButton(owner.context, authInfo.getData().getThirdPartyBtnContent())
        );

        owner.loginButton.setVisibility(View.VISIBLE);
        owner.thirdPartyAuthUrl = authInfo.getData().getThirdPartyAuthUrl();
        // The new click listener is built around this callback, which gives it access to the
        // owning screen.
        owner.loginButton.setOnClickListener(new ThirdPartyLoginClickListener(this));
    }
}
