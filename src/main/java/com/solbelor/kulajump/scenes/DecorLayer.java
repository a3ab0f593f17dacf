/*
 * Builds one decoration sprite for a level. It picks a random image variant and places it
 * horizontally by that variant's anchor code, always at y 0 inside a 480-wide area.
 */
package com.solbelor.kulajump.scenes;

import com.solbelor.glengine3d.core.scene.node.sprite.Sprite;
import com.solbelor.kulajump.resource.TextureLoader;
import java.util.Random;

/**
 * Decorative background layer segment.
 * Randomly selects a variant of layer images for visual variety.
 */
public class DecorLayer extends Sprite {
    /**
     * Entry i is the exclusive bound for nextInt and must equal the row length in layerFiles and
     * anchors, or the lookups below go out of range.
     */
    private int[] variantCounts = {3, 5, 3, 3, 3, 2, 2};

    // 1 = random x, 2 = left edge, otherwise right edge
    private int[][] anchors = {
            {2, 3, 2},
            {1, 1, 1, 1, 1},
            {2, 2, 2},
            {2, 2, 3},
            {1, 2, 2},
            {3, 2},
            {2, 3}
    };

    private String[][] layerFiles = {
            {"layer1_1", "layer1_2", "layer1_3"},
            {"layer2_1", "layer2_2", "layer2_3", "layer2_4", "layer2_5"},
            {"layer3_1", "layer3_2", "layer3_3"},
            {"layer4_1", "layer4_2", "layer4_3"},
            {"layer5_1", "layer5_2", "layer5_3"},
            {"layer6_1", "layer6_2"},
            {"layer7_1", "layer7_2"}
    };

    private static Random random = new Random();
    public final Sprite decorSprite;

    public DecorLayer(int level) {
        // Example: level 5 draws 0 or 1, giving layer6_1 anchored right or layer6_2 anchored left.
        int variant = random.nextInt(variantCounts[level]);
        decorSprite = new Sprite(TextureLoader.gameTextures.get(layerFiles[level][variant]));
        addChild(decorSprite);

        if (anchors[level][variant] == 1) {
            decorSprite.setPosition(random.nextInt(480), 0.0f);
        } else if (anchors[level][variant] == 2) {
            decorSprite.setPosition(0.0f, 0.0f);
        } else {
            // A 200-wide image lands at x 280, so its right edge meets 480.
            decorSprite.setPosition(480.0f - decorSprite.getWidth(), 0.0f);
        }
    }
}
