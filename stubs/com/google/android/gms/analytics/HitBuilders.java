// Stand-in for Google Analytics' HitBuilders (not served here): builders of a hit's fields.
package com.google.android.gms.analytics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            // Keys here have no leading ampersand, unlike the library's builders, which store
            // fields under keys such as &t.
            return Collections.singletonMap("t", "screenview");
        }
    }

    public static class EventBuilder {
        private final Map<String, String> mHit = new HashMap<>(Collections.singletonMap("t", "event"));

        public EventBuilder setCategory(String category) {
            mHit.put("ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            mHit.put("ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            mHit.put("el", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            mHit.put("ev", String.valueOf(value));
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(mHit);
        }
    }
}
