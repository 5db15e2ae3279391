/*
 * Shows an animated image centred at x 160, 200 px above the screen bottom, once the game distance
 * comes within 480 of its trigger height. It grows from scale 0.1 to 1.5, holds at natural size
 * until holdTime of game time has passed since the trigger, shrinks back and then asks the game to
 * remove it. draw drives the whole sequence, and start must be called first to reset it.
 */
package com.dalravel.sprite.stage;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.elletor.xdrqjb.basic.AnimationFrames;
import com.elletor.xdrqjb.data.ScoreSprites;
import com.elletor.xdrqjb.basic.audio.SoundEffect;
import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.Enemy;
import com.dalravel.sprite.StarType;

public class ScaleInSprite implements Enemy {

	private boolean triggered, grown, held, shrinkDone;
	
	private long triggerY;
	private float x, holdTime, elapsed, scaleStep, scale;
	
	private AnimationFrames animation;
	private Matrix matrix;
	private Bitmap bitmap;
	private GameEngine game;
	
	/**
	 * The black hole: SpritePool builds it through this constructor.
	 */
	public ScaleInSprite(Resources res, GameEngine game) {
		this.game = game;
		this.matrix = new Matrix();
		this.animation = new AnimationFrames(res, ScoreSprites.blackHoleFrames, true);
	}
	
	private void drawScaled(Canvas pCanvas){
		matrix.setScale(scale, scale);
		
		matrix.postTranslate(	160f-((float)bitmap.getWidth()/2f)*scale, 
										480f-(200f+((float)bitmap.getHeight()/2f)*scale));
		pCanvas.drawBitmap(bitmap, matrix, null);
	}
	
	public final void start(long yPosition, float holdTime){
		this.triggerY = yPosition;
		this.triggered = false;
		this.elapsed = 0f;
		scale = 0.1f;
		// Sixteen steps of 0.0875 cover 0.1 to 1.5, so growing and shrinking each take about 16
		// draws.
		scaleStep = (1.5f - scale) / 16f;
		grown = false;
		held = false;
		shrinkDone = false;
		
		this.holdTime = holdTime;
	}
	
	public final boolean isGrown() { return grown; }
	
	public final boolean isHeld() { return held; }

	@Override
	public void calc() {}

	@Override
	public void draw(Canvas pCanvas) {
		bitmap = animation.getFrameAt(game.getElapsed());
		
		// Triggering happens once distance reaches triggerY minus one 480-px screen; for example,
		// triggerY 2000 starts it at distance 1520.
		if(game.getDistance() >= triggerY-480 && !triggered){
			triggered = true;
		}
		
		// animate entrance
		if(triggered){
			// elapsed counts from the trigger, so the growth draws use up part of holdTime.
			elapsed += (float)game.getDelta();

			if(!grown && scale < 1.5f){
				drawScaled(pCanvas);
				
 				if(scale + scaleStep > 1.5f){
 					scale = 1.5f;
 				}else
 				scale += scaleStep;
			}else{
				grown = true;
				if(!held && elapsed < holdTime)
					pCanvas.drawBitmap(bitmap, 160f-(float)bitmap.getWidth()/2f, 480f-(200f+(float)bitmap.getHeight()/2f), null);
				else{
					// held stays true, so the hold branch is never re-entered once the time has
					// run out.
					held = true;
					if(!shrinkDone && scale > 0.1){
						drawScaled(pCanvas);
						if(scale - scaleStep < 0.1){
							scale = 0.1f;
							shrinkDone = true;
						}else
						scale -= scaleStep;
					}else{
						// finished - release
						game.removeSprite(this, false);
					}
				}
			}
		}
	}

	@Override
	public float getApproximateTop() {
		return 200f + game.getDistance();
	}

	@Override
	public Bitmap getBitmap() { return null; }

	@Override
	public SoundEffect getHitSound() { return null; }

	@Override
	public void getRect(RectF pRect) {
		if(bitmap != null && triggered){			
			// World y grows upward, so top takes the larger value; adding distance keeps the rect
			// on the sprite's fixed screen spot.
			pRect.bottom = game.getDistance()+200f-((float)bitmap.getHeight()/2f);
			pRect.left = 160f-((float)bitmap.getWidth()/2f);
			pRect.right = 160f+((float)bitmap.getWidth()/2f);
			pRect.top = game.getDistance()+200f+((float)bitmap.getHeight()/2f);
		}else{
			pRect.bottom = pRect.left= pRect.right = pRect.top = 0;
		}
	}

	@Override
	public int getScore() { return 0; }

	@Override
	public StarType getStarType() { return null; }

	@Override
	public float getX() { return x; }

	@Override
	public float getY() { return triggerY; }

	@Override
	public int inScreen() { return -1; }

	@Override
	public boolean isPrimeEnemy() { return false; }

}
