/*
 * These Robolectric tests cover the ad layer through a started game. They serve a config over a
 * local HTTP server, swap AdManager's config address for that server's address, and poll the main
 * looper until the load listener and the failure flag settle. They then check which fields the
 * served values land in, that a server error keeps the weights, that the banner follows the
 * activity's pause and resume, and how the interstitial weights choose between a network and the
 * banner fallback.
 */
package com.solbelor.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.solbelor.kulajump.GameRun;
import com.solbelor.kulajump.KulaJump;
import com.solbelor.kulajump.R;
import com.sponsorpay.publisher.a_2;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Null in any test that serves nothing, which is why stop checks it first.
     */
    private HttpServer server;

    /**
     * The config server, played on the loopback address: it answers every request with the
     * given status and body.
     */
    private String serve(final int status, String body) throws Exception {
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, and binding to loopback keeps the server local
        // to the test.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The header announces the exact body length, and closing the body stream in
            // try-with-resources completes the exchange.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The URL carries the port the server actually bound to.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/ads-server/felad?pname=com.solbelor.kulajump";
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Loads the config from the url and waits until the listener has heard of it with the
     * expected outcome; the start's own attempt at the unreachable host may still be under way.
     */
    private void loadConfigFrom(String url, boolean[] loaded, boolean failed) throws Exception {
        // configUrl is private, so reflection replaces it before the reload.
        GameRun.setStatic(AdManager.class, "configUrl", url);
        AdManager.loadConfigAsync();
        // The loop polls for at most 250 rounds of 20 ms, about five seconds, and idles the main
        // looper each round so callbacks posted there can run.
        for (int i = 0; i < 250 && !(loaded[0] && AdManager.configFailed == failed); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the listener was called", loaded[0]);
        assertEquals(failed, AdManager.configFailed);
    }

    private AdView banner(GameRun run) {
        ViewGroup wrapper = run.activity.findViewById(R.id.ad_wrapper);
        // The banner is taken as the wrapper's last child.
        return (AdView) wrapper.getChildAt(wrapper.getChildCount() - 1);
    }

    @Test
    public void aServedConfigSetsTheWeightsAndTheOfferWallShowsItsMessage() throws Exception {
        GameRun run = GameRun.start();
        final boolean[] loaded = {false};
        // A lambda stands in for LoadListener and records that the listener was called.
        AdManager.initWithListener(run.activity, "", "com.solbelor.kulajump", () -> loaded[0] = true, false);
        Field configUrl = AdManager.class.getDeclaredField("configUrl");
        configUrl.setAccessible(true);
        // The address is read before it is swapped, to check that the built-in address uses https.
        assertTrue("over TLS", ((String) configUrl.get(null)).startsWith("https://ads.example"));
        // The assertions below pin which field each value in this served body ends up in.
        loadConfigFrom(serve(200, "1;1;1\n\n0.5:banner-7\n0;1\nkey-9\n0.2;0.3;0.5\n0;cm;tc;uc\n"), loaded, false);
        assertEquals(0.5f, AdManager.admobRate, 0f);
        assertEquals("banner-7", AdManager.admobId);
        assertEquals(0f, AdManager.offerWallTapjoyWeight, 0f);
        assertEquals("key-9", AdManager.appKey);
        assertEquals(0.3f, AdManager.chartboostWeight, 0f);
        assertEquals(0.5f, AdManager.applovinWeight, 0f);
        // A served config leaves the banner hidden.
        assertEquals(View.GONE, banner(run).getVisibility());

        KulaJump.refreshOfferWall();
        assertEquals(run.activity.getString(R.string.offerwall_message), ShadowToast.getTextOfLatestToast());
        assertEquals(a_2.ACTION_OFFERWALL, shadowOf(run.activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void aConfigServerErrorKeepsTheWeightsAndStillCallsTheListener() throws Exception {
        GameRun run = GameRun.start();
        final boolean[] loaded = {false};
        AdManager.initWithListener(run.activity, "", "com.solbelor.kulajump", () -> loaded[0] = true, false);
        // A 404 reply must set configFailed and still call the listener.
        loadConfigFrom(serve(404, "no"), loaded, true);
        // The weight stays at the 0 that GameRun's reset gave it.
        assertEquals(0f, AdManager.applovinWeight, 0f);
    }

    @Test
    public void theBannerPausesWithTheActivityAndResumesWithIt() {
        GameRun run = GameRun.start();
        // The banner's paused flag has to follow the activity through one pause and one resume.
        KulaJump.loadAds();
        run.controller.pause();
        assertTrue(banner(run).paused);
        run.controller.resume();
        assertFalse(banner(run).paused);
    }

    @Test
    public void theInterstitialFallsBackToTheBannerUnlessTheWeightsPickANetwork() {
        GameRun run = GameRun.start();
        // A weight of 1 picks a network, so the fallback does not run and the banner stays gone.
        AdManager.applovinWeight = 1;
        KulaJump.loadAds();
        assertEquals(View.GONE, banner(run).getVisibility());
        AdManager.applovinWeight = 0;
        AdManager.chartboostWeight = 1;
        KulaJump.loadAds();
        assertEquals(View.GONE, banner(run).getVisibility());

        // With both weights at 0 the fallback runs and shows the banner.
        AdManager.chartboostWeight = 0;
        KulaJump.loadAds();
        assertEquals(View.VISIBLE, banner(run).getVisibility());
        KulaJump.hideAd();
        assertEquals(View.GONE, run.activity.findViewById(R.id.ad_wrapper).getVisibility());
        // The banner stays gone after one tick and is visible after four, so 100 ms is more than
        // one tick and no more than four.
        KulaJump.showAdWithDelay(100);
        run.ticks(1);
        assertEquals(View.GONE, run.activity.findViewById(R.id.ad_wrapper).getVisibility());
        run.ticks(3);
        assertEquals(View.VISIBLE, run.activity.findViewById(R.id.ad_wrapper).getVisibility());
    }
}
