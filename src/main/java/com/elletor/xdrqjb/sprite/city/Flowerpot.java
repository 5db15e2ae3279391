/*
 * Patrolling city enemy driven by a looping flowerpot animation and configured through the
 * arguments to AbstractPatrolSprite.setLevel. It adds a 200 score, the flowerpot star type and a
 * hit sound.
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

public class Flowerpot extends AbstractPatrolSprite {
	private AnimationFrames _animFlowerpot;

	public Flowerpot(Resources res, GameEngine game) {
		_animFlowerpot = new AnimationFrames(res, CityFrames.flowerpot, true);
		super.setLevel(game, _animFlowerpot, 48, 275, 44, 0, 0, 0, 0);
	}

	@Override
	public StarType getStarType() {
		return StarType.Flowerpotstar;
	}

	@Override
	public int getScore() {
		return 200;
	}

	@Override
	public Bitmap getBitmap() {
		// Returns the first frame of the animation rather than the frame currently shown.
		return _animFlowerpot.getFrame(0);
	}

	@Override
	public SoundEffect getHitSound() {
		return SoundEffect.HitFlowerpot;
	}
}
