/*
 * Defines an animated coin worth 3 points with weight 5 that shows six red frames in place of the
 * default coin frames; a hit hides it and scatters particles as in CoinBase.
 */
package com.solbelor.kulajump.entity;

import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.Animation;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.AnimationKey;
import com.solbelor.kulajump.resource.TextureLoader;

public class RedCoin extends CoinBase {

	public RedCoin() {
		points = 3;
		weight=5;

		TextureRegion[] frames = new TextureRegion[] { TextureLoader.gameTextures.get("coin_red0"),
				TextureLoader.gameTextures.get("coin_red1"),
				TextureLoader.gameTextures.get("coin_red2"),
				TextureLoader.gameTextures.get("coin_red3"),
				TextureLoader.gameTextures.get("coin_red4"),
				TextureLoader.gameTextures.get("coin_red5") };
		// Overwrites the animation set by the superclass constructor, which has already run by
		// this point.
		setAnimations(new Animation[] { new Animation(
				frames, new AnimationKey(1, 1)) });
		setFrameInterval(4);
	}
}
