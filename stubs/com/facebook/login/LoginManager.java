// Stand-in for the Facebook SDK's LoginManager (a sign-in service): keeps the callback registered
// for logins; with no Facebook login here, it is never called.
package com.facebook.login;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

public final class LoginManager {

    private static final LoginManager instance = new LoginManager();

    public FacebookCallback callback;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback callback) {
        this.callback = callback;
    }
}
