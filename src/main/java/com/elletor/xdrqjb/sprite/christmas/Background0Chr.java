/*
 * Builds the Christmas stage's static banner background. The constructor loads one bitmap and a
 * looping frame animation, then passes both to BannerBackground.set, which takes over their use.
 * Both fields must be filled before that call because they are its arguments.
 */
package com.elletor.xdrqjb.sprite.christmas;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.elletor.xdrqjb.R;
import com.elletor.xdrqjb.data.ChristmasFrames;
import com.elletor.xdrqjb.basic.AnimationFrames;
import com.elletor.xdrqjb.basic.BitmapLoader;
import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.stage.BannerBackground;

/**
 * 静态背景
 */
public class Background0Chr extends BannerBackground {

	private Bitmap _bitmp;
	private AnimationFrames _anim;

	public Background0Chr(Resources res, GameEngine game) {
		super(res, game);

		_bitmp = BitmapLoader.getBitmap(res, R.drawable.c__background0);
		_anim = new AnimationFrames(res, ChristmasFrames.background0Frames, true);

		super.set(_bitmp, _anim);
	}
}
