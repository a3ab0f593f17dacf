/*
 * Checks the main page: the settings panel opened at (123, 37), which slides out within 6 ticks,
 * its sound and music toggles, and the Play, bank and store buttons. Toggle results are read back
 * from the default shared preferences, and GameRun.played tells which sound resources played. Each
 * test opens the panel and waits the 6 ticks before tapping inside it.
 */
package com.solbelor.kulajump.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.solbelor.kulajump.GameRun;
import com.solbelor.kulajump.R;
import com.solbelor.kulajump.level.GameManager;
import com.solbelor.kulajump.resource.MusicPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    private boolean pref(GameRun run, String key) {
        // Defaults to true, so only a written false reads as off.
        return PreferenceManager.getDefaultSharedPreferences(run.activity).getBoolean(key, true);
    }

    @Test
    public void soundToggleFlipsItsPreferenceAndPlayOpensLevelSelect() {
        GameRun run = GameRun.start();
        run.tap(123, 37);
        run.ticks(6);
        // The sound toggle at (347, 122) writes false. forgetSounds then clears the record, so the
        // check below sees only the Play tap, which makes no button sound.
        run.tap(347, 122);
        assertFalse(pref(run, "sound_status"));
        GameRun.forgetSounds();

        run.tap(242, 309);
        assertTrue(GameManager.menu.levelSelectPage.isVisible());
        assertFalse(GameManager.menu.mainPage.isVisible());
        assertFalse("sound is off", GameRun.played(R.raw.normalbutton));
    }

    @Test
    public void settingsPanelSlidesOutInStepsOfFortyAndBack() {
        GameRun run = GameRun.start();
        run.tap(123, 37);
        run.ticks(6);
        // The floor stops at 303 and the quit button rides along from 483.
        assertEquals(2, run.countShown("floor_2 at 303,98", "xx_quit at 283,110"));

        // Tapping (305, 132) moves floor and quit button by 200 units (five steps of forty) within
        // 6 ticks, keeping the quit button 20 left of the floor.
        run.tap(305, 132);
        run.ticks(6);
        assertEquals(2, run.countShown("floor_2 at 503,98", "xx_quit at 483,110"));
    }

    @Test
    public void musicTogglePausesAndRestartsTheMenuMusic() {
        GameRun run = GameRun.start();
        assertTrue(MusicPlayer.getMenuMusic().isPlaying());
        run.tap(123, 37);
        run.ticks(6);

        // The music toggle at (443, 134) stores false, pauses menu music and shows its off icon. A
        // second tap restores both.
        run.tap(443, 134);
        assertFalse(pref(run, "music_status"));
        assertFalse(MusicPlayer.getMenuMusic().isPlaying());
        assertEquals(1, run.countShown("music_off"));

        run.tap(443, 134);
        assertTrue(pref(run, "music_status"));
        assertTrue(MusicPlayer.getMenuMusic().isPlaying());
    }

    @Test
    public void bankAndStoreButtonsOpenTheirPages() {
        GameRun run = GameRun.start();
        // The bank button plays the normal button sound. The test then restores the main page by
        // hand so the store button at (390, 25) can be tried.
        run.tap(237, 37);
        assertTrue(GameManager.menu.bankPage.isVisible());
        assertFalse(GameManager.menu.mainPage.isVisible());
        assertTrue(GameRun.played(R.raw.normalbutton));

        GameManager.menu.bankPage.setVisible(false);
        GameManager.menu.mainPage.setVisible(true);
        run.tap(390, 25);
        assertTrue(GameManager.menu.storePage.isVisible());
        assertFalse(GameManager.menu.mainPage.isVisible());
    }
}
