/*
 * Holds the static scene references the rest of the game reads, such as mainLayer, which
 * EntityPool and JumpPhysics use. init must run before them: it fetches the "2d" camera and builds
 * a hidden GameScene and a visible MenuScene that share it.
 */
package com.solbelor.kulajump.level;

import android.content.Context;

import com.solbelor.glengine3d.core.camera.Camera2D;
import com.solbelor.glengine3d.core.camera.CameraManager;
import com.solbelor.kulajump.KulaJump;
import com.solbelor.kulajump.scenes.GameScene;
import com.solbelor.kulajump.shop.MenuScene;

public class GameManager {

    public static GameScene mainLayer;
    public static MenuScene menu;
    public static Context context;

    public static void init(Context context) {
        GameManager.context = context;

        Camera2D camera = (Camera2D) CameraManager.getInstance().getCamera("2d");
        mainLayer = new GameScene(camera);
        mainLayer.setVisible(false);

        menu = new MenuScene(camera);
        menu.setVisible(true);
    }

    public static void submitScore(int score) {
        KulaJump.instance.purchaseItem(score);
    }
}
