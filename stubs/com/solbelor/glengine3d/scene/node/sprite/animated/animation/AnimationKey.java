package com.solbelor.glengine3d.scene.node.sprite.animated.animation;

/**
 * Engine stand-in (see README): names an animation by its id; mode 3 plays it once and holds the
 * last frame, any other mode loops. Keys are equal when their ids are.
 */
public class AnimationKey {
    private final int id;
    private final int mode;

    public AnimationKey(int id) {
        this(id, 1);
    }

    public AnimationKey(int id, int mode) {
        this.id = id;
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AnimationKey && ((AnimationKey) other).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
