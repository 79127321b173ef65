// Stand-in for PartyTrack's install-referrer receiver (ad attribution, not served here): logs the referrer.
package it.partytrack.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only logs; no attribution is done.
        Log.i("ReferrerReceiver", "referrer=" + intent.getStringExtra("referrer"));
    }
}
