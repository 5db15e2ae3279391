/*
 * Scrolling city background that loads one background bitmap in the constructor and registers it,
 * together with the game engine, through ScrollingBackground.setLevel.
 */
package com.elletor.xdrqjb.sprite.city;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.elletor.xdrqjb.R;
import com.elletor.xdrqjb.basic.BitmapLoader;
import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.stage.ScrollingBackground;

public class BackgroundCity extends ScrollingBackground {
	private Bitmap _background;

	public BackgroundCity(Resources res, GameEngine game, float factor) {
		_background = BitmapLoader.getBitmap(res, R.drawable.background);
		super.setLevel(game, _background);
	}
}
