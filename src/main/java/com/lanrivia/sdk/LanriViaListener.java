/*
 * Callbacks for an ad client's list load, ad start, display and close, and any error.
 */
package com.lanrivia.sdk;

import org.json.JSONObject;

public interface LanriViaListener {
    void onLoaded(JSONObject jsonResponse);

    void onStarted(String registrationId);

    void onDisplayed(String registrationId);

    void onClosed(String registrationId);

    void onError(Throwable throwable);
}
