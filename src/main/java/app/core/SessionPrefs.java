package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences that hold the session cookies and the member card.
 */
public final class SessionPrefs {

    public final SharedPreferences preferences;

    private SessionPrefs(Context context) {
        preferences = context.getSharedPreferences("com.torlanix.session", Context.MODE_PRIVATE);
    }

    public static SessionPrefs getInstance(Context context) {
        return new SessionPrefs(context);
    }
}
