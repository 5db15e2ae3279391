/*
 * Moves a bitmap along an inward spiral toward a target while it spins, shrinks and fades; launch
 * sets it up, draw renders it and steps its look, and calc moves it and ends its life once alpha
 * reaches 0. With notify set, calc also calls the game's level change at that point.
 */
package com.dalravel.sprite.stage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.elletor.xdrqjb.basic.Sprite;
import com.dalravel.app.game.GameEngine;

public final class SpinningBitmap implements Sprite {
	/*
	 * Local goodies
	 */
	private GameEngine game;
	
	/*
	 * Bitmaps
	 */
	private Bitmap bitmap;
	
	/*
	 * Polar coordinates; current target
	 */
	private float angle, angularSpeed;
	private float posX, posY, targetX, targetY, distance;
	
	/*
	 * Transformation state
	 */
	private float rotation, rotationStep;
	private float scale, scaleStep;
	private int alpha, alphaStep;
	
	/*
	 * Persistent drawing state
	 */
	private Matrix matrix;
	private Paint paint;
	
	/*
	 * Sprite state
	 */
	private boolean alive;
	private boolean notifyOnDone;
	
	public SpinningBitmap(GameEngine game) {
		this.game = game;
		this.angularSpeed = 0.087222226f;
		matrix = new Matrix();
		paint = new Paint();
	}
	
	public final void launch(float x, float y, float targetX, float targetY, Bitmap bitmap, boolean notify) {
		this.posX = x;
		this.targetX = targetX;
		this.posY = y;
		this.targetY = targetY;
		this.bitmap = bitmap;
		this.alive = true;
		
		// atan2 keeps the quadrant, so the spiral starts from the launch point on either side.
		this.angle = (float) Math.atan2(this.posY - this.targetY, this.posX - this.targetX);
		
		rotation = 0;
		scale = 1.0f;
		rotationStep = 12f;
		scaleStep = 0.0125f;
		alpha = 255;
		if (notify) {
			// From 255, a step of 8 fades out in 32 draws and a step of 6 in 43.
			alphaStep = 8;
		} else {
			alphaStep = 6;
		}
		notifyOnDone = notify;
	}
	
	public final boolean isAlive() {
		return this.alive;
	}

	@Override
	public final void calc() {
		// perform a preliminary physics calculation
		angle += angularSpeed;
		distance = (float)Math.sqrt((targetY - posY) * (targetY - posY) + (targetX - posX) * (targetX - posX));
		distance *= 0.9f;
		this.posY = targetY + (float) Math.sin(angle) * distance;
		this.posX = targetX + (float) Math.cos(angle) * distance;
		
		// handle lifecycle stuff
		if (alpha == 0) {
			this.alive = false;
		}
		
		if (notifyOnDone && alpha == 0) {
			this.game.onLevelChange();
		}
	}

	@Override
	public final void draw(Canvas pCanvas) {
		// Start transforming the bitmap
		matrix.reset();
		
		matrix.setRotate(rotation, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
		matrix.postScale(scale, scale);
		paint.setAlpha(alpha);
		matrix.postTranslate(posX - ((bitmap.getWidth() / 2f) * scale), 480 - (posY + ((bitmap.getHeight() / 2f) * scale)));
		
		// draw that bitmap
		pCanvas.drawBitmap(this.bitmap, matrix, paint);
		
		// Update transformation state
		if ((scale - scaleStep) < 0) {
			scale = 0;
		} else {
			scale -= scaleStep;
		}
		rotation -= rotationStep;
		rotation %= 360;
		alpha -= alphaStep;
		if (alpha < 0) {
			alpha = 0;
		}
	}

	@Override
	public final void getRect(RectF pRect) {
	}

}
