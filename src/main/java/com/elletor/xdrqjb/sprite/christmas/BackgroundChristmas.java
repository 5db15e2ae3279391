/*
 * Supplies the Christmas stage's scrolling background. The constructor loads a single bitmap and
 * passes it, with the game engine, to ScrollingBackground.setLevel, which handles the scrolling.
 */
package com.elletor.xdrqjb.sprite.christmas;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.elletor.xdrqjb.R;
import com.elletor.xdrqjb.basic.BitmapLoader;
import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.stage.ScrollingBackground;

/**
 * 滚动背景
 */
public class BackgroundChristmas extends ScrollingBackground {

	private Bitmap _background;

	public BackgroundChristmas(Resources res, GameEngine game, float factor) {
		_background = BitmapLoader.getBitmap(res, R.drawable.c__background);
		super.setLevel(game, _background);
	}
}
