/*
 * Flying enemy that waits off screen until the scrolled distance passes a point 430 below its
 * starting bottom. It then slides in horizontally near the top of the view for 2300 units of game
 * time, then flies diagonally down across the screen. calc works from the time since its previous
 * call, so init must run first to reset both timers and set _lastGameTime.
 */
package com.elletor.xdrqjb.sprite.city;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.elletor.xdrqjb.R;
import com.elletor.xdrqjb.basic.BitmapLoader;
import com.elletor.xdrqjb.basic.audio.SoundEffect;
import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.Enemy;
import com.dalravel.sprite.SpriteDrawer;
import com.dalravel.sprite.StarType;

public class Bird implements Enemy {
	private long _lastGameTime;
	private Bitmap _birdBmp;
	private GameEngine _game;
	private float _x;
	private float _rightx;
	private float _leftx;
	private long _bottom;
	private boolean _isFacingRight;
	private float _speedY;
	private float _speedX; // 边飞边移动

	private float _waittime;
	private float _flytime;
	private float _startMoveY; // 开始移动的位置

	public Bird(Resources res, GameEngine game) {
		_game = game;
		_birdBmp = BitmapLoader.getBitmap(res, R.drawable.bird);

	}

	public void init(long bottom, boolean isFacingRight, float speed) {
		_bottom = bottom;
		_isFacingRight = isFacingRight;
		_waittime = 0;
		_flytime = 0;

		_lastGameTime = _game.getElapsed();
		_speedY = speed;
		_startMoveY = _bottom - 480 + 50;

		// X轴上的移动
		if (_isFacingRight) {
			_x = -50;
			_leftx = -50;
		} else {
			_x = 400;
			_rightx = 400;
		}
	}

	@Override
	public void calc() {
		long gametime = _game.getElapsed();
		float elapseTime = gametime - _lastGameTime;
		// The horizontal speed scales the vertical one by 293/410: a speed of 0.41 gives 0.293 per
		// unit of elapsed time.
		_speedX = _speedY * 293 / 410;

		if (_game.getDistance() > _startMoveY) {

			if (_waittime < 2300) {
				_waittime += elapseTime;

				// The offset is the total since the slide began, not a per-call step. Facing right
				// from -50 with speedX 0.293, 100 units in puts _x at -20.7, and once _x passes 27
				// the next call pins it there.
				float x = _speedX * _waittime;
				// Pinned to distance plus 430, so the bird's bottom stays 50 below the top of the
				// canvas while it slides.
				_bottom = (long) (_game.getDistance() + 430);

				if (_isFacingRight) {
					if (_x < 27)
						_x = _leftx + x;
					else if (_x > 27)
						_x = 27;
				} else {
					if (_x > 293)
						_x = _rightx - x;
					else if (_x < 293)
						_x = 293;
				}
			} else {
				_flytime += elapseTime;

				float x = _speedX * _flytime;
				// The canvas bottom becomes 50 plus speedY times _flytime, so the bird descends
				// while moving across the screen from 27 or 293.
				_bottom = (long) (_game.getDistance() + 430 - _speedY * _flytime);
				if (_isFacingRight)
					_x = 27 + x;
				else
					_x = 293 - x;
			}
		}

		// Stored on every call, even before the trigger point, so the first active frame sees a
		// small delta rather than all the time since init.
		_lastGameTime = _game.getElapsed();

	}

	@Override
	public void draw(Canvas canvas) {
		float screenbottom = _game.getDistance() + 480 - _bottom;
		if (screenbottom < 0)
			return;
		if (screenbottom - 55 > 480)
			return;

		if (_birdBmp != null) {
			float y = screenbottom - _birdBmp.getHeight();

			SpriteDrawer.drawBitmapFlipped(canvas, _birdBmp, _x, y,
					_isFacingRight);
		}
	}

	@Override
	public boolean isPrimeEnemy() {
		return true;
	}

	@Override
	public float getX() {
		return _x;
	}

	@Override
	public float getY() {
		return _bottom;
	}

	@Override
	public int getScore() {
		return 50;
	}

	@Override
	public StarType getStarType() {
		return StarType.Birdstar;
	}

	@Override
	public Bitmap getBitmap() {
		return _birdBmp;
	}

	@Override
	public void getRect(RectF rect) {
		if (_birdBmp == null) {
			rect.bottom = 0;
			rect.top = 0;
			rect.right = 0;
			rect.left = 0;
		} else {

			if (_isFacingRight) {
				// The box trims 13 from the left when facing right and from the right otherwise.
				// Its top sits 29 below bottom plus the bitmap height.
				rect.left = _x - _birdBmp.getWidth() / 2 + 13;
				rect.right = _x + _birdBmp.getWidth() / 2;
			} else {
				rect.left = _x - _birdBmp.getWidth() / 2;
				rect.right = _x + _birdBmp.getWidth() / 2 - 13;
			}
			rect.top = _bottom + _birdBmp.getHeight() - 29;
			rect.bottom = _bottom;
		}
	}

	@Override
	public float getApproximateTop() {
		return _bottom + 55;
	}

	@Override
	public int inScreen() {
		int status = -1;

		if (_birdBmp == null)
			return status;

		if ((_x - _birdBmp.getWidth() / 2 < 320)
				&& (_x + _birdBmp.getWidth() / 2 > 0)
				&& (_bottom + _birdBmp.getHeight() > _game.getDistance())
				&& (_bottom < _game.getDistance() + 480)) {
			status = 0;
		} else if (_bottom >= _game.getDistance() + 480) {
			status = 1;
		}

		return status;
	}

	@Override
	public SoundEffect getHitSound() {
		return SoundEffect.HitBird;
	}
}
