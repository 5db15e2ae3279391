/*
 * Defines the deer walking enemy. The constructor hands a looping animation and the engine to
 * AbstractWalkSprite.setLevel. The subclass reports the animation's first frame as its bitmap,
 * plus the deer star type, the deer hit sound and a score of 50.
 */
package com.elletor.xdrqjb.sprite.christmas;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.elletor.xdrqjb.data.ChristmasFrames;
import com.elletor.xdrqjb.basic.audio.SoundEffect;
import com.elletor.xdrqjb.basic.AnimationFrames;
import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.stage.AbstractWalkSprite;
import com.dalravel.sprite.StarType;

/**
 * 行走敌人精灵
 */
public class Deer extends AbstractWalkSprite {

	private AnimationFrames _anim;

	/**
	 * 产生一个行走的敌人
	 * 
	 * @param game
	 */
	public Deer(Resources res, GameEngine game) {
		_anim = new AnimationFrames(res, ChristmasFrames.deerFrames, true);
		super.setLevel(_anim, game);
	}

	public Bitmap getBitmap() {
		return _anim.getFrame(0);
	}

	public StarType getStarType() {
		return StarType.Deerstar;
	}

	public SoundEffect getHitSound() {
		return SoundEffect.Chr_Hit_deer;
	}

	public int getScore() {
		return 50;
	}
}
