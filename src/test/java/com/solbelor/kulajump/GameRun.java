package com.solbelor.kulajump;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.preference.PreferenceManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.solbelor.glengine3d.core.scene.node.Node;
import com.solbelor.glengine3d.core.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.core.scene.node.text.TextLabel;
import com.solbelor.glengine3d.core.view.GameView;
import com.solbelor.ads.AdManager;
import com.solbelor.ads.BannerAd;
import com.solbelor.kulajump.actor.PlayLevel;
import com.solbelor.kulajump.level.GameManager;
import com.solbelor.kulajump.resource.MusicPlayer;
import com.solbelor.kulajump.resource.SoundEffects;
import com.solbelor.pay.Felpay;
import com.solbelor.kulajump.shop.LevelSelectLayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Starts the game as a device would, under Robolectric, and plays it: ticks, taps in scene
 * coordinates, and a print of what the screen holds.
 */
public class GameRun {
    /**
     * The most recent run, kept so that start can tear it down before building the next.
     */
    private static GameRun last;
    public ActivityController<KulaJump> controller;
    public KulaJump activity;
    public GameView view;

    /**
     * The device's parts: the music as media the shadow player knows, and an accelerometer. The
     * music is given an hour's length: Robolectric's player doubles its events on every loop of
     * a looping track, which a long session of short loops would flood the looper with.
     */
    public static GameRun start() {
        // An activity from an earlier test's application, or one already destroyed, needs no
        // teardown.
        if (last != null && last.activity.getApplication() == RuntimeEnvironment.getApplication() && !last.activity.isDestroyed()) {
            // One game at a time, as on a device: the last one's view stops ticking.
            last.controller.pause().stop().destroy();
        }
        // Must run before the activity is built, because onCreate reads these statics.
        freshProcess();
        GameRun run = new GameRun();
        last = run;
        run.controller = Robolectric.buildActivity(KulaJump.class);
        run.activity = run.controller.get();
        // Registered before setup(), during which onCreate's MusicPlayer.initPlayers opens these
        // tracks.
        for (int raw : new int[]{R.raw.music_menu, R.raw.music_game_background}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.solbelor.kulajump/" + raw),
                    new ShadowMediaPlayer.MediaInfo(3600000, 0));
        }
        // Added before setup() so the sensor exists when the activity starts.
        shadowOf(run.sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        run.controller.setup();
        run.view = find((ViewGroup) run.activity.getWindow().getDecorView());
        run.ticks(2);
        return run;
    }

    /**
     * Robolectric keeps the game's static state from one test to the next; a new process starts
     * without it.
     */
    private static void freshProcess() {
        LevelSelectLayer.selectedLevel = 0;
        PlayLevel.sensorLocked = false;
        PlayLevel.gameStarted = false;
        MusicPlayer.gameMusicOn = false;
        setStatic(MusicPlayer.class, "menuMusic", null);
        setStatic(MusicPlayer.class, "gameMusic", null);
        setStatic(SoundEffects.class, "appContext", null);
        // A fresh list, so a start's banner is not added to those of earlier runs.
        setStatic(AdManager.class, "bannerAds", new ArrayList<BannerAd>());
        AdManager.applovinWeight = 0;
        AdManager.chartboostWeight = 0;
        AdManager.offerWallTapjoyWeight = 0;
        Felpay.setPaidForTest(false);
    }

    private static Field field(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setStatic(Class<?> type, String name, Object value) {
        try {
            field(type, name).set(null, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SoundPool soundPool() {
        try {
            return (SoundPool) field(SoundEffects.class, "soundPool").get(null);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Whether the game played the raw sound since this run started.
     */
    public static boolean played(int raw) {
        // The SoundPool shadow records played resource ids until forgetSounds clears them.
        return shadowOf(soundPool()).wasResourcePlayed(raw);
    }

    public static void forgetSounds() {
        shadowOf(soundPool()).clearPlayed();
    }

    /**
     * From the main page through the level select's Start, with the tutorial already seen.
     */
    public void startLevel() {
        // commit rather than apply, so the flag is written before the taps below run.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("first_play", false).commit();
        // The main page's way to the level select.
        tap(242, 309);
        tap(GameManager.menu.levelSelectPage.startButton);
    }

    public SensorManager sensors() {
        return (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
    }

    private static GameView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof GameView) {
                return (GameView) child;
            }
            // A hit searches the subtree twice; the first GameView in child order wins, and null
            // means none.
            if (child instanceof ViewGroup && find((ViewGroup) child) != null) {
                return find((ViewGroup) child);
            }
        }
        return null;
    }

    /**
     * An accelerometer reading with x across the screen, as a tilted phone gives it.
     */
    public void tilt(float x) {
        Sensor accelerometer = sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors()).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{x, 0f, 9.8f}).build());
    }

    public void ticks(int count) {
        // Runs everything due on the main looper within count ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) GameView.TICK_MILLIS * count));
    }

    /**
     * A finger down and up at scene point (x, y), then a few ticks.
     */
    public void tap(float x, float y) {
        // Scene y grows upward and view y downward, hence SCENE_HEIGHT - y. Before layout, at
        // width 0, the point is used unscaled. In a 960 x 1708 view of the 480 x 854 scene, point
        // (240, 854) lands at pixel (480, 0).
        float px = view.getWidth() == 0 ? x : x * view.getWidth() / GameView.SCENE_WIDTH;
        float py = view.getHeight() == 0 ? GameView.SCENE_HEIGHT - y : (GameView.SCENE_HEIGHT - y) * view.getHeight() / GameView.SCENE_HEIGHT;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
        // The up comes 50 ms after the down, a short press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, px, py, 0));
        ticks(3);
    }

    /**
     * A tap on the centre of a node.
     */
    public void tap(Node node) {
        tap(node.getCenterX(), node.getCenterY());
    }

    /**
     * How many of the given texts stand in the shown scene's print.
     */
    public int countShown(String... texts) {
        String screen = dump(com.solbelor.glengine3d.core.camera.CameraManager.getInstance().getCamera("2d").getRootLayer());
        int found = 0;
        for (String text : texts) {
            // Each text counts once, however often it appears.
            found += screen.contains(text) ? 1 : 0;
        }
        return found;
    }

    /**
     * The shown nodes of the scene, one a line, indented under their parents.
     */
    public static String dump(Node node) {
        StringBuilder out = new StringBuilder();
        dump(node, "", out);
        return out.toString();
    }

    private static void dump(Node node, String indent, StringBuilder out) {
        // A hidden node drops out along with its whole subtree.
        if (!node.isVisible()) {
            return;
        }
        String what = node.getClass().getSimpleName();
        if (node instanceof Sprite && ((Sprite) node).getTextureRegion() != null) {
            what += " " + ((Sprite) node).getTextureRegion().getName();
        }
        if (node instanceof TextLabel) {
            what += " \"" + ((TextLabel) node).getText() + "\"";
        }
        // Locale.ROOT keeps the format the same on any default locale. The position is
        // left,bottom, rounded, as in "at 357,704".
        out.append(String.format(Locale.ROOT, "%s%s at %.0f,%.0f%n", indent, what, node.getLeft(), node.getBottom()));
        for (int i = 0; i < node.getChildCount(); i++) {
            dump(node.getChild(i), indent + "  ", out);
        }
    }
}
