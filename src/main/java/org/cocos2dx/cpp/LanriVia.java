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

    private boolean alreadyShow = false;

    private LanriViaListener mListener = new LanriViaListener() {
        @Override
        public void onLoaded(JSONObject jsonResponse) {

        }

        @Override
        public void onStarted(String s) {

        }

        @Override
        public void onDisplayed(String s) {

        }

        @Override
        public void onClosed(String s) {

        }

        @Override
        public void onError(Throwable throwable) {

        }
    };

    public static void initInterstitial(String url, String regID){
        final LanriVia ha = LanriVia.getInstance();

        if (ha.mActivity != null) {
            ha.mLanriVia = new com.lanrivia.sdk.LanriVia(ha.mActivity, regID, url, ha.mListener);
            ha.mLanriVia.load();
        }
    }

    public static void showInterstitial() {
        final LanriVia ha = LanriVia.getInstance();
        if (ha.mActivity != null) {
            if (ha.mLanriVia != null && !ha.alreadyShow) {
                ha.alreadyShow = true;
                final com.lanrivia.sdk.LanriVia lanriVia = ha.mLanriVia;
                ha.mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        lanriVia.displayInterstitialAdWithRegistrationID(ha.mActivity, ha.mActivity.getFragmentManager());
                    }
                });

            }
        }
    }

    public static void cancelInterstitial() {
        final LanriVia ha = getInstance();

        if (ha.mLanriVia != null) {
            ha.mLanriVia = null;
        }
    }
}
