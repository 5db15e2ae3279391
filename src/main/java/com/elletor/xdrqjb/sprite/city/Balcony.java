/*
 * Patrolling city enemy driven by a looping balcony animation and configured through the arguments
 * to AbstractPatrolSprite.setLevel. It adds a 300 score, the balcony star type and a hit sound.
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

public class Balcony extends AbstractPatrolSprite {
	private AnimationFrames _animBalcony;

	public Balcony(Resources res, GameEngine game) {
		_animBalcony = new AnimationFrames(res, CityFrames.balcony, true);
		super.setLevel(game, _animBalcony, 57, 267, 42, 0, 4, 0, 0);
	}

	@Override
	public StarType getStarType() {
		return StarType.Balconystar;
	}

	@Override
	public int getScore() {
		return 300;
	}

	@Override
	public Bitmap getBitmap() {
		// Always the first frame of the animation, whatever frame is being drawn.
		return _animBalcony.getFrame(0);
	}

	@Override
	public SoundEffect getHitSound() {
		return SoundEffect.HitBalcony;
	}
}
