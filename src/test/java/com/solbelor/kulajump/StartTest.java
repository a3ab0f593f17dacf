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
        assertTrue(GameManager.hudLayer.mainPage.isVisible());
        assertFalse(GameManager.mainLayer.hud.isVisible());
        assertTrue(MusicPlayer.getMenuMusic().isPlaying());

        GameSettings.selectedItem = 1234;
        GameSettings.bonusCount = 3;
        run.controller.pause();
        assertFalse(MusicPlayer.getMenuMusic().isPlaying());
        run.controller.resume();
        assertTrue(MusicPlayer.getMenuMusic().isPlaying());
        run.controller.pause().stop().destroy();

        GameSettings.selectedItem = 0;
        GameSettings.bonusCount = 0;
        GameRun.start();
        assertEquals(1234, GameSettings.selectedItem);
        assertEquals(3, GameSettings.bonusCount);
        assertEquals(3, GameSettings.maxItems);
    }
}
