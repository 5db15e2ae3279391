/*
 * Binds the mammal icon to a FiremanController built with the game, resources and player. update
 * passes straight through, and applyState starts the controller from the player's facing and
 * position. The sprite reports Mammal and Mammalstar.
 */
package com.elletor.xdrqjb.sprites;

import android.content.res.Resources;

import com.elletor.xdrqjb.R;
import com.elletor.xdrqjb.character.FiremanController;
import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.StarType;
import com.elletor.xdrqjb.sprite.city.Mammal;

public final class MammalSprite extends SpriteBase{
	
	private GameEngine game;
    private FiremanController mammalLogic;

	public MammalSprite(GameEngine game, Resources r) {
		super(r, R.drawable.icon_mammal);
		this.game = game;
		// getPlayer is called once here, while applyState asks the game again on each call, so it
		// reads the player current at that time.
		mammalLogic = new FiremanController(game, r, game.getPlayer());
	}

	@Override
	public final void update() {
		mammalLogic.update();
	}

	@Override
	public final Class getSpriteClass() {
		return Mammal.class;
	}
	
	@Override
	public final StarType getStarType() {
		return StarType.Mammalstar;
	}

	@Override
	public final void applyState() {
		this.mammalLogic.start(this.game.getPlayer().isFacingRight(), this.game.getPlayer().getX(), this.game.getPlayer().getY());
	}
}
