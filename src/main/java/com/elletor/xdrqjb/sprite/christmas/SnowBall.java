/*
 * Defines the snowball as an ArcMissile. The constructor loads one bitmap and passes it, with the
 * engine, to selectLevel. The overrides return that same bitmap, the bad-guy star type and the
 * snowball hit sound.
 */
package com.elletor.xdrqjb.sprite.christmas;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.elletor.xdrqjb.R;
import com.elletor.xdrqjb.basic.audio.SoundEffect;
import com.elletor.xdrqjb.basic.BitmapLoader;
import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.stage.ArcMissile;
import com.dalravel.sprite.StarType;

/**
 * 雪球
 */
public class SnowBall extends ArcMissile {

	private Bitmap _bmp;

	public SnowBall(Resources res, GameEngine game) {
		_bmp = BitmapLoader.getBitmap(res, R.drawable.c__snowball);
		super.selectLevel(_bmp, game);
	}

	public Bitmap getBitmap() {
		return _bmp;
	}

	public StarType getStarType() {
		return StarType.Badguystar;
	}

	public SoundEffect getHitSound() {
		return SoundEffect.Chr_Hit_snowball;
	}

}
