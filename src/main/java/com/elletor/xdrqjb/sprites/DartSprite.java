/*
 * Binds the dart bitmap to a WatermanController built with the game and player. update goes
 * straight through, and applyState starts the controller from the player's facing and x, y
 * position at the time of that call. The sprite reports Dart and Dartstar.
 */
package com.elletor.xdrqjb.sprites;

import android.content.res.Resources;

import com.elletor.xdrqjb.R;
import com.elletor.xdrqjb.character.WatermanController;
import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.StarType;
import com.elletor.xdrqjb.sprite.city.Dart;

public final class DartSprite extends SpriteBase {
	
	private GameEngine game;
    private WatermanController dartLogic;

	public DartSprite(GameEngine game, Resources r) {
		super(r, R.drawable.dart);
		this.game = game;
		dartLogic = new WatermanController(game, r, game.getPlayer());
	}
	
	@Override
	public final void update() {
		dartLogic.update();
	}
	
	@Override
	public final Class getSpriteClass() {
		return Dart.class;
	}

	@Override
	public final StarType getStarType() {
		return StarType.Dartstar;
	}

	@Override
	public final void applyState() {
		// The player's state is read fresh on each call, not stored by the sprite.
		this.dartLogic.start(this.game.getPlayer().isFacingRight(), this.game.getPlayer().getX(), this.game.getPlayer().getY());
	}
}
