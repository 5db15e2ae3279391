package com.elletor.xdrqjb.game.spawning;

import com.dalravel.app.game.GameEngine;
import com.dalravel.app.game.SpritePool;

import java.util.Random;

/**
 * A SpawnStrategy models a specific strategy that determines when to spawn new sprites and how fast
 * they will come at the player.
 */
public interface SpawnStrategy {
	/**
	 * nextSpawnBottom determines where the next Sprite will be spawned. The result is affected
	 * by the distance of the player, the top of the highest enemy and a random offset.
	 * @param game handle on running game
	 * @param maxElevation top of the highest enemy, added to the base spawn height
	 * @param random random number generator to determine random offset
	 * @param roll random value from 0 to 99 that is checked against the spawn limit
	 * @return the bottom at which new Sprites will spawn. -1 Signals no sprite(s) will be spawned.
	 */
	public long nextSpawnBottom(GameEngine game, float maxElevation, Random random, int roll);

	/*
	 *  Spawns new Sprites according to the state of the game, that is the chosen theme
	 *  and the current distance.
	 *  @param game handle on GameEngine
	 *  @param pool handle on SpritePool to create Sprites
	 *  @param bottom spawn height handed to the created Sprites
	 *  @param random random number generator that decides which Sprites appear and where
	 */
	void spawn(GameEngine game, SpritePool pool, long bottom, Random random);
}
