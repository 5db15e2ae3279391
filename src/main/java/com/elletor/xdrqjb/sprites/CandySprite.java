/*
 * Binds the candy icon bitmap to a CandymanController and passes update, draw and bounds through
 * to it. applyState starts the controller from the player's facing and position, read at the
 * moment applyState is called.
 */
package com.elletor.xdrqjb.sprites;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.elletor.xdrqjb.R;
import com.elletor.xdrqjb.character.CandymanController;
import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.StarType;
import com.elletor.xdrqjb.sprite.christmas.Candy;

public final class CandySprite extends SpriteBase {
  
	private GameEngine game;
    private CandymanController candyLogic;

	public CandySprite(GameEngine game, Resources r) {
		super(r, R.drawable.c__icon_candy);
		this.game = game;
		candyLogic = new CandymanController(game, r, game.getPlayer());
	}

	@Override
	public final void update() {
		candyLogic.update();
	}

	public final void draw(Canvas canvas) {
		this.candyLogic.draw(canvas);
	}

	public final void setBounds(RectF boundingBox) {
		// The RectF is handed to fillBounds and no value comes back, so any result can reach the
		// caller only through that rectangle.
		this.candyLogic.fillBounds(boundingBox);
	}
	
	@Override
	public final Class getSpriteClass() {
		return Candy.class;
	}

	@Override
	public final StarType getStarType() {
		return StarType.Candystar;
	}

	@Override
	public final void applyState() {
		this.candyLogic.start(this.game.getPlayer().isFacingRight(), this.game.getPlayer().getX(), this.game.getPlayer().getY());
	}

}
