/*
 * Defines a boost-star sprite worth 6 points with weight 10 that cycles through six red star
 * frames at a frame interval of 4; a hit hides it and scatters particles as in CoinBase.
 */
package com.solbelor.kulajump.entity;

import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.Animation;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.AnimationKey;
import com.solbelor.kulajump.resource.TextureLoader;

public class RedBoostStar extends CoinBase {
	public int length = 24;
	public float scale = 47.600002f;
	public RedBoostStar() {
		points = 6;
		weight=10;
		TextureRegion[] frames = new TextureRegion[] { 
				TextureLoader.gameTextures.get("boost_star_red0"),
				TextureLoader.gameTextures.get("boost_star_red1"),
				TextureLoader.gameTextures.get("boost_star_red2"),
				TextureLoader.gameTextures.get("boost_star_red3"),
				TextureLoader.gameTextures.get("boost_star_red4"),
				TextureLoader.gameTextures.get("boost_star_red5") };
		// Replaces the default coin frames that the CoinBase constructor installed before this
		// body ran.
		setAnimations(new Animation[] { new Animation(
				frames, new AnimationKey(1, 1)) });
		setFrameInterval(4);
	}
}
