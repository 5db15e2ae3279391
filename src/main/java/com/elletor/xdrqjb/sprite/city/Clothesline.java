/*
 * Rope obstacle for the city stage, driven by a looping clothesline animation given to
 * RopeSprite.setLevel. It reports no star type, bitmap or hit sound (all null) and a score of 0,
 * so code reading these getters has to cope with null.
 */
package com.elletor.xdrqjb.sprite.city;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.elletor.xdrqjb.data.CityFrames;
import com.elletor.xdrqjb.basic.AnimationFrames;
import com.elletor.xdrqjb.basic.audio.SoundEffect;
import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.StarType;
import com.dalravel.sprite.stage.RopeSprite;

public class Clothesline extends RopeSprite {
	private AnimationFrames _animClothline;

	public Clothesline(Resources res, GameEngine game) {
		_animClothline = new AnimationFrames(res, CityFrames.clothesline, true);

		super.setLevel(_animClothline, game);
	}

	@Override
	public StarType getStarType() {
		return null;
	}

	@Override
	public Bitmap getBitmap() {
		return null;
	}

	@Override
	public SoundEffect getHitSound() {
		return null;
	}

	@Override
	public int getScore() {
		return 0;
	}
}
