/*
 * These Robolectric tests open the sign-up activity once with the "from" extra set to false and
 * once with no extras. They check that the first child of the screen holds the app name, that only
 * one Button is present, and that a click on the last child always finishes the activity but
 * starts KulaJump only when "from" is false.
 */
package com.solbelor.kulajump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    private KulaJumpSigupActivity open(Intent intent) {
        return Robolectric.buildActivity(KulaJumpSigupActivity.class, intent).setup().get();
    }

    private ViewGroup screen(KulaJumpSigupActivity activity) {
        // The screen is the first view under the content frame; the title is its first child and
        // the sign-up control is its last.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private int buttons(ViewGroup screen) {
        int count = 0;
        for (int i = 0; i < screen.getChildCount(); i++) {
            // Only direct children that are Buttons are counted; nested views are not searched.
            count += screen.getChildAt(i) instanceof Button ? 1 : 0;
        }
        return count;
    }

    @Test
    public void signingUpFromOutsideTheGameStartsItAndCloses() {
        // With "from" false the activity must launch the game, and there must be no skip button.
        Intent intent = new Intent().putExtra("from", false);
        KulaJumpSigupActivity activity = open(intent);
        ViewGroup screen = screen(activity);
        assertEquals(activity.getString(R.string.app_name), ((TextView) screen.getChildAt(0)).getText().toString());
        assertEquals("no skip", 1, buttons(screen));

        View signUp = screen.getChildAt(screen.getChildCount() - 1);
        signUp.performClick();
        // The started intent must name KulaJump's class, and the activity must finish right after.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(KulaJump.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signingUpFromTheMenuOnlyCloses() {
        // With no extras at all the activity behaves as if opened from the menu: it starts nothing
        // and only finishes.
        KulaJumpSigupActivity activity = open(new Intent());
        ViewGroup screen = screen(activity);
        screen.getChildAt(screen.getChildCount() - 1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
