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

    public void setAccessToken(String token) {
        preferences.edit().putString("com.torlanix.session.token", token).apply();
    }
}
