/*
 * Runs the in-game overlay: a save star button that spends GameSettings.saveStars, a score label,
 * a progress marker sliding up a bar, a pause button and a slot showing the current state coin.
 * Each frame, onUpdate adds the level's timer to progress, moves the marker along a 178-unit track
 * and refreshes the star count. The first-play tutorial state lives in the "first_play"
 * preference, which showSaveStarPrompt reads and the star's click handler clears.
 * showSaveStarPrompt highlights the star, and showSaveStar makes it touchable again after a use
 * disables it.
 */
package com.solbelor.kulajump.scenes;

import com.solbelor.bannerad.prefs.PrefsHelper;
import com.solbelor.glengine3d.core.anim.AnimationEndListener;
import com.solbelor.glengine3d.core.anim.Animator;
import com.solbelor.glengine3d.scene.callback.FrameCallback;
import com.solbelor.glengine3d.core.event.listener.ClickListener;
import com.solbelor.glengine3d.core.scene.node.Layer;
import com.solbelor.glengine3d.core.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.core.scene.node.text.TextLabel;
import com.solbelor.kulajump.GameSettings;
import com.solbelor.kulajump.KulaJump;
import com.solbelor.kulajump.resource.SoundEffects;
import com.solbelor.kulajump.resource.TextureLoader;
import com.solbelor.kulajump.ui.CallbackScreen;
import com.solbelor.kulajump.entity.CoinBase;
import com.solbelor.kulajump.actor.PlayLevel;
import com.solbelor.kulajump.level.GameManager;
import com.solbelor.kulajump.shop.CoinFrames;

public class GameHud extends CallbackScreen {
    private float progress;
    private float lastProgress;
    private float maxProgress;
    private float barOffset;
    /**
     * Blocks a second pulse animation in showSaveStarPrompt until the current one reports its end.
     */
    private boolean canAnimate;

    public int saveStarDuration;
    public int saveStarEffect;
    /**
     * Drawn by progressLabel every frame; resetProgress zeroes it, while clearProgress keeps it.
     */
    public int score;
    public int coinCount;

    private Sprite saveStar;
    private TextLabel progressLabel;
    private Sprite gameStar;
    private Sprite progressBar;
    private Sprite litKula;
    private Sprite clickHere;
    private Sprite suspension;
    public Sprite stateCoinBackground;
    public CoinBase stateCoin;
    private TextLabel saveStarCountLabel;

    public GameHud(final Layer hudParent) {
        progress = 0.0f;
        score = 0;
        coinCount = 0;
        lastProgress = 0.0f;
        maxProgress = 113000.0f;
        barOffset = 0.0f;
        canAnimate = true;
        saveStarDuration = 72;
        saveStarEffect = 1;

        hudParent.attach(this);

        // Save star button - uses one of the stored items
        saveStar = addSprite(TextureLoader.gameTextures.get("save_star0"));
        saveStar.setPosition(10.0f, 10.0f);
        saveStar.setClickListener(new ClickListener() {
            @Override
            public void onClick(final float x, final float y) {
                // With no stars left, the click does nothing; after a use, the star stays
                // untouchable until showSaveStar runs.
                if (GameSettings.saveStars > 0) {
                    // A missing preference counts as first play. The first use clears it, unlocks
                    // the sensor and hides the arrow, so the tutorial path runs once.
                    if (PrefsHelper.getBoolean(GameManager.context, "first_play", true)) {
                        PrefsHelper.putBoolean(GameManager.context, "first_play", false);
                        PlayLevel.sensorLocked = false;
                        clickHere.setVisible(false);
                    }
                    SoundEffects.playSound(SoundEffects.soundNormalNova, 0);
                    GameManager.mainLayer.playLevel.useSaveStar();
                    // Puts back the idle texture and corner spot, undoing the centred, highlighted
                    // state that showSaveStarPrompt may have set.
                    saveStar.setTexture(TextureLoader.gameTextures.get("save_star0"));
                    saveStar.setPosition(10.0f, 10.0f);
                    GameSettings.saveStars--;
                    saveStarCountLabel.setText(String.valueOf(GameSettings.saveStars));
                    saveStarCountLabel.setVisible(true);
                    saveStar.setTouchable(false);
                }
            }
        });

        progressLabel = CoinFrames.createProgressLabel();
        addChild(progressLabel);
        progressLabel.setAlignedPosition(450.0f, 804.0f);
        progressLabel.setAlignment(3);
        // The label pulls score each frame, so other code only needs to change the field.
        progressLabel.setUpdateListener(new FrameCallback() {
            @Override
            public void onFrame() {
                progressLabel.setText(String.valueOf(score));
            }
        });

        gameStar = addSprite(TextureLoader.uiTextures.get("game_star"));
        gameStar.setPosition(9.0f, 771.0f);
        progressBar = addSprite(TextureLoader.uiTextures.get("game_progress_unfinish"));
        progressBar.setPosition(25.0f, 583.0f);
        litKula = addSprite(TextureLoader.uiTextures.get("game_litkula"));
        // Marker baseline; onUpdate raises it by up to 178 units, to 768 at the top of the bar.
        litKula.setAlignedPosition(35.0f, 590.0f);
        clickHere = addSprite(TextureLoader.uiTextures.get("click_here"));
        clickHere.setRotation(-45.0f);
        clickHere.setScale(0.6f);
        clickHere.setVisible(false);

        // Suspension button - pauses game
        suspension = addSprite(TextureLoader.uiTextures.get("game_suspension"));
        suspension.setPosition(409.0f, 9.0f);
        suspension.setClickListener(new ClickListener() {
            @Override
            public void onClick(final float x, final float y) {
                // Hides the HUD, pauses play and shows the pause menu, after asking for an ad with
                // a delay of 100.
                SoundEffects.playSound(SoundEffects.soundNormalButton, 0);
                KulaJump.showAdWithDelay(100);
                GameManager.mainLayer.hud.setVisible(false);
                GameManager.mainLayer.playLevel.pause();
                GameManager.mainLayer.pauseMenu.setVisible(true);
            }
        });

        stateCoinBackground = addSprite(TextureLoader.gameTextures.get("state_coin_background"));
        addChild(stateCoinBackground);
        stateCoinBackground.setCenter(240.0f, 804.0f);
        stateCoinBackground.setVisible(false);

        // Placeholder coin so setStateCoin can always remove a non-null stateCoin before adding
        // the pooled one.
        stateCoin = new CoinBase();
        addChild(stateCoin);
        stateCoin.setCenter(240.0f, 804.0f);
        stateCoin.setVisible(false);

        saveStarCountLabel = CoinFrames.createItemCountLabel();
        addChild(saveStarCountLabel);
        saveStarCountLabel.setText(String.valueOf(GameSettings.saveStars));
        saveStarCountLabel.setScale(0.7f);
        saveStarCountLabel.setCenter(82.0f, 37.0f);

        // Must run last because it touches litKula, saveStar, progressBar, saveStarCountLabel
        // and stateCoin.
        this.resetProgress();
    }

    public Sprite getSaveStar() {
        return this.saveStar;
    }

    public TextLabel getSaveStarCountLabel() {
        return this.saveStarCountLabel;
    }

    /**
     * Example: once the timers sum to 56500, barOffset is 56500 / 113000 * 178 = 89, so the marker
     * sits at 679. The marker only moves while progress grows.
     */
    @Override
    protected void onUpdate() {
        progress += GameManager.mainLayer.playLevel.timer;
        if (progress > lastProgress) {
            barOffset = progress / maxProgress * 178.0f;
            litKula.setAlignedPosition(35.0f, 590.0f + barOffset);
        }
        // Past maxProgress, the earlier placement would go beyond 768, so this pins the marker
        // there and switches the bar to its complete texture.
        if (progress > maxProgress) {
            litKula.setAlignedPosition(35.0f, 768.0f);
            progressBar.setTexture(TextureLoader.uiTextures.get("game_progress_complete"));
        }
        lastProgress = progress;
        // Refreshed every frame, so changes to GameSettings.saveStars made anywhere show here.
        saveStarCountLabel.setText(String.valueOf(GameSettings.saveStars));
    }

    /**
     * Only acts when stars are in stock. On first play, the highlighted star moves to the centre
     * and the arrow is shown; otherwise the star stays in the corner. The count label is hidden in
     * both cases.
     */
    public void showSaveStarPrompt() {
        if (GameSettings.saveStars > 0) {
            saveStar.setTexture(TextureLoader.gameTextures.get("save_star1"));
            if (PrefsHelper.getBoolean(GameManager.context, "first_play", true)) {
                saveStar.setCenter(240.0f, 80.0f);
                clickHere.setVisible(true);
                if (canAnimate) {
                    Animator.getInstance().scale(saveStar, new int[]{10, 10}, new float[]{1.0f, 0.9f, 1.0f});
                    saveStar.setAnimationEndListener(new AnimationEndListener() {
                        @Override
                        public void onEnd() {
                            canAnimate = true;
                        }
                    });
                    Animator.getInstance().move(clickHere, new int[]{10, 10}, new float[]{150.0f, 120.0f, 160.0f, 110.0f, 150.0f, 120.0f});
                    // Cleared after the pulse starts; the end listener sets it back, so calls made
                    // during the pulse start nothing new.
                    canAnimate = false;
                }
                saveStarCountLabel.setVisible(false);
            } else {
                saveStar.setPosition(10.0f, 10.0f);
                saveStarCountLabel.setVisible(false);
            }
        }
    }

    public void showSaveStar() {
        saveStar.setTouchable(true);
    }

    /**
     * Full reset for a new run: it also zeroes score and coinCount, shows the star and hides the
     * state coin, all of which clearProgress leaves alone.
     */
    public void resetProgress() {
        score = 0;
        coinCount = 0;
        progress = 0.0f;
        lastProgress = 0.0f;
        litKula.setAlignedPosition(35.0f, 590.0f);
        saveStar.setTexture(TextureLoader.gameTextures.get("save_star0"));
        saveStar.setPosition(10.0f, 10.0f);
        saveStar.setVisible(true);
        progressBar.setTexture(TextureLoader.uiTextures.get("game_progress_unfinish"));
        saveStarCountLabel.setVisible(true);
        stateCoin.setVisible(false);
        stateCoinBackground.setVisible(false);
    }

    /**
     * Resets only the bar and the star; score, coinCount and the state coin carry over.
     */
    public void clearProgress() {
        progress = 0.0f;
        lastProgress = 0.0f;
        litKula.setAlignedPosition(35.0f, 590.0f);
        saveStar.setTexture(TextureLoader.gameTextures.get("save_star0"));
        saveStar.setPosition(10.0f, 10.0f);
        progressBar.setTexture(TextureLoader.uiTextures.get("game_progress_unfinish"));
        saveStarCountLabel.setVisible(true);
    }

    /**
     * Replaces the displayed coin with a fresh pooled entity of the given type, placed on the same
     * centre as its now visible background.
     */
    public void setStateCoin(final int type) {
        removeChild(stateCoin);
        stateCoin = GameManager.mainLayer.entityPool.create(type);
        stateCoin.setVisible(true);
        addChild(stateCoin);
        stateCoinBackground.setVisible(true);
        stateCoin.setCenter(240.0f, 804.0f);
    }

    /**
     * Example: frame 20 gives 20 / 8 = 2, which is even, so the coin is shown; frame 13 gives 1,
     * so it is hidden. Integer division truncates toward zero, so frames -7 to 7 all fall in group
     * 0.
     */
    public void blinkStateCoin(final int frame) {
        // Toggles every 8 frames: frame 0 to 7 shown, 8 to 15 hidden, and so on.
        if ((frame / 8) % 2 == 0) {
            stateCoin.setVisible(true);
        } else {
            stateCoin.setVisible(false);
        }
    }
}
