package com.solbelor.kulajump.actor;

import com.solbelor.kulajump.ui.CallbackScreen;
import com.solbelor.kulajump.physics.JumpPhysics;

public abstract class GameActor extends CallbackScreen
{
	public JumpPhysics sprite;
	public float timer;
	public long lastTime;
	public boolean enabled = false;
	protected boolean hidden = false;
	protected boolean finished = false;
	protected boolean paused = false;
	protected int count;
	protected float speed;

	public abstract void onRender();

	public abstract void onReset();
	
	public abstract void onRelease();
	
	public abstract void onUpdate2();

}
