/*
 * Defines the string of lights as a RopeSprite. The constructor passes a looping animation and the
 * engine to setLevel. Its overrides return null for the bitmap, star type and hit sound and 0 for
 * the score, so anything reading them receives those values.
 */
package com.elletor.xdrqjb.sprite.christmas;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.elletor.xdrqjb.data.ChristmasFrames;
import com.elletor.xdrqjb.basic.audio.SoundEffect;
import com.elletor.xdrqjb.basic.AnimationFrames;
import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.stage.RopeSprite;
import com.dalravel.sprite.StarType;

/**
 * 彩灯
 */
public class Lightsline extends RopeSprite {

	private AnimationFrames _animLightsline;

	public Lightsline(Resources res, GameEngine game) {
		_animLightsline = new AnimationFrames(res, ChristmasFrames.lightslineFrames, true);
		super.setLevel(_animLightsline, game);
	}

	public Bitmap getBitmap() {
		return null;
	}

	public StarType getStarType() {
		return null;
	}

	public SoundEffect getHitSound() {
		return null;
	}

	public int getScore () {
		return 0;
	}
}
