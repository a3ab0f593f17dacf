/*
 * Shows a tutorial overlay made of a background, a caption, a skip control and an animated hint.
 * Releasing the skip control disables the panel and enables GameManager.mainLayer's playLevel and
 * startAnimation, handing control to the level. onUpdate does nothing, so the panel stays up until
 * it is skipped.
 */
package com.solbelor.kulajump.scenes;

import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.glengine3d.core.event.listener.DownListener;
import com.solbelor.glengine3d.core.event.listener.UpListener;
import com.solbelor.glengine3d.core.scene.node.Layer;
import com.solbelor.glengine3d.scene.node.sprite.animated.AnimatedSprite;
import com.solbelor.glengine3d.core.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.AnimationKey;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.Animation;
import com.solbelor.kulajump.resource.TextureLoader;
import com.solbelor.kulajump.ui.CallbackScreen;
import com.solbelor.kulajump.level.GameManager;

public class TutorialPanel extends CallbackScreen {

	private Sprite tutorialBg;
	private Sprite skipButton;
	private Sprite tutorialWord;

	public TutorialPanel(Layer container) {
		initTutorial();
		container.addChild(this);
	}

	private void initTutorial() {

		tutorialWord = new Sprite(TextureLoader.uiTextures.get("tutorialword"));
		tutorialBg = new Sprite(TextureLoader.uiTextures.get("tutorialbg"));
		skipButton = new Sprite(TextureLoader.uiTextures.get("skip"));

		addChild(tutorialBg);
		addChild(tutorialWord);
		addChild(skipButton);

		tutorialBg.setPosition(0, 0);
		tutorialWord.setTopLeftPosition(45, 356);
		skipButton.setTopLeftPosition(197, 200);

		skipButton.setOnTouchDownListener(new DownListener() {

			@Override
			public void onDown(float objX, float objY) {
				// Pressing scales to 1.1. The release handler restores 1.0 before hiding the
				// panel, so the next time the panel is enabled it shows at normal size.
				setScale(1.1f);
			}
		});

		skipButton.setOnTouchUpListener(new UpListener() {

			@Override
			public void onUp(float objX, float objY) {

				setScale(1.0f);
				setEnabled(false);
				
				GameManager.mainLayer.playLevel.setEnabled(true);
				GameManager.mainLayer.startAnimation.setEnabled(true);
			}
		});

		// tutorial01 appears twice, so the hint plays 01, 02, 01, 03, with 01 between each of the
		// other frames; setFrameDelay(10) paces it.
		TextureRegion[] tutorialFrames = { TextureLoader.uiTextures.get("tutorial01"), TextureLoader.uiTextures.get("tutorial02"),
				TextureLoader.uiTextures.get("tutorial01"), TextureLoader.uiTextures.get("tutorial03") };

		AnimationKey seqGroup_tutorial = new AnimationKey(1, 1);
		Animation[] tutorialSeq = { new Animation(tutorialFrames, seqGroup_tutorial) };
		AnimatedSprite tutorialImage = addAnimatedSprite(tutorialSeq);
		tutorialImage.setFrameClock(seqGroup_tutorial);
		tutorialImage.setTopLeftPosition(152, 603);
		tutorialImage.setFrameDelay(10);

	}

	@Override
	protected void onUpdate() {
	}
}
