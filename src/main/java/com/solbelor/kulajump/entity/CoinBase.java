/*
 * Serves as the base class for every sprite type in this package. It holds the public points,
 * weight and lastUpdateTime fields that subclasses set or restamp. It installs a six-frame coin
 * animation, which subclass constructors overwrite once it has run. Its default onHit hides the
 * sprite and adds 15 particle sprites to the level's particle layer.
 */
package com.solbelor.kulajump.entity;

import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.glengine3d.scene.node.sprite.animated.AnimatedSprite;
import com.solbelor.glengine3d.core.scene.node.Layer;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.Animation;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.AnimationKey;
import com.solbelor.kulajump.particle.CoinParticle;
import com.solbelor.kulajump.level.GameManager;
import com.solbelor.kulajump.resource.TextureLoader;

import java.util.Random;

public class CoinBase extends AnimatedSprite {
	private static Random random = new Random();
	/**
	 * Set when the object is constructed; several subclasses reset it to the current time inside
	 * their onHit.
	 */
	public long lastUpdateTime = System.currentTimeMillis();
	public int points = 1;
	public int weight = 1;

	public CoinBase() {

		TextureRegion[] frames = new TextureRegion[] { TextureLoader.gameTextures.get("coin0"),
				TextureLoader.gameTextures.get("coin1"),
				TextureLoader.gameTextures.get("coin2"),
				TextureLoader.gameTextures.get("coin3"),
				TextureLoader.gameTextures.get("coin4"),
				TextureLoader.gameTextures.get("coin5") };
		setAnimations(new Animation[] { new Animation(
				frames, new AnimationKey(1, 1)) });
		setFrameInterval(4);

	}

	public void onHit(boolean fromBelow) {
		setVisible(false);
		// scatter particles over the area of the coin
		Layer particleLayer = GameManager.mainLayer.tileMap.particles;
		for (int i = 0; i < 15; i++) {
			CoinParticle particle = new CoinParticle();
			particleLayer.addChild(particle);
			// x falls in [left, left + width) and y in [bottom, bottom + height), both as
			// whole-number offsets. The width and height must truncate to at least 1, because
			// Random.nextInt rejects a bound of 0.
			particle.setPosition(getLeft() + random.nextInt((int) getWidth()), getBottom()
					+ random.nextInt((int) getHeight()));

		}
	}
}
