package com.dalravel.sprite.stage;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.dalravel.app.game.GameEngine;

public final class SpinningBitmapPool {
	private SpinningBitmap[] bitmaps;
	
	public SpinningBitmapPool(GameEngine game) {
		// Fixed capacity of 20 spinning bitmaps.
		bitmaps = new SpinningBitmap[20];
		for (int i = 0; i < bitmaps.length; i++) {
			bitmaps[i] = new SpinningBitmap(game);
		}
	}
	
	public final void update() {
		for (int i = 0; i < bitmaps.length; i++) {
			if (bitmaps[i].isAlive()) {
				bitmaps[i].calc();
			}
		}
	}
	
	/**
	 * Takes the first slot that is not alive; with all 20 alive, nothing is launched. Pool launches
	 * never notify, so they never trigger a level change.
	 */
	public final void spawn(float x, float y, float targetX, float targetY, Bitmap bitmap) {
		int i = 0;
		while (i < bitmaps.length && bitmaps[i].isAlive()) {
			i++;
		}
		if (i == bitmaps.length) {
			return;
		}
		
		bitmaps[i].launch(x, y, targetX, targetY, bitmap, false);
	}
	
	public final void drawAll(Canvas pCanvas) {
		for (int i = 0; i < bitmaps.length; i++) {
			if (bitmaps[i].isAlive()) {
				bitmaps[i].draw(pCanvas);
			}
		}		
	}
}
