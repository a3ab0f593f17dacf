/*
 * Creates a coin worth 5 points that slides horizontally at a speed chosen once at construction
 * and reverses at the 0 and 480 x bounds. Movement happens in a per-frame callback that skips
 * paused frames.
 */
package com.solbelor.kulajump.entity;

import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.glengine3d.scene.callback.FrameCallback;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.Animation;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.AnimationKey;
import com.solbelor.kulajump.level.GameManager;
import com.solbelor.kulajump.resource.TextureLoader;

import java.util.Random;

public class MovingCoin extends CoinBase {
	private int driftSpeed;

	private static Random rng = new Random();

	public MovingCoin() {
		points = 5;
		weight = 1;

		// nextInt(11) gives 0 to 10, so the speed ranges from -5 to 5; a value of 0 leaves the
		// coin stationary for its whole life.
		driftSpeed = MovingCoin.rng.nextInt(11) - 5;

		TextureRegion[] frames = new TextureRegion[] {
				TextureLoader.gameTextures.get("moving_coin0"),
				TextureLoader.gameTextures.get("moving_coin1"),
				TextureLoader.gameTextures.get("moving_coin2"),
				TextureLoader.gameTextures.get("moving_coin3"),
				TextureLoader.gameTextures.get("moving_coin4"),
				TextureLoader.gameTextures.get("moving_coin5") };
		setAnimations(new Animation[] { new Animation(frames, new AnimationKey(1, 1)) });
		setFrameInterval(4);

		setUpdateCallback(new FrameCallback() {
			@Override
			public void onFrame() {
				if (!GameManager.mainLayer.playLevel.paused) {

					move(driftSpeed, 0);
					// bounce off the screen edges
					if (getLeft() < 0) {
						driftSpeed = Math.abs(driftSpeed);
					} else if (getRight() > 480f) {
						driftSpeed = -Math.abs(driftSpeed);
					}
				}
			}
		});
	}
}
