/*
 * Builds a rocket star particle. It picks one of three star textures at random, and on each frame
 * it shifts sideways by a fixed step and applies a random scale.
 */
package com.solbelor.kulajump.particle;

import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.glengine3d.scene.callback.FrameCallback;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.AnimationKey;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.Animation;
import com.solbelor.kulajump.resource.TextureLoader;

import java.util.Random;

public class RocketStarParticle extends TimedParticle
{
	private Random random = new Random();
	/**
	 * Sideways step per frame, from -2 to 2 inclusive.
	 */
	private int offsetX = random.nextInt(5) - 2;
	/**
	 * Scale factor from 0.8 up to but not including 0.9.
	 */
	private float scale = 0.8f + random.nextFloat() / 10;

	public RocketStarParticle()
	{
		delay = random.nextInt(500);
		TextureRegion[] image;
		// pick is 0, 1 or 2 with equal chance. These select the blue star, the white star and the
		// fireball star textures, so each appears about one time in three.
		int pick = random.nextInt(3);
		if (pick==0)
		{
			image = new TextureRegion[] { TextureLoader.gameTextures
					.get("rocket_star_blue_particle") };
		}
		else if (pick==1)
			image = new TextureRegion[] { TextureLoader.gameTextures
					.get("rocket_star_white_particle") };
		else
			image = new TextureRegion[] { TextureLoader.gameTextures.get("fireball_star_particle") };

		addSprite(new Animation[] { new Animation(image, new AnimationKey(1, 1)) });

		setFrameCallback(new FrameCallback()
		{

			@Override
			public void onFrame()
			{
				translate(offsetX, 0);
				scale(scale);
			}

		});

	}
}
