/*
 * Defines a single-frame sprite worth 32 points with weight 0 from the "spike_box1" texture; it
 * keeps the CoinBase hit behaviour, so a hit hides it and scatters particles.
 */
package com.solbelor.kulajump.entity;

import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.Animation;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.AnimationKey;
import com.solbelor.kulajump.resource.TextureLoader;

public class SpikeBox extends CoinBase {
	public float size = 14f;

	public SpikeBox() {
		points = 32;
		weight = 0;

		TextureRegion[] frames = new TextureRegion[] { TextureLoader.gameTextures.get("spike_box1") };
		setAnimations(new Animation[] { new Animation(
				frames, new AnimationKey(1, 1)) });
	}
}
