/*
 * Builds a coin worth 4 points with three animations over the trickster textures. A one-frame idle
 * loop plays from construction, and selectAnimation later swaps to the wobble or sparkle sequence
 * depending on direction.
 */
package com.solbelor.kulajump.entity;

import com.solbelor.glengine3d.scene.node.sprite.animated.animation.Animation;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.AnimationKey;
import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.kulajump.resource.TextureLoader;

/**
 * Trickster coin with a single static frame and two animated frame sequences.
 */
public class TricksterCoin extends CoinBase {
    /**
     * Squared distance within which the coin moves away from the player.
     */
    public float fleeRange = 160000.0f;

    public float fleeStrength = 2000.0f;

    public TricksterCoin() {
        points = 4;
        weight = 1;

        TextureRegion[] staticFrame = {
                TextureLoader.gameTextures.get("trickster_coin0")
        };
        // Frames run 0, 1, 2, 1, 0, so the sequence begins and ends on the image used by the
        // static animation.
        TextureRegion[] wobbleFrames = {
                TextureLoader.gameTextures.get("trickster_coin0"),
                TextureLoader.gameTextures.get("trickster_coin1"),
                TextureLoader.gameTextures.get("trickster_coin2"),
                TextureLoader.gameTextures.get("trickster_coin1"),
                TextureLoader.gameTextures.get("trickster_coin0")
        };
        // Same mirrored shape as the wobble, using images 3 and 4 instead of 1 and 2.
        TextureRegion[] sparkleFrames = {
                TextureLoader.gameTextures.get("trickster_coin0"),
                TextureLoader.gameTextures.get("trickster_coin3"),
                TextureLoader.gameTextures.get("trickster_coin4"),
                TextureLoader.gameTextures.get("trickster_coin3"),
                TextureLoader.gameTextures.get("trickster_coin0")
        };

        // The first number of each AnimationKey (1, 2 and 3) matches the keys this class later
        // passes to playAnimation.
        setAnimations(new Animation[]{
                new Animation(staticFrame, new AnimationKey(1, 1)),
                new Animation(wobbleFrames, new AnimationKey(2, 3)),
                new Animation(sparkleFrames, new AnimationKey(3, 3))
        });
        setDefaultAnimation(1);
        // Key 1 is the single static frame, shown until selectAnimation is called.
        playAnimation(new AnimationKey(1));
    }

    /**
     * movingLeft is true when the coin flees to the left.
     */
    public void selectAnimation(boolean movingLeft) {
        // Left picks key 2, the wobble frames; any other direction falls to key 3, the sparkle
        // frames.
        if (movingLeft) {
            playAnimation(new AnimationKey(2));
        } else {
            playAnimation(new AnimationKey(3));
        }
    }
}
