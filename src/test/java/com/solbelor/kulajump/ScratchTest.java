package com.solbelor.kulajump;

import android.preference.PreferenceManager;

import com.solbelor.kulajump.level.GameManager;
import com.solbelor.kulajump.actor.PlayLevel;
import com.solbelor.glengine3d.core.camera.CameraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void run() throws Exception {
        GameRun run = GameRun.start();
        PreferenceManager.getDefaultSharedPreferences(run.activity).edit().putBoolean("first_play", false).commit();
        GameSettings.maxItems = 0;
        run.tap(GameManager.hudLayer.mainPage.getChild(4));
        run.tap(GameManager.hudLayer.levelSelectPage.startButton);
        PlayLevel p = (PlayLevel) GameManager.mainLayer.playLevel;
        for (int i = 0; i < 300; i++) {
            run.ticks(1);
            if (i % 10 == 0) System.out.println(i + " x=" + p.getX() + " y=" + p.getY() + " timer=" + p.timer + " world=" + GameManager.mainLayer.tileMap.getY() + " score=" + GameManager.mainLayer.hud.progressCount + " items=" + GameManager.mainLayer.hud.starCount + " shown=" + p.isShown() + " rank=" + GameManager.hudLayer.rankPage.isVisible() + " gold=" + GameSettings.selectedItem + " best=" + GameSettings.bestScore + "/" + GameSettings.bestDistance + "/" + GameSettings.totalCoins);
        }
        System.out.print(GameRun.dump(GameManager.hudLayer.rankPage));
    }
}
