/*
 * Defines an animated coin worth 2 points with weight 2 that shows six blue frames in place of the
 * default coin frames; a hit hides it and scatters particles as in CoinBase.
 */
package com.solbelor.kulajump.entity;

import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.Animation;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.AnimationKey;
import com.solbelor.kulajump.resource.TextureLoader;

public class BlueCoin extends CoinBase {

	public BlueCoin() {
		points = 2;
		weight=2;

		TextureRegion[] frames = new TextureRegion[] { TextureLoader.gameTextures.get("coin_blue0"),
				TextureLoader.gameTextures.get("coin_blue1"),
				TextureLoader.gameTextures.get("coin_blue2"),
				TextureLoader.gameTextures.get("coin_blue3"),
				TextureLoader.gameTextures.get("coin_blue4"),
				TextureLoader.gameTextures.get("coin_blue5") };
		// Overwrites the animation set by the superclass constructor, which has already run by
		// this point.
		setAnimations(new Animation[] { new Animation(
				frames, new AnimationKey(1, 1)) });
		setFrameInterval(4);
	}
}
