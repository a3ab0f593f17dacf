/*
 * Root menu container that adds itself to the view's root layer and creates five menu pages there.
 * Only the main page starts visible and the rest start hidden; menu music is then resumed.
 * LevelSelectLayer switches pages by toggling these fields through GameManager.menu.
 */
package com.solbelor.kulajump.shop;

import com.solbelor.glengine3d.core.view.SceneView;
import com.solbelor.glengine3d.core.scene.node.Layer;
import com.solbelor.kulajump.resource.MusicPlayer;
import com.solbelor.kulajump.ui.CallbackScreen;

public class MenuScene extends CallbackScreen
{
	public MainMenuScene mainPage;
	public LevelSelectLayer levelSelectPage;
	public GameOverScene rankPage;
	public ShopScreen bankPage;
	public ShopScreen2 storePage;

	public Layer renderer;

	public MenuScene(SceneView view)
	{
		// The same root layer is handed to every page constructor, so all pages attach beside this
		// container.
		this.renderer = view.getRootLayer();
		renderer.addChild(this);

		mainPage = new MainMenuScene(renderer);
		mainPage.setVisible(true);
		
		levelSelectPage = new LevelSelectLayer(renderer);
		levelSelectPage.setVisible(false);
		
		rankPage = new GameOverScene(renderer);
		rankPage.setVisible(false);
		
		storePage = new ShopScreen2(renderer);
		storePage.setVisible(false);
		
		bankPage = new ShopScreen(renderer);
		bankPage.setVisible(false);


		MusicPlayer.resumeMenuMusic();
	}

	@Override
	protected void onUpdate()
	{

	}

}
