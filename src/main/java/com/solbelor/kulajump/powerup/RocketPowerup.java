/*
 * Builds a rocket power-up whose texture, backdrop and stats all follow one level, normally 1 to
 * 4. The constructor fixes points at 12 and hands GameSettings.rocketLevel to applyLevel, whose
 * setters each pick a value from an if-chain on that level. For any other level only weight is
 * still set, and the other fields keep their earlier values, which are zero or null on a fresh
 * object.
 */
package com.solbelor.kulajump.powerup;

import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.Animation;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.AnimationKey;
import com.solbelor.kulajump.GameSettings;
import com.solbelor.kulajump.resource.TextureLoader;

public class RocketPowerup extends Powerup {
    public TextureRegion background;
    public int tier;
    public int duration;
    /**
     * Rises with the level: 47.6, 56, 61.6, then 70 at level 4.
     */
    public float speed;
    /**
     * Is 1 for levels 1 to 3 and 2 at level 4, while tier instead steps from 1 to 2 at level 3.
     */
    public int charges;

    public RocketPowerup() {
        points = 12;
        applyLevel(GameSettings.rocketLevel);
    }

    /**
     * Each setter writes its own field, so their order does not matter; calling this again
     * re-levels an existing object and leaves points untouched.
     */
    public void applyLevel(int difficult) {
        loadModel(difficult);
        setDuration(difficult);
        setSpeed(difficult);
        setCharges(difficult);
        setTier(difficult);
        setCost(difficult);
        loadBackground(difficult);
    }

    private void loadModel(int difficult) {
        TextureRegion[] models = null;
        if (difficult == 1) {
            models = new TextureRegion[]{TextureLoader.gameTextures.get("rocket1")};
        } else if (difficult == 2) {
            models = new TextureRegion[]{TextureLoader.gameTextures.get("rocket2")};
        } else if (difficult == 3) {
            models = new TextureRegion[]{TextureLoader.gameTextures.get("rocket3")};
        } else if (difficult == 4) {
            models = new TextureRegion[]{TextureLoader.gameTextures.get("rocket4")};
        }

        setAnimations(new Animation[]{
                new Animation(models, new AnimationKey(1, 1))});
    }

    private void setSpeed(int difficult) {
        if (difficult == 1) {
            speed = 47.600002f;
        } else if (difficult == 2) {
            speed = 56;
        } else if (difficult == 3) {
            speed = 61.600002f;
        } else if (difficult == 4) {
            speed = 70;
        }
    }

    /**
     * Grows by 60 per level, from 120 at level 1 to 300 at level 4.
     */
    private void setDuration(int difficult) {
        if (difficult == 1) {
            duration = 120;
        } else if (difficult == 2) {
            duration = 180;
        } else if (difficult == 3) {
            duration = 240;
        } else if (difficult == 4) {
            duration = 300;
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

    private void setCost(int difficult) {
        // Has no range check, so weight is the level times 20 for any level: level 3 gives 60 and
        // level 0 gives 0.
        weight = difficult * 20;
    }

    /**
     * The texture key is rocket_background followed by the level, in step with the rocket1 to
     * rocket4 keys used for the model.
     */
    private void loadBackground(int difficult) {
        if (difficult == 1) {
            background = TextureLoader.gameTextures.get("rocket_background1");
        } else if (difficult == 2) {
            background = TextureLoader.gameTextures.get("rocket_background2");
        } else if (difficult == 3) {
            background = TextureLoader.gameTextures.get("rocket_background3");
        } else if (difficult == 4) {
            background = TextureLoader.gameTextures.get("rocket_background4");
        }
    }

}
