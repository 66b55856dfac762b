/*
 * Keeps one lazily created LoginManager on the application context. It forwards login outcomes to
 * whichever single listener is set, and drops them when no listener is set.
 */
package app.core;

import android.content.Context;

/**
 * Logs the member in and tells its listener the outcome.
 */
public final class LoginManager {

    public interface Listener {
        void onLoginSucceeded();

        void onLoginFailed(String message);
    }

    public static LoginManager instance;

    public Listener listener;
    private final Context context;

    /**
     * The application context is kept instead of the one passed in, so a screen given here is not
     * held.
     */
    public LoginManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The instance is created on the first call, without any locking.
     */
    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager(MainApplication.getInstance());
        }
        return instance;
    }

    /** Restores the session from the stored auth cookie. */
    public void autoLogin() {
        // When no auth cookie is stored, nothing happens, so the listener hears neither success
        // nor failure.
        String auth = SessionPrefs.getInstance(context).preferences.getString("com.torlanix.cookie.auth", null);
        if (auth != null) {
            new SessionStore().setAccessToken(auth);
            loginSucceeded();
        }
    }

    public void loginSucceeded() {
        if (listener != null) {
            listener.onLoginSucceeded();
        }
    }

    public void loginFailed(String message) {
        if (listener != null) {
            listener.onLoginFailed(message);
        }
    }
}
