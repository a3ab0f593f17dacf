/*
 * Drives a started run through the game loop to check how coins, power-ups, boxes, monsters and
 * the entity pool act on the player and the HUD. Each test calls launch, which starts a level,
 * runs past the start hold and caches the player. Tests then put entities on the player with place
 * and advance ticks so the next update finds the overlap. All of them read shared static state on
 * GameManager.mainLayer and GameSettings, so a test assigns a GameSettings field before placing
 * the item whose effect it should change.
 */
package com.solbelor.kulajump.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.solbelor.kulajump.GameRun;
import com.solbelor.kulajump.GameSettings;
import com.solbelor.kulajump.R;
import com.solbelor.kulajump.entity.Bird;
import com.solbelor.kulajump.entity.BlueBoostStar;
import com.solbelor.kulajump.entity.CoinBase;
import com.solbelor.kulajump.entity.Drifter;
import com.solbelor.kulajump.entity.MovingCoin;
import com.solbelor.kulajump.entity.PandoraBox;
import com.solbelor.kulajump.entity.TricksterCoin;
import com.solbelor.kulajump.level.EntityPool;
import com.solbelor.kulajump.level.GameManager;
import com.solbelor.kulajump.particle.CoinParticle;
import com.solbelor.kulajump.powerup.MagnetItem;
import com.solbelor.kulajump.powerup.RocketPowerup;
import com.solbelor.kulajump.scenes.GameHud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemsTest {
    /**
     * Set only by launch; place measures its offsets from this player's centre, so it must not run
     * before launch.
     */
    private PlayLevel player;

    /**
     * Starts the game, begins the level and runs 48 ticks. RunTest shows the lift timer turns
     * positive within 47 ticks of startLevel, so the player has left the hold and is in play when
     * tests begin. The cast lets tests read count and timer.
     */
    private GameRun launch() {
        GameRun run = GameRun.start();
        run.startLevel();
        run.ticks(48);
        player = (PlayLevel) GameManager.mainLayer.playLevel;
        return run;
    }

    /**
     * Puts the item, long since spawned, among the loose entities at (x, y) from the player's
     * centre.
     */
    private <T extends CoinBase> T place(T item, float x, float y) {
        GameManager.mainLayer.tileMap.objects.addChild(item);
        // Offsets are taken from the player's centre, so (0, 0) puts the item right on the player
        // and a tick later it is touched.
        item.setCenter(player.getCenterX() + x, player.getCenterY() + y);
        item.lastUpdateTime = 0;
        // Returning the item as its own type T lets callers use subclass members such as onHit
        // without a cast.
        return item;
    }

    @Test
    public void aCoinAndAPowerupRaiseTheScoreAndShowOnTheHud() {
        // One tick after a plain coin (pool code 1) lands on the player, the coin is hidden, score
        // and coin count each reach 1, a CoinParticle heads the particle layer and the coin sound
        // has played.
        GameRun run = launch();
        GameHud hud = GameManager.mainLayer.hud;
        CoinBase coin = place(GameManager.mainLayer.entityPool.create(1), 0, 0);
        run.ticks(1);
        assertFalse(coin.isVisible());
        assertEquals(1, hud.score);
        assertEquals(1, hud.coinCount);
        assertTrue(GameManager.mainLayer.tileMap.particles.getChild(0) instanceof CoinParticle);
        assertTrue(GameRun.played(R.raw.coin_1));

        // The magnet adds 20 to the score (1 + 20 = 21) and sets player.count to 15, which the
        // other tests treat as the magnet state. Its icon and icon background show on the HUD.
        place(new MagnetItem(), 0, 0);
        run.ticks(1);
        assertEquals(15, player.count);
        assertEquals(1 + 20, hud.score);
        assertTrue(hud.stateCoin instanceof MagnetItem && hud.stateCoin.isVisible());
        assertTrue(hud.stateCoinBackground.isVisible());
        assertTrue(GameRun.played(R.raw.tool_magnet));
    }

    @Test
    public void theMagnetPullsCoinsInAndItsStateCoinBlinksBeforeItEnds() {
        GameRun run = launch();
        place(new MagnetItem(), 0, 0);
        run.ticks(1);
        // A plain coin 120 units above the player must be more than 1 unit closer after one tick,
        // which shows the magnet is pulling it.
        CoinBase coin = place(new CoinBase(), 0, 120);
        float distance = coin.getCenterY() - player.getCenterY();
        run.ticks(1);
        assertTrue(coin.getCenterY() - player.getCenterY() < distance - 1);

        GameHud hud = GameManager.mainLayer.hud;
        boolean hidden = false;
        // Runs at most 240 ticks and stops as soon as count leaves 15. hidden records any tick
        // where the magnet was still on but its icon was hidden, which is the blink. The asserts
        // below therefore see the state just after the magnet ends.
        for (int i = 0; i < 240 && player.count == 15; i++) {
            // Kept aloft, as coins would keep it.
            player.timer = Math.max(player.timer, 20);
            run.ticks(1);
            hidden |= player.count == 15 && !hud.stateCoin.isVisible();
        }
        assertTrue("blinks", hidden);
        assertNotEquals(15, player.count);
        assertFalse(hud.stateCoin.isVisible());
    }

    @Test
    public void aPowerupLastsAsItsUpgradeTierSets() {
        GameRun run = launch();
        // At tier 1 the rocket (count 18) is over within 121 ticks; at tier 4 it is still on after
        // the same 121 ticks, so its length grows with rocketLevel.
        GameSettings.rocketLevel = 1;
        place(new RocketPowerup(), 0, 0);
        run.ticks(121);
        assertNotEquals(18, player.count);

        GameSettings.rocketLevel = 4;
        place(new RocketPowerup(), 0, 0);
        run.ticks(121);
        assertEquals(18, player.count);
    }

    @Test
    public void boxesSetTheLiftAndMonstersCancelPowerups() {
        GameRun run = launch();
        EntityPool pool = GameManager.mainLayer.entityPool;
        // Each box sets the timer to its own lift: 28 for code 31, then 39.2 for code 36, checked
        // to within 0.01.
        place(pool.create(31), 0, 0);
        run.ticks(1);
        assertEquals(28f, player.timer, 0.01f);

        place(pool.create(36), 0, 0);
        run.ticks(1);
        assertEquals(39.2f, player.timer, 0.01f);

        place(new MagnetItem(), 0, 0);
        run.ticks(1);
        // A Bird touching the player while the magnet is on ends it. count drops to 12, the HUD
        // icon hides and the shoe sound plays.
        place(new Bird(), 0, 0);
        run.ticks(1);
        assertEquals(12, player.count);
        assertFalse(GameManager.mainLayer.hud.stateCoin.isVisible());
        assertTrue(GameRun.played(R.raw.tool_shoe));
    }

    @Test
    public void aPandoraBoxReleasesAnItemOnTheFirstHitAndGoesOnTheSecond() {
        GameRun run = launch();
        PandoraBox box = place(new PandoraBox(), 0, 20);
        // Child count taken before the hit, so the item the box releases is the child at this
        // index.
        int loose = GameManager.mainLayer.tileMap.objects.getChildCount();
        // onHit is called directly with no tick. The first hit keeps the box, switches its texture
        // and releases one item at the box's height. The second hit hides it.
        box.onHit(false);
        assertTrue(box.isVisible());
        assertEquals("pandora_box11", box.getTextureRegion().getName());
        CoinBase item = (CoinBase) GameManager.mainLayer.tileMap.objects.getChild(loose);
        assertEquals(box.getCenterY(), item.getCenterY(), 0.01f);
        box.onHit(false);
        assertFalse(box.isVisible());
    }

    @Test
    public void aDrifterIsHitWhereverItsPictureOverlapsThePlayer() {
        GameRun run = launch();
        // Only its picture, not its corner, lies over the player.
        Drifter drifter = place(new Drifter(), -30, 0);
        // One tick is enough, so the hit test uses the drifter's picture bounds and not just its
        // position corner.
        run.ticks(1);
        assertFalse(drifter.isVisible());
    }

    @Test
    public void trickstersFleeAndMovingCoinsDriftWithTheirFrames() {
        GameRun run = launch();
        // A trickster 80 units right of and above the player must be farther away horizontally
        // after one tick.
        TricksterCoin trickster = place(new TricksterCoin(), 80, 80);
        float dx = trickster.getCenterX() - player.getCenterX();
        run.ticks(1);
        assertTrue(trickster.getCenterX() - player.getCenterX() > dx);

        MovingCoin coin = new MovingCoin();
        // Added and positioned by hand rather than through place, so it sits at a fixed world
        // point away from the player's offset while its frames are watched over 8 ticks.
        GameManager.mainLayer.tileMap.objects.addChild(coin);
        coin.setPosition(200, 2000);
        String frame = coin.getTextureRegion().getName();
        run.ticks(8);
        assertNotEquals(frame, coin.getTextureRegion().getName());
        assertTrue(coin.getTextureRegion().getName().startsWith("moving_coin"));
    }

    @Test
    public void everyKindOfEntityCanBeMetInARun() {
        GameRun run = launch();
        // Code 10 is left out; the pool test shows create(10) returns null.
        int[] codes = {1, 2, 3, 4, 5, 6, 7, 8, 9, 11, 12, 13, 14, 15, 16, 21, 22, 31, 32, 33, 34, 35, 36, 44, 45, 47, 77, 98, 99};
        for (int code : codes) {
            CoinBase item = place(GameManager.mainLayer.entityPool.create(code), 0, 0);
            // Keeps the player aloft through the three ticks so every item is met.
            player.timer = Math.max(player.timer, 20);
            run.ticks(3);
            // PandoraBox stays visible after its first hit and TricksterCoin flees, so those two
            // count as met while still visible.
            assertTrue("met " + code, !item.isVisible() || item instanceof PandoraBox || item instanceof TricksterCoin);
        }
    }

    @Test
    public void thePoolRecyclesPlainCoinsAndBuildsEachCode() {
        // Only GameRun.start, with no level, so the pool is untouched by a running map.
        GameRun.start();
        EntityPool pool = GameManager.mainLayer.entityPool;
        CoinBase first = pool.create(1);
        // With the first call that makes 120 requests for code 1, after which the pool is empty;
        // the 121st call still builds a new coin distinct from first.
        for (int i = 0; i < 119; i++) {
            pool.create(1);
        }
        assertTrue(pool.isEmpty());
        CoinBase refill = pool.create(1);
        assertTrue(refill != null && refill != first);
        // A pushed coin is the next one handed out.
        pool.push(first);
        assertSame(first, pool.create(1));

        // Code 98 builds a BlueBoostStar scaled to 0.7, and code 10 yields null.
        CoinBase small = pool.create(98);
        assertTrue(small instanceof BlueBoostStar);
        assertEquals(0.7f, small.getScale(), 0f);
        assertNull(pool.create(10));
    }
}
