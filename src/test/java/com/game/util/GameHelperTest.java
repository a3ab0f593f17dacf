package com.game.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solbelor.glengine3d.core.scene.node.Layer;

import org.junit.Test;

public class GameHelperTest {
    private static Layer box(float x, float y, float width, float height) {
        Layer box = new Layer();
        box.setSize(width, height);
        box.setPosition(x, y);
        return box;
    }

    @Test
    public void overlappingOrSweptThroughBoxesCollideAndOthersDoNot() {
        Layer player = box(100, 100, 40, 40);
        // The player covers 100 to 140 on both axes, and this box starts at 130, inside that
        // range.
        assertTrue("overlap", GameHelper.sweptCollides(player, box(130, 130, 20, 20), 0, 0));
        assertFalse("apart", GameHelper.sweptCollides(player, box(300, 300, 20, 20), 0, 0));
        // Rising 50 this step, the player passed a coin that now lies below it.
        assertTrue("swept", GameHelper.sweptCollides(player, box(110, 70, 20, 20), 0, 50));
        // The sweep spans y 50 to 140, and this coin, at 20 to 40, lies below it.
        assertFalse("below the sweep", GameHelper.sweptCollides(player, box(110, 20, 20, 20), 0, 50));
        // Moving right and up from 80,80, the box never covers a point above its top-left corner.
        assertFalse("diagonal miss", GameHelper.sweptCollides(player, box(84, 136, 4, 4), 20, 20));
    }
}
