/*
 * Handles each broadcast in two steps. First it hands the intent to both referrer receivers. Then,
 * if the intent carries a "body" extra, it posts a notification that opens AppActivity with that
 * text. Intents without "body" stop after the referrer step.
 */
package com.selrelix.diary;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.igaworks.IgawReceiver;

import it.partytrack.sdk.ReferrerReceiver;

import org.cocos2dx.cpp.AppActivity;

public class MultipleInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // PartyTrack referral receiver
        ReferrerReceiver referReceiver = new ReferrerReceiver();
        referReceiver.onReceive(context, intent);

        // igawork referral receiver
        IgawReceiver igawReceiver = new IgawReceiver();
        igawReceiver.onReceive(context, intent);

        String body = intent.getStringExtra("body");
        String key = intent.getStringExtra("key");
        // index becomes the notification id in notify. A later message with the same index, which
        // is 0 when the extra is absent, replaces the earlier notification instead of adding a new
        // one.
        int index = intent.getIntExtra("index", 0);
        if (body == null) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent nextIntent = new Intent(context.getApplicationContext(), AppActivity.class);
        nextIntent.putExtra("MESSAGE", body);
        // key is set as both action and type. PendingIntent matching compares these but not
        // extras. With request code 0 and FLAG_UPDATE_CURRENT, messages sharing a key reuse one
        // PendingIntent, and its MESSAGE extra is overwritten with the newest body.
        nextIntent.setAction(key);
        nextIntent.setType(key);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext());
        builder.setContentIntent(pendingIntent);
        builder.setTicker(body);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(body);

        // The large icon is set only on API 14 and up; older devices show only the small icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            builder.setLargeIcon(largeIcon);
        }

        builder.setSmallIcon(R.mipmap.ic_launcher_small);
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);
        // DEFAULT_ALL turns on the default sound, vibration and lights, and setAutoCancel removes
        // the notification once it is tapped.
        builder.setDefaults(Notification.DEFAULT_ALL);

        notificationManager.notify(index, builder.build());
    }
}
