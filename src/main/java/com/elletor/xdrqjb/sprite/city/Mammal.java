/*
 * Walking city enemy that hands a looping mammal animation to AbstractWalkSprite.setLevel. It
 * scores 50 and reports the mammal star type and hit sound.
 */
package com.elletor.xdrqjb.sprite.city;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.elletor.xdrqjb.data.CityFrames;
import com.elletor.xdrqjb.basic.AnimationFrames;
import com.elletor.xdrqjb.basic.audio.SoundEffect;
import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.StarType;
import com.dalravel.sprite.stage.AbstractWalkSprite;

public class Mammal extends AbstractWalkSprite {
	private AnimationFrames _anim;

	public Mammal(Resources res, GameEngine game) {
		_anim = new AnimationFrames(res, CityFrames.mammal, true);
		super.setLevel(_anim, game);
	}

	@Override
	public StarType getStarType() {
		return StarType.Mammalstar;
	}

	@Override
	public int getScore() {
		return 50;
	}

	@Override
	public Bitmap getBitmap() {
		// The first frame stands in for the whole animation whenever a single bitmap is requested.
		return _anim.getFrame(0);
	}

	@Override
	public SoundEffect getHitSound() {
		return SoundEffect.HitMammal;
	}
}
