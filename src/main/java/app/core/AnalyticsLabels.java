package app.core;

/**
 * Labels of analytics events.
 */
final class AnalyticsLabels {

    private AnalyticsLabels() {
    }

    /** The label of an ad by its id. */
    static final class AdLabel {

        private AdLabel() {
        }

        static String build(String adId) {
            return "ad_" + adId;
        }
    }
}
