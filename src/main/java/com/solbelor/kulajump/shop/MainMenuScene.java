/*
 * Main menu screen. It builds its sprites from the menu and UI atlases, attaches itself to the
 * given layer and wires click handlers. Play, bank and store hide mainPage and show another page
 * on GameManager.menu. The setting and x buttons only set menuState, which onUpdate uses to slide
 * a floor panel carrying the x, music and sound buttons 40 units per frame between x 503 and 303.
 * The music and sound toggles flip stored preferences, and onUpdate redraws both icons from those
 * preferences every frame.
 */
package com.solbelor.kulajump.shop;

import com.solbelor.bannerad.util.PreferenceUtil;
import com.solbelor.glengine3d.core.event.listener.ClickListener;
import com.solbelor.glengine3d.core.scene.node.Layer;
import com.solbelor.glengine3d.core.scene.node.sprite.Sprite;
import com.solbelor.kulajump.level.GameManager;
import com.solbelor.kulajump.resource.MusicPlayer;
import com.solbelor.kulajump.resource.SoundEffects;
import com.solbelor.kulajump.resource.TextureLoader;
import com.solbelor.kulajump.ui.CallbackScreen;

public class MainMenuScene extends CallbackScreen {
    private Sprite playButton;
    private Sprite bankButton;
    private Sprite storeButton;

    private Sprite sunshine;
    private Sprite settingButton;
    private Sprite quitButton;
    private Sprite musicToggle;
    private Sprite soundToggle;

    private Sprite scrollingFloor;

    /**
     * 0 means idle, 1 slides the panel left toward x 303 and 2 slides it right toward x 503. The
     * value stays set after the slide ends, and onUpdate simply stops moving the panel.
     */
    private int menuState = 0;
    /**
     * Counts onUpdate calls and drives the play button's pulse.
     */
    private int animationTick;

    /**
     * Sprites are created before bindListeners because the listeners capture the sprite fields.
     */
    public MainMenuScene(Layer screen) {
        createSprites();
        screen.addChild(this);
        moveTo(0, 0);

        bindListeners();
    }

    private void createSprites() {
        Sprite cover = addSprite(TextureLoader.mainMenuTextures.get("main_cover"));
        cover.moveTo(0, 0);

        sunshine = addSprite(TextureLoader.mainMenuTextures.get("sunshine"));
        sunshine.moveTo(0, 314);

        Sprite title = addSprite(TextureLoader.mainMenuTextures.get("title"));
        title.moveTo(71, 628);

        Sprite floor = addSprite(TextureLoader.uiTextures.get("floor"));
        floor.moveTo(4, 11);

        playButton = addSprite(TextureLoader.uiTextures.get("play_button"));
        playButton.moveTo(182, 249);

        bankButton = addSprite(TextureLoader.uiTextures.get("bank"));
        bankButton.moveTo(182, 5);

        storeButton = addSprite(TextureLoader.uiTextures.get("store"));
        storeButton.moveTo(335, -7);

        // Starts at 503, the right end of its slide range. The x, music and sound buttons move
        // with it.
        scrollingFloor = addSprite(TextureLoader.uiTextures.get("floor_2"));
        scrollingFloor.moveTo(503, 98);

        settingButton = addSprite(TextureLoader.uiTextures.get("setting_new"));
        settingButton.moveTo(68, 5);

        quitButton = addSprite(TextureLoader.uiTextures.get("xx_quit"));
        quitButton.moveTo(483, 110);

        musicToggle = addSprite(TextureLoader.uiTextures.get("music_on"));
        musicToggle.setTouchScale(1.2f);
        musicToggle.moveTo(621, 112);

        soundToggle = addSprite(TextureLoader.uiTextures.get("sound_on"));
        soundToggle.setTouchScale(1.3f);
        soundToggle.moveTo(525, 100);
    }

    private void bindListeners() {
        ButtonScaleBinder.bindScaleButton(playButton);
        playButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClick(float x, float y) {
                try {
                    GameManager.menu.levelSelectPage.setVisible(true);
                    GameManager.menu.mainPage.setVisible(false);

                    SoundEffects.playSound(SoundEffects.soundNormalButton, 0);
                } catch (Exception e) {

                }
            }
        });

        ButtonScaleBinder.bindScaleButton(bankButton);
        bankButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClick(float x, float y) {
                GameManager.menu.bankPage.setVisible(true);
                GameManager.menu.mainPage.setVisible(false);
                SoundEffects.playSound(SoundEffects.soundNormalButton, 0);
            }
        });

        ButtonScaleBinder.bindScaleButton(storeButton);
        storeButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClick(float x, float y) {
                GameManager.menu.mainPage.setVisible(false);
                GameManager.menu.storePage.setVisible(true);
                SoundEffects.playSound(SoundEffects.soundNormalButton, 0);
            }
        });

        ButtonScaleBinder.bindScaleButton(settingButton);
        settingButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClick(float x, float y) {
                SoundEffects.playSound(SoundEffects.soundNormalButton, 0);
                // Starts the left slide that brings the panel into view, handled in onUpdate.
                menuState = 1;
            }
        });

        ButtonScaleBinder.bindScaleButton(quitButton);
        quitButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClick(float x, float y) {
                SoundEffects.playSound(SoundEffects.soundNormalButton, 0);
                // Starts the right slide back to x 503.
                menuState = 2;
            }
        });

        // The player is paused or started directly because pauseMenuMusic and resumeMenuMusic read
        // the preference. After "music_status" has been written false, pauseMenuMusic would skip
        // the pause. An unset preference counts as on.
        musicToggle.setOnClickListener(new ClickListener() {
            @Override
            public void onClick(float x, float y) {
                if (PreferenceUtil.getBoolean(GameManager.context, "music_status", true)) {
                    PreferenceUtil.putBoolean(GameManager.context, "music_status", false);
                    MusicPlayer.getMenuMusic().pause();
                } else {
                    PreferenceUtil.putBoolean(GameManager.context, "music_status", true);
                    MusicPlayer.getMenuMusic().start();
                }

            }
        });

        // Only the stored flag changes. playSound reads it on every call, so the next sound obeys
        // it, while streams already playing carry on.
        soundToggle.setOnClickListener(new ClickListener() {
            @Override
            public void onClick(float x, float y) {

                if (PreferenceUtil.getBoolean(GameManager.context, "sound_status", true)) {
                    PreferenceUtil.putBoolean(GameManager.context, "sound_status", false);
                } else {
                    PreferenceUtil.putBoolean(GameManager.context, "sound_status", true);
                }
            }
        });
    }

    @Override
    protected void onUpdate() {
        //scrolling effect
        if (menuState == 1)   //left scroll
        {
            // 200 units at 40 per frame is five steps: 463, 423, 383, 343, 303. The loop then
            // stops because 303 is not greater than 303. A range that is not a multiple of 40
            // would overshoot the bound.
            if (scrollingFloor.getX() > 303) {
                scrollingFloor.moveBy(-40, 0);

                quitButton.moveBy(-40, 0);
                musicToggle.moveBy(-40, 0);
                soundToggle.moveBy(-40, 0);
            }
        } else if (menuState == 2)    //right scroll
        {
            // The five steps back, 343 to 503, end exactly at the right bound.
            if (scrollingFloor.getX() < 503) {
                scrollingFloor.moveBy(40, 0);

                quitButton.moveBy(40, 0);
                musicToggle.moveBy(40, 0);
                soundToggle.moveBy(40, 0);
            }
        }

        //bouncing effect
        playButton.setScale(
                1 + (((animationTick % 20 <= 11) ? -1 : 1) * (animationTick % 20 - 11) * 0.005f)
        );

        animationTick++;


        // Icons are redrawn from the preferences every frame, so they follow the stored values
        // even if something else changes them.
        if (PreferenceUtil.getBoolean(GameManager.context, "music_status", true)) {
            musicToggle.setTextureRegion(TextureLoader.uiTextures.get("music_on"));
        } else {
            musicToggle.setTextureRegion(TextureLoader.uiTextures.get("music_off"));
        }

        if (PreferenceUtil.getBoolean(GameManager.context, "sound_status", true)) {
            soundToggle.setTextureRegion(TextureLoader.uiTextures.get("sound_on"));
        } else {
            soundToggle.setTextureRegion(TextureLoader.uiTextures.get("sound_off"));
        }
    }

}
