/*
 * Plays a one-shot moving animation. start records the origin, velocity, delay and duration
 * against the engine clock, and each draw call works out position and frame from the time since
 * start. Frames come from three id series (opening, middle and closing), loaded into per-series
 * bitmap caches. finished turns true once the duration has run out.
 */
package com.dalravel.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.elletor.xdrqjb.basic.BitmapLoader;
import com.elletor.xdrqjb.basic.Sprite;
import com.dalravel.app.game.GameEngine;

// 动画
public final class AnimatedSprite implements Sprite {
	private GameEngine game;
	private float x, y;
	private float dx, dy;
	private Bitmap currentFrame;
	private int stopFrame;
	private float startX, startY;
	/**
	 * Each series starts as zero ids until setFrameIds replaces it, and no series may be empty,
	 * because draw takes the frame index modulo its length.
	 */
	private int[] idsFirst = new int[3];
	private int[] idsMiddle = new int[1];
	private int[] idsLast = new int[3];
	private Bitmap[] cacheMiddle = new Bitmap[idsMiddle.length];
	private Bitmap[] cacheFirst = new Bitmap[idsFirst.length];
	private Bitmap[] cacheLast = new Bitmap[idsLast.length];
	private Resources resources;
	private boolean finished;
	private float startDelay;
	private float startTime;
	private float duration;
	
	public AnimatedSprite(GameEngine game, Resources res){
		this.resources = res;
		this.game = game;
	}
	
	/**
	 *  开始
	 * @param orgX
	 * @param orgY
	 * @param startDelay
	 * @param duration
	 * @param dx
	 * @param dy
	 * @param starType
	 */
	public final void start(float orgX, float orgY, float startDelay, float duration,
			float dx, float dy, StarType starType){
		this.x = orgX;
		this.startX = orgX;
		this.y = orgY;
		this.startY = orgY;
		this.dx = dx;
		this.dy = dy;
		this.startDelay = startDelay;
		this.duration = duration;
		// Nothing is shown until startDelay has passed, and motion and frames are then timed from
		// startTime plus startDelay.
		this.startTime = this.game.getElapsed();
		this.finished = false;
		// A non-null starType gets this sprite attached.
		if(starType != null)
			starType.attach(this);
	}
	
	public final void setFrameIds(int[] first, int[] last, int[] middle) {
		this.idsFirst = first;
		this.idsLast = last;
		this.idsMiddle = middle;
		// Fresh caches, one slot per id, so frames loaded from the previous ids are not reused.
		this.cacheMiddle = new Bitmap[middle.length];
		this.cacheFirst = new Bitmap[first.length];
		this.cacheLast = new Bitmap[last.length];
	}
	
	/**
	 * 完成没
	 * @return
	 */
	public final boolean isFinished(){
		// While finished is true, each call moves startTime to the current time.
		if(finished)
			this.startTime = this.game.getElapsed();
		return this.finished;
	}

	public final void calc() {
	}
	
	/**
	 * Render每一针
	 * @param canvas
	 */
	public final void draw(Canvas canvas) {
		int id;
		if(this.stopFrame == -1){
			this.finished = true;
			return;
		}
		float useTime = this.game.getElapsed() - startTime;
		if(this.startDelay < useTime){
			if(useTime - this.startDelay < this.duration){
				// Motion is linear, with dx and dy as distance per time unit: dx 0.1 after 200
				// units of travel puts x 20 right of startX.
				this.x = this.startX + this.dx * (useTime - this.startDelay);
				this.y = this.startY + this.dy * (useTime - this.startDelay);
				// The first 80 units play the opening series, the last 100 the closing one, and
				// the rest the middle series at half the engine frame rate. With duration 1000, t
				// 50 opens, t 950 closes and t 500 loops.
				if(useTime - this.startDelay < 80.0F){
					id = this.game.getFrameIndex() % this.idsFirst.length;
					this.currentFrame = BitmapLoader.getSeriesBitmap(resources, cacheFirst, idsFirst, id, false);
				}else if(useTime - this.startDelay > this.duration - 100.0F){
					id = this.game.getFrameIndex() % this.idsLast.length;
					this.currentFrame = BitmapLoader.getSeriesBitmap(resources, cacheLast, idsLast, id, false);
				}else{
					id = this.game.getFrameIndex() / 2 % this.idsMiddle.length;
					this.currentFrame = BitmapLoader.getSeriesBitmap(resources, cacheMiddle, idsMiddle, id, true);
				}
				// Centres the frame on x and flips y, which grows upward, into a 480-high view.
				if(this.currentFrame != null)
					canvas.drawBitmap(this.currentFrame, this.x - this.currentFrame.getWidth() / 2.0F,
						480.0F - (this.y + this.currentFrame.getHeight() / 2.0F), null);
			}else{
				this.finished = true;
			}
		}
	}

	public final void getRect(RectF outRect) {
	}
	
}
