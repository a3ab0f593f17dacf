/*
 * Defines a single-frame sprite worth 34 points with weight 1, drawn from the "ball_chain"
 * texture; a hit runs the inherited CoinBase behaviour, which hides it and scatters particles over
 * its area.
 */
package com.solbelor.kulajump.entity;

import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.Animation;
import com.solbelor.glengine3d.scene.node.sprite.animated.animation.AnimationKey;
import com.solbelor.kulajump.resource.TextureLoader;

public class BallChain extends CoinBase{
	public int length = 240;
	public float scale = 1.7f;
	public BallChain() {
		points = 34;
		weight=1;
		TextureRegion[] frames = new TextureRegion[] { TextureLoader.gameTextures.get("ball_chain") };
		setAnimations(new Animation[] { new Animation(
				frames, new AnimationKey(1, 1)) });
	}
}
