/*
 * Draws a 480-pixel-tall band from a vertically wrapping bitmap offset by scrollBack, using one
 * slice when it fits and two wrapped slices otherwise; only the rects' top and bottom are set
 * here.
 */
package com.dalravel.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public final class BitmapTiler {

	public static void drawTiled(Canvas drawHere, int scrollBack, Rect srcRect,
			Rect dstRect, Bitmap srcData) {
		int bitmapHei = srcData.getHeight();
		int tileScroll = scrollBack % bitmapHei;
		// Example: height 800 and scroll 500 give 300, so rows 0–300 go to screen 180–480 and rows
		// 620–800 fill 0–180.
		tileScroll = bitmapHei - tileScroll;
		if (tileScroll <= bitmapHei && tileScroll - 480 >= 0) {
			srcRect.top = tileScroll - 480;
			srcRect.bottom = tileScroll;
			dstRect.top = 0;
			dstRect.bottom = 480;
			drawHere.drawBitmap(srcData, srcRect, dstRect, null);
		} else {
			srcRect.top = 0;
			srcRect.bottom = tileScroll;
			dstRect.top = 480 - tileScroll;
			dstRect.bottom = 480;
			drawHere.drawBitmap(srcData, srcRect, dstRect, null);
			srcRect.top = srcData.getHeight() - (480 - tileScroll);
			srcRect.bottom = srcData.getHeight();
			dstRect.top = 0;
			dstRect.bottom = 480 - tileScroll;
			drawHere.drawBitmap(srcData, srcRect, dstRect, null);
		}

	}

}
