/*
 * Builds a shield power-up on the same pattern as the rocket: points are fixed at 14, then
 * applyLevel with GameSettings.shieldLevel sets model, duration, charges, tier, multiplier, weight
 * and backdrop from if-chains on a level of 1 to 4. Outside that range only weight changes, and
 * the other fields keep their earlier values.
 */
package com.solbelor.kulajump.powerup;

import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.Animation;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.AnimationKey;
import com.solbelor.kulajump.GameSettings;
import com.solbelor.kulajump.resource.TextureLoader;

public class ShieldPowerup extends Powerup {
	public TextureRegion background;
	public int tier;
	public int duration;
	/**
	 * Steps by 0.5 per level, from 1 at level 1 up to 2.5 at level 4, so it equals (level + 1) /
	 * 2.
	 */
	public float multiplier;
	public int charges;

	public ShieldPowerup() {
		points = 14;
		applyLevel(GameSettings.shieldLevel);
	}

	/**
	 * The setters touch separate fields, so this order is free; calling it again swaps the level
	 * on a live object without resetting points.
	 */
	public void applyLevel(int difficult) {
	    loadModel(difficult);
		setDuration(difficult);
		setCharges(difficult);
		setTier(difficult);
		setMultiplier(difficult);
		setCost(difficult);
		loadBackground(difficult);
	}

	/**
	 * Looks up shield1 to shield4 in TextureLoader.gameTextures and installs it as a one-frame
	 * animation.
	 */
	private void loadModel(int difficult) {
        TextureRegion[] models = null;
        if (difficult == 1) {
            models = new TextureRegion[]{TextureLoader.gameTextures.get("shield1")};
        } else if (difficult == 2) {
            models = new TextureRegion[]{TextureLoader.gameTextures.get("shield2")};
        } else if (difficult == 3) {
            models = new TextureRegion[]{TextureLoader.gameTextures.get("shield3")};
        } else if (difficult == 4) {
            models = new TextureRegion[]{TextureLoader.gameTextures.get("shield4")};
        }

        setAnimations(new Animation[]{
                new Animation(models, new AnimationKey(1, 1))});
	}

	/**
	 * Grows by 80 per level, from 240 at level 1 to 480 at level 4.
	 */
	private void setDuration(int difficult) {
		if (difficult == 1) {
			duration = 240;
		} else if (difficult == 2) {
			duration = 320;
		} else if (difficult == 3) {
			duration = 400;
		} else if (difficult == 4) {
			duration = 480;
		}
	}

	private void setCharges(int difficult) {
		if (difficult == 1) {
			charges = 1;
		} else if (difficult == 2) {
			charges = 1;
		} else if (difficult == 3) {
			charges = 1;
		} else if (difficult == 4) {
			charges = 2;
		}
	}

	private void setTier(int difficult) {
		if (difficult == 1) {
			tier = 1;
		} else if (difficult == 2) {
			tier = 1;
		} else if (difficult == 3) {
			tier = 2;
		} else if (difficult == 4) {
			tier = 2;
		}
	}

	/**
	 * Uses the same linear rule as the rocket, with no range check: level 2 gives a weight of 40.
	 */
	private void setCost(int difficult) {
		weight = difficult * 20;
	}

	private void setMultiplier(int difficult) {
		if (difficult == 1) {
			multiplier = 1f;
		} else if (difficult == 2) {
			multiplier = 1.5f;
		} else if (difficult == 3) {
			multiplier = 2;
		} else if (difficult == 4) {
			multiplier = 2.5f;
		}
	}

	private void loadBackground(int difficult) {
		if (difficult == 1) {
			background = TextureLoader.gameTextures.get("shield_background1");
		} else if (difficult == 2) {
			background = TextureLoader.gameTextures.get("shield_background2");
		} else if (difficult == 3) {
			background = TextureLoader.gameTextures.get("shield_background3");
		} else if (difficult == 4) {
			background = TextureLoader.gameTextures.get("shield_background4");
		}
	}

}
