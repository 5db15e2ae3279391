/*
 * Loads a sprite's icon once through BitmapLoader at construction and keeps a frame counter that
 * subclasses share. Subclasses supply update, identity and applyState.
 */
package com.elletor.xdrqjb.sprites;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.elletor.xdrqjb.basic.BitmapLoader;

public abstract class SpriteBase implements Sprite {
	
	private Bitmap bitmap;
	private int maxFrames = 3;
	private int frameIndex = 0;
	
	public SpriteBase(Resources r, int resId) {
		this.bitmap = BitmapLoader.getBitmap(r, resId);
	}
	
	@Override
	public final void advanceFrame() {
		// No upper bound is applied here; only resetFrame returns the counter to 0.
		frameIndex = frameIndex + 1;
	}

	@Override
	public final Bitmap getBitmap() {
		return bitmap;
	}

	@Override
	public final int getFrameIndex() {
		return frameIndex;
	}

	@Override
    public final void resetFrame() {
		frameIndex = 0;
	}
}
