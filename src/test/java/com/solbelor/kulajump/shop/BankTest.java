/*
 * Checks the bank page opened from the main menu at (237, 37): choosing a gold pack, buying it
 * only when the Felpay billing call reports payment, and leaving to the store or main page.
 * openBank sets gold to 300 only in GameSettings, so the stored "Gold" preference stays unwritten
 * until a purchase saves it.
 */
package com.solbelor.kulajump.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.solbelor.kulajump.GameRun;
import com.solbelor.kulajump.GameSettings;
import com.solbelor.kulajump.R;
import com.solbelor.kulajump.level.GameManager;
import com.solbelor.pay.Felpay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BankTest {
    private GameRun openBank() {
        GameRun run = GameRun.start();
        GameSettings.gold = 300;
        run.tap(237, 37);
        assertTrue(GameManager.menu.bankPage.isVisible());
        return run;
    }

    private int gold(GameRun run) {
        // -1 marks a value that was never saved.
        return PreferenceManager.getDefaultSharedPreferences(run.activity).getInt("Gold", -1);
    }

    @Test
    public void aSelectedPackIsBoughtOnlyWhenTheBillingServicePays() {
        GameRun run = openBank();
        // The tap at (368, 661) moves the selection frame to the pack at 250,580 and off the one
        // at 30,580.
        run.tap(368, 661);
        assertEquals(1, run.countShown("select_kuang at 250,580"));
        assertEquals(0, run.countShown("select_kuang at 30,580"));

        // Without payment the buy button changes neither gold nor the stored value.
        run.tap(242, 243);
        assertEquals(300, GameSettings.gold);
        assertEquals(-1, gold(run));

        // Once payment succeeds, the pack's 4200 is added in memory and saved (300 + 4200 = 4500),
        // a success toast appears and the label shows 4500.
        Felpay.setPaidForTest(true);
        run.tap(242, 243);
        assertEquals(300 + 4200, GameSettings.gold);
        assertEquals(300 + 4200, gold(run));
        assertEquals(run.activity.getString(R.string.pay_successful), ShadowToast.getTextOfLatestToast());
        assertEquals(1, run.countShown("TextLabel \"4500\""));
    }

    @Test
    public void storeAndBackLeaveTheBank() {
        GameRun run = openBank();
        ShopScreen bank = GameManager.menu.bankPage;
        run.tap(418, 37);
        assertTrue(GameManager.menu.storePage.isVisible());
        assertFalse(bank.isVisible());
        // Reshown by hand so the back button at (98, 47) can be tried from the bank too.
        bank.setVisible(true);
        run.tap(98, 47);
        assertTrue(GameManager.menu.mainPage.isVisible());
        assertFalse(bank.isVisible());
    }
}
