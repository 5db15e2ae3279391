package com.dalravel.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.elletor.xdrqjb.R;
import com.elletor.xdrqjb.basic.BitmapLoader;
import com.elletor.xdrqjb.basic.Sprite;
import com.dalravel.app.game.GameEngine;

/**
 * Draws a bitmap that scrolls with the game distance while the game flag is
 * set, and clears the flag once the bitmap has left the screen.
 */
public final class ScrollBackground implements Sprite {
	private Bitmap background;
	private GameEngine game;
	private int offset;

	public ScrollBackground(Resources resources, GameEngine game) {
		this.game = game;
		background = BitmapLoader.getBitmap(resources, R.drawable.banner);
	}

	public final void setOffset(int offset) {
		this.offset = offset;
	}

	@Override
	public final void calc() {
	}

	@Override
	public final void draw(Canvas toDraw) {
		if (game.isFinished()) {
			// The top edge moves down as distance grows, e.g. distance 100 and offset 300 put it
			// at 280.
			int top = 480 + (int) game.getDistance() - offset;
			// It is drawn while any of its top 40 pixels lie within rows 0 to 480.
			if ((top + 40) >= 0 && top <= 480) {
				toDraw.drawBitmap(background, 0.0f, top, null);
			} else if (top > 480) {
				game.clearFinished();
			}
		}
	}

	@Override
	public final void getRect(RectF bounds) {
	}
}
