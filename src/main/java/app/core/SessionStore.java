package app.core;

import android.content.SharedPreferences;

/**
 * The member session's access token; empty when nobody is logged in.
 */
public final class SessionStore {

    private final SharedPreferences preferences = SessionPrefs.getInstance(MainApplication.getInstance()).preferences;

    public String getAccessToken() {
        return preferences.getString("com.torlanix.session.token", "");
    }

    /** The code that authorizes the member's requests: the access token. */
    public String getAuthCode() {
        return getAccessToken();
    }

    public void setAccessToken(String token) {
        preferences.edit().putString("com.torlanix.session.token", token).apply();
    }
}
