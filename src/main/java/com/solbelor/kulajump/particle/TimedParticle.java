/*
 * Base for every particle here: an animated sprite that carries a delay and its creation time in
 * milliseconds.
 */
package com.solbelor.kulajump.particle;

import com.solbelor.glengine3d.scene.node.sprite.animated.AnimatedSprite;

public abstract class TimedParticle extends AnimatedSprite
{
	public long delay;
	public long createdAt = System.currentTimeMillis();
}
