/*
 * Shows a vertical chain of three background sprites picked from a per-level table of two images
 * each: the level's two images, then the first image of the next level as a lookahead. advance
 * discards the two oldest sprites, promotes the lookahead to the top and adds two new ones below
 * it.
 */
package com.solbelor.kulajump.scenes;

import com.solbelor.glengine3d.core.scene.node.Layer;
import com.solbelor.glengine3d.core.scene.node.sprite.Sprite;
import com.solbelor.kulajump.resource.TextureLoader;
import com.solbelor.kulajump.ui.CallbackScreen;
import com.solbelor.kulajump.level.GameManager;

/**
 * Scrolling background built from three stacked panels.
 */
public class BackgroundScroller extends CallbackScreen {
    public Sprite topPart;
    public Sprite middlePart;
    public Sprite bottomPart;

    /**
     * Seven rows, so the level must be 0 to 6; row 1 holds background2_*, so a stage of 1 starts
     * on those images.
     */
    private String[][] backgroundFiles = {
            {"background1_1", "background1_2"},
            {"background2_1", "background2_2"},
            {"background3_1", "background3_2"},
            {"background4_1", "background4_2"},
            {"background5_1", "background5_2"},
            {"background6_1", "background6_2"},
            {"background7_1", "background7_2"}
    };

    public BackgroundScroller(Layer parent) {
        loadBackground(GameManager.mainLayer.stage);
        parent.attach(this);
        setPosition(0, 0);
    }

    /**
     * Loads background panels for the given level.
     * The last panel uses the first image of the next level, wrapping after level 7.
     */
    private void loadBackground(int level) {
        topPart = addSprite(TextureLoader.gameTextures.get(backgroundFiles[level][0]));
        topPart.setPosition(0, -1);

        middlePart = addSprite(TextureLoader.gameTextures.get(backgroundFiles[level][1]));
        // Each panel is placed from the previous panel's getTop(), so panels must be created top
        // to bottom.
        middlePart.setPosition(0, topPart.getTop() - 1);

        int nextLevel = level + 1;
        // Only 6 wraps: after the last row, the lookahead comes from row 0.
        if (nextLevel == 7) nextLevel = 0;

        bottomPart = addSprite(TextureLoader.gameTextures.get(backgroundFiles[nextLevel][0]));
        bottomPart.setPosition(0, middlePart.getTop() - 1);
    }

    @Override
    protected void onUpdate() {
    }

    /**
     * Example with level 2 after starting on stage 1: top becomes the kept background3_1, middle
     * becomes background3_2, and the new lookahead is background4_1.
     */
    public void advance(int level) {
        // Remove oldest part and advance
        removeChild(topPart);
        removeChild(middlePart);

        topPart = bottomPart;
        middlePart = addSprite(TextureLoader.gameTextures.get(backgroundFiles[level][1]));
        middlePart.setPosition(0, topPart.getTop() - 1);

        int nextLevel = level + 1;
        if (nextLevel == 7) nextLevel = 0;

        bottomPart = addSprite(TextureLoader.gameTextures.get(backgroundFiles[nextLevel][0]));
        bottomPart.setPosition(0, middlePart.getTop() - 1);
    }
}
