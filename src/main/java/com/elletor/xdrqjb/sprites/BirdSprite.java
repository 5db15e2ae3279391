/*
 * Binds the bird icon bitmap to a StonemanController built with the game and its player. It passes
 * update, advanceStep and applyState straight to the controller and reports Bird as its class and
 * Birdstar as its star type.
 */
package com.elletor.xdrqjb.sprites;

import android.content.res.Resources;

import com.elletor.xdrqjb.R;
import com.elletor.xdrqjb.character.StonemanController;
import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.StarType;
import com.elletor.xdrqjb.sprite.city.Bird;

public final class BirdSprite extends SpriteBase{
	
	private GameEngine game;
	private StonemanController birdLogic;

	public BirdSprite(GameEngine game, Resources r) {
		super(r, R.drawable.icon_bird);
		this.game = game;
		this.birdLogic = new StonemanController(game, r, this.game.getPlayer());
	}

	@Override
	public final void update() {
		birdLogic.update();
	}
	
	@Override
	public final Class getSpriteClass() {
		return Bird.class;
	}

	@Override
	public final StarType getStarType() {
		return StarType.Birdstar;
	}

	public final void advanceStep() {
		birdLogic.advanceStep();
	}

	/**
	 * Starts the controller with no player facing or position, unlike CandySprite, which passes
	 * both.
	 */
	@Override
	public final void applyState() {
		this.birdLogic.start();
	}
}
