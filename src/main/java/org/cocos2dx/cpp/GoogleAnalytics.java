/*
 * Holds one Analytics tracker for the app in a singleton whose state is shared by the static
 * methods. Calls must come in order. setup(Activity) stores the activity, and setup(String) then
 * builds a tracker for the given key. Only after that do trackView and trackEvent send hits;
 * before it they return without doing anything.
 */
package org.cocos2dx.cpp;

import android.app.Activity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GoogleAnalytics {
    private static GoogleAnalytics instance = new GoogleAnalytics();

    public static GoogleAnalytics getInstance() {
        return instance;
    }

    private GoogleAnalytics() {
    }

    private Activity _mActivity = null;
    private Tracker _mTracker;

    public void setup(Activity activity) {
        _mActivity = activity;
    }

    public static void setup(String key) {
        GoogleAnalytics main = GoogleAnalytics.getInstance();
        if (main._mActivity != null) {
            // The library class is fully qualified because this class has the same simple name. If
            // no activity is stored yet, the key is dropped and no tracker is made.
            com.google.android.gms.analytics.GoogleAnalytics analytics = com.google.android.gms.analytics.GoogleAnalytics.getInstance(main._mActivity);
            main._mTracker = analytics.newTracker(key);
        }
    }

    public static void trackView(String name) {
        GoogleAnalytics main = GoogleAnalytics.getInstance();
        if (main._mTracker != null) {
            main._mTracker.setScreenName(name);
            main._mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    public static void trackEvent(String category, String action, String label, int value) {
        GoogleAnalytics main = GoogleAnalytics.getInstance();
        if (main._mTracker != null) {
            main._mTracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setValue(value).build());
        }
    }
}
