/*
 * Runs a frame-counted stage transition. Each onUpdate call advances frameCounter once: frame 0
 * plays the stage-clear sound, the next_stage banner shows from frame 10 to 40, and then over_3,
 * over_2 and over_1 appear in turn, each growing a little and then shrinking. On frame 107 the
 * last sprite is hidden and GameManager.mainLayer.startAnimation is started. The counter then
 * rests at 108 and nothing more happens until resetCounter sets it back to 0.
 */
package com.solbelor.kulajump.scenes;

import com.solbelor.glengine3d.core.scene.node.Layer;
import com.solbelor.glengine3d.core.scene.node.sprite.Sprite;
import com.solbelor.kulajump.resource.SoundEffects;
import com.solbelor.kulajump.resource.TextureLoader;
import com.solbelor.kulajump.ui.CallbackScreen;
import com.solbelor.kulajump.level.GameManager;

public class GameOverPanel extends CallbackScreen {
	
	private Sprite over1Sprite;
	private Sprite over2Sprite;
	private Sprite over3Sprite;
	private Sprite nextStageSprite;
	/**
	 * Counts frames since the last reset and stops advancing once it passes 107, so the sequence
	 * and its sound run once per reset.
	 */
	private int frameCounter = 0;
	
	public GameOverPanel(Layer container) {
		initSprites();
		container.addChild(this);
		setPosition(0, 0);
	}
	
	private void initSprites() {
		nextStageSprite = addSprite(TextureLoader.uiTextures.get("next_stage"));
		nextStageSprite.scale(0.2f);
		// All four sprites share the centre (240, 639) and start disabled, so only the sprite
		// onUpdate enables for the current frame is shown.
		nextStageSprite.setCenterPosition(240, 639);
		nextStageSprite.setEnabled(false);
		
        over1Sprite = addSprite(TextureLoader.uiTextures.get("over_1"));
        over1Sprite.setCenterPosition(240, 639);
        over1Sprite.setEnabled(false);
        
        over2Sprite = addSprite(TextureLoader.uiTextures.get("over_2"));
        over2Sprite.setCenterPosition(240, 639);
        over2Sprite.setEnabled(false);
        
        over3Sprite = addSprite(TextureLoader.uiTextures.get("over_3"));
        over3Sprite.setCenterPosition(240, 639);
        over3Sprite.setEnabled(false);
	}

	public void resetCounter() {
		frameCounter = 0;
	}
	
	@Override
	protected void onUpdate() {
		if(frameCounter == 0) {
			SoundEffects.playSound(SoundEffects.soundStageClear, 0);
		}
		
		// "next stage" banner, then a 3-2-1 countdown before the game resumes
		if (frameCounter <=107) {
			if (frameCounter >= 10) {
				if (frameCounter < 13) {
					nextStageSprite.setEnabled(true);
					nextStageSprite.scale(0.2f + 1.5f);
				} else if (frameCounter >= 37) {
					if (frameCounter <= 40) {
						nextStageSprite.scale(0.2f + 1.0f);
					} else if (frameCounter < 45) {
						nextStageSprite.setEnabled(false);
						nextStageSprite.setScale(0.2f);
					} else if (frameCounter <= 55) {
						over3Sprite.setEnabled(true);
						// The growth factor rises by 0.003 per frame: frame 50 gives
						// (50-45)*0.003+1 = 1.015. The same pattern repeats for over_2 and over_1.
						over3Sprite.scale((frameCounter - 45) * 0.003f + 1.0f);
					} else if (frameCounter <= 57) {
						over3Sprite.scale(1-0.2f);
					} else if (frameCounter <= 70) {
						over3Sprite.setEnabled(false);
						over3Sprite.setScale(1.0f);
					} else if (frameCounter <= 80) {
						over2Sprite.setEnabled(true);
						over2Sprite.scale((frameCounter - 70) * 0.003f + 1.0f);
					} else if (frameCounter <= 82) {
						over2Sprite.scale(1-0.3f);
					} else if (frameCounter <= 95) {
						over2Sprite.setEnabled(false);
						over2Sprite.setScale(1.0f);
					} else if (frameCounter <= 105) {
						over1Sprite.setEnabled(true);
						over1Sprite.scale((frameCounter - 95) * 0.003f + 1.0f);
					} else if (frameCounter <= 106) {
						over1Sprite.scale(1-0.2f);
					} else {
						over1Sprite.setEnabled(false);
						over1Sprite.setScale(1.0f);
						GameManager.mainLayer.startAnimation.start();
					}
				}
			}
			
			++frameCounter;
		}
	}

}
