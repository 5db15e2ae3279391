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
	 * determineSpawnTime determines when the next Sprite will be spawned. The result is affected
	 * by the distance of the player, the given speed factor and a random offset.
	 * @param game handle on running game
	 * @param gameSpeedFactor factor added to the base spawn time
	 * @param random random number generator to determine random offset
	 * @param size count that is checked against the spawn limit
	 * @return the time when a new Sprite will spawn. -1 Signals no sprite(s) will be spawned.
	 */
	public long nextSpawnDelay(GameEngine game, float gameSpeedFactor, Random random, int size);

	/*
	 *  Spawns new Sprites according to the state of the game, that is the chosen theme
	 *  and the current distance.
	 *  @param game handle on GameEngine
	 *  @param gameFactory handle on SpritePool to create Sprites
	 *  @param time spawn time handed to the created Sprites
	 *  @param random random number generator that decides which Sprites appear and where
	 */
	void spawn(GameEngine game, SpritePool gameFactory, long time, Random random);
}
