/*
 * Level-select menu page that shows a preview picture, a background strip and a level number for
 * one of seven levels, and launches play for the chosen level. The constructor builds the sprites,
 * attaches the page to the given layer and then wires the touch listeners, so initViews must run
 * before initListeners. Back and Next share one flow: step the index, choose the locked or
 * unlocked picture, store the index in the static selectedLevel, and fade the picture in while
 * both arrows are blocked. Start disposes and rebuilds the game's scrollers and map on
 * GameManager.mainLayer, shows the play layers and hides the menu.
 */
package com.solbelor.kulajump.shop;

import com.solbelor.bannerad.util.PrefsHelper;
import com.solbelor.glengine3d.core.anim.AnimationEndListener;
import com.solbelor.glengine3d.core.anim.Animator;
import com.solbelor.glengine3d.core.event.listener.ClickListener;
import com.solbelor.glengine3d.core.event.listener.DownListener;
import com.solbelor.glengine3d.core.event.listener.UpListener;
import com.solbelor.glengine3d.core.scene.node.Layer;
import com.solbelor.glengine3d.core.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.core.scene.node.text.TextLabel;
import com.solbelor.kulajump.GameSettings;
import com.solbelor.kulajump.resource.MusicPlayer;
import com.solbelor.kulajump.resource.SoundEffects;
import com.solbelor.kulajump.resource.TextureLoader;
import com.solbelor.kulajump.ui.CallbackScreen;
import com.solbelor.kulajump.level.GameManager;
import com.solbelor.kulajump.scenes.BackgroundScroller;
import com.solbelor.kulajump.scenes.ScrollingLayer;
import com.solbelor.kulajump.scenes.ScrollingTileMap;

/**
 * Level-select page: Back/Next browse seven levels, and Start only launches a level whose index is
 * within GameSettings.unlockedLevel.
 */
public class LevelSelectLayer extends CallbackScreen
{
	/**
	 * Static, so the value is shared by every instance; Start writes it into the game stage, and
	 * each arrow click uses it as the starting point for the next step.
	 */
	public static int selectedLevel  = 0;
	public Sprite levelPicture;
	public Sprite backgroundSprite;
	public Sprite nextButton;
	public Sprite backButton;
	public Sprite startButton;
	public Sprite mainButton;

	private TextLabel levelText;
	public Sprite previewPic;

	/**
	 * Index currently displayed. Start checks it against the unlock count, and each arrow click
	 * sets it and selectedLevel to the same value.
	 */
	public int levelIndex = 0;
	
	/**
	 * Direction passed to Stepper.step: true for Next, false for Back.
	 */
	public boolean isNextLevel = true;

	public LevelSelectLayer(Layer sceneRenderer)
	{
				
		initViews();
		
		sceneRenderer.addChild(this);
		moveTo(0, 0);
		initListeners();
	}
	
	@Override
	protected void onUpdate()
	{
	}

	private void initViews()
	{
		addSprite(TextureLoader.uiTextures.get("lvselect_background"))
				.moveTo(0, 0);
		
		backButton=addSprite(TextureLoader.uiTextures.get("level_back"));
		backButton.moveTo(233, 163);
		
		nextButton=addSprite(TextureLoader.uiTextures.get("level_next"));
		nextButton.moveTo(354, 163);

		
		// previewPic and levelPicture start with the same texture at the same spot; the first
		// arrow click hides previewPic, leaving only levelPicture, which the clicks fade.
		previewPic = addSprite(TextureLoader.uiTextures.get("lvselect_pic1"));
		previewPic.moveTo(240, 358);
		
		levelPicture=addSprite(TextureLoader.uiTextures.get("lvselect_pic1"));
		levelPicture.moveTo(240, 358);
		
		backgroundSprite=addSprite(TextureLoader.uiTextures.get("forest"));
		backgroundSprite.moveTo(41, 539);
		backgroundSprite.setRotation(-6);
		
		Sprite levelTitle=addSprite(TextureLoader.uiTextures.get("level_title"));
		levelTitle.moveTo(57, 601);
		levelTitle.setRotation(-6);
		
		mainButton=addSprite(TextureLoader.uiTextures.get("r_button_main"));
		mainButton.moveTo(15, 6);
		
		startButton=addSprite(TextureLoader.uiTextures.get("r_button_start"));
		startButton.moveTo(246, 6);

		// Starts at "1" because levels are shown one-based; clicks write levelIndex + 1.
		levelText = LabelFactory.createLabel();
		addChild(levelText);
		levelText.setText("1");
		levelText.moveTo(178, 612);
		levelText.setRotation(-6);
	}

	private void initListeners()
	{
		// The three arrays are indexed together by levelIndex and each has seven entries, so the
		// stepped index must stay within 0 to 6. Picture order is pic1, pic3, pic2, then 4 to 7.
		// The first entry of lockedNames is the plain picture, not a locked one.
		final String[] previewNames=new String[]{"lvselect_pic1", "lvselect_pic3", "lvselect_pic2","lvselect_pic4","lvselect_pic5","lvselect_pic6","lvselect_pic7"};
		final String[] backgroundNames=new String[]{"forest", "sky", "time","mushroom","the_night","flowers","queen"};
		final String[] lockedNames=new String[]{"lvselect_pic1", "lvselect_pic3Lock", "lvselect_pic2Lock","lvselect_pic4Lock","lvselect_pic5Lock","lvselect_pic6Lock","lvselect_pic7Lock"};
		
		// Down and up listeners tint the button to 80% while pressed and restore full color on
		// release.
		nextButton.setOnTouchDownListener(new DownListener() {

			@Override
			public void onDown(float x, float y)
			{
				nextButton.setColor(0.8f, 0.8f, 0.8f, 1);
				
			}
		});
		nextButton.setOnTouchUpListener(new UpListener() {

			@Override
			public void onUp(float x, float y)
			{
				nextButton.setColor(1, 1, 1, 1);
				
			}
		});
		
		nextButton.setOnClickListener(new ClickListener() {

			@Override
			public void onClick(float x, float y)
			{
				SoundEffects.playSound(SoundEffects.soundSelectPage, 0);

				isNextLevel = true;
				previewPic.setVisible(false);
				// Stepper.step gets the direction, the last selected level and 6, the last index
				// of the name arrays.
				levelIndex = Stepper.step(isNextLevel, selectedLevel, 6);
				// Levels past the unlocked count show their locked picture and a dimmed start button
				if (levelIndex > GameSettings.unlockedLevel)
				{
					levelPicture
							.setTextureRegion(TextureLoader.uiTextures
									.get(lockedNames[levelIndex]));
					startButton.setColor(0.5f, 0.5f, 0.5f, 1f);
				} else
				{
					levelPicture
							.setTextureRegion(TextureLoader.uiTextures
									.get(previewNames[levelIndex]));
					startButton.setColor(1, 1, 1, 1f);
				}

				// Alpha is set to 0 after the texture swap so the fade below starts from
				// transparent.
				levelPicture.setColor(1, 1, 1, 0);
				
				backgroundSprite.setTextureRegion(TextureLoader.uiTextures.get(backgroundNames[levelIndex]));
				levelText.setText(String.valueOf(levelIndex + 1));

				// Must be updated here because the next arrow click steps from selectedLevel, not
				// from levelIndex.
				selectedLevel=levelIndex;
				

				// Fades levelPicture's alpha from 0 to 1 with white color kept.
				Animator.getInstance().animateColor(levelPicture, new int[]{10}, new float[][]{{1, 1, 1, 0},{1, 1, 1, 1}});
				
				// Both arrows stay untouchable until the fade's end listener turns them back on,
				// so a second click cannot start while the picture is still fading.
				nextButton.setTouchable(false);
				backButton.setTouchable(false);
				levelPicture.setAnimationListener(new AnimationEndListener() {
					
					@Override
					public void onEnd()
					{
						nextButton.setTouchable(true);
						backButton.setTouchable(true);
					}
				});
			}
		});
		
		
		
		backButton.setOnTouchDownListener(new DownListener() {

			@Override
			public void onDown(float x, float y)
			{
				backButton.setColor(0.8f, 0.8f, 0.8f, 1);
				
			}
		});
		backButton.setOnTouchUpListener(new UpListener() {

			@Override
			public void onUp(float x, float y)
			{
				backButton.setColor(1, 1, 1, 1);
				
			}
		});
		
		backButton.setOnClickListener(new ClickListener() {
			
			@Override
			public void onClick(float x, float y)
			{
				SoundEffects.playSound(SoundEffects.soundSelectPage, 0);
				
				// Mirrors the Next handler except for the direction flag; a change to one handler
				// needs the same change in the other.
				isNextLevel = false;
				previewPic.setVisible(false);
				levelIndex = Stepper.step(isNextLevel, selectedLevel, 6);
				
				
				if (levelIndex > GameSettings.unlockedLevel)
				{
					levelPicture
							.setTextureRegion(TextureLoader.uiTextures
									.get(lockedNames[levelIndex]));
					startButton.setColor(0.5f, 0.5f, 0.5f, 1f);
				} else
				{
					levelPicture
							.setTextureRegion(TextureLoader.uiTextures
									.get(previewNames[levelIndex]));
					startButton.setColor(1, 1, 1, 1f);
				}
				

				levelPicture.setColor(1, 1, 1, 0);
				backgroundSprite.setTextureRegion(TextureLoader.uiTextures.get(backgroundNames[levelIndex]));
				levelText.setText(String.valueOf(levelIndex + 1));

				selectedLevel=levelIndex;
				
				Animator.getInstance().animateColor(levelPicture, new int[]{10}, new float[][]{{1, 1, 1, 0},{1, 1, 1, 1}});

				nextButton.setTouchable(false);
				backButton.setTouchable(false);
				levelPicture.setAnimationListener(new AnimationEndListener() {
					
					@Override
					public void onEnd()
					{
						nextButton.setTouchable(true);
						backButton.setTouchable(true);
					}
				});
			}
		});

		// Press and release swap the start button between its pressed and normal textures.
		ButtonImageBinder.bindImageButton(startButton, "r_button_start_press", "r_button_start");
		startButton.setOnClickListener(new ClickListener() {

			@Override
			public void onClick(float x, float y)
			{
				// A locked level does nothing.
				if (levelIndex <= GameSettings.unlockedLevel) {
					// Menu music is paused before the game music resumes.
					MusicPlayer.pauseMenuMusic();
					MusicPlayer.resumeGameMusic();
					SoundEffects.playSound(SoundEffects.soundNormalButton, 0);
					// The stage is taken from selectedLevel, which each arrow click sets equal to
					// levelIndex.
					GameManager.mainLayer.stage = selectedLevel;
					GameManager.mainLayer.setVisible(true);
					
					
					// The background, layer scroller and tile map are each disposed before being
					// replaced; the null checks cover the first launch, when none exists yet.
					if (GameManager.mainLayer.background != null)
					{
						GameManager.mainLayer.background.dispose();
					}
					
					GameManager.mainLayer.background = new BackgroundScroller(GameManager.mainLayer.backgroundLayer);
					GameManager.mainLayer.background.setVisible(true);
					
					if (GameManager.mainLayer.layerScroller != null)
					{
						GameManager.mainLayer.layerScroller.dispose();
					}
					
					GameManager.mainLayer.layerScroller = new ScrollingLayer(GameManager.mainLayer.playLayer);
					GameManager.mainLayer.layerScroller.setVisible(true);
					
					if (GameManager.mainLayer.tileMap != null)
					{
						GameManager.mainLayer.tileMap.dispose();
					}
					
					GameManager.mainLayer.tileMap = new ScrollingTileMap(GameManager.mainLayer.tileLayer);
					GameManager.mainLayer.tileMap.setVisible(true);
					
					// playLevel is set visible here and again below; the first_play branch
					// decides which state is kept.
					GameManager.mainLayer.playLevel.restart();
					GameManager.mainLayer.playLevel.setVisible(true);
					

					// Reset on every launch, even when the first_play branch keeps it hidden.
					GameManager.mainLayer.startAnimation.reset();
					// first_play defaults to true when the key is absent, so the tutorial is shown
					// with playLevel and startAnimation hidden; this page never writes the key.
					if (PrefsHelper.getBoolean(GameManager.context, "first_play", true))
					{
						GameManager.mainLayer.playLevel.setVisible(false);
						GameManager.mainLayer.startAnimation.setVisible(false);
						GameManager.mainLayer.tutorial.setVisible(true);
					} else
					{
						GameManager.mainLayer.playLevel.setVisible(true);
						GameManager.mainLayer.startAnimation.setVisible(true);
					}
					// HUD progress is cleared and the pause menu hidden on each launch, whatever
					// state a previous run left.
					GameManager.mainLayer.hud.resetProgress();
					
					GameManager.mainLayer.hud.setVisible(true);
					GameManager.mainLayer.pauseMenu.setVisible(false);
	
	
					// Both the level-select page and the menu container are hidden so only the
					// game layers remain.
					GameManager.menu.levelSelectPage.setVisible(false);
					GameManager.menu.setVisible(false);
				}
			}
		});
		
		ButtonImageBinder.bindImageButton(mainButton, "r_button_main_press", "r_button_main");
		mainButton.setOnClickListener(new ClickListener() {
			
			@Override
			public void onClick(float x, float y)
			{
				SoundEffects.playSound(SoundEffects.soundNormalButton, 0);
				// Switches back to the main page; selectedLevel and levelIndex are left unchanged.
				GameManager.menu.mainPage.setVisible(true);

				
				GameManager.menu.levelSelectPage.setVisible(false);

				
			}
		});
	}
}
