/*
 * Fetches an ad list as JSON from a URL on a background thread and hands the parsed object to the
 * listener on the main looper. It later shows the entry stored under the registration id as a
 * dialog fragment. A successful load() must finish before a display call can find anything,
 * because mAdList starts as an empty object. Until then, the display call reports a JSONException
 * through onError.
 */
package com.lanrivia.sdk;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Handler;

import java.net.URL;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

public class LanriVia {
    private final Handler mHandler;
    private final String mRegistrationId;
    private final String mUrl;
    private final LanriViaListener mListener;
    private JSONObject mAdList = new JSONObject();

    public LanriVia(Context context, String registrationId, String url, LanriViaListener listener) {
        mHandler = new Handler(context.getMainLooper());
        mRegistrationId = registrationId;
        mUrl = url;
        mListener = listener;
    }

    public void load() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (Scanner in = new Scanner(new URL(mUrl).openStream(), "UTF-8")) {
                    // The \\A delimiter matches only at the start of input, so next() returns the
                    // whole body as one token. An empty body makes next() throw, and the catch
                    // below reports that through onError.
                    final JSONObject adList = new JSONObject(in.useDelimiter("\\A").next());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The list is replaced only inside this posted runnable, so it changes
                            // on the main thread, where display calls read it.
                            mAdList = adList;
                            mListener.onLoaded(adList);
                        }
                    });
                } catch (final Exception e) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    public void displayInterstitialAdWithRegistrationID(Activity activity, FragmentManager fragmentManager) {
        try {
            JSONObject ad = mAdList.getJSONObject(mRegistrationId);
            // The dialog is tagged with the registration id, so callers can look it up in the
            // fragment manager by that id.
            LanriViaDialog.createDialog(ad.getString("image_url"), ad.getString("app_link")).show(fragmentManager, mRegistrationId);
            mListener.onDisplayed(mRegistrationId);
        } catch (JSONException e) {
            mListener.onError(e);
        }
    }
}
