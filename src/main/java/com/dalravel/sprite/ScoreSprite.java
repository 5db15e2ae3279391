/*
 * Draws the score icon and a displayed score at the bottom of a 480-high view. The displayed score
 * climbs one step per draw toward the engine score, so gains count up rather than jump.
 */
package com.dalravel.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.elletor.xdrqjb.R;
import com.elletor.xdrqjb.basic.BitmapLoader;
import com.elletor.xdrqjb.basic.Sprite;
import com.dalravel.app.game.GameEngine;

import java.util.Random;

/**
 * 分数显示
 *
 */
public final class ScoreSprite implements Sprite {
	private GameEngine game;
	private StringBuilder text = new StringBuilder(10);
	Paint paint = new Paint();
	private Bitmap icon;
	private Random random;
	private int score;
	public ScoreSprite(Resources res, GameEngine game){
		this.game = game;
		this.score = 0;
		random = this.game.getRandom();
		icon = BitmapLoader.getBitmap(res, R.drawable.score_current);
		paint.setTextSize(15.0F);
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
	}
	
	public final void calc(){
	}

	@Override
	public final void draw(Canvas canvas) {
		// Bigger gaps take bigger random steps: over 500 adds 50 to 58, over 200 adds 20 to 26,
		// over 100 adds 10 to 14, over 20 adds 2 to 4, and otherwise 1. Each step is smaller than
		// its threshold, so the count never overshoots.
		if(score < game.getScore()){
			if(game.getScore() - score > 500)
				score += random.nextInt(9) + 50;
			else if(game.getScore() - score > 200)
				score += random.nextInt(7) + 20;
			else if(game.getScore() - score > 100)
				score += random.nextInt(5) + 10;
			else if(game.getScore() - score > 20)
				score += random.nextInt(3) + 2;
			else
				score ++;
			// The builder is reused and refilled only when the count moves; the text stays empty
			// until the first step.
			text.delete(0, text.length());
			text.append(score);
		}
		canvas.drawBitmap(this.icon, 0, 480 - 26, null);
		canvas.drawText(text, 0, text.length(), 35, 480 - 5, paint);
	}

	@Override
	public final void getRect(RectF outRect) {
	}

}
