/*
 * Draws a score as a row of digit bitmaps that appears one digit at a time, left to right, with a
 * printer sound at each step. showScore splits the number into digits, places the row and asks for
 * a redraw. Each onDraw then shows one more digit. It either schedules the next redraw after 500
 * ms or, on the last digit, posts the caller's Runnable to the given Handler after 500 ms. Both
 * methods lock the view, so a showScore call from another thread does not interleave with a draw
 * reading digits, tick or lastIndex.
 */
package com.elletor.xdrqjb;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.elletor.xdrqjb.data.ScoreSprites;
import com.elletor.xdrqjb.basic.BitmapLoader;
import com.elletor.xdrqjb.basic.audio.SoundController;
import com.elletor.xdrqjb.basic.audio.SoundEffect;
import com.elletor.xdrqjb.basic.audio.SoundFactory;

public class GameOverScore extends TextView {
	private Handler handler;
	private Runnable onFinish;
	private boolean animating;
	/**
	 * X of the most significant digit; each draw starts the row here.
	 */
	private int startX;

	/**
	 * Digits of the current score, least significant at index 0; only indices 0 through lastIndex
	 * belong to it.
	 */
	private int[] digits = new int[10];
	/**
	 * tick counts draws since showScore; lastIndex is the index of the most significant digit.
	 */
	private int tick, lastIndex;
	private Resources resources;
	private SoundController soundPlayer;
	/**
	 * One slot per digit resource id, passed with those ids to BitmapLoader.getSeriesBitmap;
	 * digitResIds is static, so it is already set when this instance field is built even though it
	 * is declared below.
	 */
	private Bitmap[] digitBitmaps = new Bitmap[digitResIds.length];
	private static final int[] digitResIds = ScoreSprites.digitFrames;

	public GameOverScore(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.resources = context.getResources();
		this.soundPlayer = SoundFactory.create(context);
	}

	public final void showScore(long score, Handler handler, Runnable onFinish) {
		synchronized (this) {
			this.animating = true;
			// Starting at -1 lets the first onDraw's pre-increment reach 0 and show exactly one
			// digit.
			this.tick = -1;
			int width = 0;
			// 按位拆分分数，低位在前
			for (lastIndex = 0; lastIndex < 10; ++lastIndex) {
				int digit = (int) (score % 10);
				Bitmap bitmap = BitmapLoader.getSeriesBitmap(resources,
						digitBitmaps, digitResIds, digit, true);
				width += bitmap.getWidth();
				this.digits[lastIndex] = digit;
				score /= 10;
				if (score == 0)
					break;
			}

			// Right-aligns the finished row to end at x = 240 (320 - 80); three 20-px digits give
			// startX = 180.
			startX = 320 - width - 80;
			this.handler = handler;
			this.onFinish = onFinish;
			// postInvalidate rather than invalidate, since this may run off the UI thread; it
			// schedules the first onDraw.
			this.postInvalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		synchronized (this) {
			if (this.animating) {
				++tick;
				// 显示分数时播放音效
				if (tick <= lastIndex)
					soundPlayer.playEffect(SoundEffect.Printer);
				int drawX = startX;

				int digit;
				Bitmap bitmap;
				// Draws from index lastIndex down to lastIndex - tick, so for 305 tick 0 shows 3,
				// tick 1 shows 30 and tick 2 shows 305; past the last tick the i >= 0 bound keeps
				// the full number on screen.
				for (int i = lastIndex; i >= (lastIndex - tick) && i >= 0; --i) {
					digit = digits[i];
					bitmap = BitmapLoader.getSeriesBitmap(resources,
							digitBitmaps, digitResIds, digit, true);
					canvas.drawBitmap(bitmap, drawX, 0, null);
					drawX += bitmap.getWidth();
				}

				// The Runnable is posted only when tick equals lastIndex, so it runs once per
				// showScore; later redraws play no sound and schedule nothing.
				if (tick == lastIndex)
					handler.postDelayed(onFinish, 500);
				else if (tick < lastIndex)
					postInvalidateDelayed(500);
			}
		}
	}
}
