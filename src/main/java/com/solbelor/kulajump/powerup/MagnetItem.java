/*
 * Magnet power-up configured from a level between 1 and 4. applyLevel sets the sprite, screen x,
 * range, strength, tier, variant, weight and a matching background texture. Each of these has its
 * own if-chain, so a level outside 1..4 leaves the earlier values in place. On first construction
 * those earlier values are zero or null. The constructor sets points to 13 and reads the saved
 * magnet level.
 */
package com.solbelor.kulajump.powerup;

import com.solbelor.glengine3d.scene.node.sprite.animated.animation.AnimationKey;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.Animation;
import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.kulajump.GameSettings;
import com.solbelor.kulajump.resource.TextureLoader;

public class MagnetItem extends Powerup
{
	/**
	 * Levels 1 to 3 give 20000, 40000 and 80000. Level 4 gives 480 squared plus 854 squared,
	 * 230400 + 729316 = 959716.
	 */
	public float range;
	/**
	 * Doubles at each level: 2000, 4000, 8000, then 16000.
	 */
	public float strength;
	public int tier;
	/**
	 * 0 for levels 1 and 2, 2 at level 3 and 3 at level 4.
	 */
	public int variant;
	
	public TextureRegion backgroundSprite;
	public int screenX;
	
	/**
	 * The starting level is read from GameSettings.magnetLevel and must be 1..4.
	 */
	public MagnetItem()
	{
		points = 13;
		applyLevel(GameSettings.magnetLevel);
	}
	
	public void applyLevel(int level)
	{
		loadSprite(level);
		setScreenX(level);
		setRange(level);
		setStrength(level);
		setTier(level);
		setVariant(level);
		setDuration(level);
		loadBackground(level);
	}
	
	/**
	 * One-frame animation built from the magnet texture for the level, installed as the only
	 * animation.
	 */
	private void loadSprite(int level)
	{
		TextureRegion[] frames = null; 
		if (level == 1)
		{
			frames = new TextureRegion[] {TextureLoader.gameTextures.get("magnet1")};
		} else if (level == 2)
		{
			frames = new TextureRegion[] {TextureLoader.gameTextures.get("magnet2")};
		} else if (level == 3)
		{
			frames = new TextureRegion[] {TextureLoader.gameTextures.get("magnet3")};
		} else if (level == 4)
		{
			frames = new TextureRegion[] {TextureLoader.gameTextures.get("magnet4")};
		}
		
		Animation[] bubble = new Animation[1];
		bubble[0] = new Animation(frames, new AnimationKey(1, 1));
		setAnimations(bubble);
	}

	/**
	 * Same spacing as the other power-ups: 240, 320, 400, 480 for levels 1 to 4.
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
	
	private void setRange(int level)
	{
		if (level == 1)
		{
			range = 200 * 100;
		} else if (level == 2)
		{
			range = 200 * 200;
		} else if (level == 3)
		{
			range = 200 * 400;
		} else if (level == 4)
		{
			// square of the 480x854 diagonal
			range = (float) (Math.pow(480, 2) + Math.pow(854, 2));
		}
	}
	
	private void setStrength(int level)
	{
		if (level == 1)
		{
			strength = 100 * 20;
		} else if (level == 2)
		{
			strength = 100 * 40;
		} else if (level == 3)
		{
			strength = 100 * 80;
		} else if (level == 4)
		{
			strength = 100 * 160;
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
	
	private void setVariant(int level)
	{
		if (level == 1)
		{
			variant = 0;
		} else if (level == 2)
		{
			variant = 0;
		} else if (level == 3)
		{
			variant = 2;
		} else if (level == 4)
		{
			variant = 3;
		}
	}
	
	private void setDuration(int level)
	{
		// Inherited weight set to level * 20, e.g. 40 at level 2.
		weight = level * 20;
	}
	
	/**
	 * Picks the magnet_background texture matching the level; other levels leave the previous
	 * background.
	 */
	private void loadBackground(int level)
	{
		if(level == 1)
		{
			backgroundSprite = TextureLoader.gameTextures.get("magnet_background1");
		} else if (level == 2)
		{
			backgroundSprite = TextureLoader.gameTextures.get("magnet_background2");
		} else if (level == 3)
		{
			backgroundSprite = TextureLoader.gameTextures.get("magnet_background3");
		} else if (level == 4)
		{
			backgroundSprite = TextureLoader.gameTextures.get("magnet_background4");
		}
	}
}
