/*
 * Defines a single-frame box worth 31 points with weight 0 whose hit, from any side, only
 * refreshes lastUpdateTime.
 */
package com.solbelor.kulajump.entity;

import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.Animation;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.AnimationKey;
import com.solbelor.kulajump.resource.TextureLoader;

public class Box extends CoinBase{
	public float size = 28f;
	public Box() {
		points = 31;
		weight=0;
		TextureRegion[] frames = new TextureRegion[] { TextureLoader.gameTextures.get("box") };
		setAnimations(new Animation[] { new Animation(
				frames, new AnimationKey(1, 1)) });
	}
	
	/**
	 * Overrides CoinBase.onHit, so the box stays visible and spawns no particles; fromBelow is
	 * ignored.
	 */
	@Override
	public void onHit(boolean fromBelow) {
		lastUpdateTime = System.currentTimeMillis();
	}
}
