/*
 * Draws a left and a right border strip, each tiled at the full game distance, so they scroll a
 * hundred times faster than the background; setLevel must run with both bitmaps before draw.
 */
package com.dalravel.sprite.stage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.elletor.xdrqjb.basic.Sprite;
import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.BitmapTiler;

public abstract class ScrollingBorder implements Sprite {
	private GameEngine _game;
	private int elevation;
	
	private Rect 		_srcLeft,
						_srcRight,
						_dstBorderLeft,
						_dstBorderRight;
	private Bitmap		_borderLeft,
						_borderRight;
	private BitmapTiler	_drawBg;
	
	public ScrollingBorder(){
		_srcLeft = new Rect();
		_srcRight = new Rect();
		_dstBorderLeft = new Rect();
		_dstBorderRight = new Rect();
	}
	
	@Override
	public void calc() {}

	@Override
	public void draw(Canvas pCanvas) {
		elevation = (int) _game.getDistance();
		BitmapTiler.drawTiled(	pCanvas, elevation,
										_srcLeft, _dstBorderLeft,
										_borderLeft);
		BitmapTiler.drawTiled(	pCanvas, elevation,
										_srcRight, _dstBorderRight,
										_borderRight);
	}

	@Override
	public void getRect(RectF pRect) {}
	
	public void setLevel(GameEngine game, Bitmap borderLeft, Bitmap borderRight){
		_game = game;
		
		_borderLeft = borderLeft;
		// Each source spans its bitmap's full width and maps into a 32-px strip, at x 0 to 32 on
		// the left and 288 to 320 on the right of a 320-px screen.
		_srcLeft.left = _srcRight.left = _dstBorderLeft.left = 0;
		_srcLeft.right = _borderLeft.getWidth(); 
		_dstBorderLeft.right = 32;
		_borderRight = borderRight;
		_srcRight.left = 0;
		_srcRight.right = _borderRight.getWidth();
		_dstBorderRight.left = 288;
		_dstBorderRight.right = 320;
		
		_drawBg = new BitmapTiler();
	}

}
