// Stand-in for IGAWorks' install-referrer receiver (ad attribution, not served here): logs the referrer.
package com.igaworks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class IgawReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only logs; no attribution is done.
        Log.i("IgawReceiver", "referrer=" + intent.getStringExtra("referrer"));
    }
}
