package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Records where the app was opened from (the fr code) and when.
 */
public final class LinkTracker {

    public final SharedPreferences prefs;

    public LinkTracker(Activity activity) {
        prefs = activity.getSharedPreferences("AdTrackingHelper", Context.MODE_PRIVATE);
    }

    public void trackSource(String source) {
        prefs.edit().putString("AdTrackingHelper.adtrackid", source)
                .putLong("AdTrackingHelper.timekey", System.currentTimeMillis()).apply();
    }
}
