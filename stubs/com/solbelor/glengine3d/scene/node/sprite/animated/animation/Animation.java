package com.solbelor.glengine3d.scene.node.sprite.animated.animation;

import com.solbelor.glengine3d.graphics.texture.TextureRegion;

/**
 * Engine stand-in (see README): the frames of one animation and its key.
 */
public class Animation {
    private final TextureRegion[] frames;
    private final AnimationKey key;

    public Animation(TextureRegion[] frames, AnimationKey key) {
        this.frames = frames == null ? new TextureRegion[0] : frames;
        this.key = key;
    }

    public TextureRegion[] getFrames() {
        return frames;
    }

    public AnimationKey getKey() {
        return key;
    }
}
