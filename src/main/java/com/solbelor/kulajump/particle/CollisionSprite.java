/*
 * Collects items by collision. On each update, while visible, onUpdate passes every item in the
 * previous tile map, the upper tile map and the objects layer to collectItem. It then places its
 * sprite at the play level's position. collectItem needs the item to be visible, outside a 1500 ms
 * cooldown and hit by a swept collision test that uses the inherited speed and timer, and then it
 * calls applyReward. The four lifecycle overrides do nothing.
 */
package com.solbelor.kulajump.particle;

import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.glengine3d.scene.node.sprite.animated.AnimatedSprite;
import com.solbelor.glengine3d.core.scene.node.Layer;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.AnimationKey;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.Animation;
import com.solbelor.kulajump.actor.GameActor;
import com.solbelor.kulajump.level.GameManager;
import com.solbelor.kulajump.entity.CoinBase;
import com.solbelor.kulajump.scenes.TileMap;
import com.solbelor.kulajump.resource.TextureLoader;
import com.game.util.GameHelper;

public class CollisionSprite extends GameActor {
	public AnimatedSprite sprite2;
	private static final AnimationKey defaultSize = new AnimationKey(1, 3);
	/**
	 * Multiplier on each item's weight, fixed at 1 in this class.
	 */
	private int scoreFactor = 1;

	public CollisionSprite(AnimatedSprite parent) {
		parent.addChild(this);
		TextureRegion texture = TextureLoader.gameTextures.get("sprite");
		sprite2 = this.addSprite(new Animation[] { new Animation(new TextureRegion[] { texture }, defaultSize) });
	}

	@Override
	protected void onUpdate() {
		if (isVisible()) {
			TileMap tileMap = GameManager.mainLayer.tileMap.previous;
			TileMap tileMap2 = GameManager.mainLayer.tileMap.upper;
			Layer coins = GameManager.mainLayer.tileMap.objects;
			// Only the previous map is allowed to be null here, because the upper map and the
			// objects layer are read without a check.
			if (tileMap != null) {
				for (int i = 0; i < tileMap.size(); i++) {
					collectItem(((CoinBase) tileMap.get(i)));
				}
			}
			for (int i = 0; i < tileMap2.size(); i++) {
				collectItem(((CoinBase) tileMap2.get(i)));
			}
			for (int i = 0; i < coins.size(); i++) {
				CoinBase coinBase = (CoinBase) coins.get(i);
				// coins left behind the previous map are dropped
				if (tileMap!=null && coinBase.getLeft() < tileMap.getLeft()) {
					coins.remove(coinBase);
					// Stepping the index back after a removal keeps the element that shifted into
					// slot i from being skipped.
					i--;
					continue;
				}
				collectItem(coinBase);
			}
			sprite2.placeAt(10.0f, GameManager.mainLayer.playLevel.getPositionX(),
					GameManager.mainLayer.playLevel.getPositionY());
		}
	}

	public void collectItem(CoinBase coinBase) {
		if (coinBase.isVisible()
				&& System.currentTimeMillis() - coinBase.lastUpdateTime > 1500) {
			if (GameHelper.sweptCollides(sprite2, coinBase, speed, timer)) {
				// onHit gets true when this actor's Y position is below the item's Y position.
				coinBase.onHit(getPositionY() < coinBase.getPositionY());
				applyReward(coinBase);
			}
		}
	}

	/**
	 * Adds weight times scoreFactor to the HUD score and one to the coin count, so an item of
	 * weight 5 adds 5 points.
	 */
	protected void applyReward(CoinBase coinBase) {
		GameManager.mainLayer.hud.score += coinBase.weight * scoreFactor;
		GameManager.mainLayer.hud.coinCount++;
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void restart() {

	}

	@Override
	public void useSaveStar() {

	}
}
