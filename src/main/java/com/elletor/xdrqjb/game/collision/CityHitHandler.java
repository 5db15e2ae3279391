/*
 * Applies the City collision rules with the same structure as the Christmas handler, minus its
 * gift rule. resolve picks one outcome per contact in a fixed order: flashing, shells, finished
 * star skill, obstacles, then player state. The possible outcomes are removal, absorption by the
 * star skill, loss of the active shell, or game over. collect rewards a hit enemy: a shell
 * activates the player, and anything else adds its score, sound and star type to the engine.
 */
package com.elletor.xdrqjb.game.collision;

import com.elletor.xdrqjb.basic.audio.SoundEffect;
import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.Enemy;
import com.dalravel.sprite.PlayerSprite;
import com.dalravel.sprite.PlayerState;
import com.dalravel.sprite.StarSkillSprite;
import com.dalravel.sprite.StarType;
import com.elletor.xdrqjb.sprite.city.BadguyCity;
import com.elletor.xdrqjb.sprite.city.Balcony;
import com.elletor.xdrqjb.sprite.city.Bird;
import com.elletor.xdrqjb.sprite.city.Dart;
import com.elletor.xdrqjb.sprite.city.Flowerpot;
import com.elletor.xdrqjb.sprite.city.Mammal;
import com.elletor.xdrqjb.sprite.city.ShellCity;

/**
 * CityHitHandler contains all rules to handle collisions in
 * the City theme of the game.
 */
final public class CityHitHandler implements HitHandler {
	/**
	 * Overwritten on every collect call and only read inside it.
	 */
	private GameEngine game;
	
	@Override public final void resolve(GameEngine game, PlayerSprite player, StarSkillSprite starSkill, Enemy enemy) { 
		// Falling players and null enemies skip every rule.
		if(player.getState() != PlayerState.Falldown && enemy != null)
		{
			 // While flashing, only a shell picked up with no shell already active has any effect.
			 if (player.isFlashing()) {
				if (!(enemy instanceof ShellCity))	// ignore enemies that are no shells while flashing
					return;
				else if (player.isActive())	// ignore shells while the Player already has an active one
					return;
				game.removeSprite(enemy, true);
			} else if (enemy instanceof ShellCity)	{
				// A shell already active leaves the touched shell in play.
				if (!player.isActive())
					game.removeSprite(enemy, true);
				return;
			} else if (starSkill.isFinished()) {
				game.removeSprite(enemy, true);
			}
			else if (enemy instanceof Balcony || enemy instanceof Flowerpot || enemy instanceof BadguyCity) {
				if (player.isActive()) {
					game.removeSprite(enemy, true);
					player.deactivate();
					game.playSound(SoundEffect.Shell_off);
				} else
					game.gameOver();
			} else if (player.getState() == PlayerState.Jump){
				// Jumping lets the star skill absorb these enemies before they are removed.
				if (enemy instanceof Bird || enemy instanceof Mammal || enemy instanceof Dart) {
					starSkill.onEnemy(enemy);
					game.removeSprite(enemy, true);
				} else
					game.removeSprite(enemy, true);
			} else if (player.getState() == PlayerState.Climb)
			{
				// Climbing into these enemies uses up the shell or ends the game.
				if (enemy instanceof Bird || enemy instanceof Mammal || enemy instanceof Dart) {
					if (player.isActive())	{						
						game.removeSprite(enemy, true);
						starSkill.onEnemy(enemy);	// absorb enemy
						player.deactivate();	// turn player off
						game.playSound(SoundEffect.Shell_off);
					} else
						game.gameOver();
				} else 
					game.removeSprite(enemy, true);
			} else 		// any other player state just removes the enemy
				game.removeSprite(enemy, true);
		}
	}
	
	/**
	 * Only acts when hitEnemy is true; shells and all other enemies get different rewards.
	 */
	@Override final public void collect(Enemy enemy, boolean hitEnemy, GameEngine game) {
		this.game = game;
		if (enemy instanceof ShellCity) {
			if (hitEnemy) {
				this.game.getPlayer().activate();
				this.game.playSound(SoundEffect.Shell_on);
			}
		}
		else {
			if (hitEnemy)	{
				int value = enemy.getScore();
				SoundEffect sound = enemy.getHitSound();// get the sound the enemy triggers upon collection
				StarType starType = enemy.getStarType();
				this.game.addBonus(value);
				this.game.playSound(sound);
				this.game.setPendingResult(starType);
			} 
		}
	}
}
