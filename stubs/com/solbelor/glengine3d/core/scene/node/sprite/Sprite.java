package com.solbelor.glengine3d.core.scene.node.sprite;

import com.solbelor.glengine3d.core.scene.node.Node;
import com.solbelor.glengine3d.graphics.texture.TextureRegion;

/**
 * Engine stand-in (see README): a node showing one texture region, whose size it takes.
 */
public class Sprite extends Node {
    private TextureRegion region;

    public Sprite() {
    }

    public Sprite(TextureRegion region) {
        this.region = region;
    }

    public void setTexture(TextureRegion region) {
        this.region = region;
    }

    public void setTextureRegion(TextureRegion region) {
        setTexture(region);
    }

    public TextureRegion getTextureRegion() {
        return region;
    }

    @Override
    protected float baseWidth() {
        return region == null ? super.baseWidth() : region.getRegionWidth();
    }

    @Override
    protected float baseHeight() {
        return region == null ? super.baseHeight() : region.getRegionHeight();
    }
}
