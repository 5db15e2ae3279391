/*
 * City-stage arc missile that uses the dart bitmap. The same bitmap goes to ArcMissile.selectLevel
 * and comes back out of getBitmap, and hits report the dart star type and dart hit sound.
 */
package com.elletor.xdrqjb.sprite.city;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.elletor.xdrqjb.R;
import com.elletor.xdrqjb.basic.BitmapLoader;
import com.elletor.xdrqjb.basic.audio.SoundEffect;
import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.StarType;
import com.dalravel.sprite.stage.ArcMissile;

public class Dart extends ArcMissile {
	private Bitmap _dartBmp;

	public Dart(Resources res, GameEngine game) {
		_dartBmp = BitmapLoader.getBitmap(res, R.drawable.dart);

		super.selectLevel(_dartBmp, game);
	}

	@Override
	public StarType getStarType() {
		return StarType.Dartstar;
	}

	@Override
	public Bitmap getBitmap() {
		return _dartBmp;
	}

	@Override
	public SoundEffect getHitSound() {
		return SoundEffect.HitDart;
	}
}
