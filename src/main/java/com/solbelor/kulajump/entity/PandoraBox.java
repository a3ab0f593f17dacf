/*
 * Models a two-state box. The first hit from above switches it to its open frame and places an
 * item from the shared entity pool at its center. Later hits from above hide the box. Every hit,
 * including one from below, refreshes lastUpdateTime.
 */
package com.solbelor.kulajump.entity;

import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.Animation;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.AnimationKey;
import com.solbelor.kulajump.level.GameManager;
import com.solbelor.kulajump.resource.TextureLoader;

public class PandoraBox extends CoinBase {
	public float size = 22.4f;
	/**
	 * Holds 0 until the first hit from above, then 1 for the rest of the object's life;
	 * spawnedItem is assigned exactly when phase becomes 1.
	 */
	private int phase = 0;
	CoinBase spawnedItem = null;

	public PandoraBox() {
		points = 33;
		weight = 20;
		TextureRegion[] frames = new TextureRegion[] { TextureLoader.gameTextures.get("pandora_box10") };
		TextureRegion[] frames2 = new TextureRegion[] { TextureLoader.gameTextures.get("pandora_box11") };
		setAnimations(new Animation[] {
				new Animation(frames,
						new AnimationKey(1, 1)),
				new Animation(frames2,
						new AnimationKey(2, 1)) });
		playAnimation(new AnimationKey(1));
	}

	@Override
	public void onHit(boolean fromBelow) {
		lastUpdateTime = System.currentTimeMillis();

		if (fromBelow) {
			return;
		}

		// first hit opens the box and releases an item, second hit hides the box
		if (phase == 0) {
			phase++;
			playAnimation(new AnimationKey(2));
			spawnedItem = GameManager.mainLayer.entityPool.obtain();
			GameManager.mainLayer.tileMap.objects.addChild(spawnedItem);
			spawnedItem.setCenter(getCenterX(), getCenterY());
			spawnedItem.lastUpdateTime = System.currentTimeMillis();
		} else if (phase == 1) {
			// spawnedItem is non-null here, because phase only reaches 1 in the branch that
			// assigns it.
			setVisible(false);

			spawnedItem.lastUpdateTime = System.currentTimeMillis();
		}
	}
}
