/*
 * Balloon power-up whose sprite, screen x, count limit, tier and weight are all picked from one
 * level number. The constructor sets points and hands the saved balloon level to applyLevel, which
 * runs five private setters, each a separate if-chain over levels 1 to 4. For a level outside that
 * range, screenX, maxCount and tier keep their previous values, which are zero on first
 * construction.
 */
package com.solbelor.kulajump.powerup;

import com.solbelor.glengine3d.scene.node.sprite.animated.animation.AnimationKey;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.Animation;
import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.kulajump.GameSettings;
import com.solbelor.kulajump.resource.TextureLoader;

public class BalloonItem extends Powerup
{
	/**
	 * 1 for levels 1 to 3 and 2 at level 4.
	 */
	public int maxCount;
	
	public int tier;
	public int screenX;
	
	/**
	 * Fixed at 14; applyLevel never changes it.
	 */
	public float speed = 14f;
	
	/**
	 * The starting level comes from GameSettings.balloonLevel; it must be 1..4 or the sprite frames
	 * stay null.
	 */
	public BalloonItem()
	{
		points = 15;
		applyLevel(GameSettings.balloonLevel);
	}
	
	/**
	 * Can be called again after construction to switch level; each setter writes only its own
	 * field, so their order does not matter.
	 */
	public void applyLevel(int level)
	{
		loadSprite(level);
		setScreenX(level);
		setMaxCount(level);
		setTier(level);
		setDuration(level);
	}
	
	private void loadSprite(int level)
	{
		// Stays null for a level outside 1..4 and is still passed to Animation.
		TextureRegion[] frames = null; 
		if (level == 1)
		{
			frames = new TextureRegion[] {TextureLoader.gameTextures.get("balloon1")};
		} else if (level == 2)
		{
			frames = new TextureRegion[] {TextureLoader.gameTextures.get("balloon2")};
		} else if (level == 3)
		{
			frames = new TextureRegion[] {TextureLoader.gameTextures.get("balloon3")};
		} else if (level == 4)
		{
			frames = new TextureRegion[] {TextureLoader.gameTextures.get("balloon4")};
		}
		
		Animation[] bubble = new Animation[1];
		bubble[0] = new Animation(frames, new AnimationKey(1, 1));
		setAnimations(bubble);
	}

	
	/**
	 * Steps by 80 per level: level 1 gives 240, level 3 gives 400.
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
	
	private void setMaxCount(int level)
	{
		if (level == 1)
		{
			maxCount = 1;
		} else if (level == 2)
		{
			maxCount = 1;
		} else if (level == 3)
		{
			maxCount = 1;
		} else if (level == 4)
		{
			maxCount = 2;
		}
	}
	
	/**
	 * 0 for levels 1 and 2, and 2 for levels 3 and 4.
	 */
	private void setTier(int level)
	{
		if (level == 1)
		{
			tier = 0;
		} else if (level == 2)
		{
			tier = 0;
		} else if (level == 3)
		{
			tier = 2;
		} else if (level == 4)
		{
			tier = 2;
		}
	}
	
	private void setDuration(int level)
	{
		// Stores level * 20 in the inherited weight field, so level 3 gives 60; unlike the other
		// setters there is no range check, so level 0 gives 0.
		weight = level * 20;
	}
	
}
