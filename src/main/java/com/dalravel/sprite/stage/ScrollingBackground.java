/*
 * Draws one background bitmap scrolled at a hundredth of the game distance through a 320-px-wide
 * tiler; setLevel must run before draw.
 */
package com.dalravel.sprite.stage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.elletor.xdrqjb.basic.Sprite;
import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.BitmapTiler;

public abstract class ScrollingBackground implements Sprite{
	private GameEngine _game;
	private int elevation;
	
	private Rect 		_srcground,
						_dstground;
	private Bitmap		_background;
	private BitmapTiler _drawBg;
	
	public ScrollingBackground(){
		_srcground = new Rect();
		_dstground = new Rect();
	}
	
	@Override
	public void calc() {}

	@Override
	public void draw(Canvas pCanvas) {
		elevation = (int) _game.getDistance();
		// Integer division: distance 2550 gives offset 25; once the offset plus a 480-px screen
		// reaches the bitmap height, the whole bitmap is drawn at 0,0 instead.
		if(elevation/100 + 480 < _background.getHeight())
			BitmapTiler.drawTiled(pCanvas,	elevation/100,
											_srcground,
											_dstground,
											_background);
		else pCanvas.drawBitmap(_background, 0, 0, null);
	}

	@Override
	public void getRect(RectF pRect) {}
	
	public void setLevel(GameEngine game, Bitmap background){
		_game = game;
		_background = background;
		_drawBg = new BitmapTiler();
		
		_srcground.left = 
		_dstground.left = 0;
		_srcground.right = 
		_dstground.right = 320;
	}

}
