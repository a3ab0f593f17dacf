/*
 * Checks the level-select page opened with Play at (242, 309). It covers browsing level pictures
 * with NEXT and BACK, locked levels, the fade that ignores taps, starting a level, the first-play
 * tutorial and a restart. openLevelSelect stores first_play before opening, and that flag decides
 * whether START shows the tutorial or the run. Results are read from GameManager.menu and
 * GameManager.mainLayer.
 */
package com.solbelor.kulajump.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.solbelor.kulajump.GameRun;
import com.solbelor.kulajump.GameSettings;
import com.solbelor.kulajump.level.GameManager;
import com.solbelor.kulajump.resource.MusicPlayer;
import com.solbelor.kulajump.scenes.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {
    /**
     * Screen tap points for the page's next, back and start buttons, as {x, y}.
     */
    private static final float[] NEXT = {409, 195};
    private static final float[] BACK = {288, 195};
    private static final float[] START = {356, 46};

    private GameRun openLevelSelect(boolean firstPlay) {
        GameRun run = GameRun.start();
        // commit writes the flag at once, so it is stored before the page is opened.
        PreferenceManager.getDefaultSharedPreferences(run.activity).edit().putBoolean("first_play", firstPlay).commit();
        run.tap(242, 309);
        return run;
    }

    private String picture() {
        return GameManager.menu.levelSelectPage.levelPicture.getTextureRegion().getName();
    }

    @Test
    public void browseToALockedLevelAndBackThenStartLevelOne() {
        GameRun run = openLevelSelect(false);
        // NEXT shows a locked picture, dims the start button's red channel to 0.5 and shows the
        // label 2.
        run.tap(NEXT[0], NEXT[1]);
        assertEquals("lvselect_pic3Lock", picture());
        assertEquals(0.5f, GameManager.menu.levelSelectPage.startButton.getColor()[0], 0f);
        assertEquals(1, run.countShown("TextLabel \"2\""));
        // Ten ticks let the picture's fade finish; taps made during the fade are ignored.
        run.ticks(10);

        run.tap(BACK[0], BACK[1]);
        assertEquals("lvselect_pic1", picture());
        run.ticks(10);
        // Starting the first level gives stage 0, builds a tile map, shows player, HUD and
        // countdown, hides the menus and plays game music. The player launches within 50 ticks.
        run.tap(START[0], START[1]);

        GameScene game = GameManager.mainLayer;
        assertEquals(0, game.stage);
        assertNotNull(game.tileMap);
        assertTrue(game.playLevel.isVisible() && game.hud.isVisible() && game.startAnimation.isVisible());
        assertFalse(game.pauseMenu.isVisible() || GameManager.menu.levelSelectPage.isVisible());
        assertTrue(MusicPlayer.getGameMusic().isPlaying());
        run.ticks(50);
        assertTrue("launched after the hold", game.playLevel.timer > 0);
    }

    @Test
    public void stepsWrapAndWaitForTheFade() {
        GameRun run = openLevelSelect(false);
        // BACK from the first level wraps to level 7. An immediate second BACK is ignored while
        // the picture fades in. After 10 ticks its alpha is 1, and BACK moves on to 6.
        run.tap(BACK[0], BACK[1]);
        assertEquals(1, run.countShown("TextLabel \"7\""));
        run.tap(BACK[0], BACK[1]);
        assertEquals("untouchable while the picture fades in", 1, run.countShown("TextLabel \"7\""));
        run.ticks(10);
        assertEquals(1f, GameManager.menu.levelSelectPage.levelPicture.getColor()[3], 0f);

        run.tap(BACK[0], BACK[1]);
        assertEquals(1, run.countShown("TextLabel \"6\""));
    }

    @Test
    public void startOnALockedLevelDoesNothing() {
        GameRun run = openLevelSelect(false);
        // With nothing unlocked, START on the next level does nothing: the page stays, no tile map
        // is built and menu music keeps playing.
        GameSettings.unlockedLevel = 0;
        run.tap(NEXT[0], NEXT[1]);
        run.ticks(10);
        run.tap(START[0], START[1]);
        assertTrue(GameManager.menu.levelSelectPage.isVisible());
        assertEquals(null, GameManager.mainLayer.tileMap);
        assertFalse(MusicPlayer.getGameMusic().isPlaying());
        assertTrue(MusicPlayer.getMenuMusic().isPlaying());
    }

    @Test
    public void firstPlayShowsTheTutorialUntilItsSkipButtonIsTapped() {
        GameRun run = openLevelSelect(true);
        // On first play, START shows the tutorial instead of the player and countdown. Its skip
        // button at (252, 168) hides it, starts the countdown, and the player launches within 50
        // ticks.
        run.tap(START[0], START[1]);
        GameScene game = GameManager.mainLayer;
        assertTrue(game.tutorial.isVisible());
        assertFalse(game.playLevel.isVisible() || game.startAnimation.isVisible());

        run.tap(252, 168);
        assertFalse(game.tutorial.isVisible());
        assertTrue(game.playLevel.isVisible() && game.startAnimation.isVisible());
        run.ticks(50);
        assertTrue(game.playLevel.timer > 0);
    }

    @Test
    public void aRestartDisposesTheOldLayersAndMainReturnsToTheMainPage() {
        GameRun run = openLevelSelect(false);
        // Starting twice, with the page reshown by hand, leaves one child each in tileLayer and
        // backgroundLayer, so the old layers are removed. The button at (125, 46) returns to the
        // main page.
        run.tap(START[0], START[1]);
        GameManager.menu.levelSelectPage.setVisible(true);
        run.tap(START[0], START[1]);
        assertEquals(1, GameManager.mainLayer.tileLayer.getChildCount());
        assertEquals(1, GameManager.mainLayer.backgroundLayer.getChildCount());

        GameManager.menu.levelSelectPage.setVisible(true);
        run.tap(125, 46);
        assertTrue(GameManager.menu.mainPage.isVisible());
        assertFalse(GameManager.menu.levelSelectPage.isVisible());
    }
}
