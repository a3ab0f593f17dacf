/*
 * Defines a box worth 36 points with weight 0 that shows one resting frame until it is hit. Each
 * hit, from any side, refreshes lastUpdateTime and starts a five-frame bounce sequence.
 */
package com.solbelor.kulajump.entity;

import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.Animation;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.AnimationKey;
import com.solbelor.kulajump.resource.TextureLoader;

public class SpringBox extends CoinBase {
	public float size = 39.2f;

	public SpringBox() {
		points = 36;
		weight = 0;

		TextureRegion[] frames = new TextureRegion[] { TextureLoader.gameTextures.get("spring_box10") };
		// The sequence runs 10, 11, 12, 11, 10, stepping out to frame 12 and ending on the resting
		// frame.
		TextureRegion[] frames2 = new TextureRegion[] {
				TextureLoader.gameTextures.get("spring_box10"),
				TextureLoader.gameTextures.get("spring_box11"),
				TextureLoader.gameTextures.get("spring_box12"),
				TextureLoader.gameTextures.get("spring_box11"),
				TextureLoader.gameTextures.get("spring_box10") };
		setAnimations(new Animation[] {
				new Animation(frames,
						new AnimationKey(1, 1)),
				new Animation(frames2,
						new AnimationKey(2, 3)) });
		playAnimation(new AnimationKey(1));
	}

	@Override
	public void onHit(boolean fromBelow) {
		lastUpdateTime = System.currentTimeMillis();

		// play the bounce animation
		playAnimation(new AnimationKey(2));
		// The interval stays at the 4 set by the CoinBase constructor until the first hit and
		// stays at 2 afterward, since nothing here sets it back.
		setFrameInterval(2);
	}

}
