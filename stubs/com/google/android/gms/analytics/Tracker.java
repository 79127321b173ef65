// Stand-in for Google Analytics' Tracker (not served here): send() logs the id, the screen and the hit.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final String mTrackingId;
    private String mScreenName = null;

    Tracker(String trackingId) {
        mTrackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public void send(Map<String, String> hit) {
        // Only logs; the library dispatches hits.
        Log.i("GoogleAnalytics", "tid=" + mTrackingId + " cd=" + mScreenName + " " + hit);
    }
}
