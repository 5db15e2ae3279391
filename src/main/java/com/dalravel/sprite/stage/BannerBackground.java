/*
 * Draws an optional animated banner and a bottom background image, both shifted down by the game
 * distance so they slide off the 480-pixel-high screen as it grows; set must supply a non-null
 * background bitmap before draw, while a null animation only skips the banner.
 */
package com.dalravel.sprite.stage;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.elletor.xdrqjb.basic.AnimationFrames;
import com.elletor.xdrqjb.basic.Sprite;
import com.dalravel.app.game.GameEngine;

public class BannerBackground implements Sprite{

	private GameEngine 	_game;
	private Bitmap 		_bannerBmp,
						_background0;
	private AnimationFrames _animChristmasBanner;
	
	public BannerBackground(Resources res, GameEngine game){
		_game = game;
	}
	
	@Override
	public void calc() {
	}

	@Override
	public void draw(Canvas pCanvas) {
		if(_animChristmasBanner != null){
			_bannerBmp = _animChristmasBanner.getFrameAt(_game.getElapsed());
			// Screen y works out to 97 plus the distance, so the banner starts 97 px from the top
			// and moves down with progress.
			pCanvas.drawBitmap(_bannerBmp, 18, 480f-(383f-_game.getDistance()), null);
		}
		
		if(_game.getDistance() < _background0.getHeight())
			pCanvas.drawBitmap(	_background0, 0,
								_game.getDistance()+480f-_background0.getHeight(),
								null);
	}

	@Override
	public void getRect(RectF pRect) {}
	
	public void set(Bitmap background0, AnimationFrames bannerAnim){
		_background0 = background0;
		_animChristmasBanner = bannerAnim;
	}

}
