/*
 * Defines a single-frame sprite worth 21 points with weight 1, drawn from the "fireball" texture,
 * with public length and scale values; it keeps the CoinBase hit behaviour of hiding and
 * scattering particles.
 */
package com.solbelor.kulajump.entity;

import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.Animation;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.AnimationKey;
import com.solbelor.kulajump.resource.TextureLoader;

public class Fireball extends CoinBase{
	public int length = 120;
	public float scale = 56;
	public Fireball() {
		points = 21;
		weight=1;
		TextureRegion[] frames = new TextureRegion[] { TextureLoader.gameTextures.get("fireball") };
		setAnimations(new Animation[] { new Animation(
				frames, new AnimationKey(1, 1)) });
	}
}
