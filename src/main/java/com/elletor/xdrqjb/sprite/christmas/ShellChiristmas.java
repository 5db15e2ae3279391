/*
 * Wraps the looping shell animation as an EdgeSprite. The constructor registers the animation and
 * engine with setLevel, and getBitmap returns the animation's first frame.
 */
package com.elletor.xdrqjb.sprite.christmas;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.elletor.xdrqjb.data.ChristmasFrames;
import com.elletor.xdrqjb.basic.AnimationFrames;
import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.stage.EdgeSprite;

public class ShellChiristmas extends EdgeSprite {

	private AnimationFrames _anim;

	public ShellChiristmas(Resources res, GameEngine game) {
		_anim = new AnimationFrames(res, ChristmasFrames.shellFrames, true);
		super.setLevel(game, _anim);
	}

	public Bitmap getBitmap() {
		return _anim.getFrame(0);
	}
}
