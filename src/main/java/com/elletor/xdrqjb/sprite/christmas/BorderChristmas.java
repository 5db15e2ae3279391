/*
 * Sets up the scrolling side borders for the Christmas stage. The constructor loads a left and a
 * right border bitmap and passes them, in that order and with the engine, to
 * ScrollingBorder.setLevel.
 */
package com.elletor.xdrqjb.sprite.christmas;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.elletor.xdrqjb.R;
import com.elletor.xdrqjb.basic.BitmapLoader;
import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.stage.ScrollingBorder;

/**
 * 滚动边框
 */
public class BorderChristmas extends ScrollingBorder {

	private Bitmap _borderLeft;
	private Bitmap _borderRight;

	public BorderChristmas(Resources res, GameEngine game, float factor) {

		_borderLeft = BitmapLoader.getBitmap(res, R.drawable.c__border);
		_borderRight = BitmapLoader.getBitmap(res, R.drawable.c__border1);

		super.setLevel(game, _borderLeft, _borderRight);
	}
}
