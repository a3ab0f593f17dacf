/*
 * Creates an animated flyer that moves horizontally 5 units per frame. Its starting direction is
 * picked at random, and it reverses direction and facing animation whenever it crosses the 0 or
 * 480 x bounds. Movement runs in a per-frame callback that does nothing while the level is paused.
 * Any hit hides it, and a hit not from below also places an item from the shared entity pool at
 * its center.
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

public class Bird extends CoinBase {
	/**
	 * Both keys are shared static instances, so the same objects are registered in setAnimations
	 * and later passed to playAnimation.
	 */
	private static final AnimationKey leftAnim = new AnimationKey(1, 1);
	private static final AnimationKey rightAnim = new AnimationKey(2, 1);

	private boolean movingLeft = false;
	private int velocityX;

	private static Random rng = new Random();

	public Bird() {
		points = 45;
		weight = 30;

		// Even chance of starting rightward (+5) or leftward (-5); the magnitude stays 5 for the
		// bird's life because the callback only ever negates it.
		velocityX = rng.nextInt(2) == 0 ? 5 : -5;

		TextureRegion[] leftFrames = new TextureRegion[] {
				TextureLoader.gameTextures.get("bird6"),
				TextureLoader.gameTextures.get("bird7"),
				TextureLoader.gameTextures.get("bird8"),
				TextureLoader.gameTextures.get("bird9"),
				TextureLoader.gameTextures.get("bird10"),
				TextureLoader.gameTextures.get("bird11") };

		TextureRegion[] rightFrames = new TextureRegion[] {
				TextureLoader.gameTextures.get("bird0"),
				TextureLoader.gameTextures.get("bird1"),
				TextureLoader.gameTextures.get("bird2"),
				TextureLoader.gameTextures.get("bird3"),
				TextureLoader.gameTextures.get("bird4"),
				TextureLoader.gameTextures.get("bird5") };

		setAnimations(new Animation[] {
				new Animation(leftFrames,
						leftAnim),
				new Animation(rightFrames,
						rightAnim) });
		setFrameInterval(4);

		// movingLeft must start in step with the sign of velocityX, because the edge check in the
		// callback flips both together.
		if (velocityX > 0) {
			movingLeft = false;
			playAnimation(rightAnim);
		} else {
			movingLeft = true;
			playAnimation(leftAnim);
		}

		setUpdateCallback(new FrameCallback() {
			@Override
			public void onFrame() {
				if (!GameManager.mainLayer.playLevel.paused) {
					move(velocityX, 0);
					// turn around at the screen edges
					if (getLeft() < 0 || getRight() > 480f) {
						velocityX = -velocityX;
						movingLeft = !movingLeft;
						if (movingLeft) {
							playAnimation(leftAnim);
						} else {
							playAnimation(rightAnim);
						}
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
