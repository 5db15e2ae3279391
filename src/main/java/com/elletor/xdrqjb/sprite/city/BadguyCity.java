/*
 * Patrolling city enemy built from a looping badguy animation, with its patrol setup taken from
 * the arguments passed to AbstractPatrolSprite.setLevel. The class itself only supplies a 300
 * score, the badguy star type and its hit sound.
 */
package com.elletor.xdrqjb.sprite.city;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.elletor.xdrqjb.data.CityFrames;
import com.elletor.xdrqjb.basic.AnimationFrames;
import com.elletor.xdrqjb.basic.audio.SoundEffect;
import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.StarType;
import com.dalravel.sprite.stage.AbstractPatrolSprite;

public class BadguyCity extends AbstractPatrolSprite {
	private AnimationFrames _animBadguyCity;

	public BadguyCity(Resources res, GameEngine game) {
		_animBadguyCity = new AnimationFrames(res, CityFrames.badguy,
				true);
		super.setLevel(game, _animBadguyCity, 44, 282, 50, 0, 0, 5, 0);
	}

	@Override
	public StarType getStarType() {
		return StarType.Badguystar;
	}

	@Override
	public int getScore() {
		return 300;
	}

	@Override
	public Bitmap getBitmap() {
		// Returns the first animation frame, not the one currently shown, so callers always get
		// the same image.
		return _animBadguyCity.getFrame(0);
	}

	@Override
	public SoundEffect getHitSound() {
		return SoundEffect.HitBadguy;
	}

}
