/*
 * Binds the deer icon to a DeermanController, which, unlike the other controllers here, is built
 * without Resources. update goes straight through and applyState makes the controller jump. The
 * sprite reports Deer and Deerstar.
 */
package com.elletor.xdrqjb.sprites;

import android.content.res.Resources;

import com.elletor.xdrqjb.R;
import com.elletor.xdrqjb.character.DeermanController;
import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.StarType;
import com.elletor.xdrqjb.sprite.christmas.Deer;

public final class DeerSprite extends SpriteBase{
	
	private GameEngine game;
	private DeermanController deerLogic;

	/**
	 * The Resources argument only loads the icon; the controller gets just the game and its
	 * player.
	 */
	public DeerSprite(GameEngine game, Resources r) {
		super(r, R.drawable.c__icon_deer);
		this.game = game;
		deerLogic = new DeermanController(game, game.getPlayer());
	}

	@Override
	public final void update() {
		deerLogic.update();
	}
	
	@Override
	public final Class getSpriteClass() {
		return Deer.class;
	}

	@Override
	public final StarType getStarType() {
		return StarType.Deerstar;
	}
	
	@Override
	public final void applyState() {
		// Only the x position reaches the controller, through jump.
		this.deerLogic.jump(this.game.getPlayer().getX());
	}

}
