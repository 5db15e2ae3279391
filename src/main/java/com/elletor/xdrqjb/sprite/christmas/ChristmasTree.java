/*
 * Defines the Christmas tree obstacle as an AbstractPatrolSprite. The constructor builds a looping
 * animation and passes it, with numeric layout values, to setLevel, which interprets them. The
 * subclass supplies only the first-frame bitmap, star type, hit sound and a score of 300.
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
 * 圣诞树
 */
public class ChristmasTree extends AbstractPatrolSprite {

	private AnimationFrames _anim;

	public ChristmasTree(Resources res, GameEngine game) {
		_anim = new AnimationFrames(res, ChristmasFrames.christmasTreeFrames, true);
		super.setLevel(game, _anim, 45, 280, 57, 4, 4, 4, 4);
	}

	@Override
	public Bitmap getBitmap() {
		return _anim.getFrame(0);
	}

	@Override
	public StarType getStarType() {
		return StarType.Christmastreestar;
	}

	@Override
	public SoundEffect getHitSound() {
		return SoundEffect.Chr_Hit_christmastree;
	}

	@Override
	public int getScore() {
		return 300;
	}
}
