package com.solbelor.glengine3d.scene.node.sprite.animated;

import com.solbelor.glengine3d.core.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.Animation;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.AnimationKey;

/**
 * Engine stand-in (see README): a sprite that steps through the frames of one of its animations,
 * one frame every frame-interval ticks. The first animation plays until another is asked for.
 */
public class AnimatedSprite extends Sprite {
    private Animation[] animations = new Animation[0];
    private int current;
    private int frame;
    private int ticks;
    private int frameInterval = 1;
    private boolean stopped;
    private AnimationKey clock;

    public void setAnimations(Animation[] animations) {
        this.animations = animations;
        showAnimation(0);
    }

    public void setDefaultAnimation(int index) {
        showAnimation(index);
    }

    /**
     * Switches to the animation whose key has the same id; asking for the one playing does not
     * restart it.
     */
    public void playAnimation(AnimationKey key) {
        for (int i = 0; i < animations.length; i++) {
            if (animations[i].getKey().equals(key)) {
                if (i != current) {
                    showAnimation(i);
                }
                stopped = false;
                return;
            }
        }
    }

    public void stopAnimation() {
        stopped = true;
    }

    public void setFrameInterval(int ticks) {
        frameInterval = Math.max(1, ticks);
    }

    public void setFrameDelay(int ticks) {
        setFrameInterval(ticks);
    }

    public void setClock(AnimationKey clock) {
        this.clock = clock;
    }

    public void setFrameClock(AnimationKey clock) {
        setClock(clock);
    }

    /**
     * Places the sprite at (x, y); the depth is kept by draw order alone.
     */
    public void placeAt(float depth, float x, float y) {
        setPosition(x, y);
    }

    private void showAnimation(int index) {
        current = index;
        frame = 0;
        ticks = 0;
        stopped = false;
        showFrame();
    }

    private void showFrame() {
        if (current < animations.length && animations[current].getFrames().length > 0) {
            setTexture(animations[current].getFrames()[frame]);
        }
    }

    @Override
    protected void advanceFrame() {
        if (stopped || current >= animations.length) {
            return;
        }
        int count = animations[current].getFrames().length;
        if (count < 2 || ++ticks < frameInterval) {
            return;
        }
        ticks = 0;
        if (frame < count - 1) {
            frame++;
        } else if (animations[current].getKey().getMode() != 3) {
            frame = 0;
        }
        showFrame();
    }
}
