package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences: the device guid and the push token.
 */
public final class AppSettings {

    public final SharedPreferences preferences = MainApplication.getInstance()
            .getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);
}
