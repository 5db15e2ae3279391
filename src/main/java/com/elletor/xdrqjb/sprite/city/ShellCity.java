/*
 * Edge sprite for the city stage that feeds a looping shell animation to EdgeSprite.setLevel and
 * reports the animation's first frame as its bitmap.
 */
package com.elletor.xdrqjb.sprite.city;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.elletor.xdrqjb.data.CityFrames;
import com.elletor.xdrqjb.basic.AnimationFrames;
import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.stage.EdgeSprite;

public class ShellCity extends EdgeSprite {
	private AnimationFrames _anim;

	public ShellCity(Resources res, GameEngine game) {
		_anim = new AnimationFrames(res, CityFrames.shell, true);
		super.setLevel(game, _anim);
	}

	@Override
	public Bitmap getBitmap() {
		return _anim.getFrame(0);
	}
}
