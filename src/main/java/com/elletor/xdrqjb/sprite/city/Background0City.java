/*
 * City banner background that loads the background0 bitmap and hands it to BannerBackground.set,
 * with null as the second argument, after super(res, game) has run.
 */
package com.elletor.xdrqjb.sprite.city;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.elletor.xdrqjb.R;
import com.elletor.xdrqjb.basic.BitmapLoader;
import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.stage.BannerBackground;

public class Background0City extends BannerBackground {
	private Bitmap _bitmp;

	public Background0City(Resources res, GameEngine game) {
		super(res, game);
		_bitmp = BitmapLoader.getBitmap(res, R.drawable.background0);

		super.set(_bitmp, null);
	}

}
