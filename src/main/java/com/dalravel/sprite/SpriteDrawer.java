/*
 * Both convenience methods delegate to drawBitmapScaled, which reuses one static Matrix and resets
 * it on each call.
 */
package com.dalravel.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Draws bitmaps centred horizontally on a position, optionally mirrored and
 * scaled.
 */
public final class SpriteDrawer {
	private static Matrix drawMat;

	static {
		drawMat = new Matrix();
	}

	public static void drawBitmapFlipped(Canvas target, Bitmap source,
			float posX, float posY, boolean mirror) {
		drawBitmapFlippedPaint(target, source, posX, posY, mirror, null);
	}

	public static void drawBitmapScaled(Canvas target, Bitmap source,
			float posX, float posY, boolean mirror, float scaleX, float scaleY,
			Paint setting) {
		// Mirroring flips the canvas about x = 0, so posX is negated to land on the same screen
		// spot, and the later restore undoes the flip.
		if (mirror) {
			target.save();
			target.scale(-1.0f, 1.0f);
			posX = -posX;
		}
		// Shifts the position left by half the scaled width so the bitmap is centred on posX; for
		// example, width 40 at scale 2 shifts by 40.
		posX -= source.getWidth() / 2 * scaleX;
		drawMat.reset();
		drawMat.setScale(scaleX, scaleY);
		// The matrix scales first and translates second, so the offset stays in unscaled canvas
		// units.
		drawMat.postTranslate(posX, posY);
		target.drawBitmap(source, drawMat, setting);
		if (mirror) {
			target.restore();
		}

	}

	public static void drawBitmapFlippedPaint(Canvas target, Bitmap source,
			float posX, float posY, boolean mirror, Paint setting) {
		drawBitmapScaled(target, source, posX, posY, mirror, 1.0f, 1.0f,
				setting);
	}

}
