/*
 * Builds the game screen on the engine's root layer. Seven child layers are created in a fixed
 * order, and the HUD, player level and panels are placed on them, with every panel except the
 * player level hidden. The entity pool and level generator are created last.
 */
package com.solbelor.kulajump.scenes;

import com.solbelor.glengine3d.core.scene.node.Layer;
import com.solbelor.glengine3d.core.view.SceneView;
import com.solbelor.kulajump.ui.CallbackScreen;
import com.solbelor.kulajump.actor.GameActor;
import com.solbelor.kulajump.actor.PlayLevel;
import com.solbelor.kulajump.level.EntityPool;
import com.solbelor.kulajump.level.LevelGenerator;

/**
 * Main game scene containing all layers:
 * background scrollers, tile maps, hud, menus, and entity pool.
 */
public class GameScene extends CallbackScreen {
    /**
     * Used as a row index by the per-level tables, so the default of 1 selects the second row.
     */
    public int stage = 1;

    public Layer root;
    public Layer backgroundLayer;
    public Layer playLayer;
    public Layer tileLayer;
    public Layer levelLayer;
    public Layer hudLayer;
    public Layer menuLayer;
    public Layer tutorialLayer;

    public ScrollingLayer layerScroller;
    public ScrollingTileMap tileMap;
    public BackgroundScroller background;
    public GameHud hud;
    public GameActor playLevel;
    public StartAnimation startAnimation;
    public GameOverPanel gameOver;
    public PauseMenu pauseMenu;
    public TutorialPanel tutorial;
    public EntityPool entityPool;
    public LevelGenerator levelGenerator;

    public GameScene(SceneView engine) {
        root = engine.getRootLayer();
        root.attach(this);

        backgroundLayer = root.createLayer();
        playLayer = root.createLayer();
        tileLayer = root.createLayer();
        levelLayer = root.createLayer();
        hudLayer = root.createLayer();
        menuLayer = root.createLayer();
        tutorialLayer = root.createLayer();

        // The HUD constructor needs no entity pool, but its setStateCoin reads one through
        // GameManager.mainLayer, so it must not run before a pool exists.
        hud = new GameHud(hudLayer);
        hud.setVisible(false);

        // Held as GameActor, while the HUD calls useSaveStar, pause and timer on it.
        playLevel = new PlayLevel(levelLayer);

        startAnimation = new StartAnimation(hudLayer);
        startAnimation.setVisible(false);

        gameOver = new GameOverPanel(hudLayer);
        gameOver.setVisible(false);

        pauseMenu = new PauseMenu(menuLayer);
        pauseMenu.setVisible(false);

        tutorial = new TutorialPanel(tutorialLayer);
        tutorial.setVisible(false);

        // Nothing constructed above reads these during construction, so creating them last works.
        entityPool = new EntityPool();
        levelGenerator = new LevelGenerator();
    }

    @Override
    protected void onUpdate() {
    }
}
