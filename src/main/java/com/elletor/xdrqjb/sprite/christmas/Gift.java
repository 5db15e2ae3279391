/*
 * Implements a gift pickup that first plays a one-shot mist animation at its spot, advancing one
 * frame per draw call, and then shows a gift bitmap picked at random. init must run before draw,
 * getRect or getBitmap use: it sets the position and score, picks the bitmap and rewinds the mist.
 * Every change of visible state happens inside draw, and isPrimeEnemy reports false.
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
 * 礼物道具,出现时先播放烟雾动画
 */
public class Gift implements Enemy {

	private AnimationFrames _animGift;
	private AnimationFrames _animMist;
	private Bitmap _giftBmp;
	// 烟雾图片
	private Bitmap _mistBmp;
	// 坐标
	private long _bottom;
	private float _x;
	private GameEngine _game;

	private boolean _appear;
	private int _index;
	// 礼物的分数
	private int _score;

	public Gift(Resources res, GameEngine game) {
		_game = game;
		// 礼物的动作
		_animGift = new AnimationFrames(res, ChristmasFrames.giftFrames, false);
		// 礼物出现时候带着烟雾
		_animMist = new AnimationFrames(res, ChristmasFrames.mistFrames, false);
	}

	public void calc() {
	}

	public void draw(Canvas canvas) {

		// 计算礼物应该出现的位置
		if (_appear) {
			// 烟雾上面应该出现的position
			float top_position = (480
					- (_bottom + _giftBmp.getHeight() / 2.0F - _game.getDistance()));
			// The gift is drawn with its vertical centre at _bottom, the same centre the mist
			// frames use.
			canvas.drawBitmap(_giftBmp, _x - _giftBmp.getWidth() / 2.0F,
					top_position, null);
		}

		// 先绘制烟
		if (!_appear) {
			// _index counts draw calls, not time, so each mist frame lasts one draw. On the call
			// after the last frame, _appear flips and nothing is drawn; the gift appears from the
			// next call.
			if (_index < _animMist.getFrameIds().length) {
				_mistBmp = _animMist.getFrame(_index);
				canvas.drawBitmap(
						_mistBmp,
						_x - _mistBmp.getWidth() / 2.0F,
						480
								- (_bottom - _game.getDistance())
								- _mistBmp.getHeight() / 2.0F, null);
			} else {
				_appear = true;
			}
			_index++;
		}
	}

	public Bitmap getBitmap() {
		return _animGift.getFrame(0);
	}

	public void getRect(RectF rect) {
		// Centred on (_x, _bottom) with top above bottom in world units. It reads _giftBmp, so
		// init must have run first.
		rect.set(_x - _giftBmp.getWidth() / 2.0F, _bottom + _giftBmp.getHeight()
				/ 2.0F, _x + _giftBmp.getWidth() / 2.0F, _bottom - _giftBmp.getHeight()
				/ 2.0F);
	}

	public int getScore() {
		return _score;
	}

	public StarType getStarType() {
		return StarType.Giftstar;
	}

	public SoundEffect getHitSound() {
		return SoundEffect.Chr_Hit_gift;
	}


	public int inScreen() {
		return -1;
	}

	public float getApproximateTop() {
		// A fixed 100 above _bottom, not measured from the bitmap.
		return _bottom + 100;
	}

	/**
	 * 初始化开始位置
	 */
	public void init(long _bottom, float _x, int score) {
		this._bottom = _bottom;
		this._x = _x;
		// 随机选取礼物图片
		this._giftBmp = _animGift.getFrame(_game.getRandom().nextInt(
				this._animGift.getFrameIds().length));
		// Rewinding _appear and _index restarts the mist, so a reinitialised instance plays it
		// again.
		this._appear = false;
		this._index = 0;
		this._score = score;
	}

	@Override
	public boolean isPrimeEnemy() {
		return false;
	}

	@Override
	public float getX() {
		return _x;
	}

	@Override
	public float getY() {
		return _bottom;
	}
}
