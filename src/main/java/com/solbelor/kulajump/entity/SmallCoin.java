/*
 * Defines an animated coin worth 99 points with weight 2 that shows six small-coin frames in place
 * of the default coin frames, at a frame interval of 4; a hit hides it and scatters particles as
 * in CoinBase.
 */
package com.solbelor.kulajump.entity;

import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.Animation;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.AnimationKey;
import com.solbelor.kulajump.resource.TextureLoader;

public class SmallCoin extends CoinBase{
	public SmallCoin() {
		points = 99;
		weight=2;
		TextureRegion[] frames = new TextureRegion[] { 
				TextureLoader.gameTextures.get("small_coin0"),
				TextureLoader.gameTextures.get("small_coin1"),
				TextureLoader.gameTextures.get("small_coin2"),
				TextureLoader.gameTextures.get("small_coin3"),
				TextureLoader.gameTextures.get("small_coin4"),
				TextureLoader.gameTextures.get("small_coin5") };
		// Overwrites the animation set by the superclass constructor, which has already run.
		setAnimations(new Animation[] { new Animation(
				frames, new AnimationKey(1, 1)) });
		setFrameInterval(4);
		
	}
}
