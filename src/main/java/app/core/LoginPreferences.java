/*
 * Opens the private preferences file that holds the logged-in member's details and exposes it for
 * direct reads and edits.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in member's details.
 */
public final class LoginPreferences {

    public final SharedPreferences sharedPreferences;

    public LoginPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences("com.login.member", Context.MODE_PRIVATE);
    }
}
