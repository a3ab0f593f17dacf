/*
 * Builds a rocket exhaust particle. Its texture is chosen from GameSettings.rocketLevel when it is
 * created, and it starts at a random rotation. Each frame it shifts sideways by a fixed random
 * step and applies a random scale. The texture and rotation are set once, in the constructor,
 * before the frame callback is installed.
 */
package com.solbelor.kulajump.particle;

import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.glengine3d.scene.callback.FrameCallback;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.AnimationKey;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.Animation;
import com.solbelor.kulajump.GameSettings;
import com.solbelor.kulajump.resource.TextureLoader;

import java.util.Random;

public class RocketParticle extends TimedParticle
{
	private Random random = new Random();
	/**
	 * Sideways step per frame, from -5 to 5 inclusive, which is wider than the other particles' -2
	 * to 2.
	 */
	private int offsetX = random.nextInt(11) - 5;
	/**
	 * Rotation in whole degrees from 0 to 359, applied once in setRocketType.
	 */
	private int angle = random.nextInt(360);
	/**
	 * Scale factor from 0.8 up to but not including 0.9.
	 */
	private float scale = 0.8f + random.nextFloat() / 10;

	public RocketParticle()
	{
		delay = random.nextInt(400);

		setRocketType(GameSettings.rocketLevel);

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

	/**
	 * Levels 1 to 4 select the rocket_particle1 to rocket_particle4 textures. The sprite and
	 * rotation are added after the branch, whatever the level.
	 */
	private void setRocketType(int rocketLevel)
	{
		TextureRegion[] particleImage = null;

		if (rocketLevel == 1)
		{
			particleImage = new TextureRegion[] { TextureLoader.gameTextures
					.get("rocket_particle1") };
		}
		else if (rocketLevel == 2)
		{
			particleImage = new TextureRegion[] { TextureLoader.gameTextures
					.get("rocket_particle2") };
		}
		else if (rocketLevel == 3)
		{
			particleImage = new TextureRegion[] { TextureLoader.gameTextures
					.get("rocket_particle3") };
		}
		else if (rocketLevel == 4)
		{
			particleImage = new TextureRegion[] { TextureLoader.gameTextures
					.get("rocket_particle4") };
		}

		addSprite(new Animation[] { new Animation(particleImage, new AnimationKey(1, 1)) });
		setRotation(angle);
	}
}
