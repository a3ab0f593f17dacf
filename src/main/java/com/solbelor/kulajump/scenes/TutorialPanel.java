package com.solbelor.kulajump.scenes;

import com.solbelor.glengine3d.resource.texture.TextureRegion;
import com.solbelor.glengine3d.scene.input.listener.TouchDownListener;
import com.solbelor.glengine3d.scene.input.listener.TouchUpListener;
import com.solbelor.glengine3d.scene.node.ui.Container;
import com.solbelor.glengine3d.scene.node.ui.sprite.AnimatedSprite;
import com.solbelor.glengine3d.scene.node.ui.sprite.Sprite;
import com.solbelor.glengine3d.scene.node.ui.sprite.frame.FrameClock;
import com.solbelor.glengine3d.scene.node.ui.sprite.frame.FrameSequence;
import com.solbelor.kulajump.resource.TextureLoader;
import com.solbelor.kulajump.ui.CallbackScreen;
import com.solbelor.kulajump.level.GameManager;

/**
 * First-play help screen: a background, instructions, a looping hand animation and a skip button
 * that releases the game.
 */
public class TutorialPanel extends CallbackScreen {

	private Sprite tutorialBg;
	private Sprite skipButton;
	private Sprite tutorialWord;

	public TutorialPanel(Container container) {
		initTutorial();
		// No position is set here, unlike the other panels, so it keeps whatever default the
		// container gives it.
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

		skipButton.setOnTouchDownListener(new TouchDownListener() {

			@Override
			public void onTouchDown(float objX, float objY) {
				// setScale is the panel's own method, not the button's, so the whole tutorial
				// enlarges while pressed.
				setScale(1.1f);
			}
		});

		skipButton.setOnTouchUpListener(new TouchUpListener() {

			@Override
			public void onTouchUp(float objX, float objY) {

				setScale(1.0f);
				// Release restores the panel's scale, hides it, and enables the player and scene
				// so play can begin.
				setEnabled(false);
				
				GameManager.mainLayer.playerLayer.setEnabled(true);
				GameManager.mainLayer.gameScene.setEnabled(true);
			}
		});

		// tutorial01 is listed twice so the animation goes back to it between tutorial02 and
		// tutorial03.
		TextureRegion[] tutorialFrames = { TextureLoader.uiTextures.get("tutorial01"), TextureLoader.uiTextures.get("tutorial02"),
				TextureLoader.uiTextures.get("tutorial01"), TextureLoader.uiTextures.get("tutorial03") };

		FrameClock seqGroup_tutorial = new FrameClock(1, 1);
		FrameSequence[] tutorialSeq = { new FrameSequence(tutorialFrames, seqGroup_tutorial) };
		AnimatedSprite tutorialImage = addAnimatedSprite(tutorialSeq);
		tutorialImage.setFrameClock(seqGroup_tutorial);
		tutorialImage.setTopLeftPosition(152, 603);
		// Ten update calls per frame; the four frames loop through two distinct poses.
		tutorialImage.setFrameDelay(10);

	}

	@Override
	protected void onUpdate() {
	}
}
