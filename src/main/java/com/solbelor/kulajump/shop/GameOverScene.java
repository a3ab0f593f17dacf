/*
 * Shows the game-over panel: a layout of sprites, value labels and buttons placed at fixed
 * coordinates, attached to the given layer on construction. Each button click plays a sound and
 * switches menu pages, except replay, which rebuilds the play scene and restarts the level. Each
 * update reads altitude, score and coin count from GameManager.mainLayer, raises the records in
 * GameSettings, and counts the coin and bonus labels up through two ScoreCounter instances.
 * PlayLevel.gameStarted acts as a one-shot signal: the first update after it is set resets both
 * counters and arms bonusPending, so gold is credited once per game.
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
import com.solbelor.kulajump.resource.MusicPlayer;
import com.solbelor.kulajump.resource.SoundEffects;
import com.solbelor.kulajump.resource.TextureLoader;
import com.solbelor.kulajump.level.GameManager;
import com.solbelor.kulajump.level.LevelGenerator;
import com.solbelor.kulajump.actor.PlayLevel;
import com.solbelor.kulajump.scenes.BackgroundScroller;
import com.solbelor.kulajump.scenes.ScrollingLayer;
import com.solbelor.kulajump.scenes.ScrollingTileMap;
import com.solbelor.kulajump.ui.CallbackScreen;

public class GameOverScene extends CallbackScreen {

     public static int coinMultiplier=1;
     public static int scoreMultiplier=1;
	 /**
	  * Static, so it is shared by every instance; it is set when onUpdate consumes
	  * PlayLevel.gameStarted and cleared in that same call once the bonus is added to
	  * GameSettings.gold.
	  */
	 private static boolean bonusPending=false;
	 
	 public Sprite replayButton;
	 public Sprite backButton;
	 public Sprite bankButton;
	 public Sprite storeButton;
	 public Sprite levelButton;
	 private TextLabel coinsLabel,heightLabel,scoreLabel,coinCountLabel;
	 private TextLabel highHeightLabel,highScoreLabel;
	 private TextLabel highCoinsLabel;
	 private TextLabel coinsGainLabel,rankLabel;
	 /**
	  * These two counters keep their count and total across updates, so the label animation
	  * advances one step per onUpdate call; they are zeroed only when a new game is detected.
	  */
	 private ScoreCounter coinGainCounter=new ScoreCounter();
	 private ScoreCounter coinCounter=new ScoreCounter();
	 /**
	  * Recomputed from GameManager.mainLayer on every onUpdate call, so they only hold the latest
	  * run's values.
	  */
	 private int height=0,score=0,coins=0;
	 private int rank=0,bonusCoins=0;

		/**
		 * buildLayout must run before bindButtonActions, because the binders and setClickListener
		 * calls dereference the button fields that buildLayout assigns; in the other order those
		 * fields would still be null.
		 */
		public GameOverScene(Layer scene)
		{
			buildLayout();
			scene.addChild(this);
			setPosition(0.0f, 0.0f);
			bindButtonActions(scene);
		}
		
		/**
		 * Every texture is looked up by key in TextureLoader.uiTextures. The label texts set here
		 * are only initial values: onUpdate overwrites all of them except coinsGainLabel and
		 * coinsLabel, which the counters take over.
		 */
		private void buildLayout()
		{
			Sprite ne;
			AnimatedSprite coinLogo;
			
			//background
			ne=addSprite(TextureLoader.uiTextures.get("backg"));
			ne.setPosition(0.0f, 0.0f);
			
			//crates
			ne=addSprite(TextureLoader.uiTextures.get("gamepverCase"));
			ne.setPosition(16.0f, 411.0f);
			
			//gameover
			ne=addSprite(TextureLoader.uiTextures.get("gameoverTitle"));
			ne.setPosition(55.0f, 748.0f);
			
			//level
			levelButton=addSprite(TextureLoader.uiTextures.get("level"));
			levelButton.setPosition(158.0f, 193.0f);
			
			//replay
			replayButton=addSprite(TextureLoader.uiTextures.get("replay"));
			replayButton.setPosition(129.0f, 293.0f);
			
			//xx
			ne=addSprite(TextureLoader.uiTextures.get("xx_gameover"));
			ne.setPosition(332.0f, 693.0f);
			
			//road
			ne=addSprite(TextureLoader.uiTextures.get("floor"));
			ne.setPosition(4.0f, 11.0f);
			
			//coin
			ne=addSprite(TextureLoader.uiTextures.get("normalcoin_gameover"));
			ne.setPosition(58.0f, 681.0f);
			
			//haha
			ne=addSprite(TextureLoader.uiTextures.get("haha_gameover"));
			ne.setPosition(283.0f, 680.0f);
			
			//height
			ne=addSprite(TextureLoader.uiTextures.get("height_gameover"));
			ne.setPositionCentered(147.0f,628.0f);
			
			//high
			ne=addSprite(TextureLoader.uiTextures.get("high_gameover"));
			ne.setPosition(279.0f,628.0f);
			
			//score
			ne=addSprite(TextureLoader.uiTextures.get("score_gamover"));
			ne.setPositionCentered(147.0f, 573.0f);
			
			//high
			ne=addSprite(TextureLoader.uiTextures.get("high_gameover"));
			ne.setPosition(279.0f,573.0f);
			
			//coins
			ne=addSprite(TextureLoader.uiTextures.get("coins_gameover"));
			ne.setPositionCentered(147.0f, 522.0f);
			
			//high
			ne=addSprite(TextureLoader.uiTextures.get("high_gameover"));
			ne.setPosition(279.0f,522.0f);
			
			//rank
			ne=addSprite(TextureLoader.uiTextures.get("rank_gameover"));
			ne.setPositionCentered(147.0f,472.0f);
			
			
			//back
			backButton=addSprite(TextureLoader.uiTextures.get("back_button"));
			backButton.setPosition(43.0f, 15.0f);
			
			//bank
			bankButton=addSprite(TextureLoader.uiTextures.get("bank_button"));
			bankButton.setPosition(196.0f, 15.0f);
			
			//store
			storeButton=addSprite(TextureLoader.uiTextures.get("store"));
			storeButton.setPosition(363.0f, 5.0f);
			
			
			//coins gathered label
			coinsLabel=LabelFactory.createValueLabel();
			addChild(coinsLabel);
			coinsLabel.setText(""+0);
			coinsLabel.setScale(0.7f);
			coinsLabel.setPosition(120.0f, 704.0f);
			
			//height label
			heightLabel=LabelFactory.createValueLabel();
			addChild(heightLabel);
			heightLabel.setText(""+0);
			heightLabel.setScale(0.7f);
			heightLabel.setPosition(162.0f, 639.0f);
			
			//high height
			highHeightLabel=LabelFactory.createRecordLabel();
			addChild(highHeightLabel);
			highHeightLabel.setText(""+1230);
			highHeightLabel.setScale(0.6f);
			highHeightLabel.setPosition(346.0f, 638.0f);
			
			//score label
			scoreLabel=LabelFactory.createValueLabel();
			addChild(scoreLabel);
			scoreLabel.setText(""+0);
			scoreLabel.setScale(0.7f);
			scoreLabel.setPosition(162.0f, 584.0f);
			
			
			//high score
			highScoreLabel=LabelFactory.createRecordLabel();
			addChild(highScoreLabel);
			highScoreLabel.setText(""+456);
			highScoreLabel.setScale(0.6f);
			highScoreLabel.setPosition(346.0f, 583.0f);
			
			//coin count label
			coinCountLabel=LabelFactory.createValueLabel();
			addChild(coinCountLabel);
			coinCountLabel.setText(""+0);
			coinCountLabel.setScale(0.7f);
			coinCountLabel.setPosition(162.0f, 533.0f);
			
			//high coin count
			highCoinsLabel=LabelFactory.createRecordLabel();
			addChild(highCoinsLabel);
			highCoinsLabel.setText(""+789);
			highCoinsLabel.setScale(0.6f);
			highCoinsLabel.setPosition(346.0f, 532.0f);
					
			//rank label
			rankLabel=LabelFactory.createRankLabel();
			addChild(rankLabel);
			rankLabel.setText(""+0);
			rankLabel.setScale(0.6f);
			rankLabel.setPosition(162.0f, 483.0f);
			
			//coins gained
			coinsGainLabel=LabelFactory.createBonusLabel();
			addChild(coinsGainLabel);
			coinsGainLabel.setText(""+123);
			coinsGainLabel.setPosition(357.0f, 704.0f);
			// Unlike the other labels, this one is sized with setTextSize rather than setScale.
			coinsGainLabel.setTextSize(0.7f);
			
			
			// coin animation
			final TextureRegion[] coinRoad=new TextureRegion[5];
			coinRoad[0]=TextureLoader.uiTextures.get("coin_01");
			coinRoad[1]=TextureLoader.uiTextures.get("coin_02");
			coinRoad[2]=TextureLoader.uiTextures.get("coin_03");
			coinRoad[3]=TextureLoader.uiTextures.get("coin_04");
			coinRoad[4]=TextureLoader.uiTextures.get("coin_05");
			
			// The same AnimationKey object is passed to the Animation and later set as the
			// sprite's clock, so the frames and the sprite share one timing key.
			final AnimationKey coinAnim=new AnimationKey(1,1);
			final Animation coinFrames[]=new Animation[1];
			coinFrames[0]=new Animation(coinRoad,coinAnim);
			
			coinLogo=addAnimatedSprite(coinFrames);
			coinLogo.setScale(0.9f);
			coinLogo.setClock(coinAnim);
			coinLogo.setPosition(100, 120);
			coinLogo.setFrameDelay(5);
			
	
			//sale button
			final TextureRegion[] stoRoad=new TextureRegion[5];
			stoRoad[0]=TextureLoader.uiTextures.get("store-1");
			stoRoad[1]=TextureLoader.uiTextures.get("store-2");
			stoRoad[2]=TextureLoader.uiTextures.get("store-3");
			stoRoad[3]=TextureLoader.uiTextures.get("store-4");
			stoRoad[4]=TextureLoader.uiTextures.get("store-5");
			
			final AnimationKey storeAnim=new AnimationKey(1,1);
			final Animation storeSequences[]=new Animation[1];
			storeSequences[0]=new Animation(stoRoad,storeAnim);
			
			final AnimatedSprite storeSale=addAnimatedSprite(storeSequences);
			storeSale.setClock(storeAnim);
			storeSale.setPosition(370, 424);
			storeSale.setFrameDelay(4);
			// Shows the same page as storeButton does: it plays the button sound, shows storePage
			// and hides rankPage.
			storeSale.setClickListener(new ClickListener()
			{
				@Override
				public void onClick(float x, float y)
				{
					SoundEffects.playSound(SoundEffects.soundNormalButton, 0);
					GameManager.menu.storePage.setVisible(true);
					GameManager.menu.rankPage.setVisible(false);
				}
			});
			
			//free coins button
			final TextureRegion[] offersRoad=new TextureRegion[4];
			offersRoad[0]=TextureLoader.uiTextures.get("free_coins_01");
			offersRoad[1]=TextureLoader.uiTextures.get("free_coins_02");
			offersRoad[2]=TextureLoader.uiTextures.get("free_coins_03");
			offersRoad[3]=TextureLoader.uiTextures.get("free_coins_04");
			
			final AnimationKey offersAnim=new AnimationKey(1,1);
			final Animation offers[]=new Animation[1];
			offers[0]=new Animation(offersRoad,offersAnim);
			
			final AnimatedSprite freeCoinLogo=addAnimatedSprite(offers);
			freeCoinLogo.setScale(0.8f);
			freeCoinLogo.setClock(offersAnim);
			freeCoinLogo.setPosition(170.0f, 130.0f);
			freeCoinLogo.setFrameDelay(7);
			// Only calls KulaJump.refreshOfferWall; unlike the other buttons it plays no sound and
			// leaves rankPage visible.
			freeCoinLogo.setClickListener(new ClickListener()
			{
				@Override
				public void onClick(float x, float y)
				{
					KulaJump.refreshOfferWall();
				}
			});
				
		}
		
		/**
		 * level and replay get an image-swap binder with their pressed and normal texture keys,
		 * while store, back and bank get a scale binder. Each page button shows its target page
		 * and hides rankPage.
		 */
		private void bindButtonActions(Layer scene)
		{
			//level button
			ButtonImageBinder.bindImageButton(levelButton, "level_open","level");
			levelButton.setClickListener(new  ClickListener()
			{
				@Override
				public void onClick(float x, float y)
				{
					SoundEffects.playSound(SoundEffects.soundNormalButton, 0);
					GameManager.menu.levelSelectPage.setVisible(true);
					GameManager.menu.rankPage.setVisible(false);
				}

			});

			//replay button
			ButtonImageBinder.bindImageButton(replayButton, "replay_open","replay");
			// Switches from menu to game music, resets difficultyLevel to 1, rebuilds the
			// background, layer scroller and tile map on their existing layers, restarts
			// playLevel, resets the hud and hides the pause menu and the whole menu.
			replayButton.setClickListener(new  ClickListener()
				{
					@Override
					public void onClick(float x, float y)
					{
					
				        SoundEffects.playSound(SoundEffects.soundNormalButton, 0);
				        MusicPlayer.pauseMenuMusic();
				        MusicPlayer.resumeGameMusic();
						LevelGenerator.difficultyLevel=1;
						GameManager.mainLayer.setVisible(true);
						
						// Disposes the previous instance before the field is overwritten; the null
						// check skips disposal when the field is unset. The same pattern is used
						// for layerScroller and tileMap.
						if(GameManager.mainLayer.background!=null)
							GameManager.mainLayer.background.dispose();
						 GameManager.mainLayer.background=new BackgroundScroller(GameManager.mainLayer.backgroundLayer);
						 GameManager.mainLayer.background.setVisible(true);
						 
						if(GameManager.mainLayer.layerScroller!=null)
							GameManager.mainLayer.layerScroller.dispose();
						
						GameManager.mainLayer.layerScroller=new ScrollingLayer(GameManager.mainLayer.playLayer);
						GameManager.mainLayer.layerScroller.setVisible(true);
						
						if(GameManager.mainLayer.tileMap!=null)
							GameManager.mainLayer.tileMap.dispose();
						
						GameManager.mainLayer.tileMap=new ScrollingTileMap(GameManager.mainLayer.tileLayer);
						GameManager.mainLayer.tileMap.setVisible(true);
						GameManager.mainLayer.playLevel.restart();
						GameManager.mainLayer.playLevel.setVisible(true);
						GameManager.mainLayer.hud.resetProgress();
								
						GameManager.mainLayer.hud.setVisible(true);
						GameManager.mainLayer.hud.resetProgress();
						GameManager.mainLayer.hud.setVisible(true);
						
						GameManager.mainLayer.pauseMenu.setVisible(false);
						GameManager.menu.rankPage.setVisible(false);
						GameManager.menu.setVisible(false);
					}

			});

			//store button
			ButtonScaleBinder.bindScaleButton(storeButton);
			storeButton.setClickListener(new  ClickListener()
			{

				@Override
				public void onClick(float x, float y)

				{
					SoundEffects.playSound(SoundEffects.soundNormalButton, 0);
					
					GameManager.menu.storePage.setVisible(true);
					GameManager.menu.rankPage.setVisible(false);
				}

			});

			//back button
			ButtonScaleBinder.bindScaleButton(backButton);
			backButton.setClickListener(new  ClickListener()
			{

				@Override
				public void onClick(float x, float y)
				{
					SoundEffects.playSound(SoundEffects.soundNormalButton, 0);
					
					
					GameManager.menu.mainPage.setVisible(true);
					GameManager.menu.rankPage.setVisible(false);
				}

			});

			//bank button
			ButtonScaleBinder.bindScaleButton(bankButton);
			bankButton.setClickListener(new  ClickListener()
			{
				@Override
				public void onClick(float x, float y)
				{
					SoundEffects.playSound(SoundEffects.soundNormalButton, 0);
						
					GameManager.menu.bankPage.setVisible(true);
					GameManager.menu.rankPage.setVisible(false);
				}

			});

		}
		
		/**
		 * Runs every update while the panel is active, so every assignment here repeats each
		 * frame; the records and gold changes below are guarded so they take effect once.
		 */
		@Override
		protected void onUpdate() 
		{
			//drawing score
			if(GameManager.mainLayer.playLevel.altitude<0.0f)
				height=0;
			else
				height=(int)GameManager.mainLayer.playLevel.altitude;
				
			score=GameManager.mainLayer.hud.score;
			coins=GameManager.mainLayer.hud.coinCount;
			// Integer division, so the bonus is one unit per full 100 of score. For example,
			// score 250 gives 2, and 20 coins are shown and paid.
			bonusCoins=GameManager.mainLayer.hud.score/100;
			
			// The records are raised before the high labels are written further down, so a new
			// record shows in the same frame it is reached.
			if(GameSettings.bestDistance<height)
				GameSettings.bestDistance=height;
			
			if(GameSettings.bestScore<score)
				GameSettings.bestScore=score;
			
			if(GameSettings.bestCoins<coins)
				GameSettings.bestCoins=coins;
			
		
			heightLabel.setText(""+height);
			scoreLabel.setText(""+score);
			coinCountLabel.setText(""+coins);
			rankLabel.setText(""+rank);	
			
			//refresh
			if(PlayLevel.gameStarted)
			{
				coinCounter.count=0;
				coinCounter.total=0;
				coinGainCounter.count=0;
				coinGainCounter.total=0;
				PlayLevel.gameStarted=false;;
				bonusPending=true;;
			}
			// ScoreCounter adds target/17 on each of its first 17 calls, then 1 per call until it
			// reaches the target. With 40 coins the gain is 2, so after 17 calls the label shows
			// 34, and six more calls bring it to 40. With fewer than 17 coins the gain is 0, so
			// the label stays at 0 for 17 calls and then counts up one per call.
			coinCounter.accumulate(coinsLabel,coins);
			// For a 20-coin bonus the gain is 20/17 = 1, so the label reaches 17 after 17 calls
			// and 20 three calls later.
			coinGainCounter.accumulate(coinsGainLabel,bonusCoins*10);;
			
			
		
			highHeightLabel.setText(""+GameSettings.bestDistance);
			highScoreLabel.setText(""+GameSettings.bestScore);
			highCoinsLabel.setText(""+GameSettings.bestCoins);
			
			
			//now allot the bonus coins
			if(bonusPending)
			{
				// The whole bonus is credited in one step on the armed frame, while the label is
				// still counting up. It uses the bonusCoins value computed earlier in this same
				// call.
				GameSettings.gold+=bonusCoins*10;
				bonusPending=false;
			}
			
		}
		
}
