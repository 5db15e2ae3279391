package com.elletor.xdrqjb.game.collision;

import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.Enemy;
import com.dalravel.sprite.PlayerSprite;
import com.dalravel.sprite.StarSkillSprite;

/**
 * Theme-specific collision rules. SceneFactory picks the implementation that matches the current
 * theme.
 */
public interface HitHandler {
	/**
	 * Resolve determines which Enemy to remove from the game if the given Player
	 * collides with the Enemy. It is also resolved if the Star Skill should absorb the Enemy. 
	 * @param game - reference to the GameEngine
	 * @param player - Player who might collide with the Enemy
	 * @param starSkill - Star Skill object that may absorb the Enemy
	 * @param enemy - The Enemy that may collide with the Player. Can be null.  
	 */
	public void resolve(GameEngine game, PlayerSprite player, StarSkillSprite starSkill, Enemy enemy);
	
	/**
	 * Collect determines how the given Enemy gets resolved if it was collected.
	 * @param enemy - the Enemy that may collide with the Player
	 * @param hitEnemy whether the Enemy was hit
	 * @param game - reference to the GameEngine
	 */
	public void collect(Enemy enemy, boolean hitEnemy, GameEngine game);
	
}
