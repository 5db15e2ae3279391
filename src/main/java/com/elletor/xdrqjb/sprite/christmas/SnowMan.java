/*
 * Stationary enemy at a fixed world height on the left or right side. It loops an animation and
 * switches to a throwing bitmap once the scrolled distance comes within _shootPosition of it. Call
 * init after construction, and call calc before draw, getRect or inScreen each frame: those
 * methods read _curBitmap, which stays null until calc first runs and until then counts as empty
 * and off screen.
 */
package com.elletor.xdrqjb.sprite.christmas;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.elletor.xdrqjb.R;
import com.elletor.xdrqjb.data.ChristmasFrames;
import com.elletor.xdrqjb.basic.AnimationFrames;
import com.elletor.xdrqjb.basic.BitmapLoader;
import com.elletor.xdrqjb.basic.audio.SoundEffect;
import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.Enemy;
import com.dalravel.sprite.SpriteDrawer;
import com.dalravel.sprite.StarType;

public class SnowMan implements Enemy {
	private AnimationFrames _animSnowman;
	private Bitmap _curBitmap;
	private float _x;
	private long _bottom;
	private boolean _isFacingRight;
	private GameEngine _game;
	private Bitmap _throwBmp;
	private int _height;
	private int _shootPosition; // 上边界位置， 开始防投掷雪球。

	public SnowMan(Resources res, GameEngine game) {
		_animSnowman = new AnimationFrames(res, ChristmasFrames.snowman, true);

		_throwBmp = BitmapLoader.getBitmap(res, R.drawable.c__badguy_throw);

		_game = game;
		_height = 57;
	}

	public void init(long bottom, boolean isFacingRight, float speed,
			int shootPosition) {
		_bottom = bottom;
		// With bottom 2000 and shootPosition 300, the throw bitmap shows once distance passes 1700.
		_shootPosition = shootPosition;

		_isFacingRight = isFacingRight;
		// The horizontal position is fixed per side: 52 when facing right, 273 otherwise.
		if (_isFacingRight)
			_x = 52;
		else
			_x = 273;

	}

	@Override
	public void calc() {
		_curBitmap = _animSnowman.getFrameAt(_game.getElapsed());

		// This runs after the animation frame is chosen, so the throw pose holds only while the
		// distance stays past the threshold.
		if (_game.getDistance() > _bottom - _shootPosition)
			_curBitmap = _throwBmp;

	}

	@Override
	public void draw(Canvas canvas) {
		// Canvas y of the bottom edge in a 480-high view: distance 1800 and bottom 2000 give 280.
		// The sprite is skipped when it lies wholly above or wholly below the view.
		float screenbottom = _game.getDistance() + 480 - _bottom;
		if (screenbottom < 0)
			return;
		if (screenbottom - _height > 480)
			return;

		if (_curBitmap != null) {
			float y = screenbottom - _curBitmap.getHeight();

			SpriteDrawer.drawBitmapFlipped(canvas, _curBitmap, _x, y,
					!_isFacingRight);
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
		return 300;
	}

	@Override
	public StarType getStarType() {
		return StarType.Dartstar;
	}

	@Override
	public Bitmap getBitmap() {
		return _curBitmap;
	}

	@Override
	public void getRect(RectF rect) {
		if (_curBitmap == null) {
			rect.bottom = 0;
			rect.top = 0;
			rect.right = 0;
			rect.left = 0;
		} else {

			// The width is centred on _x and trimmed by 7 on the right when facing right, or on
			// the left otherwise. Y grows upward here, so top is bottom plus the bitmap height
			// minus 3.
			if (_isFacingRight) {
				rect.left = _x - _curBitmap.getWidth() / 2;
				rect.right = _x + _curBitmap.getWidth() / 2 - 7;
			} else {
				rect.left = _x - _curBitmap.getWidth() / 2 + 7;
				rect.right = _x + _curBitmap.getWidth() / 2;
			}
			rect.top = _bottom + _curBitmap.getHeight() - 3;
			rect.bottom = _bottom;
		}
	}

	@Override
	public float getApproximateTop() {
		return _bottom + _height;
	}

	@Override
	public int inScreen() {
		int status = -1;

		if (_curBitmap == null)
			return status;

		// 0 means the bitmap overlaps the 320 by 480 view, 1 means it lies wholly past the view's
		// top, and -1 covers everything else, including having no bitmap yet.
		if ((_x - _curBitmap.getWidth() / 2 < 320)
				&& (_x + _curBitmap.getWidth() / 2 > 0)
				&& (_bottom + _curBitmap.getHeight() > _game.getDistance())
				&& (_bottom < _game.getDistance() + 480)) {
			status = 0;
		} else if (_bottom >= _game.getDistance() + 480) {
			status = 1;
		}

		return status;
	}

	@Override
	public SoundEffect getHitSound() {
		return SoundEffect.Chr_Hit_snowman;
	}
}
