// Stand-in for Google Analytics' hit builders (a Google service): each builds a map of parameters.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class HitBuilders {

    private HitBuilders() {
    }

    public static final class ScreenViewBuilder {
        private final Map<String, String> params = new HashMap<>();

        /**
         * In this stub the URL is kept whole under "campaign", whereas Google Analytics parses its
         * utm_ campaign parameters into separate hit fields.
         */
        public ScreenViewBuilder setCampaignParamsFromUrl(String url) {
            params.put("campaign", url);
            return this;
        }

        public Map<String, String> build() {
            params.put("type", "screenview");
            return params;
        }
    }

    public static final class EventBuilder {
        private final Map<String, String> params = new HashMap<>();

        public EventBuilder(String category, String action) {
            params.put("category", category);
            params.put("action", action);
        }

        public EventBuilder setLabel(String label) {
            params.put("label", label);
            return this;
        }

        public Map<String, String> build() {
            params.put("type", "event");
            return params;
        }
    }
}
