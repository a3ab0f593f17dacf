/*
 * Builds the pause overlay and wires its buttons to the shared GameManager state. Each button
 * handler enables and disables screens held in GameManager.mainLayer and GameManager.menu rather
 * than tracking state here. Construction must run initButtons before bindButtons, because binding
 * attaches images and listeners to the sprites that initButtons creates. The music and sound
 * toggles store their state in shared preferences under music_status and sound_status, defaulting
 * to true, and onUpdate rereads both every frame so the button textures follow the stored values.
 */
package com.solbelor.kulajump.scenes;

import com.solbelor.bannerad.util.SharedPreferenceUtil;
import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.glengine3d.core.event.listener.ClickListener;
import com.solbelor.glengine3d.core.scene.node.Layer;
import com.solbelor.glengine3d.scene.node.sprite.animated.AnimatedSprite;
import com.solbelor.glengine3d.core.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.AnimationKey;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.Animation;
import com.solbelor.kulajump.KulaJump;
import com.solbelor.kulajump.resource.MusicPlayer;
import com.solbelor.kulajump.resource.SoundEffects;
import com.solbelor.kulajump.resource.TextureLoader;
import com.solbelor.kulajump.ui.CallbackScreen;
import com.solbelor.kulajump.level.GameManager;
import com.solbelor.kulajump.shop.ButtonImageBinder;

public class PauseMenu extends CallbackScreen {
    public PauseMenu(Layer container) {
        initButtons();
        container.addChild(this);
        setPosition(0, 0);
        bindButtons(container);
    }

    /**
     * Assigned in initButtons during construction and given their listeners in bindButtons.
     */
    public Sprite resumeButton;
    public Sprite replayButton;
    public Sprite storeButton;
    public Sprite mainButton;
    public Sprite soundButton;
    public Sprite musicButton;
    
    public static boolean musicOn = true;
    public static boolean soundOn = true;


    private void initButtons() {
        Sprite shade = addSprite(TextureLoader.uiTextures.get("shade"));
        shade.setPosition(0, 0);

        // musicButton's click toggles "music_status" and pauses or starts game music; soundButton
        // drives "sound_status". onUpdate keeps this same pairing when picking textures.
        soundButton = addSprite(TextureLoader.uiTextures.get("sound_1_on"));
        soundButton.setPosition(263, 175);

        musicButton = addSprite(TextureLoader.uiTextures.get("music_1_on"));
        musicButton.setPosition(167, 175);

        resumeButton = addSprite(TextureLoader.uiTextures.get("r_button_resume_1"));
        resumeButton.setPosition(116, 303);

        replayButton = addSprite(TextureLoader.uiTextures.get("r_button_replay_1"));
        replayButton.setPosition(19, 654);

        storeButton = addSprite(TextureLoader.uiTextures.get("r_button_store_1"));
        storeButton.setPosition(19, 561);
        
        mainButton = addSprite(TextureLoader.uiTextures.get("r_button_main_1"));
        mainButton.setPosition(19, 466);

        Sprite board = addSprite(TextureLoader.uiTextures.get("mirror02"));
        board.setPosition(244, 461);
        
        Sprite paused = addSprite(TextureLoader.uiTextures.get("ku_la"));
        paused.setPosition(251, 465);
        
        
        // Cycles five coin frames. The same AnimationKey goes both to the Animation and to
        // setFrameClock, and setFrameDelay(5) sets the pace; the free-coins logo below uses 7.
        TextureRegion[] coinFrames = {TextureLoader.uiTextures.get("coin_01"), TextureLoader.uiTextures.get("coin_02"), TextureLoader.uiTextures.get("coin_03"), TextureLoader.uiTextures.get("coin_04"), TextureLoader.uiTextures.get("coin_05")};
        AnimationKey seqGroup2_coin = new AnimationKey(1, 1);
        Animation[] coinSequences = {new Animation(coinFrames, seqGroup2_coin)};

        AnimatedSprite coinLogo = addAnimatedSprite(coinSequences);
        coinLogo.setFrameClock(seqGroup2_coin);
        coinLogo.setPosition(90 ,60);
        coinLogo.setFrameDelay(5);
        
        TextureRegion[] freeCoinFrames = {TextureLoader.uiTextures.get("free_coins_01"), TextureLoader.uiTextures.get("free_coins_02"), TextureLoader.uiTextures.get("free_coins_03"), TextureLoader.uiTextures.get("free_coins_04")};
        AnimationKey seqGroup_freeCoin = new AnimationKey(1, 1);
        Animation[] freeCoinSequences = {new Animation(freeCoinFrames, seqGroup_freeCoin)};

        AnimatedSprite freeCoinLogo = addAnimatedSprite(freeCoinSequences);
        freeCoinLogo.setFrameClock(seqGroup_freeCoin);
        freeCoinLogo.setPosition(164 ,72);
        freeCoinLogo.setFrameDelay(7);
        // The free-coins logo is the only animated sprite here with a click handler, and tapping
        // it calls KulaJump.refreshOfferWall.
        freeCoinLogo.setOnClickListener(new ClickListener() {

            @Override
            public void onClick(float objX, float objY) {
                KulaJump.refreshOfferWall();
            }
        });
    }

    private void bindButtons(Layer container) {
        // The pressed image is registered before the click listener. The handler hides the ad,
        // starts the start animation and swaps the pause menu out for the running level without
        // rebuilding anything.
        ButtonImageBinder.bindImageButton(resumeButton, "r_button_resume_2", "r_button_resume_1");

        resumeButton.setOnClickListener(new ClickListener() {

            @Override
            public void onClick(float objX, float objY) {
                SoundEffects.playSound(SoundEffects.soundNormalButton, 0);
                KulaJump.hideAd();
                GameManager.mainLayer.startAnimation.start();
                GameManager.mainLayer.pauseMenu.setEnabled(false);
                GameManager.mainLayer.playLevel.setEnabled(true);

            }

        });

        ButtonImageBinder.bindImageButton(replayButton, "r_button_replay_2", "r_button_replay_1");
        replayButton.setOnClickListener(new ClickListener() {

            @Override
            public void onClick(float objX, float objY) {
                SoundEffects.playSound(SoundEffects.soundNormalButton, 0);
                KulaJump.hideAd();
                
                // Tears down and recreates the background, scrolling layer and tile map on their
                // own layers. The old object is disposed first only when one exists, so the
                // handler also works while these fields are null.
                if (GameManager.mainLayer.background != null) {
                    GameManager.mainLayer.background.dispose();
                }
                GameManager.mainLayer.background = new BackgroundScroller(GameManager.mainLayer.backgroundLayer);
                GameManager.mainLayer.background.setEnabled(true);

                if (GameManager.mainLayer.layerScroller != null) {
                    GameManager.mainLayer.layerScroller.dispose();
                }
                GameManager.mainLayer.layerScroller = new ScrollingLayer(GameManager.mainLayer.playLayer);
                GameManager.mainLayer.layerScroller.setEnabled(true);

                if (GameManager.mainLayer.tileMap != null) {
                    GameManager.mainLayer.tileMap.dispose();
                }
                GameManager.mainLayer.tileMap = new ScrollingTileMap(GameManager.mainLayer.tileLayer);
                GameManager.mainLayer.tileMap.setEnabled(true);

                // The level restarts, and startAnimation is reset and enabled but not started
                // here; the game-over panel starts it on the last frame of its countdown.
                GameManager.mainLayer.playLevel.restart();
                GameManager.mainLayer.playLevel.setEnabled(true);
                
                GameManager.mainLayer.startAnimation.reset();
                GameManager.mainLayer.startAnimation.setEnabled(true);
                // Counter goes back to 0 before the panel is enabled, so its next update plays the
                // stage sound and runs the countdown, which calls startAnimation.start() at the
                // end.
                GameManager.mainLayer.gameOver.resetCounter();
                GameManager.mainLayer.gameOver.setEnabled(true);
                
                // The tutorial stays hidden on a replay, along with this menu.
                GameManager.mainLayer.tutorial.setEnabled(false);
                GameManager.mainLayer.pauseMenu.setEnabled(false);
            }

        });

        ButtonImageBinder.bindImageButton(storeButton, "r_button_store_2", "r_button_store_1");
        storeButton.setOnClickListener(new ClickListener() {

            @Override
            public void onClick(float objX, float objY) {
                SoundEffects.playSound(SoundEffects.soundNormalButton, 0);
                
                // Both the store and main handlers swap game music for menu music before changing
                // screens. This one enables only the store page and disables the game components.
                MusicPlayer.pauseGameMusic();
                MusicPlayer.resumeMenuMusic();
                
                KulaJump.hideAd();
                
                GameManager.menu.storePage.setEnabled(true);
                GameManager.mainLayer.tileMap.setEnabled(false);
                GameManager.mainLayer.playLevel.setEnabled(false);
                GameManager.mainLayer.startAnimation.setEnabled(false);
                GameManager.mainLayer.pauseMenu.setEnabled(false);
                GameManager.mainLayer.background.setEnabled(false);
                GameManager.mainLayer.layerScroller.setEnabled(false);
            }

        });
        
        
        ButtonImageBinder.bindImageButton(mainButton, "r_button_main_2", "r_button_main_1");
        mainButton.setOnClickListener(new ClickListener() {

            @Override
            public void onClick(float objX, float objY) {
                SoundEffects.playSound(SoundEffects.soundNormalButton, 0);
                
                MusicPlayer.pauseGameMusic();
                MusicPlayer.resumeMenuMusic();
                
                KulaJump.hideAd();
        
                // Disables the five game components, then enables the menu and its main page.
                // These fields are used without null checks, so they must already exist when this
                // runs.
                GameManager.mainLayer.background.setEnabled(false);
                GameManager.mainLayer.layerScroller.setEnabled(false);
                GameManager.mainLayer.tileMap.setEnabled(false);
                GameManager.mainLayer.playLevel.setEnabled(false);
                GameManager.mainLayer.startAnimation.setEnabled(false);
                
                GameManager.menu.setEnabled(true);
                GameManager.menu.mainPage.setEnabled(true);
                
                // gameOver is enabled here without resetCounter, so its counter keeps whatever
                // value it last had.
                GameManager.mainLayer.gameOver.setEnabled(true);

                GameManager.mainLayer.pauseMenu.setEnabled(false);
            }

        });
        
        musicButton.setOnClickListener(new ClickListener() {
			public void onClick(float x, float y) {
				
				// Reads the stored flag, which is true when absent. When it is on, game music is
				// paused and false is stored; otherwise music is started and true is stored, so
				// each tap flips both playback and the saved value.
				if(SharedPreferenceUtil.getBoolean(GameManager.context, "music_status", true)){
					MusicPlayer.getGameMusic().pause();
					SharedPreferenceUtil.putBoolean(GameManager.context, "music_status", false);
				}else{
					MusicPlayer.getGameMusic().start();
					SharedPreferenceUtil.putBoolean(GameManager.context, "music_status", true);
				}
			}
        });
        
        soundButton.setOnClickListener(new ClickListener() {
			public void onClick(float x, float y) {			
				// Only the saved flag flips here and no playback changes; onUpdate picks up the
				// new value for the button texture.
				if(SharedPreferenceUtil.getBoolean(GameManager.context, "sound_status", true)){
					SharedPreferenceUtil.putBoolean(GameManager.context, "sound_status", false);
				}else{
					SharedPreferenceUtil.putBoolean(GameManager.context, "sound_status", true);
				}
			}
        });
        
    }

    @Override
    protected void onUpdate() {
    	// Preferences are read every frame rather than cached. The true default matches the on
    	// textures set in initButtons, so with nothing stored both buttons show as on.
    	if(SharedPreferenceUtil.getBoolean(GameManager.context, "sound_status", true)){
    		soundButton.setTexture(TextureLoader.uiTextures.get("sound_1_on"));
		}else{
    		soundButton.setTexture(TextureLoader.uiTextures.get("sound_1_off"));
		}
    	
    	if(SharedPreferenceUtil.getBoolean(GameManager.context, "music_status", true)){
    		musicButton.setTexture(TextureLoader.uiTextures.get("music_1_on"));
    	}else{
    		musicButton.setTexture(TextureLoader.uiTextures.get("music_1_off"));
    	}
    }
}
