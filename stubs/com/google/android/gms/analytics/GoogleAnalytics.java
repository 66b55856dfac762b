// Stand-in for Google Analytics (a Google service): keeps every hit it is sent and counts the
// dispatched ones, so a run can read them.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final Context context;
    public final List<Map<String, String>> hits = new ArrayList<>();
    public int dispatched;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    /** One instance for each application. */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new GoogleAnalytics(app);
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }

    public void dispatchLocalHits() {
        dispatched = hits.size();
    }
}
