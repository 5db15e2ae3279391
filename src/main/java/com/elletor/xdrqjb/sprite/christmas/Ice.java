/*
 * Defines the ice block obstacle as an AbstractPatrolSprite. The constructor passes a looping
 * animation and numeric layout values to the base class's setLevel. The subclass adds the
 * first-frame bitmap, the ice star type, the ice hit sound and a score of 200.
 */
package com.elletor.xdrqjb.sprite.christmas;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.elletor.xdrqjb.data.ChristmasFrames;
import com.elletor.xdrqjb.basic.audio.SoundEffect;
import com.elletor.xdrqjb.basic.AnimationFrames;
import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.stage.AbstractPatrolSprite;
import com.dalravel.sprite.StarType;

/**
 * 冰块
 */
public class Ice extends AbstractPatrolSprite {

	private AnimationFrames _animIce;

	public Ice(Resources res, GameEngine game) {
		_animIce = new AnimationFrames(res, ChristmasFrames.iceFrames, true);
		super.setLevel(game, _animIce, 45, 280, 57, 11, 7, 5, 5);
	}

	@Override
	public Bitmap getBitmap() {
		return _animIce.getFrame(0);
	}

	@Override
	public StarType getStarType() {
		return StarType.Icestar;
	}

	@Override
	public SoundEffect getHitSound() {
		return SoundEffect.Chr_Hit_ice;
	}

	@Override
	public int getScore() {
		return 200;
	}
}
