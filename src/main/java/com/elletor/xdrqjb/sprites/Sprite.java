/*
 * Contract for sprites: frame counter, icon bitmap, per-tick update, class and star type, start
 * hook.
 */
package com.elletor.xdrqjb.sprites;

import android.graphics.Bitmap;

import com.dalravel.sprite.StarType;

public interface Sprite {
	
	void advanceFrame();
	Bitmap getBitmap();
	int getFrameIndex();
	void resetFrame();
	void update();
	Class getSpriteClass();
	StarType getStarType();
	void applyState();
}
