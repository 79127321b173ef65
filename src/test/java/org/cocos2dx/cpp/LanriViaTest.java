/*
 * Robolectric tests of the interstitial ad flow against a local HTTP server. One test goes through
 * the app's LanriVia wrapper from loading the list to showing the dialog, decoding its image and
 * following its link. The other drives the SDK class directly with a registration id that is
 * missing from the list. The server answers /ad.png with the launcher icon and every other path
 * with a one-entry list keyed "game". Loading runs on its own thread and posts back to the main
 * looper, which Robolectric runs only when idled, so each test waits for that post.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.lanrivia.sdk.LanriViaDialog;
import com.lanrivia.sdk.LanriViaListener;
import com.selrelix.diary.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LanriViaTest {
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    private HttpServer server;
    private String base;
    private AppActivity activity;

    @Before
    public void start() throws Exception {
        byte[] image = Files.readAllBytes(Paths.get("src/main/res/mipmap-mdpi/ic_launcher.png"));
        // Port 0 lets the system pick a free port, and base is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        byte[] list = ("{\"game\": {\"image_url\": \"" + base + "/ad.png\", \"app_link\": \"market://ad\"}}").getBytes();
        server.createContext("/", exchange -> {
            // Every path but /ad.png returns the list, so base + "/ads" serves it.
            byte[] body = exchange.getRequestURI().getPath().equals("/ad.png") ? image : list;
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** Waits until the load thread posts its answer to the main thread, and runs it. */
    private void awaitLoad() throws InterruptedException {
        // Up to 500 checks 10 ms apart give the load thread about five seconds. isIdle() turns
        // false as soon as its post is queued, and idle() then runs it.
        for (int i = 0; i < 500 && looper.isIdle(); i++) {
            Thread.sleep(10);
        }
        looper.idle();
    }

    @Test
    public void interstitialShowsTheAdOnceAndOpensItsLink() throws Exception {
        LanriVia.initInterstitial(base + "/ads", "game");
        awaitLoad();
        LanriVia.showInterstitial();
        looper.idle();

        LanriViaDialog dialog = (LanriViaDialog) activity.getFragmentManager().findFragmentByTag("game");
        assertTrue(dialog.getDialog().isShowing());
        ImageView adView = (ImageView) dialog.getDialog().findViewById(R.id.image_view);
        // The drawable becomes a BitmapDrawable only after the image arrives. Each round sleeps in
        // real time and advances the looper clock 250 ms, for up to 100 rounds.
        for (int i = 0; i < 100 && !(adView.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            looper.idleFor(Duration.ofMillis(250));
        }
        // The icon served as /ad.png is expected to decode 48 pixels wide.
        assertEquals(48, ((BitmapDrawable) adView.getDrawable()).getBitmap().getWidth());

        adView.performClick();
        looper.idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://ad", intent.getDataString());
        // Clicking the ad is expected to open its link and dismiss the dialog.
        assertNull(activity.getFragmentManager().findFragmentByTag("game"));

        // A second show after the click is expected to find no dialog, so the ad appears only
        // once.
        LanriVia.showInterstitial();
        looper.idle();
        assertNull(activity.getFragmentManager().findFragmentByTag("game"));
    }

    @Test
    public void adListWithoutTheIdShowsNothing() throws Exception {
        final Throwable[] error = new Throwable[1];
        // The list holds only "game", so the registration id "other" has no entry.
        com.lanrivia.sdk.LanriVia lanriVia = new com.lanrivia.sdk.LanriVia(activity, "other", base + "/ads", new LanriViaListener() {
            public void onLoaded(JSONObject jsonResponse) {}
            public void onStarted(String s) {}
            public void onDisplayed(String s) {}
            public void onClosed(String s) {}
            public void onError(Throwable throwable) {
                error[0] = throwable;
            }
        });
        lanriVia.load();
        awaitLoad();
        // getJSONObject("other") throws, and the exception reaches onError without any dialog
        // being shown.
        lanriVia.displayInterstitialAdWithRegistrationID(activity, activity.getFragmentManager());
        looper.idle();

        assertNotNull(error[0]);
        assertNull(activity.getFragmentManager().findFragmentByTag("other"));
    }
}
