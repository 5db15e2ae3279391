/*
 * Keeps a game clock that advances only by the wall time that passes between update calls. The
 * clock can be paused and resumed from other threads. It is mapped to 50 ms frame indices and to
 * scale factors from a 320 by 480 layout.
 */
package com.elletor.xdrqjb.basic;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Handler;

public abstract class TimedScene implements GameScene {
	
	protected Resources resources;
	protected Handler handler;
	
	private Paint paint;
	private boolean started = false;
	private long elapsed;
	private long previousElapsed;
	private boolean paused;
	private int width;
	private int height;
	private long lastTickTime;

	public TimedScene(Context context, Handler handler) {
		this.resources = context.getResources();
		this.handler = handler;
		this.paint = new Paint();
	}
	
	/**
	 * Rescales the last tick's share of the clock: with previousElapsed 1000, elapsed 1030 and
	 * scale 0.5, the clock becomes 1015, so that tick counts as 15 ms.
	 */
	public final void stretchTime(float scale) {
		this.elapsed = (long) (this.elapsed + getDelta() * (scale - 1.0F));
	}

	@Override
	public final void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public boolean update() throws InterruptedException {
		synchronized (this) {
			if (!this.started) {
				this.lastTickTime = System.currentTimeMillis();
				this.elapsed = 0L;
				this.started = true;
			}
			
			// Blocks the calling thread until resume calls notifyAll; resume also resets
			// lastTickTime, so the time spent paused is not added to elapsed.
			if (this.paused) {
				wait();
			}
		
			this.previousElapsed = this.elapsed;
			long tickTime = System.currentTimeMillis();
			this.elapsed += tickTime - this.lastTickTime;
			this.lastTickTime = tickTime;
		}
		
		return true;
	}

	/**
	 * An elapsed time of 275 gives frame 5.
	 */
	public final int getFrameIndex() {
		long frame_duration = 50L;
		return this.elapsed < 0L ? 0 : (int) (this.elapsed / frame_duration);
	}

	public final long getElapsed() {
		return this.elapsed >= 0L ? this.elapsed : 0L;
	}
	
	public final long getDelta() {
		long delta = this.elapsed - this.previousElapsed;
		return delta >= 0L ? delta : 0L;
	}

	@Override
	public final float getScaleX() {
		// A surface 640 pixels wide gives 2.0.
		return this.width / 320.0F;
	}

	@Override
	public final float getScaleY() {
		return this.height / 480.0F;
	}

	public final boolean isPaused() {
		synchronized (this) {
			return this.paused;
		}
	}

	@Override
	public final void pause() {
		synchronized (this) {
			this.paused = true;
		}
	}
	
	public final void resume() {
		synchronized (this) {
			this.paused = false;
			this.lastTickTime = System.currentTimeMillis();
			notifyAll();
		}
	}
}
