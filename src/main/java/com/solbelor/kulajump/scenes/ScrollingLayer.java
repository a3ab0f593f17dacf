/*
 * Keeps a chain of DecorLayer segments: an upper one at y 100 and a lower one placed 854 beyond
 * the upper's top. advance builds a new lower segment and shifts the others up one slot.
 */
package com.solbelor.kulajump.scenes;

import com.solbelor.glengine3d.core.scene.node.Layer;
import com.solbelor.kulajump.ui.CallbackScreen;
import com.solbelor.kulajump.level.GameManager;

/**
 * Chains two DecorLayer segments for seamless scrolling.
 * Same pattern as ScrollingTileMap.
 */
public class ScrollingLayer extends CallbackScreen {
    public DecorLayer upper;
    public DecorLayer lower;
    public DecorLayer previous;

    public ScrollingLayer(Layer parent) {
        createLayers(GameManager.mainLayer.stage);
        parent.attach(this);
        setPosition(0, 0);
    }

    private void createLayers(int level) {
        upper = new DecorLayer(level);
        addChild(upper);
        upper.setPosition(0, 100);

        lower = new DecorLayer(level);
        addChild(lower);
        lower.setPosition(0, upper.getTop() + 854);
    }

    public void advance(int level) {
        // The replaced upper stays attached as previous until the next advance removes it, so up
        // to three segments exist at once.
        if (previous != null) removeChild(previous);
        previous = upper;
        upper = lower;
        lower = new DecorLayer(level);
        addChild(lower);
        lower.setPosition(0, upper.getTop() + 854);
    }

    @Override
    protected void onUpdate() {
    }
}
