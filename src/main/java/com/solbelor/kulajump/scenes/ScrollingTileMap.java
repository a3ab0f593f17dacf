package com.solbelor.kulajump.scenes;

import com.solbelor.glengine3d.core.scene.node.Layer;
import com.solbelor.glengine3d.core.scene.node.sprite.Sprite;
import com.solbelor.kulajump.ui.CallbackScreen;
import com.solbelor.kulajump.level.GameManager;

/**
 * Chains two TileMap segments for seamless scrolling.
 * Advancing drops the oldest segment, the lower segment becomes the upper one
 * and a new lower segment is spawned.
 */
public class ScrollingTileMap extends CallbackScreen {
    public TileMap upper;
    public TileMap lower;
    public Sprite leftEdge;
    public Sprite rightEdge;
    public TileMap previous;
    /**
     * Loose entities released during play and the particles of pickups; they scroll with the
     * maps.
     */
    public Layer objects;
    public Layer particles;

    public ScrollingTileMap(Layer parent) {
        createSegments(GameManager.mainLayer.stage);
        parent.attach(this);
        setPosition(0, 0);
    }

    /**
     * Creates the initial two tile map segments and edge sprites.
     */
    private void createSegments(int level) {
        upper = new TileMap(level);
        addChild(upper);
        // Only the first segment is offset; each later one is stacked on the top of the one
        // before.
        upper.setPosition(0, 200);

        lower = new TileMap(level);
        addChild(lower);
        lower.setPosition(0, upper.getTop());

        leftEdge = new Sprite();
        addChild(leftEdge);
        leftEdge.setPosition(0, 0);

        rightEdge = new Sprite();
        addChild(rightEdge);
        rightEdge.setPosition(0, 0);

        objects = createLayer();
        particles = createLayer();
    }

    /**
     * Advances the tile map - removes previous segment and spawns a new lower one.
     */
    public void advance(int level) {
        // Keeps one old segment alive until the next advance, so it stays visible while it scrolls
        // off.
        if (previous != null) removeChild(previous);
        previous = upper;
        upper = lower;
        lower = new TileMap(level);
        addChild(lower);
        // Placed at upper's top so the segments join without a gap.
        lower.setPosition(0, upper.getTop());
    }

    @Override
    protected void onUpdate() {
    }
}
