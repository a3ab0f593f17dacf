/*
 * Checks the run's flow through the game loop: the launch after the start hold, world scrolling
 * with parallax decor, tilt steering, wrapping at the screen edges, the stage change past the
 * finish line, reloading of scrolled-off maps and the level generator's pattern choice. Each test
 * begins with GameRun.start, and most then call startLevel. tilt, tap and ticks feed input and
 * frames, and the assertions read the static GameManager.mainLayer.
 */
package com.solbelor.kulajump.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.solbelor.kulajump.GameRun;
import com.solbelor.kulajump.GameSettings;
import com.solbelor.kulajump.R;
import com.solbelor.kulajump.level.GameManager;
import com.solbelor.kulajump.level.LevelGenerator;
import com.solbelor.kulajump.scenes.GameScene;
import com.solbelor.kulajump.scenes.TileMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RunTest {
    @Test
    public void thePlayerLaunchesAfterTheHoldTheWorldScrollsAndTiltSteers() {
        GameRun run = GameRun.start();
        run.startLevel();
        GameScene game = GameManager.mainLayer;
        // The timer is exactly 0 right after startLevel and positive after 47 ticks, so the launch
        // comes within 47 ticks. Ten ticks later the tile map has scrolled below 0.
        assertEquals(0f, game.playLevel.timer, 0f);
        run.ticks(47);
        assertTrue(game.playLevel.timer > 0);
        run.ticks(10);
        assertTrue(game.tileMap.getY() < 0);
        assertEquals("the HUD's kula climbs", 0, run.countShown("game_litkula at 35,590"));
        // Parallax: the decor moves a fifth as far as the world.
        assertEquals(0.2f, game.layerScroller.getY() / game.tileMap.getY(), 0.01f);

        float x = game.playLevel.getX();
        // A tilt of -6 moves the player right within one tick. Two readings of +6 and three ticks
        // turn speed negative, so tilt acts on speed and positive tilt steers left.
        run.tilt(-6f);
        run.ticks(1);
        assertTrue(game.playLevel.getX() > x);
        run.tilt(6f);
        run.tilt(6f);
        run.ticks(3);
        assertTrue(game.playLevel.speed < 0);
    }

    @Test
    public void crossingAnEdgeWrapsThePlayerToTheOtherSideAtTheSameHeight() {
        GameRun run = GameRun.start();
        run.startLevel();
        GameScene game = GameManager.mainLayer;
        // Only startLevel has run and the timer is still 0, so the player stays at height 0. Six
        // tilts of -6 push it right from x 470, and within two ticks it wraps to below x 100 on
        // the other side.
        game.playLevel.setPosition(470, 0);
        for (int i = 0; i < 6; i++) {
            run.tilt(-6f);
        }
        run.ticks(2);
        assertTrue(game.playLevel.getX() < 100);
        assertEquals(0f, game.playLevel.getY(), 0f);
    }

    /**
     * Scrolls the far background until the stage's finish line lies below the screen.
     */
    private void crossFinishLine(GameRun run, GameScene game) {
        // Moving down by the top plus one leaves middlePart's top at -1, just past the line; the
        // tick lets the game see it.
        game.background.translate(0, -game.background.middlePart.getTop() - 1);
        run.ticks(1);
    }

    @Test
    public void pastTheFinishLineTheStageRisesThenTheCountdownResumesPlay() {
        GameRun run = GameRun.start();
        run.startLevel();
        // Fifty ticks put the player in play. forgetSounds clears the sound record so the
        // stage-clear check below sees only sounds after the crossing.
        run.ticks(50);
        GameScene game = GameManager.mainLayer;
        GameRun.forgetSounds();
        crossFinishLine(run, game);
        // Crossing from stage 0 gives stage 1 and unlocks level 1. The player is paused under the
        // gameOver overlay, and the background takes the next stage's picture.
        assertEquals(1, game.stage);
        assertEquals(1, GameSettings.unlockedLevel);
        assertTrue(game.gameOver.isVisible());
        assertTrue("the player waits", game.playLevel.paused);
        assertEquals("background2_2", game.background.middlePart.getTextureRegion().getName());
        run.ticks(12);
        assertTrue(GameRun.played(R.raw.kula_stageclear));

        // Play resumes within 100 more ticks.
        run.ticks(100);
        assertFalse(game.playLevel.paused);
    }

    @Test
    public void afterTheSeventhStageTheFirstComesBackAndStaysUnlocked() {
        GameRun run = GameRun.start();
        run.startLevel();
        run.ticks(50);
        GameScene game = GameManager.mainLayer;
        // Stage 6 is the seventh; crossing wraps it to 0 while unlockedLevel stays at 6.
        game.stage = 6;
        GameSettings.unlockedLevel = 6;
        crossFinishLine(run, game);
        assertEquals(0, game.stage);
        assertEquals(6, GameSettings.unlockedLevel);
    }

    @Test
    public void mapsAndDecorReloadOnceTheyScrollOff() {
        GameRun run = GameRun.start();
        run.startLevel();
        GameScene game = GameManager.mainLayer;
        TileMap first = game.tileMap.upper;
        Object decor = game.layerScroller.upper;
        // The tile map is moved just far enough to bring first's top to 0, and the decor one unit
        // further. After one tick the old upper map becomes previous, and a new upper map starts
        // exactly at the old top.
        game.tileMap.translate(0, -first.getTop());
        game.layerScroller.translate(0, -game.layerScroller.upper.getTop() - 1);
        run.ticks(1);
        assertSame(first, game.tileMap.previous);
        assertNotSame(decor, game.layerScroller.upper);
        assertNotNull(game.tileMap.upper);
        assertEquals(first.getTop(), game.tileMap.upper.getBottom(), 0.01f);
    }

    @Test
    public void levelRowsFollowThePlayersPositionBand() {
        GameRun.start();
        LevelGenerator generator = GameManager.mainLayer.levelGenerator;
        // At y 400 two calls return the same pattern array; at y 900 they return different,
        // non-empty arrays. The choice follows the player's height band.
        GameManager.mainLayer.playLevel.setPosition(240, 400);
        assertSame(generator.selectPattern(0), generator.selectPattern(0));
        GameManager.mainLayer.playLevel.setPosition(240, 900);
        assertNotSame(generator.selectPattern(0), generator.selectPattern(0));
        assertNotEquals(0, generator.selectPattern(0).length);
    }
}
