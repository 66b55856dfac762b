package app.core;

import android.app.Activity;
import android.net.Uri;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Sends screen views and events to the app's analytics tracker.
 */
public final class AnalyticsTracker {

    private static Tracker tracker;

    private AnalyticsTracker() {
    }

    public static void init(MainApplication application) {
        tracker = GoogleAnalytics.getInstance(application).newTracker(application.getString(R.string.app_ga_trackerid));
    }

    /** Sets up the tracker when the application has not. */
    public static void init() {
        if (tracker == null) {
            init(MainApplication.getInstance());
        }
    }

    public static void onActivityCreated(Activity activity) {
        tracker.setScreenName(activity.getClass().getSimpleName());
    }

    /** Records the campaign of the link the app was opened with. */
    public static void trackUri(Uri uri) {
        tracker.send(new HitBuilders.ScreenViewBuilder().setCampaignParamsFromUrl(uri.toString()).build());
    }

    public static void trackScreenName(String screenName) {
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public static void trackPage(String screenName) {
        trackScreenName(screenName);
    }

    /** Sends the hits that are waiting. */
    public static void trackPending() {
        GoogleAnalytics.getInstance(MainApplication.getInstance()).dispatchLocalHits();
    }

    public static void flush() {
        trackPending();
    }

    public static void trackEvent(String category, String action, String label) {
        tracker.send(new HitBuilders.EventBuilder(category, action).setLabel(label).build());
    }
}
