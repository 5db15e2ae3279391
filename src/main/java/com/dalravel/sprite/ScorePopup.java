/*
 * Shows a score image at a position that fades out and finishes after 1200 units of engine elapsed
 * time. start must run before draw because it sets the position, type, fade and start time from
 * the engine clock. draw then advances the fade and sets the finished flag that callers poll.
 */
package com.dalravel.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.elletor.xdrqjb.basic.AnimationFrames;
import com.elletor.xdrqjb.basic.Sprite;
import com.dalravel.app.game.GameEngine;

/**
 * Score popup.
 */
public final class ScorePopup implements Sprite {
	private GameEngine game;
	private AnimationFrames textures;
	private Paint paint;
	private float posX, posY;
	private int alpha, fadeStep, type;
	private float startTime, elapsed;
	private boolean finished;

	public ScorePopup(GameEngine engine) {
		paint = new Paint();
		game = engine;
		textures = game.getSpriteFactory().createScoreFrames();
	}

	public final void start(float posX, float posY, int typeNew) {
		this.posX = posX;
		this.posY = posY;
		type = typeNew;
		paint.setAntiAlias(true);
		startTime = game.getElapsed();
		finished = false;
		alpha = 255;
		fadeStep = 14;
	}

	public final boolean isFinished() {
		return finished;
	}

	@Override
	public final void getRect(RectF bounds) {
	}

	@Override
	public final void calc() {
	}

	@Override
	public final void draw(Canvas toDraw) {
		if (type == -1) {
			finished = true;
		}
		if (!finished) {
			elapsed = game.getElapsed() - startTime;
			if (elapsed > 1200.0F) {
				finished = true;
			} else {
				// Alpha falls by 14 on each draw and clamps at 0, so it hits 0 on the 19th draw
				// (255 − 18×14 = 3, then 0).
				if (alpha - fadeStep < 0) {
					alpha = 0;
				} else {
					alpha -= fadeStep;
				}
				paint.setAlpha(alpha);
				int frameIndex = 0;
				// Type 200 selects frame 1, type 300 selects frame 2, and any other type selects
				// frame 0.
				switch (type) {
				case 200:
					frameIndex = 1;
					break;
				case 300:
					frameIndex = 2;
					break;

				default:
					break;
				}
				Bitmap scoreBmp = textures.getFrame(frameIndex);
				// The image is centred on posX, and y is measured up from the bottom of a 480-high
				// screen, 10 pixels above posY.
				toDraw.drawBitmap(scoreBmp, posX - scoreBmp.getWidth() / 2, 480.0F
						- (10.0F + posY), paint);
			}
		}
	}

}
