/*
 * Places one randomly chosen rope frame at a fixed world height and draws it 26 px from the left
 * while its 40-px band overlaps the 480-px screen; setLevel must run before init, because init
 * reads the animation.
 */
package com.dalravel.sprite.stage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.elletor.xdrqjb.basic.AnimationFrames;
import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.Enemy;

import java.util.Random;

public abstract class RopeSprite implements Enemy {
	private long			_yPosition;
	private Bitmap			_rope;
	private AnimationFrames	_animRope;
	private GameEngine		_game;
	
	@Override
	public float getApproximateTop() { return _yPosition; }

	@Override
	public void getRect(RectF pRect) {
		// The rope has no hit area, so the rect is zeroed.
		pRect.bottom = pRect.top = pRect.right = pRect.left = 0;
	}

	@Override
	public float getX() { return 0; }

	@Override
	public float getY() { return 0; }

	@Override
	public int inScreen() {
		if(_rope != null){
			// Converts world height to screen y: with distance 0, a rope at 300 lands at y 180 and
			// is visible, giving -1, while one at 600 lands at -120 with its bottom at -80, giving
			// 1.
			long yoffset = (long) (480f + _game.getDistance() - _yPosition);
			long clothTop = 0l + yoffset;
			long clothBottom = 40l + yoffset;
			
			return (clothBottom >= 0l && clothTop <= 480l ? -1 : 1);
		}else{
			return -1;
		}
	}

	@Override
	public boolean isPrimeEnemy() { return true; }

	@Override
	public void calc() {}

	@Override
	public void draw(Canvas pCanvas) {
		if(_game != null){
			long yoffset = (long) (480f + _game.getDistance() - _yPosition);
			long clothTop = 0l + yoffset;
			long clothBottom = 40l + yoffset;
			if(clothBottom >= 0l && clothTop <= 480l){
				pCanvas.drawBitmap(_rope, 26f, yoffset, null);
			}
		}
	}
	
	public void init(long yPosition, Random rndGen){
		this._yPosition = yPosition;
		
		// pick a random rope frame
		this._rope = _animRope.getFrame(rndGen.nextInt(_animRope.getFrameIds().length));
	}
	
	public void setLevel(AnimationFrames ropeAnimation, GameEngine game){
		this._game = game;
		this._animRope = ropeAnimation;
	}
}
