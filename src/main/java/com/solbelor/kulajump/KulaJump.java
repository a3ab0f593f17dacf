/*
 * The start activity puts the engine's view and an ad container into one frame layout, loads
 * textures, sounds, music and saved progress, builds the scenes through GameManager.init, and then
 * sets up the ad networks and a banner. Lifecycle calls are forwarded to AdManager; on every
 * pause, progress is saved and both music tracks are paused, and on resume the track that was
 * playing before starts again. The static helpers reach the activity through the instance field
 * that onCreate sets, so they may only be called after onCreate.
 */
package com.solbelor.kulajump;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.game.util.GameHelper;
import com.solbelor.ads.AdCallback;
import com.solbelor.ads.AdManager;
import com.solbelor.ads.BannerAd;
import com.solbelor.ads.LoadListener;
import com.solbelor.glengine3d.core.camera.Camera2D;
import com.solbelor.glengine3d.core.camera.CameraManager;
import com.solbelor.glengine3d.core.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.core.view.GameView;
import com.solbelor.kulajump.level.GameManager;
import com.solbelor.kulajump.resource.MusicPlayer;
import com.solbelor.kulajump.resource.SoundEffects;
import com.solbelor.kulajump.resource.TextureLoader;
import com.solbelor.offerwall.gl3d.OfferwallManager;
import com.solbelor.pay.Felpay;
import com.tapjoy.TapjoyNotifier;

/**
 * The start activity: shows the engine's view, loads textures, sounds and progress, builds the
 * game and menu scenes, and sets the ads up.
 */
public class KulaJump extends Activity implements TapjoyNotifier, com.sponsorpay.publisher.a.b {
    /**
     * Set in onCreate and read by every static helper; it stays null until the activity has been
     * created.
     */
    public static KulaJump instance;

    /**
     * Coins in each of the bank's four packs, in the order of its selection frames.
     */
    private static final int[] PACK_COINS = {2000, 4200, 8800, 20000};

    /**
     * Bound to the main looper, so the delayed banner show runs on the UI thread, and tests drive
     * it by idling that looper.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BannerAd bannerAd;
    /**
     * Captured in onPause; it is false on the first launch, so the first onResume resumes the menu
     * music, which StartTest expects to be playing.
     */
    private boolean gameMusicWasOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        Camera2D camera = new Camera2D();
        // GameRun and Launch look this camera up by the name "2d" to print the scene.
        CameraManager.getInstance().addCamera("2d", camera);
        FrameLayout content = new FrameLayout(this);
        content.addView(new GameView(this, camera));
        // The wrapper is added after the GameView so it draws on top; BannerAd finds it by this
        // id, and AdsTest takes the banner as its last child.
        RelativeLayout adWrapper = new RelativeLayout(this);
        adWrapper.setId(R.id.ad_wrapper);
        content.addView(adWrapper);
        setContentView(content);

        TextureLoader.loadMainMenuTextures(null, this);
        TextureLoader.loadGameTextures(this, new Sprite());
        SoundEffects.init(this);
        MusicPlayer.initPlayers(this);
        GameHelper.loadProgress(this);
        GameManager.init(this);

        // AdsTest shows this listener is called after a config load whether that load succeeded or
        // failed.
        AdManager.initWithListener(this, "", getPackageName(), new LoadListener() {
            @Override
            public void onLoaded() {
                OfferwallManager.requestPoints(KulaJump.this, "", "");
            }
        }, false);
        AdManager.initAppLovin(this, "", "");
        bannerAd = new BannerAd(this, R.id.ad_wrapper);
        // Registering the banner lets AdManager's lifecycle calls reach it, and AdsTest checks
        // that it pauses and resumes with the activity.
        AdManager.addBannerAd(bannerAd);
        AdManager.loadConfigAsync();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdManager.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.onResume(this);
        if (gameMusicWasOn) {
            MusicPlayer.resumeGameMusic();
        } else {
            MusicPlayer.resumeMenuMusic();
        }
    }

    @Override
    protected void onPause() {
        // Saving comes first on every pause: StartTest sets gold to 1234 and the unlocked level to
        // 3, pauses, destroys and restarts, and reads both values back.
        GameHelper.saveProgress(this);
        AdManager.onPause(this);
        // Read here so onResume can pick the right track; both tracks are then paused whichever
        // one was playing.
        gameMusicWasOn = MusicPlayer.gameMusicOn;
        MusicPlayer.pauseMenuMusic();
        MusicPlayer.pauseGameMusic();
        super.onPause();
    }

    @Override
    protected void onStop() {
        AdManager.onStop(this);
        super.onStop();
    }

    /**
     * Buys coin pack 0 to 3 through the billing service.
     */
    public void purchaseItem(int pack) {
        // The pack index selects the coin count that is charged, for example pack 2 charges for
        // 8800; an index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        Felpay.pay(this, PACK_COINS[pack]);
    }

    public static void showAdWithDelay(int millis) {
        // AdsTest hides the banner and calls this with 100 ms; after one tick the wrapper is still
        // gone, and after four ticks it is visible.
        instance.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                instance.bannerAd.show();
            }
        }, millis);
    }

    public static void hideAd() {
        // This hides the whole ad_wrapper view, which is what AdsTest checks.
        instance.bannerAd.hideAd();
    }

    public static void refreshOfferWall() {
        // AdsTest sees the offerwall_message toast and an activity started for result with the
        // offer-wall action.
        OfferwallManager.showOfferwall(instance, "");
    }

    /**
     * Shows an interstitial; when the weights pick the game's own ads, the banner shows instead.
     */
    public static void loadAds() {
        // With a nonzero network weight, AdsTest finds the banner still gone; with both weights at
        // 0 the fallback runs and the banner becomes visible.
        AdManager.showInterstitial(instance, new AdCallback() {
            @Override
            public void onFallback() {
                instance.bannerAd.show();
            }
        }, true);
    }
}
