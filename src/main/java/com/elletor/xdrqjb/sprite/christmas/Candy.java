/*
 * Implements a candy enemy that goes through several phases. It plays a preparation animation,
 * jumps sideways along a parabola to a fixed column, pauses there while spinning faster, then
 * flies diagonally down in the same direction until a side limit clamps x. init must run first: it
 * sets trigger heights, speeds and jump parameters and resets every phase flag. calc advances the
 * phases from the game distance and elapsed time and writes _x, _bottom and _curBmp. draw converts
 * _bottom to screen space and rotates the bitmap at a rate chosen by the phase flags calc sets.
 */
package com.elletor.xdrqjb.sprite.christmas;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.elletor.xdrqjb.R;
import com.elletor.xdrqjb.data.ChristmasFrames;
import com.elletor.xdrqjb.basic.audio.SoundEffect;
import com.elletor.xdrqjb.basic.AnimationFrames;
import com.elletor.xdrqjb.basic.BitmapLoader;
import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.Enemy;
import com.dalravel.sprite.StarType;

/**
 * 移动敌人精灵
 */
public class Candy implements Enemy {

	// 开始跳起的位置
	private float _startMoveY;
	private float _startPrepareY;
	// 移动速度
	private float _speedJumpX;
	// 下落速度
	private float _speedY;
	private Bitmap _jumpBmp2;
	private boolean _isFacingRight;
	private float _leftx;
	private float _rightx;
	private AnimationFrames _animReadyJump;
	private boolean _startJump;
	private float _jumpLogicHeight;
	private float _jumpTotalTime;
	private long _startJumpTime;
	private boolean _stopJump;
	private long _startWaitTime;
	private float _waittime;
	private float gravity;
	private float yPosition;
	private GameEngine _game;
	// 糖果的图片
	private Bitmap _candyBmp;
	// 坐标
	private long _bottom;
	private float _x;
	private float _degree;
	private boolean stepWait;
	private float _flytime;
	private float _deltaDegree;
	private boolean stepFly;
	private boolean stepScroll;

	private Bitmap _curBmp;
	private Matrix _matrix;
	// 开始移动
	private boolean startMove;
	private boolean startPrepare;

	private float _initY;
	private boolean jumpAction;
	private boolean jumpstart;

	public Candy(Resources res, GameEngine game) {

		_game = game;
		_candyBmp = BitmapLoader.getBitmap(res, R.drawable.c__candy); //糖果图片
		_animReadyJump = new AnimationFrames(res, ChristmasFrames.candyReadyJumpFrames, false); //糖果准备跳起动画
		_jumpBmp2 = BitmapLoader.getBitmap(res, R.drawable.c__candyjump3); //跳起图片
		_matrix = new Matrix();
	}

	public void calc() {
		// 一帧的时间
		float dt = _game.getDelta();

		_curBmp = _candyBmp;
		// 当前的visual
		yPosition = _game.getDistance();

		// Both triggers compare the game distance with heights from init. Preparation starts once
		// the distance passes 220 below the initial bottom, and movement once it passes 200 below.
		// The else-if sets at most one flag per frame.
		if (!startMove && yPosition > _startMoveY) {
			// 开始移动
			startMove = true;
		} else if (!startPrepare && yPosition > _startPrepareY) {
			// 准备开始
			startPrepare = true;
		}

		if (startMove) {
			// Latches the jump start time on the first moving frame only; the jump's dx and dy are
			// measured from it.
			if (_startJump) {
				_startJump = false;
				_startJumpTime = _game.getElapsed();
			}

			// _waittime stays 0 until the pause phase, then tracks elapsed time since the pause
			// began. Once it reaches 500, the candy switches to the diagonal flight.
			if (_waittime < 500) {
				// 判断糖果是否停止跳跃
				if (!_stopJump) {
					// 跳跃的时间
					float dtJump = _game.getElapsed() - _startJumpTime;
					// x轴移动的距离
					float dx = dtJump * _speedJumpX;
					// 垂直方向上移动的位置
					float dy = _jumpLogicHeight - 0.5F
							* gravity * ((_jumpTotalTime - dtJump))
							* (_jumpTotalTime - dtJump);
					// 是否需要更换图片
					if (!_curBmp.equals(_jumpBmp2) && !jumpAction) {
						// _curBmp is reset to the plain candy at the top of every calc. As a
						// result, the jump bitmap is drawn only on the first jumping frame.
						_curBmp = _jumpBmp2;
						jumpAction = true;
					} else if (jumpAction && jumpstart == false) {
						jumpstart = true;
						_bottom += 15;
					}

					// Worked example with init's values: t=0 gives dy=0 and dx=0. At t=750, dy
					// reaches its peak of 70 and dx reaches 75, so from x 45 the candy arrives at
					// 120 exactly at its apex, 270 above the distance.
					if (_isFacingRight) {
						if (_leftx + dx < 120) {
							// 坐标
							_x = _leftx + dx;
							// 跳跃中的高度
							_bottom = (long) (yPosition + 200 + dy);
						} else {
							// The jump ends at the column with the apex height, and the pause
							// timer starts from this moment.
							_x = 120;
							_bottom = (long) (yPosition + 270);
							_stopJump = true;
							// 糖果开始等待下落
							_startWaitTime = _game.getElapsed();
						}
					} else {
						// Mirror case: starting from 275, the candy reaches 200 when dx reaches
						// 75, which is also at t=750.
						if (_rightx - dx > 200) {
							_x = _rightx - dx;
							_bottom = (long) (yPosition + 200 + dy);
						} else {
							_x = 200;
							_bottom = (long) (yPosition + 270);
							_stopJump = true;
							_startWaitTime = _game.getElapsed();
						}
					}
				} else { // 糖果已经停止跳跃，进入一段时间等待之后要下落
					// Holding _bottom at distance + 270 keeps the candy at a fixed screen height,
					// 210, while the distance advances.
					_waittime = _game.getElapsed() - _startWaitTime;
					_bottom = (long) (yPosition + 270);
					stepWait = true;
				}
			} else { // 表示糖果已经进入下落阶段
				stepWait = false;
				if (_isFacingRight) {
					// Horizontal speed is 200/210 of the fall speed, about 0.314 with _speedY at
					// 0.33, so the path is a fixed diagonal. _flytime sums frame deltas from the
					// start of the flight.
					float tempSpeedX = _speedY * 200 / 210;
					_flytime += dt;
					float dx = tempSpeedX * _flytime;
					_bottom = (long) ((yPosition + 270) - _speedY * _flytime);
					// Once dx reaches 160 (_flytime about 509), x is clamped at 280 and stepScroll
					// replaces stepFly, which changes the spin in draw.
					if ((120 + dx) < 280) {
						_x = 120 + dx;
						stepFly = true;
					} else {
						stepFly = false;
						stepScroll = true;
						_x = 280;
					}
				} else {
					float tempSpeedX = _speedY * 200 / 210;
					_flytime += dt;
					float dx = tempSpeedX * _flytime;
					_bottom = (long) ((yPosition + 270) - _speedY * _flytime);
					// Mirror case: x is clamped at 45 once dx passes 155.
					if (200 - dx > 45) {
						_x = 200 - dx;
						stepFly = true;
					} else {
						stepFly = false;
						stepScroll = true;
						_x = 45;
					}
				}
			}
		} else if (startPrepare) {// 开始准备跳跃
			// 准备阶段的动画
			_curBmp = _animReadyJump.getFrameAt(_game.getElapsed());
			// Shifts the bottom by half the height difference between the base bitmap and the
			// current preparation frame, so frames of other heights are offset from _initY.
			_bottom = (long) (_initY - (_candyBmp.getHeight() / 2.0F - _curBmp.getHeight() / 2.0F));
		}
	}

	public void draw(Canvas canvas) {

		// vposition is the screen y of the bottom edge. Drawing is skipped when that edge is above
		// y 0 or more than 29 below 480.
		float vposition = (_game.getDistance() + 480 - _bottom);
		if (vposition < 0 || (vposition - 29) > 480) {
			return;
		}

		if (_curBmp == null) {
			return;
		}

		float top = vposition - _curBmp.getHeight();

		// The spin step starts at 15 and grows by 5 on every drawn pause frame (20, 25, 30...).
		// During flight it keeps the last step, and after the clamp it is fixed at 20. Facing
		// right turns negative; facing left turns positive.
		if (_isFacingRight) {
			if (stepWait) {
				_deltaDegree += 5;
				_degree -= _deltaDegree;
			} else if (stepFly) {
				_degree -= _deltaDegree;
			} else if (stepScroll) {
				_deltaDegree = 20;
				_degree -= _deltaDegree;
			}
		} else {
			if (stepWait) {
				_deltaDegree += 5;
				_degree += _deltaDegree;
			} else if (stepFly) {
				_degree += _deltaDegree;
			} else if (stepScroll) {
				_deltaDegree = 20;
				_degree += _deltaDegree;
			}
		}

		// Wrapping keeps _degree between -360 and 360. The bitmap is rotated about its own centre
		// before being translated, so its centre stays at _x.
		_degree %= 360;
		_matrix.reset();
		_matrix.preRotate(_degree, _curBmp.getWidth() / 2,
				_curBmp.getHeight() / 2);
		_matrix.postTranslate(_x - _curBmp.getWidth() / 2, top);
		canvas.drawBitmap(_curBmp, _matrix, null);
	}

	public Bitmap getBitmap() {
		return _curBmp;
	}

	public void getRect(RectF rect) {
		if (_curBmp == null) {
			rect.set(0, 0, 0, 0);
			return;
		}
		// The hitbox is the bitmap inset by 2 on one side and 4 on the other. The 4 is on the
		// right when facing right and on the left otherwise. Its top is _bottom plus the height,
		// because world y grows upward.
		if (_isFacingRight) {
			rect.set(_x - _curBmp.getWidth() / 2 + 2,
					_bottom + _curBmp.getHeight() - 4, _x
							+ _curBmp.getWidth() / 2 - 4, _bottom + 4);
		} else {
			rect.set(_x - _curBmp.getWidth() / 2 + 4,
					_bottom + _curBmp.getHeight() - 4, _x
							+ _curBmp.getWidth() / 2 - 2, _bottom + 4);
		}
	}

	public int getScore() {
		return 50;
	}

	public StarType getStarType() {
		return StarType.Candystar;
	}

	public SoundEffect getHitSound() {
		return SoundEffect.Chr_Hit_candy;
	}


	public int inScreen() {
		int ret = -1;
		// Uses the base candy bitmap's size rather than the current frame, so the result does not
		// depend on which frame calc chose.
		if (_candyBmp != null) {
			if ((_x - _candyBmp.getWidth() / 2 < 320)
					&& ((_x + _candyBmp.getWidth() / 2 > 0))
					&& (_bottom + _candyBmp.getHeight() > _game.getDistance())
					&& (_bottom < _game.getDistance() + 480)) {
				ret = 0;
			} else if (_bottom >= _game.getDistance() + 480) {
				ret = 1;
			}
		}
		return ret;
	}

	public float getApproximateTop() {
		return _bottom + 55;
	}

	public boolean isPrimeEnemy() {
		// candy为主要的敌人
		return true;
	}

	/**
	 * Resets every phase flag and timer so the same instance can start over. The parameters shadow
	 * the fields, hence the explicit this.
	 */
	public void init(long _bottom, boolean _isFacingRight) {
		this._bottom = _bottom;
		this._initY = _bottom;
		this._isFacingRight = _isFacingRight;
		_waittime = 0;
		_flytime = 0;
		_startWaitTime = 0;
		_speedY = 0.33F;
		_speedJumpX = 0.1F;
		this._startMoveY = this._bottom - 200;
		this._startPrepareY = _startMoveY - 20;
		if (_isFacingRight) {
			_x = 45;
			_leftx = _x;
		} else {
			_x = 275;
			_rightx = _x;
		}
		// 跳起高度
		_jumpLogicHeight = 70;
		// With these values _jumpTotalTime is 750 and gravity is about 0.000249. This makes dy in
		// calc run from 0 to 70 over the 75-unit horizontal run.
		_jumpTotalTime = 75
				/ _speedJumpX;
		gravity = (2 * _jumpLogicHeight)
				/ _jumpTotalTime / _jumpTotalTime;
		_startJump = true;
		_stopJump = false;
		this._deltaDegree = 15;
		_degree = 0;
		this.stepScroll = false;
		this.stepFly = false;
		this.stepWait = false;
		this.jumpAction = false;
		this.jumpstart = false;
		this.startPrepare = false;
		this.startMove = false;
	}

	public float getX() {
		return _x;
	}

	public float getY() {
		return _bottom;
	}

}
