package app.core;

import android.app.Activity;
import android.provider.Settings;

import com.torlanix.data.model.theme.ShopTheme;

/**
 * The shop's theme for this app, and the ids it registers the device with.
 */
public final class ThemeManager {

    /** The theme applied last. */
    static ShopTheme current;

    private final Activity activity;

    public ThemeManager(Activity activity) {
        this.activity = activity;
    }

    public void apply(ShopTheme theme) {
        current = theme;
    }

    /** The app's token at the server: its package name. */
    public String getAppToken() {
        return activity.getPackageName();
    }

    public String getDeviceId() {
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
