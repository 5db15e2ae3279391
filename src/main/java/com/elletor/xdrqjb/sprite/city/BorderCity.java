/*
 * City stage border that loads separate left and right border bitmaps and passes both, in that
 * order, to ScrollingBorder.setLevel along with the game engine.
 */
package com.elletor.xdrqjb.sprite.city;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.elletor.xdrqjb.R;
import com.elletor.xdrqjb.basic.BitmapLoader;
import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.stage.ScrollingBorder;

public class BorderCity extends ScrollingBorder {
	private Bitmap _borderLeft;
	private Bitmap _borderRight;

	public BorderCity(Resources res, GameEngine game, float factor) {
		_borderLeft = BitmapLoader.getBitmap(res, R.drawable.border);
		_borderRight = BitmapLoader.getBitmap(res, R.drawable.border1);

		super.setLevel(game, _borderLeft, _borderRight);
	}

}
