/*
 * Builds a fireball particle that drifts sideways, applies a random scale and fades on each frame.
 * Its alpha is squared every frame, so it drops slowly at first and then falls quickly toward
 * zero.
 */
package com.solbelor.kulajump.particle;

import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.glengine3d.scene.callback.FrameCallback;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.AnimationKey;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.Animation;
import com.solbelor.kulajump.resource.TextureLoader;

import java.util.Random;

public class FireballParticle extends TimedParticle
{
	private Random random = new Random();
	/**
	 * Sideways step per frame, from -2 to 2 inclusive, fixed per instance.
	 */
	private int offsetX = random.nextInt(5) - 2;
	/**
	 * Scale factor in the range 0.85 up to but not including 0.95.
	 */
	private float scaleStart = 0.85f + random.nextFloat() / 10;
	/**
	 * Starting alpha in the range 0.9 up to but not including 0.95, and it is overwritten each
	 * frame.
	 */
	private float alphaDecay = 0.9f + random.nextFloat() / 20;

	public FireballParticle()
	{
		delay = random.nextInt(300);
		TextureRegion[] image = new TextureRegion[] { TextureLoader.gameTextures
				.get("fireball_particle") };
		addSprite(new Animation[] { new Animation(image, new AnimationKey(1, 1)) });

		setFrameCallback(new FrameCallback()
		{

			@Override
			public void onFrame()
			{
				translate(offsetX, 0);
				scale(scaleStart);
				// alpha fades faster each frame
				alphaDecay = alphaDecay * alphaDecay;
				
				// Starting from 0.92, the alpha runs 0.846, 0.716 and 0.513 over three frames.
				setColor(1.0f, 1.0f, 1.0f, alphaDecay);
			}

		});

	}
}
