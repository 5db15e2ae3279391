/*
 * Binds the snowball icon to a SnowballmanController and passes update, draw, bounds and
 * advanceStep through to it. applyState starts the controller from the player's facing direction
 * only. The sprite reports SnowBall as its class and Badguystar as its star type.
 */
package com.elletor.xdrqjb.sprites;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.elletor.xdrqjb.R;
import com.elletor.xdrqjb.character.SnowballmanController;
import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.StarType;
import com.elletor.xdrqjb.sprite.christmas.SnowBall;

public final class SnowBallSprite extends SpriteBase {
 
	private GameEngine game;
    private SnowballmanController snowBallLogic;

	public SnowBallSprite(GameEngine game, Resources r) {
		super(r, R.drawable.c__icon_snowball);
		this.game = game;
		snowBallLogic = new SnowballmanController(game, r, game.getPlayer());
	}

	@Override
	public final void update() {
		snowBallLogic.update();
	}

	public final void draw(Canvas canvas) {
		this.snowBallLogic.draw(canvas);
	}

	public final void setBounds(RectF boundingBox) {
		// No value is returned, so any bounds reach the caller only through the passed rectangle.
		this.snowBallLogic.fillBounds(boundingBox);
	}
	
	@Override
	public final Class getSpriteClass() {
		return SnowBall.class;
	}

	@Override
	public final StarType getStarType() {
		return StarType.Badguystar;
	}

	public final void advanceStep() {
		snowBallLogic.advanceStep();
	}

	@Override
	public final void applyState() {
		// No position is passed, only the direction the player faces.
		this.snowBallLogic.start(this.game.getPlayer().isFacingRight());
	}
}
