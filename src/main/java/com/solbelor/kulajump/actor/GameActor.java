/*
 * Abstract base for game actors built on CallbackScreen. It holds shared physics, timer, altitude,
 * visibility and movement state, and makes each subclass supply pause, resume, restart and
 * useSaveStar.
 */
package com.solbelor.kulajump.actor;

import com.solbelor.kulajump.ui.CallbackScreen;
import com.solbelor.kulajump.physics.JumpPhysics;

public abstract class GameActor extends CallbackScreen
{
	public JumpPhysics physics;
	public float timer;
	public long altitude;
	public boolean paused = false;
	protected boolean hidden = false;
	protected boolean showingDown = false;
	protected boolean deathPending = false;
	protected int count;
	protected float speed;

	public abstract void pause();

	public abstract void resume();
	
	public abstract void restart();
	
	public abstract void useSaveStar();

}
