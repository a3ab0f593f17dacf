/*
 * Creates a single-frame sprite that drifts vertically at 5 units per frame. On each unpaused
 * frame it has a 1-in-20 chance of reversing direction, so its path is a random walk with no
 * vertical bounds. Any hit hides it. A hit not from below also places an item from the shared
 * entity pool at its center.
 */
package com.solbelor.kulajump.entity;

import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.glengine3d.scene.callback.FrameCallback;
import com.solbelor.glengine3d.core.scene.node.Layer;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.Animation;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.AnimationKey;
import com.solbelor.kulajump.level.GameManager;
import com.solbelor.kulajump.resource.TextureLoader;

import java.util.Random;

public class Drifter extends CoinBase {
	private static Random rng = new Random();

	private int driftSpeed = 5;

	public Drifter() {
		points = 44;
		weight = 30;

		TextureRegion[] frames = new TextureRegion[] { TextureLoader.gameTextures.get("drifter") };
		setAnimations(new Animation[] { new Animation(
				frames, new AnimationKey(1, 1)) });

		setUpdateCallback(new FrameCallback() {
			@Override
			public void onFrame() {
				if (!GameManager.mainLayer.playLevel.paused) {
					move(0, driftSpeed);
					// randomly reverse the vertical direction
					if (rng.nextInt(20) == 1) {
						driftSpeed = -driftSpeed;
					}
				}
			}
		});
	}

	@Override
	public void onHit(boolean fromBelow) {
		setVisible(false);

		// release an item from the pool at this position
		if (!fromBelow) {
			Layer layer = GameManager.mainLayer.tileMap.objects;
			CoinBase spawnedEntity = GameManager.mainLayer.entityPool.obtain();
			layer.addChild(spawnedEntity);
			spawnedEntity.setCenter(getCenterX(), getCenterY());
		}
	}
}
