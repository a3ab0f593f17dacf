/*
 * This Robolectric test checks that a fresh start opens on the main menu with the HUD hidden and
 * the menu music playing. It also checks that pausing stops the music and resuming restarts it.
 * Finally it checks that progress saved on pause survives destroying the activity and starting
 * again.
 */
package com.solbelor.kulajump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solbelor.kulajump.level.GameManager;
import com.solbelor.kulajump.resource.MusicPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void theGameOpensOnTheMainMenuAndKeepsProgressAcrossStarts() {
        GameRun run = GameRun.start();
        assertTrue(GameManager.menu.mainPage.isVisible());
        assertFalse(GameManager.mainLayer.hud.isVisible());
        assertTrue(MusicPlayer.getMenuMusic().isPlaying());

        // These values are set only in the static fields, so only the save during pause can carry
        // them to the next start.
        GameSettings.gold = 1234;
        GameSettings.unlockedLevel = 3;
        run.controller.pause();
        assertFalse(MusicPlayer.getMenuMusic().isPlaying());
        run.controller.resume();
        assertTrue(MusicPlayer.getMenuMusic().isPlaying());
        run.controller.pause().stop().destroy();

        // Zeroing the fields ensures the values read after the restart come from saved preferences
        // and not from leftover statics, because GameRun's reset does not touch GameSettings.
        GameSettings.gold = 0;
        GameSettings.unlockedLevel = 0;
        GameRun.start();
        assertEquals(1234, GameSettings.gold);
        assertEquals(3, GameSettings.unlockedLevel);
        // The save-star count comes back as 3 even though this test never sets it.
        assertEquals(3, GameSettings.saveStars);
    }
}
