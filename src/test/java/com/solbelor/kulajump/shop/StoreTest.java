/*
 * Checks the store page opened at (390, 25). It covers upgrading a power-up tier for coins, the
 * hint shown when coins run short, the top tier, wrapping between pages and buying save-star
 * packs. openStore sets GameSettings.gold before opening and caches the page in store so tests can
 * read its icons and buttons. Results are read from GameSettings and from the labels and icons
 * shown.
 */
package com.solbelor.kulajump.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solbelor.kulajump.GameRun;
import com.solbelor.kulajump.GameSettings;
import com.solbelor.kulajump.level.GameManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * Tap point of the first page's upgrade button, as {x, y}.
     */
    private static final float[] UPGRADE = {216, 330};
    private ShopScreen2 store;

    private GameRun openStore(int coins) {
        GameRun run = GameRun.start();
        GameSettings.gold = coins;
        run.tap(390, 25);
        store = GameManager.menu.storePage;
        assertTrue(store.isVisible());
        return run;
    }

    @Test
    public void anUpgradeRaisesTheTierForItsPriceAndTooFewCoinsShowTheHint() {
        GameRun run = openStore(5000);
        // From 5000 coins one upgrade sets flyShoeLevel to 2 for 600 coins (5000 - 4400) and swaps
        // the shoe slot icon. The labels 4400 and 1500 are then shown.
        run.tap(UPGRADE[0], UPGRADE[1]);
        assertEquals(2, GameSettings.flyShoeLevel);
        assertEquals(4400, GameSettings.gold);
        assertEquals("shoe_2_l", store.shoeSlotIcons[1].getTextureRegion().getName());
        assertEquals(2, run.countShown("TextLabel \"4400\"", "TextLabel \"1500\""));

        // With only 100 coins the tap changes nothing and shows noCoinHint, which hides again
        // within 50 ticks.
        GameSettings.gold = 100;
        run.tap(UPGRADE[0], UPGRADE[1]);
        assertEquals(2, GameSettings.flyShoeLevel);
        assertEquals(100, GameSettings.gold);
        assertTrue(store.noCoinHint.isVisible());
        run.ticks(50);
        assertFalse(store.noCoinHint.isVisible());
    }

    @Test
    public void atTierFourAPowerupShowsUnlockedAndSellsNoMore() {
        GameRun run = openStore(10000);
        // Upgrading from tier 3 to 4 shows the unlock icon; a further tap spends nothing.
        GameSettings.flyShoeLevel = 3;
        run.tap(UPGRADE[0], UPGRADE[1]);
        assertEquals(4, GameSettings.flyShoeLevel);
        assertTrue(store.unlockIcon.isVisible());
        int left = GameSettings.gold;
        run.tap(UPGRADE[0], UPGRADE[1]);
        assertEquals(left, GameSettings.gold);
    }

    @Test
    public void pagesWrapAndTheLastSellsSaveStarPacks() {
        GameRun run = openStore(3000);
        int stars = GameSettings.saveStars;
        // Going back from the first page wraps to the last, which has a buy button and save-star
        // icon but no upgrade button.
        run.tap(54, 354);
        assertTrue(store.buyButton.isVisible() && store.lifeSavingIcon4.isVisible());
        assertFalse(store.upgradeButton.isVisible());

        // Selecting the second pack and buying adds 5 save stars for 2500 coins (3000 - 2500 =
        // 500).
        run.tap(351, 669);
        assertTrue(store.selectFrame2.isVisible());
        assertFalse(store.selectFrame1.isVisible());
        run.tap(242, 330);
        assertEquals(stars + 5, GameSettings.saveStars);
        assertEquals(500, GameSettings.gold);

        // Going forward from the last page wraps back to the first, with its upgrade button and
        // item icons.
        run.tap(430, 354);
        assertTrue(store.upgradeButton.isVisible() && store.itemIcons[0].isVisible());
    }

    @Test
    public void backAndBankLeaveTheStore() {
        GameRun run = openStore(0);
        // The bank button at (251, 47) leaves the store. With the pages reset by hand, back at
        // (98, 47) returns to the main page.
        run.tap(251, 47);
        assertTrue(GameManager.menu.bankPage.isVisible());
        assertFalse(store.isVisible());
        store.setVisible(true);
        GameManager.menu.bankPage.setVisible(false);
        run.tap(98, 47);
        assertTrue(GameManager.menu.mainPage.isVisible());
        assertFalse(store.isVisible());
    }
}
