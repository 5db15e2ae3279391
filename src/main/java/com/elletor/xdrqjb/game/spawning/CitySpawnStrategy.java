package com.elletor.xdrqjb.game.spawning;

import com.dalravel.app.game.GameEngine;
import com.dalravel.app.game.SpritePool;

import java.util.Random;

/**
 * CitySpawnStrategy contains all rules to spawn sprites in the City theme.
 */
final public class CitySpawnStrategy implements SpawnStrategy {
	/**
	 * Black hole timer of mode two, measured against game.getScore().
	 */
	private float lastSpawnScore = 0, spawnInterval = 3000f;
	
	/**
	 * Returns -1 when roll is 50 or more below distance 5000, or 70 or more below 15000. Beyond
	 * that there is no limit.
	 */
	public final long nextSpawnBottom(GameEngine game, float maxElevation, Random rnd, int roll) {
		// Capped at 120 from distance 40000, keeping the bound of nextInt at 40 or more.
		float lowerBound = (0.003f*game.getDistance() > 120f)?
				120f : 0.003f*game.getDistance() ; // grows with distance, capped at 120
		float random_offset = 3f * (game.getDistance()/1000.f);

		// Example: distance 2000, factor 0 gives max(154, 2480) plus 0..159.
		if (game.getDistance() < 5000){
			if (roll < 50)
				return ( (long)(Math.max((160f + maxElevation) - (int)(random_offset) , (game.getDistance() + 480)) + rnd.nextInt(160)));
		}else if(game.getDistance() < 15000) {
			if (roll < 70)
				return ( (long)(Math.max((150f + maxElevation) - (int)(random_offset) , (game.getDistance() + 480)) + rnd.nextInt(160 - (int)(random_offset))));
		} else
		{
			// no size limit at long distances
			return ( (long)(Math.max((145f + maxElevation)-lowerBound , (game.getDistance() + 480)) + rnd.nextInt(160 - (int)lowerBound)));
		}
		return -1;
	}
	
	/**
	 * Thresholds are cumulative bounds on a 0..99 roll. (28,57,72,96,0,100) gives 28%, 29%, 15%,
	 * 24%, none, 4%. A threshold not above the previous one never fires.
	 */
	private static void spawnWeighted(final int mammal,final int bird,final int dart,
			final int clothesline,final int flowerpot,final int shell, Random rnd, GameEngine game, SpritePool pool, long bottom){
		float badguy_random = rnd.nextInt(100);
			// Always adds a balcony. A mammal follows with 60%, 70% or 90% chance by distance, and
			// never at 600 or below.
			if(badguy_random < mammal){
				int d_random = rnd.nextInt(100);
				game.addSprite(pool.obtainBalcony(bottom, rnd));
				
				if(game.getDistance() > 25500) {
					if (d_random < 90)
						game.addSprite(pool.obtainMammal(bottom, rnd, game.getDistance()));	
				} else if (game.getDistance() > 10500) {
					if (d_random < 70)
						game.addSprite(pool.obtainMammal(bottom, rnd, game.getDistance()));
				} else if((game.getDistance() > 600)) {
					if (d_random < 60)
						game.addSprite(pool.obtainMammal(bottom, rnd, game.getDistance()));
				}
				
			}
			else if(badguy_random < bird){
				// Passes 0.3 below distance 25500 and 0.55 beyond.
				if (game.getDistance() < 25500)
				game.addSprite(pool.obtainBird(bottom, rnd, 0.3f));
				else
				game.addSprite(pool.obtainBird(bottom, rnd, 0.55f));
			}
			else if(badguy_random < dart){
				int height = rnd.nextInt(50) + 250;
				boolean left = rnd.nextBoolean();		
				int offset = rnd.nextInt(40) + 55;
				// singleDartOffset - 45 yields 25..49 for the single dart.
				int singleDartOffset = rnd.nextInt(25) + 70;
				if(game.getDistance()<10000){
					game.addSprite(pool.obtainBadguy(bottom, left));
					game.addSprite(pool.obtainDart(bottom, left,  game.getDistance(), height, singleDartOffset - 45, 57));
					
				}else
				{
					// From distance 10000 on, two darts follow, 20 and 25 higher. Their offsets are
					// 55..94 and -45..-6.
					game.addSprite(pool.obtainBadguy(bottom, left));
					game.addSprite(pool.obtainDart(bottom+20, left,  game.getDistance(), height, offset, 58));
					game.addSprite(pool.obtainDart(bottom+25, left,  game.getDistance(), height, offset - 100, 62));
				}
			}
			else if(badguy_random < clothesline){
				game.addSprite(pool.obtainClothesline(bottom, rnd));
			}
			else if(badguy_random < flowerpot){
				game.addSprite(pool.obtainFlowerpot(bottom, rnd));
			}
			else if(badguy_random < shell){
				game.addSprite(pool.obtainCityShell(bottom, rnd));
			}	
	}
	@Override public void spawn(GameEngine game, SpritePool pool, long bottom, Random rnd) {
		// In mode two, a black hole appears every 3000 points. In between, the distance bands below
		// still spawn normally.
		if(game.isModeTwo() && game.getScore() - lastSpawnScore > spawnInterval)
		{
			spawnInterval = 3000f;
			lastSpawnScore = game.getScore();
			game.addSprite(pool.obtainEffect(bottom, 2000f));
		}	
		else if (game.getDistance() < 700)	// first enemy of city theme is balcony
			spawnWeighted(100, 0, 0, 0, 0, 0, rnd, game, pool, bottom);
		else if(game.getDistance() < 1700)
			spawnWeighted(60, 0, 100, 0, 0, 0, rnd, game, pool, bottom);	
		else if(game.getDistance() < 2000)
			spawnWeighted(58, 0, 96, 0, 0, 100, rnd, game, pool, bottom);
		else if(game.getDistance() < 3500)
			spawnWeighted(34, 65, 96, 0, 0, 100, rnd, game, pool, bottom);
		else if(game.getDistance() < 18000)
			spawnWeighted(28, 57, 72, 96, 0, 100, rnd, game, pool, bottom);
		else
			spawnWeighted(25, 50, 65, 80, 96, 100, rnd, game, pool, bottom);
	}
}
