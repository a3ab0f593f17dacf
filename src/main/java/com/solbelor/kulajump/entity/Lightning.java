/*
 * Defines a single-frame sprite worth 35 points with weight 20 from the "lightning" texture; a hit
 * hides it and scatters particles, as inherited from CoinBase.
 */
package com.solbelor.kulajump.entity;

import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.Animation;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.AnimationKey;
import com.solbelor.kulajump.resource.TextureLoader;

public class Lightning extends CoinBase {
	public Lightning() {
		points = 35;
		weight = 20;
		TextureRegion[] frames = new TextureRegion[] { TextureLoader.gameTextures.get("lightning") };
		setAnimations(new Animation[] { new Animation(
				frames, new AnimationKey(1, 1)) });
	}
}
