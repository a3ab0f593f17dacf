/*
 * Fly-shoe power-up tuned by a level from 1 to 4. applyLevel sets the item sprite, screen x, jump
 * height, tier, bonus level and weight. As its last step it picks a separate background texture
 * for the same level. Each setter is its own if-chain over the four levels. For a level outside
 * 1..4 the sprite frames are null, and the other fields keep their previous values, zero or null
 * on first construction.
 */
package com.solbelor.kulajump.powerup;

import com.solbelor.glengine3d.scene.node.sprite.animated.animation.AnimationKey;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.Animation;
import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.kulajump.GameSettings;
import com.solbelor.kulajump.resource.TextureLoader;

public class FlyShoeItem extends Powerup
{
	public float jumpHeight;
	public int tier;
	
	/**
	 * 1 for levels 1 and 2, and 2 for levels 3 and 4.
	 */
	public int bonusLevel;
	
	/**
	 * Set by loadBackground, the last step of applyLevel, to the fly_shoe_background texture of
	 * the current level.
	 */
	public TextureRegion backgroundSprite;
	public int screenX;
	
	/**
	 * The starting level is read from GameSettings.flyShoeLevel and must be 1..4.
	 */
	public FlyShoeItem()
	{
		points = 16;
		applyLevel(GameSettings.flyShoeLevel);
	}
	
	public void applyLevel(int level)
	{
		loadSprite(level);
		
		setScreenX(level);
		setJumpHeight(level);
		setTier(level);
		setBonusLevel(level);
		setDuration(level);
		loadBackground(level);
	}
	
	/**
	 * Wraps the fly_shoe texture for the level in a one-frame animation and installs it as the
	 * only animation.
	 */
	private void loadSprite(int level)
	{
		TextureRegion[] frames = null; 
		if (level == 1)
		{
			frames = new TextureRegion[] {TextureLoader.gameTextures.get("fly_shoe1")};
		} else if (level == 2)
		{
			frames = new TextureRegion[] {TextureLoader.gameTextures.get("fly_shoe2")};
		} else if (level == 3)
		{
			frames = new TextureRegion[] {TextureLoader.gameTextures.get("fly_shoe3")};
		} else if (level == 4)
		{
			frames = new TextureRegion[] {TextureLoader.gameTextures.get("fly_shoe4")};
		}
		
		Animation[] bubble = new Animation[1];
		bubble[0] = new Animation(frames, new AnimationKey(1, 1));
		setAnimations(bubble);
	}

	/**
	 * Heights rise with level: level 2 gives 56 and level 4 gives 70, and levels 1 and 3 fall
	 * below each of those.
	 */
	private void setJumpHeight(int level)
	{
		if (level == 1)
		{
			jumpHeight = 47.600002f;
		} else if (level == 2)
		{
			jumpHeight = 56;
		} else if (level == 3)
		{
			jumpHeight = 61.600002f;
		} else if (level == 4)
		{
			jumpHeight = 70;
		}
	}
	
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
	 * 1 for levels 1 to 3 and 2 at level 4.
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
			tier = 1;
		} else if (level == 4)
		{
			tier = 2;
		}
	}
	
	private void setBonusLevel(int level)
	{
		if (level == 1)
		{
			bonusLevel = 1;
		} else if (level == 2)
		{
			bonusLevel = 1;
		} else if (level == 3)
		{
			bonusLevel = 2;
		} else if (level == 4)
		{
			bonusLevel = 2;
		}
	}
	
	private void setDuration(int level)
	{
		// Weight is level * 20, so 20 at level 1 and 80 at level 4.
		weight = level * 20;
	}
	
	/**
	 * Kept separate from the item sprite so the background can be drawn on its own.
	 */
	private void loadBackground(int level)
	{
		if(level == 1)
		{
			backgroundSprite = TextureLoader.gameTextures.get("fly_shoe_background1");
		} else if (level == 2)
		{
			backgroundSprite = TextureLoader.gameTextures.get("fly_shoe_background2");
		} else if (level == 3)
		{
			backgroundSprite = TextureLoader.gameTextures.get("fly_shoe_background3");
		} else if (level == 4)
		{
			backgroundSprite = TextureLoader.gameTextures.get("fly_shoe_background4");
		}
	}
}
