/*
 * Wraps one interstitial ad object in a singleton and drives it through static calls. setup stores
 * the activity, initInterstitial creates and loads the ad, showInterstitial displays it on the UI
 * thread, and cancelInterstitial drops it. initInterstitial and showInterstitial do nothing while
 * no activity has been stored.
 */
package org.cocos2dx.cpp;

import android.app.Activity;

import com.lanrivia.sdk.LanriViaListener;

import org.json.JSONObject;

public class LanriVia {
    private static LanriVia instance = new LanriVia();

    public static LanriVia getInstance() {
        return instance;
    }

    private LanriVia() {
    }

    private Activity mActivity = null;
    private com.lanrivia.sdk.LanriVia mLanriVia = null;

    public void setup(Activity activity) {
        mActivity = activity;
    }

    /**
     * Set on the first show and never cleared in this class. The interstitial is therefore shown
     * at most once per process, even after a new initInterstitial.
     */
    private boolean alreadyShow = false;

    /**
     * Every callback is empty, so load, display, close and error events have no effect here.
     */
    private LanriViaListener mListener = new LanriViaListener() {
        @Override
        public void onLoaded(JSONObject jsonResponse) {

        }

        @Override
        public void onStarted(String regID) {

        }

        @Override
        public void onDisplayed(String regID) {

        }

        @Override
        public void onClosed(String regID) {

        }

        @Override
        public void onError(Throwable throwable) {

        }
    };

    public static void initInterstitial(String url, String regID){
        final LanriVia main = LanriVia.getInstance();

        if (main.mActivity != null) {
            main.mLanriVia = new com.lanrivia.sdk.LanriVia(main.mActivity, regID, url, main.mListener);
            main.mLanriVia.load();
        }
    }

    public static void showInterstitial() {
        final LanriVia main = LanriVia.getInstance();
        if (main.mActivity != null) {
            if (main.mLanriVia != null && !main.alreadyShow) {
                main.alreadyShow = true;
                // Copied to a local so the pending runnable still holds the ad object if
                // cancelInterstitial clears the field before the runnable runs.
                final com.lanrivia.sdk.LanriVia lanriVia = main.mLanriVia;
                main.mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        lanriVia.displayInterstitialAdWithRegistrationID(main.mActivity, main.mActivity.getFragmentManager());
                    }
                });

            }
        }
    }

    public static void cancelInterstitial() {
        final LanriVia main = getInstance();

        if (main.mLanriVia != null) {
            // After this, showInterstitial does nothing until initInterstitial creates a new ad
            // object.
            main.mLanriVia = null;
        }
    }
}
