/*
 * Builds a timed particle that shows the yellow boost star texture as a single-frame sprite. Its
 * frame callback shifts it sideways by a fixed random step and applies a 0.9 scale on each frame.
 */
package com.solbelor.kulajump.particle;

import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.glengine3d.scene.callback.FrameCallback;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.AnimationKey;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.Animation;
import com.solbelor.kulajump.resource.TextureLoader;

import java.util.Random;

public class BoostYellowParticle extends TimedParticle
{
	private Random random = new Random();
	/**
	 * Sideways step per frame, drawn once per instance from -2 to 2 inclusive, so some particles
	 * drift left, some right and some not at all.
	 */
	private int offsetX = random.nextInt(5) - 2;

	public BoostYellowParticle()
	{
		// Random delay from 0 to 499, picked per instance so particles do not all share one
		// timing.
		delay = random.nextInt(500);
		TextureRegion[] image = new TextureRegion[] { TextureLoader.gameTextures
				.get("boost_star_yellow_particle") };
		addSprite(new Animation[] { new Animation(image, new AnimationKey(1, 1)) });

		setFrameCallback(new FrameCallback()
		{

			@Override
			public void onFrame()
			{
				translate(offsetX, 0);
				scale(0.9f);
			}
			
		});
	}
}
