/*
 * Maps a level from 1 to 4 through separate if-chains to a sprite, a screen x, a fall speed, a
 * tier and a weight. The constructor sets points to 11 and applies the saved dragonfly level.
 * applyLevel can be called again later to switch level. A level outside 1..4 leaves the numeric
 * fields at their previous values.
 */
package com.solbelor.kulajump.powerup;

import com.solbelor.glengine3d.scene.node.sprite.animated.animation.AnimationKey;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.Animation;
import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.kulajump.GameSettings;
import com.solbelor.kulajump.resource.TextureLoader;

/**
 * Dragonfly power-up whose sprite, fall speed and tier depend on an upgrade level from 1 to 4.
 */
public class DragonflyItem extends Powerup
{
	public float fallSpeed;
	public int tier;
	public int screenX;

	/**
	 * The starting level is read from GameSettings.dragonflyLevel; it must be 1..4 or the frames stay
	 * null.
	 */
	public DragonflyItem()
	{
		points = 11;
		applyLevel(GameSettings.dragonflyLevel);
	}

	public void applyLevel(int level)
	{
		loadSprite(level);
		setScreenX(level);
		setFallSpeed(level);
		setTier(level);
		setDuration(level);
	}

	/**
	 * Builds a one-frame animation from the bamboo_dragonfly texture for the level and installs it
	 * as the only animation.
	 */
	private void loadSprite(int level)
	{
		TextureRegion[] frames = null;
		if (level == 1)
		{
			frames = new TextureRegion[] {
				TextureLoader.gameTextures.get("bamboo_dragonfly1")
			};
		} else if (level == 2)
		{
			frames = new TextureRegion[] {
				TextureLoader.gameTextures.get("bamboo_dragonfly2")
			};
		} else if (level == 3)
		{
			frames = new TextureRegion[] {
				TextureLoader.gameTextures.get("bamboo_dragonfly3")
			};
		} else if (level == 4)
		{
			frames = new TextureRegion[] {
				TextureLoader.gameTextures.get("bamboo_dragonfly4")
			};
		}

		Animation[] dragonfly = new Animation[1];
		dragonfly[0] = new Animation(frames, new AnimationKey(1, 1));
		setAnimations(dragonfly);
	}

	/**
	 * 240 plus 80 for each level above 1, so level 2 gives 320 and level 4 gives 480.
	 */
	private void setScreenX(int level)
	{
		if (level == 1)
		{
			screenX = 240;
		} else if (level == 2)
		{
			screenX = 320;
		} else if (level == 3)
		{
			screenX = 400;
		} else if (level == 4)
		{
			screenX = 480;
		}
	}

	/**
	 * Fall speed drops by 0.2 for each level, from 0.8 at level 1 to 0.2 at level 4.
	 */
	private void setFallSpeed(int level)
	{
		if (level == 1)
		{
			fallSpeed = 0.8f;
		} else if (level == 2)
		{
			fallSpeed = 0.6f;
		} else if (level == 3)
		{
			fallSpeed = 0.4f;
		} else if (level == 4)
		{
			fallSpeed = 0.2f;
		}
	}

	/**
	 * Tier is 1 for levels 1 and 2, 2 at level 3 and 3 at level 4.
	 */
	private void setTier(int level)
	{
		if (level == 1)
		{
			tier = 1;
		} else if (level == 2)
		{
			tier = 1;
		} else if (level == 3)
		{
			tier = 2;
		} else if (level == 4)
		{
			tier = 3;
		}
	}

	private void setDuration(int level)
	{
		// Stored in the inherited weight field as level * 20; level 4 gives 80, and any level is
		// accepted without a check.
		weight = level * 20;
	}
}
