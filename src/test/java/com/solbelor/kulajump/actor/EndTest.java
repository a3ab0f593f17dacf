/*
 * These Robolectric tests play a level until the player's count field reaches 13 and then check
 * what follows. Without save stars, the result page shows the run's numbers, raises the record and
 * pays a bonus only once. With save stars, a tap spends one and sets the count to 25. On the first
 * play the player is frozen and a hint points at the save star. The result page's buttons each
 * lead to the right page.
 */
package com.solbelor.kulajump.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.solbelor.kulajump.GameRun;
import com.solbelor.kulajump.GameSettings;
import com.solbelor.kulajump.R;
import com.solbelor.kulajump.level.GameManager;
import com.solbelor.kulajump.level.LevelGenerator;
import com.solbelor.kulajump.resource.MusicPlayer;
import com.solbelor.kulajump.scenes.GameHud;
import com.solbelor.kulajump.shop.MenuScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EndTest {
    /**
     * Read from GameManager after the level starts, because the level builds it.
     */
    private PlayLevel player;

    /**
     * The save stars are set after GameRun.start has loaded progress, so this value overrides the
     * saved one; the 48 ticks let the level start before the player is read.
     */
    private GameRun launch(int saveStars) {
        GameRun run = GameRun.start();
        GameSettings.saveStars = saveStars;
        run.startLevel();
        run.ticks(48);
        player = (PlayLevel) GameManager.mainLayer.playLevel;
        return run;
    }

    private void tickUntilState(GameRun run, int state) {
        // The loop is capped at 400 ticks, and the assert then fails if the count never reached
        // the wanted value.
        for (int i = 0; i < 400 && player.count != state; i++) {
            run.ticks(1);
        }
        assertEquals(state, player.count);
    }

    /**
     * The record is set to 100 and the score to 250, so ending the run must raise the record to
     * 250.
     */
    @Test
    public void aRunThatEndsShowsItsNumbersRaisesTheRecordsAndPaysTheBonusOnce() {
        GameRun run = launch(0);
        GameSettings.bestScore = 100;
        GameHud hud = GameManager.mainLayer.hud;
        hud.score = 250;
        hud.coinCount = 7;
        int coins = GameSettings.gold;
        tickUntilState(run, 13);
        run.ticks(60);

        MenuScene menu = GameManager.menu;
        assertTrue(menu.rankPage.isVisible());
        assertFalse(player.isVisible() || hud.isVisible() || GameManager.mainLayer.tileMap.isVisible());
        assertTrue(MusicPlayer.getMenuMusic().isPlaying());
        assertEquals(250, GameSettings.bestScore);
        assertEquals(2, run.countShown("TextLabel \"250\"", "TextLabel \"7\""));
        // Gold rises by exactly 20 over the balance read before the run ended.
        assertEquals(coins + 20, GameSettings.gold);
        // Thirty more ticks must leave the balance unchanged, which shows the bonus is not paid
        // again.
        run.ticks(30);
        assertEquals("paid once", coins + 20, GameSettings.gold);
        // The dump gives the left and bottom of each label: 20 at 357,704 and 7 at 120,704.
        assertEquals("the bonus, and the coins gathered", 2, run.countShown("TextLabel \"20\" at 357,704", "TextLabel \"7\" at 120,704"));
    }

    /**
     * With three save stars the result page never appears; after one tick the HUD's save star
     * shows the save_star1 frame.
     */
    @Test
    public void aSaveStarRelaunchesTheFallingPlayerAndIsSpent() {
        GameRun run = launch(3);
        tickUntilState(run, 13);
        run.ticks(1);
        assertEquals("save_star1", GameManager.mainLayer.hud.getSaveStar().getTextureRegion().getName());
        run.tap(GameManager.mainLayer.hud.getSaveStar());
        // The tap spends one star, going from 3 to 2, sets the count to 25, and leaves timer above
        // 40; 60 ticks later the result page is still hidden.
        assertEquals(2, GameSettings.saveStars);
        assertTrue(player.count == 25 && player.timer > 40);
        run.ticks(60);
        assertFalse(GameManager.menu.rankPage.isVisible());
    }

    /**
     * Unlike startLevel, this path leaves first_play unset, so the first-play path runs.
     */
    @Test
    public void onTheFirstPlayDeathFreezesThePlayerAndShowsTheSaveStarHint() {
        GameRun run = GameRun.start();
        GameSettings.saveStars = 3;
        run.tap(242, 309);
        run.tap(GameManager.menu.levelSelectPage.startButton);
        run.tap(252, 168);
        run.ticks(48);
        player = (PlayLevel) GameManager.mainLayer.playLevel;
        tickUntilState(run, 13);
        run.ticks(30);
        // The player is frozen: the sensor is locked, speed is 0, no result page shows, the
        // click_here sprite appears once, and the save star is centred at x 240.
        assertTrue(PlayLevel.sensorLocked);
        assertEquals(0f, player.speed, 0f);
        assertFalse(GameManager.menu.rankPage.isVisible());
        assertEquals(1, run.countShown("Sprite click_here"));
        assertEquals(240f, GameManager.mainLayer.hud.getSaveStar().getCenterX(), 0.5f);

        // Tapping the star stores first_play as false, unlocks the sensor and sets the count to
        // 25.
        run.tap(GameManager.mainLayer.hud.getSaveStar());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(run.activity).getBoolean("first_play", true));
        assertFalse(PlayLevel.sensorLocked);
        assertEquals(25, player.count);
    }

    @Test
    public void theResultPageButtonsLeadOn() {
        // With no save stars, 60 ticks after the count reaches 13 the result page is showing.
        GameRun run = launch(0);
        tickUntilState(run, 13);
        run.ticks(60);
        MenuScene menu = GameManager.menu;

        // The difficulty is set to 3 so the replay button's reset to 1 can be seen.
        LevelGenerator.difficultyLevel = 3;
        run.tap(214, 333);
        assertEquals(1, LevelGenerator.difficultyLevel);
        assertFalse(menu.rankPage.isVisible() || menu.isVisible());
        assertTrue(player.isVisible() && GameManager.mainLayer.hud.isVisible());
        assertTrue(MusicPlayer.getGameMusic().isPlaying());
        run.ticks(48);
        assertTrue(player.timer > 0);

        // Each button hides the result page, so it is made visible again before each tap; the taps
        // lead to level select, the main page, the store, the bank and the offer-wall toast in
        // turn.
        menu.rankPage.setVisible(true);
        run.tap(243, 233);
        assertTrue(menu.levelSelectPage.isVisible());
        menu.rankPage.setVisible(true);
        run.tap(98, 47);
        assertTrue(menu.mainPage.isVisible());
        menu.rankPage.setVisible(true);
        run.tap(418, 37);
        assertTrue(menu.storePage.isVisible());
        menu.rankPage.setVisible(true);
        run.tap(251, 47);
        assertTrue(menu.bankPage.isVisible());
        menu.rankPage.setVisible(true);
        run.tap(214, 155);
        assertEquals(run.activity.getString(R.string.offerwall_message), ShadowToast.getTextOfLatestToast());
    }
}
