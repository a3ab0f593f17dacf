/*
 * Defines a single-frame sprite worth 22 points with weight 1 from the "supernova" texture,
 * carrying public length, scale, range and strength values; a hit uses the CoinBase behaviour of
 * hiding and scattering particles.
 */
package com.solbelor.kulajump.entity;

import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.Animation;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.AnimationKey;
import com.solbelor.kulajump.resource.TextureLoader;

public class Supernova extends CoinBase {
	public int length = 144;
	public float scale = 56;
	public float range = 80000;
	public float strength = 16000;

	public Supernova() {
		points = 22;
		weight=1;
		TextureRegion[] frames = new TextureRegion[] { TextureLoader.gameTextures.get("supernova") };
		setAnimations(new Animation[] { new Animation(
				frames, new AnimationKey(1, 1)) });
	}
}
