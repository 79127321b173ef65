/*
 * Robolectric tests that build a fresh AppActivity before each test and check what it wires up.
 * They cover the engine context, analytics hits logged through the stub tracker, share intents for
 * Twitter and Facebook, and the notification posted for an install-referrer broadcast. Hits are
 * read back from ShadowLog and started activities from the activity's shadow, so each assertion
 * inspects what the code handed to Android.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void startHandsTheActivityToTheEngine() {
        assertSame(activity, Cocos2dxActivity.getContext());
    }

    @Test
    public void analyticsSendsHitsOnlyAfterSetup() {
        GoogleAnalytics.trackView("before");
        // A view tracked before setup is expected to leave nothing under this tag.
        assertTrue(ShadowLog.getLogsForTag("GoogleAnalytics").isEmpty());

        GoogleAnalytics.setup("UA-1");
        GoogleAnalytics.trackView("Title");
        GoogleAnalytics.trackEvent("game", "clear", "stage1", 3);
        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("GoogleAnalytics");
        assertEquals(2, hits.size());
        // The stub tracker logs "tid=" + id + " cd=" + screen + " " + the hit map, and a screen
        // view's map prints as {t=screenview}, which gives this exact line.
        assertEquals("tid=UA-1 cd=Title {t=screenview}", hits.get(0).msg);
        // The lookaheads accept ec, ea and el in any order, because the event hit is a HashMap
        // whose printed order is not fixed.
        assertTrue(hits.get(1).msg.matches("tid=UA-1 .*(?=.*ec=game)(?=.*ea=clear)(?=.*el=stage1).*"));
    }

    @Test
    public void twitterSharesTheImageOrTheText() throws Exception {
        File image = File.createTempFile("shot", ".png");
        Share.twitter("msg", image.getPath(), "url");
        // getNextStartedActivity removes the intent it returns, so the second share below reads
        // its own intent and not this one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("com.twitter.android", intent.getPackage());
        assertEquals("image/png", intent.getType());
        assertEquals(Uri.fromFile(image), intent.getParcelableExtra(Intent.EXTRA_STREAM));
        // The text and the url are expected to be joined by one space. With the empty url below,
        // the text stands alone.
        assertEquals("msg url", intent.getStringExtra(Intent.EXTRA_TEXT));

        // A path to a file that does not exist is expected to fall back to a plain-text share with
        // no stream.
        Share.twitter("msg", "/missing.png", "");
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("text/plain", intent.getType());
        assertNull(intent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("msg", intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void facebookSharesTheUrlWithoutImage() {
        // Facebook gets only the url as text, even when an image path is given.
        Share.facebook("/missing.png", "url");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.facebook.katana", intent.getPackage());
        assertEquals("text/plain", intent.getType());
        assertEquals("url", intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void installReferrerPostsNotificationThatOpensTheApp() {
        activity.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm")
                .putExtra("body", "Hello").putExtra("key", "daily").putExtra("index", 7));
        // Idling the main looper makes sure the receiver has run and posted its notification
        // before the checks.
        shadowOf(activity.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by id 7, the index extra sent above.
        Notification notification = shadowOf(manager).getNotification(7);
        assertEquals("Diary", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TEXT));
        // The saved intent is the one wrapped in the content PendingIntent, so tapping the
        // notification opens AppActivity.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AppActivity.class.getName(), opened.getComponent().getClassName());
    }
}
