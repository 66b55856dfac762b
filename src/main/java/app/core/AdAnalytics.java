package app.core;

import com.torlanix.data.model.home.AdData;

/**
 * Analytics of the home ads.
 */
final class AdAnalytics {

    private AdAnalytics() {
    }

    /** The event label of an ad click. */
    static final class EventTracker {

        private EventTracker() {
        }

        static String track(AdData.Ad ad) {
            return AnalyticsLabels.AdLabel.build(ad.Id);
        }
    }
}
