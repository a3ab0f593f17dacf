/*
 * Runs the player actor of a vertical bouncing game. Accelerometer tilt sets the horizontal speed,
 * and a per-frame update moves the actor, steps a state machine kept in count, and tests
 * collisions against the coins, power-ups and obstacles held by the scrolling tile maps. A
 * collision goes to onItemCollected, which picks the next state and loads that phase's parameters
 * from the item; timer2 then counts the phase down, and most phases end through resetState and
 * startBounce. A separate bounceState eases vertical velocity after ordinary hits. The actor
 * starts paused, and restart must run before anything moves. A stage change pauses it again, and
 * GameManager's layers, HUD and GameSettings carry the state it shares with the rest of the game.
 */
package com.solbelor.kulajump.actor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.solbelor.bannerad.util.PrefUtils;
import com.solbelor.glengine3d.core.anim.Animator;
import com.solbelor.glengine3d.core.scene.node.Layer;
import com.solbelor.glengine3d.scene.node.sprite.animated.AnimatedSprite;
import com.solbelor.glengine3d.core.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.Animation;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.AnimationKey;
import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.game.util.GameHelper;
import com.solbelor.kulajump.GameSettings;
import com.solbelor.kulajump.KulaJump;
import com.solbelor.kulajump.physics.JumpPhysics;
import com.solbelor.kulajump.entity.BallChain;
import com.solbelor.kulajump.entity.BlueBoostStar;
import com.solbelor.kulajump.entity.Box;
import com.solbelor.kulajump.entity.CoinBase;
import com.solbelor.kulajump.entity.Fireball;
import com.solbelor.kulajump.entity.GreenBoostStar;
import com.solbelor.kulajump.entity.PandoraBox;
import com.solbelor.kulajump.entity.RedBoostStar;
import com.solbelor.kulajump.entity.SpikeBox;
import com.solbelor.kulajump.entity.SpringBox;
import com.solbelor.kulajump.entity.Supernova;
import com.solbelor.kulajump.entity.TricksterCoin;
import com.solbelor.kulajump.entity.YellowBoostStar;
import com.solbelor.kulajump.particle.CollisionSprite;
import com.solbelor.kulajump.particle.BoostBlueParticle;
import com.solbelor.kulajump.particle.BoostGreenParticle;
import com.solbelor.kulajump.particle.BoostRedParticle;
import com.solbelor.kulajump.particle.BoostYellowParticle;
import com.solbelor.kulajump.particle.CoinParticle;
import com.solbelor.kulajump.particle.FireballParticle;
import com.solbelor.kulajump.particle.FireballSmokeParticle;
import com.solbelor.kulajump.particle.RocketStarParticle;
import com.solbelor.kulajump.particle.TimedParticle;
import com.solbelor.kulajump.particle.RocketParticle;
import com.solbelor.kulajump.particle.RocketSmokeParticle;
import com.solbelor.kulajump.particle.RocketStarRandomParticle;
import com.solbelor.kulajump.particle.SaveStarParticle;
import com.solbelor.kulajump.particle.SaveStarSmokeParticle;
import com.solbelor.kulajump.particle.SupernovaParticle;
import com.solbelor.kulajump.particle.SupernovaSmokeParticle;
import com.solbelor.kulajump.resource.MusicPlayer;
import com.solbelor.kulajump.resource.SoundEffects;
import com.solbelor.kulajump.resource.TextureLoader;
import com.solbelor.kulajump.level.GameManager;
import com.solbelor.kulajump.powerup.BalloonItem;
import com.solbelor.kulajump.powerup.DragonflyItem;
import com.solbelor.kulajump.powerup.FlyShoeItem;
import com.solbelor.kulajump.powerup.MagnetItem;
import com.solbelor.kulajump.powerup.RocketPowerup;
import com.solbelor.kulajump.powerup.ShieldPowerup;
import com.solbelor.kulajump.scenes.DecorLayer;
import com.solbelor.kulajump.scenes.TileMap;

import java.util.Random;

/**
 * Extends GameActor and uses these inherited fields: count (the movement state), speed (horizontal
 * pixels per frame), timer, altitude, physics, paused, deathPending and showingDown.
 */
public class PlayLevel extends GameActor {
    /**
     * Each key is handed to one Animation in the constructor and later passed to playAnimation to
     * switch the player sprite to that animation.
     */
    private static final AnimationKey upAnim = new AnimationKey(2, 3);
    private static final AnimationKey downAnim = new AnimationKey(3, 3);
    private static final AnimationKey leftAnim = new AnimationKey(4, 3);
    private static final AnimationKey rightAnim = new AnimationKey(5, 3);
    private static final AnimationKey balloonAnim = new AnimationKey(6, 3);
    private static final AnimationKey dieAnim = new AnimationKey(7, 3);
    private static final AnimationKey rocketAnim = new AnimationKey(8, 1);
    /**
     * Set to true once the death sequence in state 13 ends and the menu is shown.
     */
    public static boolean gameStarted = false;
    /**
     * While true, accelerometer events change nothing. State 13 sets it in the branch taken while
     * the first_play preference still reads true.
     */
    public static boolean sensorLocked = false;
    public static boolean guideShown = false;
    /**
     * Counts consecutive tilt events that found speed already at its cap. Any event that still
     * changes speed resets it to 0.
     */
    public static int bounceCount = 0;
    /**
     * Easing phase for vertical velocity. In 111, timer is eased after bounceDelay frames. In 112,
     * the code waits for timer to exceed 43 and then restarts easing. 113 has no case in
     * updateBounceState, so timer is left alone.
     */
    public int bounceState;
    /**
     * Frames left in launch state 28 before the actor drops into state 12.
     */
    public int frameCounter;
    /**
     * Per-frame change added to timer while easing in state 111. setBounceDelay sets it back to 0
     * so each run starts from rest.
     */
    public float bounceVelocity;
    /**
     * Frames that state 111 waits before easing starts.
     */
    public int bounceDelay;
    /**
     * Which of the fifteen coin sounds plays next. It runs from 1 to 15 and then wraps back to 1.
     */
    private int coinSoundStep = 1;
    private Random random = new Random();
    /**
     * Multi-purpose frame countdown: the launch delay in state 11, the death delay in state 13,
     * and the length of every power-up phase. resetState sets it to -1, and since it only
     * decrements while positive, it then stays at -1. Phases end on the frame it equals exactly 0.
     */
    private int timer2 = -1;
    /**
     * Subtracted from timer on each rising frame in updateFalling and on each balloon frame.
     */
    private float riseSpeed = 1.0F;
    /**
     * Subtracted from timer on each falling frame; a smaller value makes the fall slower.
     */
    private float fallSpeed = 2.0F;
    /**
     * Factor applied to an item's weight when it is scored.
     */
    private int scoreMultiplier = 1;
    /**
     * Lowest velocity a hit can leave. It is also the lower bound of the balloon band.
     */
    private float floorHeight = 28.0F;
    /**
     * A hit adds 10 to timer only while timer is below this value.
     */
    private float ceilingHeight = 50.0F;
    /**
     * Squared-distance threshold for pulling coins. At 0 nothing is pulled, because no squared
     * distance is below 0.
     */
    private float magnetRange = 0.0F;
    /**
     * Numerator of the pull step, which is then divided by the squared distance.
     */
    private float magnetForce = 0.0F;
    /**
     * Power-up variant. At 0, obstacles act on the player. At 1, hit non-coin items are hidden
     * with weight 0, and at 2 with weight 1. At 3, every hit item is hidden and scoring is
     * doubled. Values above 3 add no score.
     */
    private int effectType = 0;
    /**
     * Records which side animation is playing, so updateFalling restarts it only when the
     * direction changes.
     */
    private boolean facingLeft = false;
    /**
     * One background sprite shared by most power-ups, each of which sets its own texture,
     * position, scale or children. resetState hides it and restores scale 1, rotation 0 and no
     * children.
     */
    private Sprite fireballBackground;
    /**
     * Holds the seven animations in the order built in the constructor.
     */
    private AnimatedSprite playerSprite;
    /**
     * Glow overlays that the balloon power-up shows according to GameSettings.balloonLevel. All
     * start hidden, and resetState hides them again.
     */
    private CollisionSprite leftGlow;
    private CollisionSprite rightGlow;
    private CollisionSprite rightGlowFar;
    private CollisionSprite topLeftGlow;
    private CollisionSprite topRightGlow;
    private CollisionSprite topGlow;
    private CollisionSprite bottomGlow;

    /**
     * Adds itself to the given layer before building any sprites. The background sprite is then
     * created and centered on the actor.
     */
    public PlayLevel(Layer layer) {
        layer.add(this);
        this.fireballBackground = this.createSprite(TextureLoader.gameTextures.get("fireball_background"));
        this.fireballBackground.setPosition(this.getCenterX(), this.getCenterY());
        // Frame counts: up and down have one frame each, left and right three, die and balloon
        // five, and rocket four.
        TextureRegion[] upFrames = new TextureRegion[1];
        upFrames[0] = TextureLoader.gameTextures.get("up_sprite");
        Animation upAnimation = new Animation(upFrames, PlayLevel.upAnim);
        TextureRegion[] downFrames = new TextureRegion[1];
        downFrames[0] = TextureLoader.gameTextures.get("down_sprite");
        Animation downAnimation = new Animation(downFrames, PlayLevel.downAnim);
        TextureRegion[] leftFrames = new TextureRegion[3];
        leftFrames[0] = TextureLoader.gameTextures.get("left_sprite0");
        leftFrames[1] = TextureLoader.gameTextures.get("left_sprite1");
        leftFrames[2] = TextureLoader.gameTextures.get("left_sprite2");
        Animation leftAnimation = new Animation(leftFrames, PlayLevel.leftAnim);
        TextureRegion[] rightFrames = new TextureRegion[3];
        rightFrames[0] = TextureLoader.gameTextures.get("right_sprite0");
        rightFrames[1] = TextureLoader.gameTextures.get("right_sprite1");
        rightFrames[2] = TextureLoader.gameTextures.get("right_sprite2");
        Animation rightAnimation = new Animation(rightFrames, PlayLevel.rightAnim);
        TextureRegion[] dieFrames = new TextureRegion[5];
        dieFrames[0] = TextureLoader.gameTextures.get("die_sprite0");
        dieFrames[1] = TextureLoader.gameTextures.get("die_sprite1");
        dieFrames[2] = TextureLoader.gameTextures.get("die_sprite2");
        dieFrames[3] = TextureLoader.gameTextures.get("die_sprite3");
        dieFrames[4] = TextureLoader.gameTextures.get("die_sprite4");
        Animation dieAnimation = new Animation(dieFrames, PlayLevel.dieAnim);
        TextureRegion[] balloonFrames = new TextureRegion[5];
        balloonFrames[0] = TextureLoader.gameTextures.get("balloon_sprite0");
        balloonFrames[1] = TextureLoader.gameTextures.get("balloon_sprite1");
        balloonFrames[2] = TextureLoader.gameTextures.get("balloon_sprite2");
        balloonFrames[3] = TextureLoader.gameTextures.get("balloon_sprite3");
        balloonFrames[4] = TextureLoader.gameTextures.get("balloon_sprite4");
        Animation balloonAnimation = new Animation(balloonFrames, PlayLevel.balloonAnim);
        TextureRegion[] rocketFrames = new TextureRegion[4];
        rocketFrames[0] = TextureLoader.gameTextures.get("rocket_sprite0");
        rocketFrames[1] = TextureLoader.gameTextures.get("rocket_sprite1");
        rocketFrames[2] = TextureLoader.gameTextures.get("rocket_sprite2");
        rocketFrames[3] = TextureLoader.gameTextures.get("rocket_sprite3");
        Animation rocketAnimation = new Animation(rocketFrames, PlayLevel.rocketAnim);
        // Seven animations in a fixed order: up, down, left, right, die, balloon, rocket.
        Animation[] animations = new Animation[7];
        animations[0] = upAnimation;
        animations[1] = downAnimation;
        animations[2] = leftAnimation;
        animations[3] = rightAnimation;
        animations[4] = dieAnimation;
        animations[5] = balloonAnimation;
        animations[6] = rocketAnimation;
        this.playerSprite = this.createAnimatedSprite(animations);
        // JumpPhysics is built with a reference to this actor. The phase methods below call its
        // ascending, falling and landing checks.
        this.physics = new JumpPhysics(this);
        // GameManager.context must already be set here, because the sensor service is fetched from
        // it.
        this.registerSensor(GameManager.context);
        this.leftGlow = new CollisionSprite(this.playerSprite);
        this.rightGlow = new CollisionSprite(this.playerSprite);
        this.rightGlowFar = new CollisionSprite(this.playerSprite);
        this.topLeftGlow = new CollisionSprite(this.playerSprite);
        this.topRightGlow = new CollisionSprite(this.playerSprite);
        this.topGlow = new CollisionSprite(this.playerSprite);
        this.bottomGlow = new CollisionSprite(this.playerSprite);
        // The glows sit 120 px from the player's center, either side horizontally or above and
        // below vertically. Rotations of 0, 90, 180 and 270 degrees turn them to different sides;
        // topGlow keeps its default rotation.
        this.leftGlow.setLocation(this.playerSprite.getCenterX() + 120F, 0F);
        this.rightGlow.setLocation(this.playerSprite.getCenterX() - 120F, 0F);
        this.rightGlowFar.setLocation(this.playerSprite.getCenterX() + 120F, 0F);
        this.topLeftGlow.setLocation(this.playerSprite.getCenterX() + 120F, 0F);
        this.topRightGlow.setLocation(this.playerSprite.getCenterX() - 120F, 0F);
        this.topGlow.setLocation(0F, this.playerSprite.getCenterY() + 120F);
        this.bottomGlow.setLocation(0F, this.playerSprite.getCenterY() - 120F);
        this.leftGlow.rotate(0F);
        this.rightGlow.rotate(90F);
        this.rightGlowFar.rotate(270F);
        this.topLeftGlow.rotate(270F);
        this.topRightGlow.rotate(90F);
        this.bottomGlow.rotate(180F);
        this.leftGlow.setVisible(false);
        this.rightGlow.setVisible(false);
        this.rightGlowFar.setVisible(false);
        this.topLeftGlow.setVisible(false);
        this.topRightGlow.setVisible(false);
        this.topGlow.setVisible(false);
        this.bottomGlow.setVisible(false);
        // Starts paused, so onUpdate does nothing until restart calls resume.
        this.pause();
    }

    /**
     * Lowers speed by 4 × tilt on each sensor event, down to a cap: -10 in balloon state 14,
     * otherwise -55 × tilt. Example with tilt 0.5: the cap is -27.5, and 14 events take speed from
     * 0 to -28. The 15th finds it past the cap, sets it to -27.5 and counts a capped event.
     */
    protected void tiltLeft(float tilt) {
        // In the balloon state the cap ignores tilt strength, so steering stays slow whatever the
        // angle.
        if(this.count == 14) {
            if(this.speed > -10F) {
                this.speed -= 4F * tilt;
                PlayLevel.bounceCount = 0;
            }
            else {
                this.speed = -10F;
                ++PlayLevel.bounceCount;
            }

            return;
        }

        if(this.speed > -55 * tilt) {
            this.speed -= 4F * tilt;
            PlayLevel.bounceCount = 0;
            return;
        }

        this.speed = -55F * tilt;
        ++PlayLevel.bounceCount;
    }

    /**
     * Mirror of tiltLeft. It raises speed by 4 × tilt up to 10 in state 14, or up to 55 × tilt
     * otherwise.
     */
    protected void tiltRight(float tilt) {
        if(this.count == 14) {
            if(this.speed < 10F) {
                this.speed += 4F * tilt;
                PlayLevel.bounceCount = 0;
            }
            else {
                this.speed = 10F;
                ++PlayLevel.bounceCount;
            }

            return;
        }

        if(this.speed < 55F * tilt) {
            this.speed += 4F * tilt;
            PlayLevel.bounceCount = 0;
            return;
        }

        this.speed = 55F * tilt;
        ++PlayLevel.bounceCount;
    }

    private void registerSensor(Context context) {
        // The listener is never unregistered here, so every instance built keeps receiving events.
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Registers an anonymous accelerometer listener at SENSOR_DELAY_GAME. Its events run
        // beside onUpdate and change speed even while the actor is paused.
        sensorManager.registerListener(new SensorEventListener() {
            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }

            @Override
            public void onSensorChanged(SensorEvent event) {
                // Tilt strength is |x| / 10, capped at 0.6.
                float tilt = 0.6F;
                if(!(Math.abs(event.values[0] / 10F) > 0.6F)) {
                    tilt = Math.abs(event.values[0] / 10F);
                }

                // Tilt is computed before the lock check, but a locked event changes nothing,
                // bounceCount included.
                if(sensorLocked) {
                    return;
                }

                // A positive x moves toward the left and any other value goes right. Outside state
                // 14, an x of exactly 0 passes tilt 0: a negative speed is left unchanged, and any
                // other speed is pinned to 0 and counted as a capped event.
                if(event.values[0] > 0F) {
                    tiltLeft(tilt);
                    return;
                }

                tiltRight(tilt);
            }
        }, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onUpdate() {
        // All per-frame work runs only while paused is false; resume clears the flag and
        // pause sets it.
        if(!this.paused) {
            // The horizontal move and the state step run before collisions, so hits are tested
            // against this frame's position and velocity.
            this.clampPosition();
            this.updateState();
            // Children of these maps and of the objects layer are cast to CoinBase, and particles
            // are cast to TimedParticle, so those layers must hold only those types. previous may
            // be null.
            TileMap map = GameManager.mainLayer.tileMap.previous;
            TileMap secondMap = GameManager.mainLayer.tileMap.upper;
            Layer list = GameManager.mainLayer.tileMap.objects;
            Layer particleList = GameManager.mainLayer.tileMap.particles;
            DecorLayer decor = GameManager.mainLayer.layerScroller.upper;
            if(map != null) {
                int mapIndex = 0;
                while(mapIndex < map.getChildCount()) {
                    CoinBase coin = (CoinBase)map.getChild(mapIndex);
                    // In state 13, coins whose top is less than the player's bottom minus 20 are
                    // hidden before being handled, so handleObject skips them. Example: with a
                    // player bottom of 100, a coin whose top is under 80 is hidden.
                    if(this.count == 13 && coin.getTop() < this.playerSprite.getBottom() - 20F) {
                        if(coin != null) {
                            coin.setVisible(false);
                        }
                    }

                    this.handleObject(coin);
                    ++mapIndex;
                }
            }

            int index = 0;
            while(index < secondMap.getChildCount()) {
                this.handleObject((CoinBase)secondMap.getChild(index));
                ++index;
            }

            // An extra object is dropped once its top is below the previous map's bottom. Stepping
            // the index back means the child that shifts into this slot is not skipped.
            for(index = 0; index < list.getChildCount(); ++index) {
                CoinBase object = (CoinBase)list.getChild(index);
                if(map != null && object.getTop() < map.getBottom()) {
                    list.removeChild(object);
                    --index;
                }
                else {
                    this.handleObject(object);
                }
            }

            // Once the upper map's bottom goes below 0, the tile maps advance for the current
            // stage. The decor strip is checked and advanced on its own.
            if(secondMap.getBottom() < 0F) {
                GameManager.mainLayer.tileMap.advance(GameManager.mainLayer.stage);
            }

            if(decor.getBottom() < 0F) {
                GameManager.mainLayer.layerScroller.advance(GameManager.mainLayer.stage);
            }

            if(GameManager.mainLayer.background.middlePart.getTop() < 0F) {
                // Stages run from 0 to 6, and after 6 the stage wraps to 0. unlockedLevel only
                // ever rises, so a wrap to 0 leaves it unchanged.
                ++GameManager.mainLayer.stage;
                if(GameManager.mainLayer.stage == 7) {
                    GameManager.mainLayer.stage = 0;
                }

                if(GameSettings.unlockedLevel < GameManager.mainLayer.stage) {
                    GameSettings.unlockedLevel = GameManager.mainLayer.stage;
                }

                GameManager.mainLayer.background.advance(GameManager.mainLayer.stage);
                GameManager.mainLayer.gameOver.resetCounter();
                GameManager.mainLayer.gameOver.setVisible(true);
                // Calling pause sets paused, which stops this update from running until
                // resume clears it again.
                this.pause();
                GameManager.mainLayer.hud.clearProgress();
            }

            // Each particle is removed once its age in milliseconds since createdAt exceeds its
            // own delay. Example: delay 300, created 301 ms ago, is removed. The index steps back
            // so the next particle is not skipped.
            for(index = 0; index < particleList.getChildCount(); ++index) {
                TimedParticle particle = (TimedParticle)particleList.getChild(index);
                if(System.currentTimeMillis() - particle.createdAt > particle.delay) {
                    particleList.removeChild(particle);
                    --index;
                }
            }

            return;
        }
    }

    /**
     * Handles one item per frame in this order: collision, then flight for trickster coins, then
     * magnet pull for plain coins. Hidden items are skipped, as are items whose lastUpdateTime is
     * 500 ms or less ago.
     */
    private void handleObject(CoinBase item) {
        if(!item.isVisible()) {
            return;
        }

        if(System.currentTimeMillis() - item.lastUpdateTime <= 500) {
            return;
        }

        // The swept test is given horizontal speed and vertical velocity timer. On a hit, the item
        // is told whether the player's center Y is less than its own, onItemCollected applies the
        // effect, and nothing else is done with that item this frame.
        if(GameHelper.sweptCollides(this, item, this.speed, this.timer)) {
            boolean isBelow = this.getCenterY() < item.getCenterY();
            item.onHit(isBelow);
            this.onItemCollected(item);
            return;
        }

        // Items with points 4 are cast to TricksterCoin and move away from the player when closer
        // than fleeRange (compared as a squared distance); the push shrinks with distance,
        // e.g. strength 100 at squared distance 400 with a 20 px horizontal gap moves the item 5
        // px away.
        if(item.points == 4) {
            double distanceSquared = Math.pow(this.getCenterX() - item.getCenterX(), 2) + Math.pow(this.getCenterY() - item.getCenterY(), 2);
            if((float)distanceSquared < ((TricksterCoin)item).fleeRange) {
                item.translate(-((TricksterCoin)item).fleeStrength * (this.getCenterX() - item.getCenterX()) / ((float)distanceSquared), -((TricksterCoin)item).fleeStrength
                                * (this.getCenterY() - item.getCenterY()) / ((float)distanceSquared));
                ((TricksterCoin)item).selectAnimation(item.getCenterX() < this.getCenterX());
            }
            return;
        }

        // Only points 1 and 99 can be pulled, and only in magnet state 15 or supernova state 19.
        if((item.points != 1) && (item.points != 99)) {
            return;
        }

        if((this.count != 15) && (this.count != 19)) {
            return;
        }

        // Pull coins towards the player while a magnet-like power-up is active.
        double magnetDistance = Math.pow(this.getCenterX() - item.getCenterX(), 2) + Math.pow(this.getBottom() - item.getCenterY(), 2);
        // The pull moves the item toward the player by force times gap over squared distance.
        // Example: force 200, squared distance 1600 and a 40 px horizontal gap move the item 5 px
        // horizontally.
        if(((float)magnetDistance) < this.magnetRange) {
            item.translate(this.magnetForce * (this.getCenterX() - item.getCenterX()) / ((float)magnetDistance), this.magnetForce * (this.getCenterY() - item.getBottom()) / ((float)magnetDistance));
        }
    }

    private void clampPosition() {
        // Horizontal speed is applied first; crossing either edge of the 480-wide playfield wraps
        // the actor to the opposite side at the same height.
        this.translate(this.speed, 0F);
        if(this.getRight() < 0F) {
            this.moveTo(480F, this.getY());
        }

        if(this.getLeft() > 480F) {
            this.moveTo(0F, this.getY());
        }
    }

    /**
     * Dispatches on count: 11 is the launch countdown, 12 normal bouncing, 13 death or freeze, 14
     * to 27 power-up phases, 28 the launch rise and 29 recovery. Any other value does nothing this
     * frame.
     */
    private void updateState() {
        // Each state value selects the movement phase handled this frame.
        switch(this.count) {
            case 11: {
                // restart sets timer2 to 47, so the launch happens on the 48th frame. Facing
                // follows tilt on every frame of this state, including the launch frame.
                if(this.timer2 > 0) {
                    --this.timer2;
                } else {
                    // timer acts as vertical velocity: positive rises, negative falls, and it is
                    // added to altitude every frame.
                    this.timer = 50F;
                    this.count = 28;
                    // State 28 runs 20 frames of ordinary movement before handing over to state
                    // 12. Bounce state 113 keeps easing out of that rise.
                    this.frameCounter = 20;
                    this.enterBounceState();
                }
                if (this.speed > 0F) {
                    this.playerSprite.playAnimation(PlayLevel.rightAnim);
                    this.facingLeft = false;
                } else if (this.speed < 0F) {
                    this.playerSprite.playAnimation(PlayLevel.leftAnim);
                    this.facingLeft = true;
                }
                return;
            }
            case 12: {
                this.updateFalling();
                return;
            }
            case 13: {
                // first_play defaults to true, so the freeze branch further down runs until that
                // preference is stored as false.
                if(!PrefUtils.getBoolean(GameManager.context, "first_play", true)) {
                    // deathPending is set when entering state 13, so the death animation and sound start
                    // only once.
                    if(this.deathPending) {
                        this.deathPending = false;
                        this.playerSprite.playAnimation(PlayLevel.dieAnim);
                        this.playerSprite.setFrameDelay(4);
                        SoundEffects.playSound(SoundEffects.soundDie, 0);
                    }

                    // The save-star prompt is shown again on every frame of this state.
                    GameManager.mainLayer.hud.showSaveStarPrompt();
                    // During the 20-frame delay set by updateFalling, vertical velocity is held at
                    // 0.
                    if(this.timer2 > 0) {
                        --this.timer2;
                        this.timer = 0F;
                        return;
                    }

                    // After the delay, the actor sinks 50 per frame until moveAndCheckLanded
                    // returns true. Only then does the run end: music switches back, the menu and
                    // rank page show, and each game layer is hidden.
                    this.timer = -50F;
                    this.scaleDown(this.timer);
                    this.altitude += this.timer;
                    if(this.physics.moveAndCheckLanded()) {
                        MusicPlayer.pauseGameMusic();
                        MusicPlayer.resumeMenuMusic();
                        PlayLevel.gameStarted = true;
                        GameManager.menu.setVisible(true);
                        GameManager.menu.rankPage.setVisible(true);
                        // nextInt(100) returns 0 to 99, so 35 of its 100 values load ads.
                        if(this.random.nextInt(100) < 35) {
                            KulaJump.loadAds();
                        }

                        GameManager.mainLayer.background.setVisible(false);
                        GameManager.mainLayer.layerScroller.setVisible(false);
                        GameManager.mainLayer.tileMap.setVisible(false);
                        GameManager.mainLayer.hud.setVisible(false);
                        GameManager.mainLayer.startAnimation.setVisible(false);
                        GameManager.mainLayer.playLevel.setVisible(false);
                        GameManager.mainLayer.gameOver.setVisible(false);
                        GameManager.mainLayer.setVisible(false);
                    }

                    return;
                }

                // Freeze branch: the down pose is shown without animating, horizontal motion stops
                // and tilt input is locked, leaving the player at the save-star prompt.
                this.playerSprite.playAnimation(PlayLevel.downAnim);
                this.playerSprite.setFrameDelay(4);
                this.playerSprite.stopAnimation();
                this.speed = 0F;
                PlayLevel.sensorLocked = true;
                GameManager.mainLayer.hud.showSaveStarPrompt();
                return;
            }
            case 14: {
                this.updateBalloonPhase();
                return;
            }
            case 15: {
                this.updateMagnetPhase();
                return;
            }
            case 16: {
                this.updateFireballPhase();
                return;
            }
            case 17: {
                this.updateDragonflyPhase();
                return;
            }
            case 18: {
                this.updateRocketPhase();
                return;
            }
            case 19: {
                this.updateSupernovaPhase();
                return;
            }
            case 20: {
                this.updateRedBoostPhase();
                return;
            }
            case 21: {
                this.updateYellowBoostPhase();
                return;
            }
            case 22: {
                this.updateBlueBoostPhase();
                return;
            }
            case 23: {
                this.updateGreenBoostPhase();
                return;
            }
            case 24: {
                this.updateFlyShoePhase();
                return;
            }
            case 25: {
                this.updateSaveStarPhase();
                return;
            }
            case 26: {
                this.updateShieldPhase();
                return;
            }
            case 27: {
                this.updateBallChainPhase();
                return;
            }
            case 28: {
                // From 20, each frame decrements and then runs updateFalling. The frame that
                // reaches 0 also switches to state 12 with bounce state 112, so the rise lasts 20
                // frames. A negative counter switches at once.
                if(this.frameCounter >= 0) {
                    --this.frameCounter;
                    this.updateFalling();
                    if(this.frameCounter > 0) {
                        return;
                    }

                    this.setState(112);
                    this.count = 12;
                    return;
                }

                this.setState(112);
                this.count = 12;
                return;
            }
            case 29: {
                this.updateRecovery();
                return;
            }
        }
    }

    @Override
    public void restart() {
        // Starts a new run: resetState restores the defaults, altitude and the physics offset go
        // to 0, and the actor sits at x 240, half the 480 playfield. The launch delay is 47 frames
        // with zero velocity.
        this.resetState();
        this.altitude = 0L;
        this.physics.offset = 0L;
        this.setLocation(240F, 0F);
        this.timer2 = 47;
        this.timer = 0F;
        this.fireballBackground.setVisible(false);
        this.playerSprite.playAnimation(PlayLevel.leftAnim);
        this.setSize(this.playerSprite.getWidth(), this.playerSprite.getHeight());
        // Clearing paused through resume lets onUpdate start running again.
        this.count = 11;
        this.resume();
    }

    /**
     * Restores every power-up parameter to its default, hides the background and the glows, and
     * resets the HUD power-up display. State 13 is kept, so a reset during death leaves death in
     * place; any other state becomes 12.
     */
    private void resetState() {
        this.timer2 = -1;
        this.setSize(this.playerSprite.getWidth(), this.playerSprite.getHeight());
        this.riseSpeed = 1F;
        this.fallSpeed = 2F;
        this.scoreMultiplier = 1;
        this.floorHeight = 28F;
        this.ceilingHeight = 50F;
        this.magnetRange = 0F;
        this.magnetForce = 0F;
        this.effectType = 0;
        this.fireballBackground.setScale(1F);
        this.fireballBackground.setRotation(0F);
        this.fireballBackground.removeAllChildren();
        this.fireballBackground.setVisible(false);
        GameManager.mainLayer.hud.showSaveStar();
        GameManager.mainLayer.hud.stateCoin.setVisible(false);
        GameManager.mainLayer.hud.stateCoinBackground.setVisible(false);
        this.leftGlow.setVisible(false);
        this.rightGlow.setVisible(false);
        this.rightGlowFar.setVisible(false);
        this.topLeftGlow.setVisible(false);
        this.topRightGlow.setVisible(false);
        this.topGlow.setVisible(false);
        this.bottomGlow.setVisible(false);
        if(this.count == 13) {
            return;
        }

        this.count = 12;
        // A speed of exactly 0 counts as leftward.
        if(this.speed > 0F) {
            this.playerSprite.playAnimation(PlayLevel.rightAnim);
            this.facingLeft = false;
        }
        else {
            this.playerSprite.playAnimation(PlayLevel.leftAnim);
            this.facingLeft = true;
        }
    }

    /**
     * One frame of ordinary vertical motion. Velocity drops by riseSpeed while positive and by
     * fallSpeed otherwise, then is added to altitude. Example with defaults: from 50 it takes 50
     * rising frames to reach 0, and the fall then runs -2, -4, -6 and so on per frame.
     */
    private void updateFalling() {
        this.scaleDown(this.timer);
        if(this.timer > 0F) {
            this.timer -= this.riseSpeed;
            // Easing runs only on rising frames, after riseSpeed has been applied.
            this.updateBounceState();
            this.physics.updateAscending();
        }
        else {
            this.timer -= this.fallSpeed;
            // When the physics reports the fall has ended, the player enters state 13 with a
            // 20-frame countdown and deathPending set for the one-time death setup.
            if(this.physics.updateFalling()) {
                // resetState runs before count is set to 13, so the 12 it would choose is
                // replaced.
                this.resetState();
                this.count = 13;
                this.physics.syncOffset();
                this.timer2 = 20;
                this.deathPending = true;
            }
        }

        this.altitude += this.timer;
        // timer2 also ticks here, which is how the phases built on updateFalling count down their
        // length.
        if(this.timer2 > 0) {
            --this.timer2;
        }

        // showingDown records that the down animation is showing. It is set on the first falling
        // frame and cleared when rising resumes, so animations switch only on a change.
        if((this.timer >= 0F) || (this.showingDown)) {
            if((this.timer < 0F) || (!this.showingDown)) {
                if(this.timer >= 0F) {
                    // While rising, the side animation follows tilt only outside a dead zone:
                    // above 1 turns right, below -1 turns left, and between -1 and 1 keeps the
                    // current facing.
                    if(this.speed > 1F) {
                        if(this.facingLeft) {
                            this.playerSprite.playAnimation(PlayLevel.rightAnim);
                            this.facingLeft = false;
                        }
                    }
                    else {
                        if(this.speed >= -1F) {
                            this.playerSprite.setFrameDelay(4);
                            return;
                        }

                        if(!this.facingLeft) {
                            this.playerSprite.playAnimation(PlayLevel.leftAnim);
                            this.facingLeft = true;
                        }
                    }
                }
                else {
                    this.playerSprite.setFrameDelay(4);
                    return;
                }
            }
            else {
                if(this.speed > 0F) {
                    this.playerSprite.playAnimation(PlayLevel.rightAnim);
                    this.facingLeft = false;
                }
                else {
                    this.playerSprite.playAnimation(PlayLevel.leftAnim);
                    this.facingLeft = true;
                }

                this.showingDown = false;
            }
        }
        else {
            this.playerSprite.playAnimation(PlayLevel.downAnim);
            this.showingDown = true;
        }

        this.playerSprite.setFrameDelay(4);
    }

    /**
     * Ordinary bouncing while the background pulses to a random scale from 0.9 up to 1.1 and spins
     * 10 degrees per frame. The HUD icon blinks once fewer than 72 frames remain.
     */
    private void updateMagnetPhase() {
        this.updateFalling();
        this.fireballBackground.setScale(0.9F + this.random.nextFloat() / 5F);
        this.fireballBackground.rotate(10F);
        if(this.timer2 < 72) {
            GameManager.mainLayer.hud.blinkStateCoin(this.timer2);
        }

        if(this.timer2 != 0) {
            return;
        }

        // The phase ends through resetState, which sets state 12, and startBounce, which restarts
        // easing and moves to recovery state 29.
        this.resetState();
        this.startBounce();
    }

    /**
     * Climbs with velocity held between floorHeight and 1.5 × floorHeight. Example: a floorHeight
     * of 28 gives a band of 28 to 42. riseSpeed still lowers velocity each frame, so it settles at
     * floorHeight.
     */
    private void updateBalloonPhase() {
        this.altitude += this.timer;
        this.physics.updateAscending();
        if(this.timer2 > 0) {
            --this.timer2;
        }

        this.timer -= this.riseSpeed;
        this.scaleDown(this.timer);
        if(this.timer < this.floorHeight) {
            this.timer = this.floorHeight;
        }

        if(this.timer > this.floorHeight * 1.5F) {
            this.timer = this.floorHeight * 1.5F;
        }

        if(this.timer2 < 72) {
            GameManager.mainLayer.hud.blinkStateCoin(this.timer2);
        }

        if(this.timer2 != 0) {
            return;
        }

        // Leaves the balloon with velocity 50. resetState also restores the player size that the
        // balloon had enlarged.
        this.timer = 50F;
        this.resetState();
        this.startBounce();
    }

    /**
     * Climbs at constant velocity: timer is added to altitude but never lowered, so the fireball's
     * scale sets the climb rate for the whole phase.
     */
    private void updateFireballPhase() {
        int count;
        this.altitude += this.timer;
        this.physics.updateAscending();
        if(this.timer2 > 0) {
            --this.timer2;
        }

        if(this.fireballBackground.getChildCount() != 0) {
            this.fireballBackground.getChild(0).rotate(10F);
        }

        Layer particles = GameManager.mainLayer.tileMap.particles;
        // Adds 30 particles a frame. Smoke and flames spread across the actor's width, with
        // vertical offsets up to two or three times its height, and stars spread across twice its
        // width. Random.nextInt needs a positive bound, so the width and height must be at least 1
        // after truncation to int.
        count = 0;
        while(count < 10) {
            FireballSmokeParticle smoke = new FireballSmokeParticle();
            particles.addChild(smoke);
            smoke.setPosition(this.getLeft() + ((float)this.random.nextInt(((int)this.getWidth()))), this.getCenterY() - ((float)(this.random.nextInt(((int)this.getHeight())) * 2)));
            ++count;
        }

        count = 0;
        while(count < 10) {
            FireballParticle flame = new FireballParticle();
            particles.addChild(flame);
            flame.setPosition(this.getLeft() + ((float)this.random.nextInt(((int)this.getWidth()))), this.getBottom() - this.getHeight() - ((float)(this.random.nextInt(((int)this.getHeight())) * 3)));
            RocketStarParticle star = new RocketStarParticle();
            particles.addChild(star);
            star.setPosition(this.getCenterX() + ((float)(this.random.nextInt(((int)this.getWidth())) * 2)) - this.getWidth(), this.getCenterY() - ((float)(this.random.nextInt(((int)this.getHeight())) * 3)));
            ++count;
        }

        if(this.timer2 < 72) {
            GameManager.mainLayer.hud.blinkStateCoin(this.timer2);
        }

        if(this.timer2 != 0) {
            return;
        }

        this.resetState();
        this.startBounce();
        // The sound started on pickup is stopped when the phase ends.
        SoundEffects.stopSound(SoundEffects.soundNormalNova);
    }

    /**
     * Same constant-velocity climb and particle pattern as the fireball phase, using rocket
     * particles and random stars.
     */
    private void updateRocketPhase() {
        int count;
        this.altitude += this.timer;
        this.physics.updateAscending();
        if(this.timer2 > 0) {
            --this.timer2;
        }

        Layer particles = GameManager.mainLayer.tileMap.particles;
        count = 0;
        while(count < 10) {
            RocketSmokeParticle smoke = new RocketSmokeParticle();
            particles.addChild(smoke);
            smoke.setPosition(this.getLeft() + ((float)this.random.nextInt(((int)this.getWidth()))), this.getCenterY() - ((float)(this.random.nextInt(((int)this.getHeight())) * 2)));
            ++count;
        }

        count = 0;
        while(count < 10) {
            RocketParticle flame = new RocketParticle();
            particles.addChild(flame);
            flame.setPosition(this.getLeft() + ((float)this.random.nextInt(((int)this.getWidth()))), this.getCenterY() - ((float)(this.random.nextInt(((int)this.getHeight())) * 3)));
            RocketStarRandomParticle star = new RocketStarRandomParticle();
            particles.addChild(star);
            star.setPosition(this.getCenterX() + ((float)(this.random.nextInt(((int)this.getWidth())) * 2)) - this.getWidth(), this.getCenterY() - ((float)(this.random.nextInt(((int)this.getHeight())) * 3)));
            ++count;
        }

        if(this.timer2 < 72) {
            GameManager.mainLayer.hud.blinkStateCoin(this.timer2);
        }

        if(this.timer2 != 0) {
            return;
        }

        this.resetState();
        this.startBounce();
        // The rocket sound started on pickup is stopped when the phase ends.
        SoundEffects.stopSound(SoundEffects.soundRocket);
    }

    /**
     * Ordinary bouncing with the fall rate taken from the item. The background shows only while
     * falling.
     */
    private void updateDragonflyPhase() {
        this.updateFalling();
        if(this.timer < 0F) {
            this.fireballBackground.setVisible(true);
        }
        else {
            this.fireballBackground.setVisible(false);
        }

        if(this.timer2 < 72) {
            GameManager.mainLayer.hud.blinkStateCoin(this.timer2);
        }

        if(this.timer2 != 0) {
            return;
        }

        this.resetState();
        this.startBounce();
        SoundEffects.stopSound(SoundEffects.soundAircraft);
    }

    /**
     * Constant-velocity climb like the fireball phase. The magnetRange and magnetForce taken from
     * the item let handleObject pull coins during state 19.
     */
    private void updateSupernovaPhase() {
        int count;
        this.altitude += this.timer;
        this.physics.updateAscending();
        if(this.timer2 > 0) {
            --this.timer2;
        }

        Layer particles = GameManager.mainLayer.tileMap.particles;
        count = 0;
        while(count < 10) {
            SupernovaSmokeParticle smoke = new SupernovaSmokeParticle();
            particles.addChild(smoke);
            smoke.setPosition(this.getLeft() + ((float)(this.random.nextInt(((int)this.getWidth())) * 1)), this.getCenterY() - ((float)(this.random.nextInt(((int)this.getHeight())) * 2)));
            ++count;
        }

        count = 0;
        while(count < 10) {
            SupernovaParticle nova = new SupernovaParticle();
            particles.addChild(nova);
            nova.setPosition(this.getLeft() + ((float)(this.random.nextInt(((int)this.getWidth())) * 1)), this.getCenterY() - ((float)(this.random.nextInt(((int)this.getHeight())) * 3)));
            CoinParticle coin = new CoinParticle();
            particles.addChild(coin);
            coin.setPosition(this.getCenterX() + ((float)(this.random.nextInt(((int)this.getWidth())) * 2)) - this.getWidth(), this.getCenterY() - ((float)(this.random.nextInt(((int)this.getHeight())) * 3)));
            ++count;
        }

        if(this.timer2 < 72) {
            GameManager.mainLayer.hud.blinkStateCoin(this.timer2);
        }

        if(this.timer2 != 0) {
            return;
        }

        this.resetState();
        this.startBounce();
        SoundEffects.stopSound(SoundEffects.soundSuperNova);
    }

    /**
     * Ordinary bouncing launched with the star's velocity, adding 15 particles a frame around the
     * actor. The boost phases do not blink the HUD icon.
     */
    private void updateRedBoostPhase() {
        int count;
        this.updateFalling();
        Layer particles = GameManager.mainLayer.tileMap.particles;
        count = 0;
        while(count < 15) {
            BoostRedParticle particle = new BoostRedParticle();
            particles.addChild(particle);
            particle.setPosition(this.getLeft() + ((float)this.random.nextInt(((int)this.getWidth()))), this.getBottom() - ((float)(this.random.nextInt(((int)this.getHeight())) * 2)));
            ++count;
        }

        if(this.timer2 != 0) {
            return;
        }

        this.resetState();
        this.startBounce();
    }

    /**
     * Same as the red boost phase, with yellow particles.
     */
    private void updateYellowBoostPhase() {
        int count;
        this.updateFalling();
        Layer particles = GameManager.mainLayer.tileMap.particles;
        count = 0;
        while(count < 15) {
            BoostYellowParticle particle = new BoostYellowParticle();
            particles.addChild(particle);
            particle.setPosition(this.getLeft() + ((float)this.random.nextInt(((int)this.getWidth()))), this.getBottom() - ((float)(this.random.nextInt(((int)this.getHeight())) * 2)));
            ++count;
        }

        if(this.timer2 != 0) {
            return;
        }

        this.resetState();
        this.startBounce();
    }

    /**
     * Same as the red boost phase, with blue particles.
     */
    private void updateBlueBoostPhase() {
        int count;
        this.updateFalling();
        Layer particles = GameManager.mainLayer.tileMap.particles;
        count = 0;
        while(count < 15) {
            BoostBlueParticle particle = new BoostBlueParticle();
            particles.addChild(particle);
            particle.setPosition(this.getLeft() + ((float)this.random.nextInt(((int)this.getWidth()))), this.getBottom() - ((float)(this.random.nextInt(((int)this.getHeight())) * 2)));
            ++count;
        }

        if(this.timer2 != 0) {
            return;
        }

        this.resetState();
        this.startBounce();
    }

    /**
     * Same as the red boost phase, with green particles.
     */
    private void updateGreenBoostPhase() {
        int count;
        this.updateFalling();
        Layer particles = GameManager.mainLayer.tileMap.particles;
        count = 0;
        while(count < 15) {
            BoostGreenParticle particle = new BoostGreenParticle();
            particles.addChild(particle);
            particle.setPosition(this.getLeft() + ((float)this.random.nextInt(((int)this.getWidth()))), this.getBottom() - ((float)(this.random.nextInt(((int)this.getHeight())) * 2)));
            ++count;
        }

        if(this.timer2 != 0) {
            return;
        }

        this.resetState();
        this.startBounce();
    }

    /**
     * Ordinary bouncing. The raised floorHeight makes every hit leave at least that velocity, and
     * while rising the background is stretched to a random height of 0.5 up to 1 times normal.
     */
    private void updateFlyShoePhase() {
        this.updateFalling();
        if(this.timer > 0F) {
            this.fireballBackground.setScaleXY(1F, 0.5F + this.random.nextFloat() / 2F);
            this.fireballBackground.setVisible(true);
        }
        else {
            this.fireballBackground.setVisible(false);
        }

        if(this.timer2 < 72) {
            GameManager.mainLayer.hud.blinkStateCoin(this.timer2);
        }

        if(this.timer2 != 0) {
            return;
        }

        this.resetState();
        this.startBounce();
        SoundEffects.stopSound(SoundEffects.soundJump);
    }

    /**
     * Constant-velocity climb like the fireball phase, started by useSaveStar at velocity 50. The
     * background spins 10 degrees per frame, and the HUD icon does not blink.
     */
    private void updateSaveStarPhase() {
        int count;
        this.altitude += this.timer;
        this.physics.updateAscending();
        if(this.timer2 > 0) {
            --this.timer2;
        }

        this.fireballBackground.rotate(10F);
        Layer particles = GameManager.mainLayer.tileMap.particles;
        count = 0;
        while(count < 10) {
            SaveStarSmokeParticle smoke = new SaveStarSmokeParticle();
            particles.addChild(smoke);
            smoke.setPosition(this.getLeft() + ((float)(this.random.nextInt(((int)this.getWidth())) * 1)), this.getCenterY() - ((float)(this.random.nextInt(((int)this.getHeight())) * 2)));
            ++count;
        }

        count = 0;
        while(count < 10) {
            SaveStarParticle star = new SaveStarParticle();
            particles.addChild(star);
            star.setPosition(this.getLeft() + ((float)(this.random.nextInt(((int)this.getWidth())) * 1)), this.getCenterY() - ((float)(this.random.nextInt(((int)this.getHeight())) * 3)));
            CoinParticle coin = new CoinParticle();
            particles.addChild(coin);
            coin.setPosition(this.getCenterX() + ((float)(this.random.nextInt(((int)this.getWidth())) * 2)) - this.getWidth(), this.getCenterY() - ((float)(this.random.nextInt(((int)this.getHeight())) * 3)));
            ++count;
        }

        if(this.timer2 != 0) {
            return;
        }

        this.resetState();
        this.startBounce();
    }

    /**
     * Ordinary bouncing. The star added on pickup spins as the background's first child.
     */
    private void updateShieldPhase() {
        this.updateFalling();
        if(this.fireballBackground.getChildCount() != 0) {
            this.fireballBackground.getChild(0).rotate(10F);
        }

        if(this.timer2 < 72) {
            GameManager.mainLayer.hud.blinkStateCoin(this.timer2);
        }

        if(this.timer2 != 0) {
            return;
        }

        this.resetState();
        this.startBounce();
    }

    /**
     * Ordinary bouncing with riseSpeed and fallSpeed both taken from the chain.
     */
    private void updateBallChainPhase() {
        this.updateFalling();
        if(this.timer2 < 72) {
            GameManager.mainLayer.hud.blinkStateCoin(this.timer2);
        }

        if(this.timer2 != 0) {
            return;
        }

        // The ball-chain phase only resets and does not call startBounce.
        this.resetState();
    }

    /**
     * State 29 is ordinary movement until velocity drops below 5, after which the actor returns to
     * state 12.
     */
    private void updateRecovery() {
        this.updateFalling();
        if(this.timer >= 5F) {
            return;
        }

        this.count = 12;
    }

    /**
     * Applies a collision in three steps. It bumps vertical velocity, acts on the item according
     * to state, effectType and points code, then scores it. Every call adds 1 to coinCount,
     * whatever the item is.
     */
    public void onItemCollected(CoinBase item) {
        this.physics.syncOffset();
        // Example: timer 38 becomes 48, which is above 43, so easing restarts after a 10-frame
        // delay unless the actor is in recovery state 29. A timer of 50 or more gets no bump.
        if(this.timer < this.ceilingHeight) {
            this.timer += 10F;
            if(this.timer > 43F) {
                switch(this.count) {
                    case 29: {
                        break;
                    }
                    default: {
                        this.setBounceDelay(10);
                        break;
                    }
                }
            }
        }

        // A hit never leaves velocity below floorHeight. Example: timer 5 becomes 15 and is then
        // raised to 28 by default. In state 13 this also revives the player to state 12 and
        // restores the HUD save-star display.
        if(this.timer < this.floorHeight) {
            if(this.count == 13) {
                this.count = 12;
                GameManager.mainLayer.hud.getSaveStar().setTexture(TextureLoader.gameTextures.get("save_star0"));
                GameManager.mainLayer.hud.getSaveStar().setLocation(10F, 10F);
                GameManager.mainLayer.hud.getSaveStarCountLabel().setText(String.valueOf(GameSettings.saveStars));
                GameManager.mainLayer.hud.getSaveStarCountLabel().setVisible(true);
            }

            this.timer = this.floorHeight;
        }

        // During fireball, rocket or supernova, or with effectType 3, any hit item simply
        // disappears with weight 1, so power-ups and obstacles have no effect.
        if(this.count == 16) {
            item.setVisible(false);
            item.weight = 1;
        }
        else if(this.effectType == 3) {
            item.setVisible(false);
            item.weight = 1;
        }
        else if(this.count == 19) {
            item.setVisible(false);
            item.weight = 1;
        }
        else if(this.count == 18) {
            item.setVisible(false);
            item.weight = 1;
        }
        else if((item.points != 1) && (item.points != 99) && (item.points != 4) && (item.points != 2) && (item.points != 3)
                && (item.points != 5)) {
            // Fireball: velocity and duration come from the item, and bounce state 113 keeps
            // easing off the climb. A star sprite is added to the background, and resetState later
            // removes it.
            if(item.points == 21) {
                SoundEffects.playSound(SoundEffects.soundNormalNova, 0);
                this.resetState();
                this.count = 16;
                this.timer = ((Fireball)item).scale;
                this.enterBounceState();
                this.timer2 = ((Fireball)item).length;
                this.playerSprite.playAnimation(PlayLevel.upAnim);
                this.fireballBackground.setTexture(TextureLoader.gameTextures.get("fireball_background"));
                this.fireballBackground.setPosition(this.getCenterX(), this.getBottom() - this.getHeight());
                this.fireballBackground.setVisible(true);
                Sprite fireballStar = this.createSprite(TextureLoader.gameTextures.get("fireball_background_star"));
                this.fireballBackground.addChild(fireballStar);
                fireballStar.setPosition(this.getCenterX(), this.getBottom());
                GameManager.mainLayer.hud.setStateCoin(item.points);
            }
            else if(item.points == 22) {
                // Supernova: like the fireball, but its range and strength switch on the coin pull
                // for the whole phase.
                SoundEffects.playSound(SoundEffects.soundSuperNova, 0);
                this.resetState();
                this.count = 19;
                this.timer = ((Supernova)item).scale;
                this.enterBounceState();
                this.timer2 = ((Supernova)item).length;
                this.playerSprite.playAnimation(PlayLevel.upAnim);
                this.magnetRange = ((Supernova)item).range;
                this.magnetForce = ((Supernova)item).strength;
                GameManager.mainLayer.hud.setStateCoin(item.points);
            }
            else if(item.points == 15) {
                SoundEffects.playSound(SoundEffects.soundBalloon, 0);
                this.resetState();
                this.count = 14;
                // The balloon takes its duration from screenX. Glow effects depend on
                // GameSettings.balloonLevel; values outside 2 to 4 show none.
                this.timer2 = ((BalloonItem)item).screenX;
                // The balloon stores its band floor in floorHeight, its score factor in
                // scoreMultiplier and its variant in effectType. The hitbox grows to the size of
                // the last balloon frame.
                this.floorHeight = ((BalloonItem)item).speed;
                this.scoreMultiplier = ((BalloonItem)item).maxCount;
                this.effectType = ((BalloonItem)item).tier;
                this.playerSprite.playAnimation(PlayLevel.balloonAnim);
                this.playerSprite.setFrameDelay(4);
                this.setSize(TextureLoader.gameTextures.get("balloon_sprite4").getRegionWidth(), TextureLoader.gameTextures.get("balloon_sprite4").getRegionHeight());
                switch(GameSettings.balloonLevel) {
                    case 2: {
                        this.leftGlow.setVisible(true);
                        // Each glow fades from transparent to opaque; the two colors differ only
                        // in alpha.
                        Animator.getInstance().fadeColors(this.leftGlow, new int[]{20}, new float[][]{{1F, 1F, 1F, 0F}, {1F, 1F, 1F, 1F}});
                        break;
                    }
                    case 3: {
                        this.rightGlow.setVisible(true);
                        this.rightGlowFar.setVisible(true);
                        Animator.getInstance().fadeColors(this.rightGlow, new int[]{20}, new float[][]{{1F, 1F, 1F, 0F}, {1F, 1F, 1F, 1F}});
                        Animator.getInstance().fadeColors(this.rightGlowFar, new int[]{20}, new float[][]{{1F, 1F, 1F, 0F}, {1F, 1F, 1F, 1F}});
                        break;
                    }
                    case 4: {
                        this.topLeftGlow.setVisible(true);
                        this.topRightGlow.setVisible(true);
                        this.topGlow.setVisible(true);
                        this.bottomGlow.setVisible(true);
                        // Level 4 sets alpha 0 before fading, so the four glows start invisible.
                        this.topLeftGlow.setColor(1F, 1F, 1F, 0F);
                        this.topRightGlow.setColor(1F, 1F, 1F, 0F);
                        this.topGlow.setColor(1F, 1F, 1F, 0F);
                        this.bottomGlow.setColor(1F, 1F, 1F, 0F);
                        Animator.getInstance()
                                .fadeColors(this.topLeftGlow, new int[]{20}, new float[][]{{1F, 1F, 1F, 0F}, {1F, 1F, 1F, 1F}});
                        Animator.getInstance()
                                .fadeColors(this.topRightGlow, new int[]{20}, new float[][]{{1F, 1F, 1F, 0F}, {1F, 1F, 1F, 1F}});
                        Animator.getInstance().fadeColors(this.topGlow, new int[]{20}, new float[][]{{1F, 1F, 1F, 0F}, {1F, 1F, 1F, 1F}});
                        Animator.getInstance()
                                .fadeColors(this.bottomGlow, new int[]{20}, new float[][]{{1F, 1F, 1F, 0F}, {1F, 1F, 1F, 1F}});
                        break;
                    }
                }

                GameManager.mainLayer.hud.setStateCoin(item.points);
            }
            else if(item.points == 16) {
                // Fly shoe: jumpHeight becomes the floor for every later hit during this phase.
                SoundEffects.playSound(SoundEffects.soundJump, 0);
                this.resetState();
                this.count = 24;
                this.timer2 = ((FlyShoeItem)item).screenX;
                this.floorHeight = ((FlyShoeItem)item).jumpHeight;
                this.scoreMultiplier = ((FlyShoeItem)item).tier;
                this.effectType = ((FlyShoeItem)item).bonusLevel;
                this.fireballBackground.setTexture(((FlyShoeItem)item).backgroundSprite);
                this.fireballBackground.setPosition(this.getCenterX(), this.getBottom() - 6F);
                GameManager.mainLayer.hud.setStateCoin(item.points);
            }
            else if(item.points == 13) {
                // Magnet: range and strength switch on the pull in handleObject for state 15. The
                // background is placed at scale 0.7, but updateMagnetPhase rescales it every
                // frame.
                SoundEffects.playSound(SoundEffects.soundMagnet, 1);
                this.resetState();
                this.count = 15;
                this.timer2 = ((MagnetItem)item).screenX;
                this.magnetRange = ((MagnetItem)item).range;
                this.magnetForce = ((MagnetItem)item).strength;
                this.scoreMultiplier = ((MagnetItem)item).tier;
                this.effectType = ((MagnetItem)item).variant;
                this.fireballBackground.setTexture(((MagnetItem)item).backgroundSprite);
                this.fireballBackground.setScale(0.7F);
                this.fireballBackground.setPosition(this.getCenterX(), this.getCenterY());
                this.fireballBackground.setVisible(true);
                GameManager.mainLayer.hud.setStateCoin(item.points);
            }
            else if(item.points == 11) {
                // Dragonfly: only the fall rate changes the motion, and the background stays
                // hidden until the first falling frame.
                SoundEffects.playSound(SoundEffects.soundAircraft, 1);
                this.resetState();
                this.count = 17;
                this.timer2 = ((DragonflyItem)item).screenX;
                this.fallSpeed = ((DragonflyItem)item).fallSpeed;
                this.scoreMultiplier = ((DragonflyItem)item).tier;
                this.fireballBackground.setTexture(TextureLoader.gameTextures.get("bamboo_dragonfly_particle"));
                this.fireballBackground.setPosition(this.getCenterX(), this.getTop() + 8F);
                GameManager.mainLayer.hud.setStateCoin(item.points);
            }
            else if(item.points == 6) {
                // Boost stars: points 6, 8, 7 and 9 lead to states 20, 21, 22 and 23. Each takes
                // velocity and duration from the item, holds easing off with bounce state 113, and
                // sets no HUD icon.
                SoundEffects.playSound(SoundEffects.soundJump, 0);
                this.resetState();
                this.count = 20;
                this.timer2 = ((RedBoostStar)item).length;
                this.timer = ((RedBoostStar)item).scale;
                this.enterBounceState();
            }
            else if(item.points == 8) {
                SoundEffects.playSound(SoundEffects.soundJump, 0);
                this.resetState();
                this.count = 21;
                this.timer2 = ((YellowBoostStar)item).length;
                this.timer = ((YellowBoostStar)item).scale;
                this.enterBounceState();
            }
            else if(item.points == 7) {
                SoundEffects.playSound(SoundEffects.soundJump, 0);
                this.resetState();
                this.count = 22;
                this.timer2 = ((BlueBoostStar)item).length;
                this.timer = ((BlueBoostStar)item).scale;
                this.enterBounceState();
            }
            else if(item.points == 9) {
                SoundEffects.playSound(SoundEffects.soundJump, 0);
                this.resetState();
                this.count = 23;
                this.timer2 = ((GreenBoostStar)item).length;
                this.timer = ((GreenBoostStar)item).scale;
                this.enterBounceState();
            }
            else if(item.points == 12) {
                // Rocket: the hitbox takes the background's size, and the rocket animation runs at
                // frame delay 1.
                SoundEffects.playSound(SoundEffects.soundRocket, 0);
                this.resetState();
                this.count = 18;
                this.timer2 = ((RocketPowerup)item).duration;
                this.timer = ((RocketPowerup)item).speed;
                this.enterBounceState();
                this.playerSprite.playAnimation(PlayLevel.rocketAnim);
                this.playerSprite.setFrameDelay(1);
                this.scoreMultiplier = ((RocketPowerup)item).charges;
                this.effectType = ((RocketPowerup)item).tier;
                this.fireballBackground.setTexture(((RocketPowerup)item).background);
                this.fireballBackground.setPosition(this.getCenterX(), this.getCenterY());
                this.setSize(this.fireballBackground.getWidth(), this.fireballBackground.getHeight());
                this.fireballBackground.setVisible(true);
                GameManager.mainLayer.hud.setStateCoin(item.points);
            }
            else if(item.points == 14) {
                // Shield: starts without a sound and keeps the velocity left by the bump above.
                this.resetState();
                this.count = 26;
                this.timer2 = ((ShieldPowerup)item).duration;
                this.scoreMultiplier = ((ShieldPowerup)item).charges;
                this.effectType = ((ShieldPowerup)item).tier;
                this.fireballBackground.setTexture(((ShieldPowerup)item).background);
                this.fireballBackground.setPosition(this.getCenterX(), this.getCenterY() + 14F);
                this.setSize(this.fireballBackground.getWidth(), this.fireballBackground.getHeight());
                this.fireballBackground.setVisible(true);
                Sprite shieldStar = this.createSprite(TextureLoader.gameTextures.get("shield_background_star"));
                this.fireballBackground.addChild(shieldStar);
                shieldStar.setPosition(this.getCenterX(), this.getCenterY());
                GameManager.mainLayer.hud.setStateCoin(item.points);
            }
            else if(this.effectType == 0) {
                if(item.points == 34) {
                    this.resetState();
                    this.count = 27;
                    this.timer2 = ((BallChain)item).length;
                    this.riseSpeed = ((BallChain)item).scale;
                    this.fallSpeed = ((BallChain)item).scale;
                    this.fireballBackground.setTexture(TextureLoader.gameTextures.get("ball_chain_particle"));
                    this.fireballBackground.setPosition(this.getCenterX() + 8F, this.getBottom() - 5F);
                    this.fireballBackground.setVisible(true);
                    GameManager.mainLayer.hud.setStateCoin(item.points);
                }
                else if(item.points == 35) {
                    // Points 35 only cancels the current power-up.
                    this.resetState();
                }
                else if((item.points != 44) && (item.points != 45) && (item.points != 47)) {
                    // Boxes 31, 36, 32 and 33 set velocity to the box's size, and only the spike
                    // box also cancels the current power-up. Any other code does nothing here.
                    if(item.points == 31) {
                        SoundEffects.playSound(SoundEffects.soundSpike, 0);
                        this.timer = ((Box)item).size;
                    }
                    else if(item.points == 36) {
                        SoundEffects.playSound(SoundEffects.soundSpike, 0);
                        this.timer = ((SpringBox)item).size;
                    }
                    else if(item.points == 32) {
                        SoundEffects.playSound(SoundEffects.soundSpike, 0);
                        this.resetState();
                        this.timer = ((SpikeBox)item).size;
                    }
                    else if(item.points == 33) {
                        SoundEffects.playSound(SoundEffects.soundSpike, 0);
                        this.timer = ((PandoraBox)item).size;
                    }
                }
                else {
                    // Points 44, 45 and 47 cancel the power-up and zero the velocity, so the
                    // player starts falling at once.
                    SoundEffects.playSound(SoundEffects.soundShoe, 0);
                    this.resetState();
                    this.count = 12;
                    this.timer = 0F;
                }
            }
            else if(this.effectType == 1) {
                item.setVisible(false);
                item.weight = 0;
            }
            else if(this.effectType == 2) {
                item.setVisible(false);
                item.weight = 1;
            }
        }
        else {
            // Coin pickups cycle through fifteen ascending sounds.
            switch(this.coinSoundStep) {
                // coinSoundStep runs 1 to 15 and back to 1; a value outside that range would play
                // nothing and never advance.
                case 1: {
                    SoundEffects.playSound(SoundEffects.soundCoin1, 0);
                    ++this.coinSoundStep;
                    break;
                }
                case 2: {
                    SoundEffects.playSound(SoundEffects.soundCoin2, 0);
                    ++this.coinSoundStep;
                    break;
                }
                case 3: {
                    SoundEffects.playSound(SoundEffects.soundCoin3, 0);
                    ++this.coinSoundStep;
                    break;
                }
                case 4: {
                    SoundEffects.playSound(SoundEffects.soundCoin4, 0);
                    ++this.coinSoundStep;
                    break;
                }
                case 5: {
                    SoundEffects.playSound(SoundEffects.soundCoin5, 0);
                    ++this.coinSoundStep;
                    break;
                }
                case 6: {
                    SoundEffects.playSound(SoundEffects.soundCoin6, 0);
                    ++this.coinSoundStep;
                    break;
                }
                case 7: {
                    SoundEffects.playSound(SoundEffects.soundCoin7, 0);
                    ++this.coinSoundStep;
                    break;
                }
                case 8: {
                    SoundEffects.playSound(SoundEffects.soundCoin8, 0);
                    ++this.coinSoundStep;
                    break;
                }
                case 9: {
                    SoundEffects.playSound(SoundEffects.soundCoin9, 0);
                    ++this.coinSoundStep;
                    break;
                }
                case 10: {
                    SoundEffects.playSound(SoundEffects.soundCoin10, 0);
                    ++this.coinSoundStep;
                    break;
                }
                case 11: {
                    SoundEffects.playSound(SoundEffects.soundCoin11, 0);
                    ++this.coinSoundStep;
                    break;
                }
                case 12: {
                    SoundEffects.playSound(SoundEffects.soundCoin12, 0);
                    ++this.coinSoundStep;
                    break;
                }
                case 13: {
                    SoundEffects.playSound(SoundEffects.soundCoin13, 0);
                    ++this.coinSoundStep;
                    break;
                }
                case 14: {
                    SoundEffects.playSound(SoundEffects.soundCoin14, 0);
                    ++this.coinSoundStep;
                    break;
                }
                case 15: {
                    SoundEffects.playSound(SoundEffects.soundCoin15, 0);
                    this.coinSoundStep = 1;
                    break;
                }
            }
        }

        // Example: weight 1 with multiplier 3 adds 3, or 6 when effectType is 3. Values above 3
        // add no score.
        if(this.effectType < 3) {
            GameManager.mainLayer.hud.score += item.weight * this.scoreMultiplier;
        }
        else if(this.effectType == 3) {
            GameManager.mainLayer.hud.score += item.weight * this.scoreMultiplier * 2;
        }

        GameManager.mainLayer.hud.coinCount += 1;
    }

    /**
     * Returns 95% of the value and changes no state; 50 gives 47.5.
     */
    public float scaleDown(float value) {
        return 0.95F * value;
    }

    @Override
    public void useSaveStar() {
        this.resetState();
        this.timer2 = GameManager.mainLayer.hud.saveStarDuration;
        this.timer = 50F;
        this.enterBounceState();
        this.effectType = GameManager.mainLayer.hud.saveStarEffect;
        this.playerSprite.playAnimation(PlayLevel.upAnim);
        this.fireballBackground.setTexture(TextureLoader.gameTextures.get("save_star_background"));
        this.fireballBackground.setPosition(this.getCenterX(), this.getCenterY());
        this.count = 25;
        this.fireballBackground.setVisible(true);
    }

    @Override
    public void pause() {
        // Only this flag stops onUpdate. Sensor events still change speed while the actor is
        // paused.
        this.paused = true;
    }

    @Override
    public void resume() {
        this.paused = false;
    }

    /**
     * Easing in state 111 begins after bounceDelay frames. Each step sets bounceVelocity to 0.2 ×
     * its old value + 0.02 × (10 − timer) and adds it to timer. Example from timer 45 and velocity
     * 0: the steps are −0.7 to 44.3, then −0.826 to 43.474. Once timer is 10 or below, it is set
     * to 10 and state 112 begins.
     */
    public void updateBounceState() {
        switch(this.bounceState) {
            case 111: {
                if(this.bounceDelay > 0) {
                    --this.bounceDelay;
                    return;
                }
                this.bounceVelocity = this.bounceVelocity * 0.2F + (10F - this.timer) * 0.02F;
                this.timer += this.bounceVelocity;
                if(this.timer <= 10F) {
                    this.timer = 10F;
                    this.setState(112);
                }

                return;
            }
            case 112: {
                // State 112 waits. Once a hit pushes timer above 43, easing restarts with no
                // delay.
                if(this.timer <= 43F) {
                    return;
                }

                this.setBounceDelay(0);
                return;
            }
        }
    }

    /**
     * Ends a power-up phase: easing restarts with no delay, and finishLevel then moves to recovery
     * state 29 unless the actor is dying.
     */
    public void startBounce() {
        this.setBounceDelay(0);
        this.finishLevel();
    }

    public void setBounceDelay(int delay) {
        this.bounceVelocity = 0F;
        this.setState(111);
        this.bounceDelay = delay;
    }

    /**
     * 113 has no case in updateBounceState, so only riseSpeed lowers a launch velocity.
     */
    public void enterBounceState() {
        this.setState(113);
    }

    public void setState(int newState) {
        this.bounceState = newState;
    }

    /**
     * State 13 is left alone, so a phase that finishes cannot cancel death.
     */
    public void finishLevel() {
        if(this.count == 13) {
            return;
        }

        this.count = 29;
    }
}
