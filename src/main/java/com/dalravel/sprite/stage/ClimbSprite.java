/*
 * After launch, waits 200 ms of game time, then spirals an image outward from a point near the
 * target while it grows, spins and fades in; calc moves it and draw renders it and steps its look.
 * Once the spiral radius passes 152 px it marks itself dead, switches the player to Climb and asks
 * the game to clear it.
 */
package com.dalravel.sprite.stage;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.elletor.xdrqjb.R;
import com.elletor.xdrqjb.basic.BitmapLoader;
import com.elletor.xdrqjb.basic.Sprite;
import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.PlayerState;

public final class ClimbSprite implements Sprite {
	/*
	 * Local goodies
	 */
	private GameEngine game;
	private Resources resources;
	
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
	private boolean alive, landed;
	private float elapsed;
	
	public ClimbSprite(GameEngine game, Resources res) {
		this.resources = res;
		this.game = game;
		this.angularSpeed = 0.104720000000f;
		matrix = new Matrix();
		paint = new Paint();
	}
	
	public final boolean isAlive() {
		return this.alive;
	}
	
	public final void launch() {
		this.posX = 160 + 10;
		this.targetX = 160;
		// Puts the start on a line of slope 80/115 from the target: posX 170 gives posY about
		// 206.96, so the atan below yields an angle of roughly 0.61 rad.
		this.posY = 200 + (80 * (this.posX - 160) / 115);
		this.targetY = 200;
		this.bitmap = BitmapLoader.getBitmap(resources, R.drawable.climb1);
		this.alive = true;
		
		this.angle = (float) Math.atan((this.posY - this.targetY) / (this.posX - this.targetX));
		
		rotation = 0;
		scale = 0.625f;
		rotationStep = 13f;
		scaleStep = 0.0125f;
		alpha = 15;
		alphaStep = 8;
		elapsed = 0;
		
		landed = false;
	}

	@Override
	public final void calc() {
		float delta = game.getDelta();
		// For the first 200 ms calc only accumulates delta and draw shows nothing; after that
		// landed stays true.
		if (!landed && (elapsed + delta) < 200f) {
			elapsed += delta;
		} else {
			landed = true;
			
			// perform a preliminary physics calculation
			angle -= angularSpeed;
			distance = (float)Math.sqrt((targetY - posY) * (targetY - posY) + (targetX - posX) * (targetX - posX));
			distance *= 1.0876f;
			this.posY = targetY + (float) Math.sin(angle) * distance;
			this.posX = targetX + (float) Math.cos(angle) * distance;
			
			// handle lifecycle stuff
			if (distance > 152) {
				this.alive = false;
				this.game.getPlayer().setState(PlayerState.Climb);
				this.game.clearChristmasSprite();
			}
		}
	}

	@Override
	public final void draw(Canvas pCanvas) {
		if (landed) {
			// Start transforming the bitmap
			matrix.reset();
			
			matrix.setRotate(rotation, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
			matrix.postScale(scale, scale);
			paint.setAlpha(alpha);
			// Rotating about the unscaled centre and then scaling about the origin leaves the
			// centre at half size times scale, so this moves it to posX and to posY counted up
			// from the bottom of a 480-high screen.
			matrix.postTranslate(posX - ((bitmap.getWidth() / 2f) * scale), 480 - (posY + ((bitmap.getHeight() / 2f) * scale)));
			
			// draw that bitmap
			pCanvas.drawBitmap(this.bitmap, matrix, paint);
			
			// Update transformation state
			if ((scale + scaleStep) > 1) {
				scale = 1;
			} else {
				scale += scaleStep;
			}
			rotation -= rotationStep;
			rotation %= 360;
			alpha += alphaStep;
			if (alpha > 255) {
				alpha = 255;
			}
		}
	}

	@Override
	public final void getRect(RectF pRect) {
	}

}
