/*
 * Builds a shop page of four coin buttons with selection frames, a buy button, a gold counter and
 * two animated sprites, then wires their click handlers. The constructor runs buildLayout to
 * create and place every sprite and keep the interactive ones in fields, adds itself to the given
 * Layer, then calls bindButtonActions, which needs those fields set. Clicking a coin button shows
 * its frame and hides the other three, and buy passes GameManager.submitScore the index of the
 * visible frame. Each onUpdate pulses the frames and rewrites the gold label from
 * GameSettings.gold. The label and the frame counter are static and so shared by all instances.
 */
package com.solbelor.kulajump.shop;

import com.solbelor.glengine3d.core.scene.node.Layer;
import com.solbelor.glengine3d.scene.node.sprite.animated.AnimatedSprite;
import com.solbelor.glengine3d.core.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.AnimationKey;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.Animation;
import com.solbelor.glengine3d.core.scene.node.text.TextLabel;
import com.solbelor.glengine3d.core.event.listener.ClickListener;
import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.kulajump.GameSettings;
import com.solbelor.kulajump.KulaJump;
import com.solbelor.kulajump.resource.SoundEffects;
import com.solbelor.kulajump.resource.TextureLoader;
import com.solbelor.kulajump.level.GameManager;
import com.solbelor.kulajump.ui.CallbackScreen;

public class ShopScreen extends CallbackScreen
{
    private Sprite      bankButton;

    /**
     * Static, so each new ShopScreen replaces it, and the onUpdate of any instance writes to the
     * label of the last one built.
     */
    private static TextLabel countLabel;

    private Sprite      storeButton;

    /**
     * Coin pack images. Their handlers only move the selection frame; submitScore is reached only
     * through buyButton.
     */
    private Sprite      coin10Button;
    private Sprite      coin20Button;
    private Sprite      coin50Button;
    private Sprite      coin100Button;

    private Sprite      buyButton;

    /**
     * Selection highlights, one per coin button. buildLayout hides only the other three, which
     * leaves frameTopLeft as the starting pick.
     */
    private Sprite      frameTopLeft;
    private Sprite      frameTopRight;
    private Sprite      frameBottomLeft;
    private Sprite      frameBottomRight;

    private Sprite      backButton;

    /**
     * Pulse counter read by onUpdate. It is static, so two instances that both update advance it
     * twice per round.
     */
    private static int     frame = 0;

    public ShopScreen(Layer scene)
    {
        // Must come before bindButtonActions, which calls methods on the fields filled here. In
        // the other order, storeButton.setClickListener would throw a NullPointerException.
        buildLayout();
        scene.add(this);

        setPosition(0, 0);
        bindButtonActions();
    }

    private void buildLayout()
    {
        addSprite(TextureLoader.uiTextures.get("backg")).setPosition(0, 0);
        addSprite(TextureLoader.uiTextures.get("exchange_back")).setPosition(0, 751);
        addSprite(TextureLoader.uiTextures.get("exchange")).setPosition(10, 771);

        addSprite(TextureLoader.uiTextures.get("diban")).setPosition(0, 16);

        coin10Button = addSprite(TextureLoader.uiTextures.get("coin_10"));
        coin10Button.setPosition(55, 568);

        coin20Button = addSprite(TextureLoader.uiTextures.get("coin_20"));
        coin20Button.setPosition(278, 581);

        coin50Button = addSprite(TextureLoader.uiTextures.get("coin_50"));
        coin50Button.setPosition(40, 346);

        coin100Button = addSprite(TextureLoader.uiTextures.get("coin_100"));
        coin100Button.setPosition(258, 327);

        addSprite(TextureLoader.uiTextures.get("2000")).setPosition(43, 541);
        addSprite(TextureLoader.uiTextures.get("4200")).setPosition(273, 541);
        addSprite(TextureLoader.uiTextures.get("8800")).setPosition(43, 326);
        addSprite(TextureLoader.uiTextures.get("20000")).setPosition(267, 326);

        countLabel = CoinFrames.grawDigits();
        addLabel(countLabel);
        countLabel.setText(String.valueOf(GameSettings.gold));

        countLabel.setScale(0.6f);
        countLabel.setCenter(410, 807);
        countLabel.setAlignment(3);

        addSprite(TextureLoader.uiTextures.get("haha_coin_1")).setPosition(419, 779);

        buyButton = addSprite(TextureLoader.uiTextures.get("buy"));
        buyButton.setPosition(187, 211);

        backButton = addSprite(TextureLoader.uiTextures.get("back_button"));
        backButton.setPosition(43, 15);

        bankButton = addSprite(TextureLoader.uiTextures.get("bank_button"));
        bankButton.setPosition(196, 15);

        storeButton = addSprite(TextureLoader.uiTextures.get("store"));
        storeButton.setPosition(363, 5);

        // All four frames use the same select_kuang region. Each sits by one coin button: top-left
        // by coin10, top-right by coin20, bottom-left by coin50 and bottom-right by coin100,
        // matching the click handlers and the buy indices 0 to 3.
        frameTopLeft = addSprite(TextureLoader.uiTextures.get("select_kuang"));
        frameTopLeft.setPosition(30, 580);

        frameTopRight = addSprite(TextureLoader.uiTextures.get("select_kuang"));
        frameTopRight.setPosition(250, 580);

        frameBottomLeft = addSprite(TextureLoader.uiTextures.get("select_kuang"));
        frameBottomLeft.setPosition(30, 360);

        frameBottomRight = addSprite(TextureLoader.uiTextures.get("select_kuang"));
        frameBottomRight.setPosition(250, 360);

        // With frameTopLeft still visible, a buy before any coin click submits index 0.
        frameTopRight.setVisible(false);
        frameBottomLeft.setVisible(false);
        frameBottomRight.setVisible(false);

        TextureRegion[] frames =
        {
                TextureLoader.uiTextures.get("coin_01"), TextureLoader.uiTextures.get("coin_02"), TextureLoader.uiTextures.get("coin_03"), TextureLoader.uiTextures.get("coin_04"),
                TextureLoader.uiTextures.get("coin_05")

        };

        // The same clock object goes to this Animation and to setClock. clock2 does the same for
        // the second sprite, so the two sprites never share a clock.
        AnimationKey clock = new AnimationKey(1, 1);

        AnimatedSprite coinAnimator = addAnimatedSprite(new Animation[]
        {
        new Animation(frames, clock)
        });

        coinAnimator.setScale(0.9f);
        coinAnimator.setClock(clock);
        coinAnimator.setPosition(100, 125);
        coinAnimator.setFrameInterval(5);
        TextureRegion[] frames2 =
        {
                TextureLoader.uiTextures.get("free_coins_01"), TextureLoader.uiTextures.get("free_coins_02"), TextureLoader.uiTextures.get("free_coins_03"), TextureLoader.uiTextures.get("free_coins_04")
        };

        AnimationKey clock2 = new AnimationKey(1, 1);

        AnimatedSprite freeCoinsAnimator = addAnimatedSprite(new Animation[]
        {
        new Animation(frames2, clock2)
        });

        freeCoinsAnimator.setScale(0.8f);
        freeCoinsAnimator.setClock(clock2);
        freeCoinsAnimator.setPosition(170, 135);
        freeCoinsAnimator.setFrameInterval(7);

        // Only this animated sprite takes clicks; coinAnimator has no listener.
        freeCoinsAnimator.setClickListener(new ClickListener()
        {
            @Override
            public void onClick(float x, float y)
            {
                KulaJump.refreshOfferWall();
            }
        });
    }

    private void bindButtonActions()
    {
        // Store and back get their press effect from ButtonScaleBinder. Buy swaps between the
        // buy_press and buy regions through ButtonImageBinder. The coin buttons get neither.
        ButtonScaleBinder.bindScaleButton(storeButton);
        storeButton.setClickListener(new ClickListener()
        {
            @Override
            public void onClick(float x, float y)
            {
                // Page switching goes through GameManager.menu, not through this object's own
                // visibility. Store shows storePage and hides bankPage, then plays the button
                // sound.
                GameManager.menu.storePage.setVisible(true);
                GameManager.menu.bankPage.setVisible(false);
                SoundEffects.playSound(SoundEffects.soundNormalButton, 0);
            }
        });

        ButtonScaleBinder.bindScaleButton(backButton);
        backButton.setClickListener(new ClickListener()
        {
            @Override
            public void onClick(float x, float y)
            {
                GameManager.menu.mainPage.setVisible(true);
                GameManager.menu.bankPage.setVisible(false);
                SoundEffects.playSound(SoundEffects.soundNormalButton, 0);
            }
        });

        ButtonImageBinder.bindImageButton(buyButton, "buy_press", "buy");
        buyButton.setClickListener(new ClickListener()
        {
            @Override
            public void onClick(float x, float y)
            {
                // The ifs are independent, but every coin handler leaves exactly one frame
                // visible, so after any coin click exactly one call is made, from 0 for coin10's
                // frame up to 3 for coin100's.
                if (frameTopLeft.isVisible())
                {
                    GameManager.submitScore(0);
                }

                if (frameTopRight.isVisible())
                {
                    GameManager.submitScore(1);
                }

                if (frameBottomLeft.isVisible())
                {
                    GameManager.submitScore(2);
                }

                if (frameBottomRight.isVisible())
                {
                    GameManager.submitScore(3);
                }
            }
        });

        coin10Button.setClickListener(new ClickListener()
        {
            @Override
            public void onClick(float x, float y)
            {
                // Every coin handler sets all four frames explicitly, so the result never depends
                // on which frame was shown before.
                frameTopLeft.setVisible(true);
                frameTopRight.setVisible(false);
                frameBottomLeft.setVisible(false);
                frameBottomRight.setVisible(false);
            }
        });

        coin20Button.setClickListener(new ClickListener()
        {
            @Override
            public void onClick(float x, float y)
            {
                frameTopLeft.setVisible(false);
                frameTopRight.setVisible(true);
                frameBottomLeft.setVisible(false);
                frameBottomRight.setVisible(false);
            }
        });

        coin50Button.setClickListener(new ClickListener()
        {
            @Override
            public void onClick(float x, float y)
            {
                frameTopLeft.setVisible(false);
                frameTopRight.setVisible(false);
                frameBottomLeft.setVisible(true);
                frameBottomRight.setVisible(false);
            }
        });

        coin100Button.setClickListener(new ClickListener()
        {
            @Override
            public void onClick(float x, float y)
            {
                frameTopLeft.setVisible(false);
                frameTopRight.setVisible(false);
                frameBottomLeft.setVisible(false);
                frameBottomRight.setVisible(true);
            }
        });
    }

    /**
     * Hidden frames are scaled too, so a frame that a coin click reveals starts at the current
     * shared scale.
     */
    @Override
    protected void onUpdate()
    {
        // Pulse the selection frames between scale 1.0 and 1.05 over an 11-frame cycle
        frameTopRight.setScale(1 + (((frame % 11 > 5) ? 1 : (-1))) * ((frame % 11 - 5) * 0.01f));
        // With m = frame % 11, the expression equals 1 + |m - 5| * 0.01. For m = 2 the sign is -1
        // and the factor is -0.03, giving 1.03. For m = 8 both are positive, again 1.03. For m = 5
        // the result is 1.00.
        frameBottomLeft.setScale(1 + (((frame % 11 > 5) ? 1 : (-1))) * ((frame % 11 - 5) * 0.01f));
        frameTopLeft.setScale(1 + (((frame % 11 > 5) ? 1 : (-1))) * ((frame % 11 - 5) * 0.01f));
        // Same value as the three lines above, since the extra parentheses around 1 change
        // nothing.
        frameBottomRight.setScale(1 + ((frame % 11 > 5) ? (1) : (-1)) * ((frame % 11 - 5) * 0.01f));
        // Incremented after all four scales, so every frame in one update uses the same m.
        frame++;

        // Refreshed on every update, so changes to GameSettings.gold made elsewhere show
        // up without a callback.
        countLabel.setText(String.valueOf(GameSettings.gold));
    }
}
