/*
 * Implements an Enemy that climbs steadily, drawn from a looping frame animation. init starts its
 * height at the engine's current distance, and calc raises it each frame by 0.15 times the frame
 * delta. draw picks the animation frame for the elapsed time, places it relative to the distance
 * and records _bottom, which getRect, inScreen and getY read. Until the first draw, _curBmp is
 * null, so getRect yields an empty rect and inScreen returns -1.
 */
package com.elletor.xdrqjb.sprite.christmas;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.elletor.xdrqjb.data.ChristmasFrames;
import com.elletor.xdrqjb.basic.audio.SoundEffect;
import com.elletor.xdrqjb.basic.AnimationFrames;
import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.Enemy;
import com.dalravel.sprite.StarType;

/**
 * 垂直上升的敌人
 */
public class Balloon implements Enemy {

	private GameEngine _game;
	private AnimationFrames _anim;
	private Bitmap _curBmp;

	private long _visualY;
	private float _x;
	private float _top, _bottom;
	private boolean _isFacingRight;

	public Balloon(Resources res, GameEngine game) {
		_game = game;
		_anim = new AnimationFrames(res, ChristmasFrames.balloonFrames, true);
	}

	/**
	 * bottomY is kept only for getApproximateTop; the drawn height starts from the current game
	 * distance instead.
	 */
	public void init(long bottomY, float speedY) {
		_visualY = bottomY;
		_top = _game.getDistance();
	}

	/*
	 * 更新位置
	 * 
	 * @see com.dalravel.sprite.Enemy#calc()
	 */
	public void calc() {
		float dt = _game.getDelta();
		// Example: a delta of 20 adds 3 to _top. The balloon only rises on screen while _top grows
		// faster than the game distance.
		_top += 0.15f * dt;
	}

	/*
	 * 绘图(Canvas)
	 * 
	 * @see com.dalravel.sprite.Enemy#draw(android.graphics.Canvas)
	 */
	public void draw(Canvas canvas) {
		// 当前帧对应的图片
		_curBmp = _anim.getFrameAt(_game.getElapsed());

		// Screen y is 480 minus the height above the current distance, so a larger _top draws
		// higher. For example, _top at distance + 100 puts the top edge at y 380.
		canvas.drawBitmap(_curBmp,
				_x - _curBmp.getWidth() / 2.0F,
				480 - (_top - _game.getDistance()), 
				null);

		// _bottom is refreshed here, not in calc, so collision and visibility checks use the
		// position of the last drawn frame.
		_bottom = _top - _curBmp.getHeight();
	}

	/*
	 * 获取实体(Image)
	 * 
	 * @see com.dalravel.sprite.Enemy#getBitmap()
	 */
	public Bitmap getBitmap() {
		return null;
	}

	/*
	 * 获取碰撞区域
	 * 
	 * @see com.dalravel.sprite.Enemy#getRect(android.graphics.RectF)
	 */
	public void getRect(RectF rect) {
		if (null == _curBmp) {
			rect.set(0, 0, 0, 0);
		} else {
			if (_isFacingRight) {
				rect.set(_x - _curBmp.getWidth() / 2 + 2, _bottom + _curBmp.getHeight() - 2,
						_x + _curBmp.getWidth() / 2 - 2, _bottom + 2);
			} else {
				rect.set(_x - _curBmp.getWidth() / 2 + 2, _bottom + _curBmp.getHeight() - 2,
						_x + _curBmp.getWidth() / 2 - 2, _bottom + 2);
			}
		}
	}

	/*
	 * 获取敌人分数
	 * 
	 * @see com.dalravel.sprite.Enemy#getScore()
	 */
	public int getScore() {
		return 50;
	}

	/*
	 * 获取敌人的star类型
	 * 
	 * @see com.dalravel.sprite.Enemy#getStarType()
	 */
	public StarType getStarType() {
		return StarType.Flowerpotstar;
	}

	/*
	 * 获取敌人的碰撞音效
	 * 
	 * @see com.dalravel.sprite.Enemy#getHitSound()
	 */
	public SoundEffect getHitSound() {
		return SoundEffect.HitBird;
	}

	/*
	 * 判断精灵的位置和screen的位置关系 1 如果精灵在screen上面 0 如果精灵在screen之内 -1 其他情况
	 * 
	 * @see com.dalravel.sprite.Enemy#inScreen()
	 */
	public int inScreen() {
		int ret = -1;

		// Both bounds checks use the last drawn frame, so nothing is reported before draw has run.
		if (_curBmp != null) {
			if ((_x - _curBmp.getWidth() / 2 < 320)
					&& ((_x + _curBmp.getWidth() / 2 > 0))
					&& (_bottom + _curBmp.getHeight() > _game.getDistance())
					&& (_bottom < _game.getDistance() + 480)) {
				ret = 0;
			} else if (_bottom >= _game.getDistance() + 480) {
				ret = 1;
			}
		}
		return ret;
	}

	/*
	 * 获取敌人的大约顶部位置
	 * 
	 * @see com.dalravel.sprite.Enemy#getApproximateTop
	 */
	public float getApproximateTop() {
		// Derived from the init value rather than _top, so it does not follow the climb.
		return _visualY + 45F;
	}

	/*
	 * 敌人是否为主要敌人
	 * 
	 * @see com.dalravel.sprite.Enemy#isPrimeEnemy()
	 */
	public boolean isPrimeEnemy() {
		return true;
	}

	/*
	 * 获取敌人的位置
	 * 
	 * @see com.dalravel.sprite.Enemy#getX()
	 */
	public float getX() {
		return _x;
	}

	/*
	 * 获取敌人的位置
	 * 
	 * @see com.dalravel.sprite.Enemy#getY()
	 */
	public float getY() {
		return _bottom;
	}
}
