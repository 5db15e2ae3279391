/*
 * Applies the Christmas collision rules. resolve handles one player-enemy contact: the enemy is
 * removed, absorbed by the star skill, costs the player's active shell, or ends the game. The
 * checks run in a fixed order (gifts, flashing, shells, finished star skill, obstacles, then
 * player state), and the first matching branch decides the outcome. collect grants the reward for
 * an enemy that was hit: a shell activates the player, and anything else adds score, plays a sound
 * and records a star type.
 */
package com.elletor.xdrqjb.game.collision;

import com.elletor.xdrqjb.basic.audio.SoundEffect;
import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.Enemy;
import com.dalravel.sprite.PlayerSprite;
import com.dalravel.sprite.PlayerState;
import com.dalravel.sprite.StarSkillSprite;
import com.dalravel.sprite.StarType;
import com.elletor.xdrqjb.sprite.christmas.Candy;
import com.elletor.xdrqjb.sprite.christmas.ChristmasTree;
import com.elletor.xdrqjb.sprite.christmas.Deer;
import com.elletor.xdrqjb.sprite.christmas.Gift;
import com.elletor.xdrqjb.sprite.christmas.Ice;
import com.elletor.xdrqjb.sprite.christmas.ShellChiristmas;
import com.elletor.xdrqjb.sprite.christmas.SnowBall;
import com.elletor.xdrqjb.sprite.christmas.SnowMan;

/**
 * ChristmasHitHandler contains all rules to handle collisions in
 * the Christmas theme of the game.
 */
final public class ChristmasHitHandler implements HitHandler {
	/**
	 * Overwritten on every collect call and read only inside it; resolve uses its parameter
	 * instead.
	 */
	private GameEngine game;
	
	@Override public final void resolve(GameEngine game, PlayerSprite player, StarSkillSprite starSkill, Enemy enemy) {
		// Contacts while the player is falling, or with a null enemy, change nothing.
		if(player.getState() != PlayerState.Falldown && enemy != null)
		{
			// Gifts are removed before any other check, even while flashing or carrying a shell.
			if(enemy instanceof Gift){
				game.removeSprite(enemy, true);
			} else if (player.isFlashing()) {
				if (!(enemy instanceof ShellChiristmas))	// ignore non-shells while Player is flashing
					return;
				else if (player.isActive())	{// ignore shells while the Player already has an active one
					return;
				}
				// A flashing player without a shell can still pick one up.
				game.removeSprite(enemy, true);
			} else if (enemy instanceof ShellChiristmas)	{
				// A shell touched while one is already active stays in play.
				if (!player.isActive())
					game.removeSprite(enemy, true);
				return; // shells need no further rules
			} else if (starSkill.isFinished()) {
				game.removeSprite(enemy, true);
				return;
			}else if (enemy instanceof Ice || enemy instanceof SnowMan || enemy instanceof ChristmasTree) {
				if (player.isActive()) {
					game.removeSprite(enemy, true);
					player.deactivate();
					game.playSound(SoundEffect.Chr_Shell_off);
				} else
					game.gameOver();
				return;
			} else if (player.getState() == PlayerState.Jump)
			{
				// While jumping, these enemies are also handed to the star skill before removal;
				// other enemies are only removed.
				if (enemy instanceof SnowBall || enemy instanceof Deer || enemy instanceof Candy) {
					starSkill.onEnemy(enemy);
					game.removeSprite(enemy, true);
				} else
					game.removeSprite(enemy, true);
			} else if (player.getState() == PlayerState.Climb)
			{
				// While climbing, these enemies use up the active shell or end the game.
				if (enemy instanceof SnowBall || enemy instanceof Deer || enemy instanceof Candy) {
					if (player.isActive())	{
						game.removeSprite(enemy, true);
						starSkill.onEnemy(enemy);	// absorb enemy
						player.deactivate();	// turn player off
						game.playSound(SoundEffect.Chr_Shell_off);
					} else
						game.gameOver();
				} else 
					game.removeSprite(enemy, true);
			} else 		// any other player state just removes the enemy
				game.removeSprite(enemy, true);
		}
	}
	
	/**
	 * Does nothing unless hitEnemy is true.
	 */
	@Override final public void collect(Enemy enemy, boolean hitEnemy, GameEngine game) {
		this.game = game;
		if (enemy instanceof ShellChiristmas) {
			if (hitEnemy) {
				this.game.getPlayer().activate();
				this.game.playSound(SoundEffect.Chr_Shell_on);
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
