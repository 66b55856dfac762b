/*
 * Holds, as a lazily created singleton, the listener that is told of a finished third-party login
 * and the callback that is told how one ended. Both are public fields that their owners set, and
 * either may be null.
 */
package app.core;

import com.torlanix.data.model.login.LoginThirdPartyReturnCode;

/**
 * Login through a third-party account. Tells its listener what happens.
 */
public final class ThirdPartyLoginManager {

    public interface Listener {
        void onThirdPartyLogin();
    }

    /** Hears how a third-party login ended. */
    public interface LoginCallback {
        void onLoginSuccess(LoginThirdPartyReturnCode returnCode);

        void onTokenReceived(LoginThirdPartyReturnCode returnCode);

        void onLoginFailed(LoginThirdPartyReturnCode returnCode);

        void onLoginError(LoginThirdPartyReturnCode returnCode);

        void notifyLoginCancelled();
    }

    public static ThirdPartyLoginManager instance;

    public Listener listener;
    public LoginCallback loginCallback;

    public static ThirdPartyLoginManager getInstance() {
        if (instance == null) {
            instance = new ThirdPartyLoginManager();
        }
        return instance;
    }

    public void notifyThirdPartyLogin() {
        // With no listener set, the notice is dropped.
        if (listener != null) {
            listener.onThirdPartyLogin();
        }
    }
}
