/*
 * Checks the pause menu opened by tapping (439, 39) during a run. It covers the run holding still,
 * resume, the sound and music toggles, replay, and the exits to the store and main page. pause
 * starts a level, runs 48 ticks so the player is launched, caches GameManager.mainLayer in game
 * and then taps pause. Toggle results are read back from the default shared preferences.
 */
package com.solbelor.kulajump.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;

import com.solbelor.kulajump.GameRun;
import com.solbelor.kulajump.R;
import com.solbelor.kulajump.level.GameManager;
import com.solbelor.kulajump.resource.MusicPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {
    private GameScene game;

    private GameRun pause() {
        GameRun run = GameRun.start();
        run.startLevel();
        run.ticks(48);
        game = GameManager.mainLayer;
        run.tap(439, 39);
        return run;
    }

    private boolean pref(GameRun run, String key) {
        // Defaults to true, so an unwritten key reads as on and only a toggle that writes false
        // shows as off.
        return PreferenceManager.getDefaultSharedPreferences(run.activity).getBoolean(key, true);
    }

    @Test
    public void pausingHoldsTheRunAndResumeLetsItGoOn() {
        GameRun run = pause();
        assertTrue(game.pauseMenu.isVisible());
        assertFalse(game.hud.isVisible());
        float y = game.playLevel.getY();
        // While paused, five ticks leave the player's height unchanged and the ad_wrapper view is
        // shown. Resume at (226, 343) hides the ad again and two ticks move the player.
        run.ticks(5);
        assertEquals(y, game.playLevel.getY(), 0f);
        assertEquals(View.VISIBLE, run.activity.findViewById(R.id.ad_wrapper).getVisibility());

        run.tap(226, 343);
        assertFalse(game.pauseMenu.isVisible());
        assertTrue(game.hud.isVisible());
        assertEquals(View.GONE, run.activity.findViewById(R.id.ad_wrapper).getVisibility());
        run.ticks(2);
        assertTrue(game.playLevel.getY() != y);
        assertEquals("back on its normal image", "r_button_resume_1", game.pauseMenu.resumeButton.getTextureRegion().getName());
    }

    @Test
    public void theSoundAndMusicButtonsFlipWhatTheirIconsShow() {
        GameRun run = pause();
        // The music button at (197, 205) switches off only music: sound stays on, game music stops
        // and the icon shows its off image. The sound button at (293, 205) then does the same for
        // sound.
        run.tap(197, 205);
        assertFalse(pref(run, "music_status"));
        assertTrue(pref(run, "sound_status"));
        assertFalse(MusicPlayer.getGameMusic().isPlaying());
        assertEquals("music_1_off", game.pauseMenu.musicButton.getTextureRegion().getName());

        run.tap(293, 205);
        assertFalse(pref(run, "sound_status"));
        assertEquals("sound_1_off", game.pauseMenu.soundButton.getTextureRegion().getName());
    }

    @Test
    public void replayRebuildsTheLevelAndCountsDownToPlay() {
        GameRun run = pause();
        Object map = game.tileMap;
        // Replay at (129, 694) builds a new tile map, and tileLayer holds only it, so the old one
        // is gone. gameOver and startAnimation show the countdown, and within 110 ticks the player
        // is unpaused and launched.
        run.tap(129, 694);
        assertNotSame(map, game.tileMap);
        assertEquals(1, game.tileLayer.getChildCount());
        assertFalse(game.pauseMenu.isVisible());
        assertTrue(game.gameOver.isVisible() && game.startAnimation.isVisible());
        run.ticks(110);
        assertFalse(game.playLevel.paused);
        assertTrue("launched again", game.playLevel.getY() > 0);
    }

    @Test
    public void storeAndMainLeaveTheRunForTheMenuMusic() {
        GameRun run = pause();
        // Store at (129, 601) hides the run and pause menu and switches from game music to menu
        // music.
        run.tap(129, 601);
        assertTrue(GameManager.menu.storePage.isVisible());
        assertFalse(game.playLevel.isVisible() || game.tileMap.isVisible() || game.pauseMenu.isVisible());
        assertTrue(MusicPlayer.getMenuMusic().isPlaying());
        assertFalse(MusicPlayer.getGameMusic().isPlaying());

        GameManager.menu.storePage.setVisible(false);
        // The pause menu is reshown by hand so its main button at (129, 506) can be tapped.
        // Afterwards background and decor are hidden, and 120 ticks do not bring the HUD back.
        game.pauseMenu.setVisible(true);
        run.tap(129, 506);
        assertTrue(GameManager.menu.mainPage.isVisible());
        assertFalse(game.background.isVisible() || game.layerScroller.isVisible());
        run.ticks(120);
        assertFalse("the put-away run stays still", game.hud.isVisible());
    }
}
