/*
 * Decides where and what to spawn in the Christmas theme. nextSpawnBottom turns distance, the
 * highest enemy top and a 0–99 roll into a spawn height, or -1 for no spawn. spawn then chooses an
 * enemy group by distance band and adds its sprites from the pool at that height. The first call
 * past distance 1000 places a single shell instead.
 */
package com.elletor.xdrqjb.game.spawning;

import com.dalravel.app.game.GameEngine;
import com.dalravel.app.game.SpritePool;

import java.util.Random;

/**
 * ChristmasSpawnStrategy contains all rules to spawn sprites in the Christmas theme.
 */
final public class ChristmasSpawnStrategy implements SpawnStrategy {
	/**
	 * Set once the first shell past distance 1000 is placed and never reset, so each instance
	 * places that shell once.
	 */
	private boolean spawned = false; 
	
	/**
	 * Returns -1 when roll is 50 or more below distance 5000, or 70 or more below 15000. Beyond
	 * that there is no limit.
	 */
	public final long nextSpawnBottom(GameEngine game, float maxElevation, Random rnd, int roll) {
		// Example: distance 20000 gives 60, and distance 40000 or more is capped at 120.
		float lowerBound = (0.003f*game.getDistance() > 120f)?
				120f : 0.003f*game.getDistance() ; // grows with distance, capped at 120
		// 3 per 1000 distance: at 10000 this is 30, taken off the base height and, in the middle
		// band, off the 160 random range.
		float random_offset = 3f * (game.getDistance()/1000.f);

		// Example: distance 3000, maxElevation 3400, roll 20 gives random_offset 9, max(3551,
		// 3480) = 3551, plus 0..159; the distance + 480 floor keeps spawns from starting lower.
		if (game.getDistance() < 5000){
			if (roll < 50)
				return ( (long)(Math.max((160f + maxElevation) - (int)(random_offset) , (game.getDistance() + 480)) + rnd.nextInt(160)));
		}else if(game.getDistance() < 15000) {
			// Distance is under 15000 here, so random_offset stays below 45 and the random range
			// stays positive.
			if (roll < 70)
				return ( (long)(Math.max((150f + maxElevation) - (int)(random_offset) , (game.getDistance() + 480)) + rnd.nextInt(160 - (int)(random_offset))));
		} else
		{
			// no size limit at long distances
			return ( (long)(Math.max((145f + maxElevation)-lowerBound , (game.getDistance() + 480)) + rnd.nextInt(160 - (int)lowerBound)));
		}
		// Reached only when the roll fails in the two lower bands.
		return -1;
	}

	/**
	 * The thresholds are cumulative against one roll of 0..99: the first one above the roll wins,
	 * and a 0 disables its type; with (40,67,97,0,0,100), roll 50 gives candy, 70 a snowman and 98
	 * a shell.
	 */
	private static void spawnWeighted(final int deer,final int candy,final int snowman,
			final int ice,final int tree,final int shell, Random rnd, GameEngine game, SpritePool pool, long bottom){
		float badguy_random = rnd.nextInt(100);
		int offset = 0;
		if(badguy_random < deer){
			int d_random = rnd.nextInt(100);
			// A lightsline always comes 2 above bottom; the deer is added with chance 60% past
			// distance 200, 70% past 10500, 90% past 25500, and never at 200 or below.
			game.addSprite(pool.obtainLightsline(bottom + 2, rnd));
			
			if(game.getDistance() > 25500) {
				if (d_random < 90)
					game.addSprite(pool.obtainDeer(bottom, rnd, game.getDistance()));	
			} else if (game.getDistance() > 10500) {
				if (d_random < 70)
					game.addSprite(pool.obtainDeer(bottom, rnd, game.getDistance()));
			} else if((game.getDistance() > 200)) {
				if (d_random < 60)
					game.addSprite(pool.obtainDeer(bottom, rnd, game.getDistance()));
			}
			
		}
		else if(badguy_random < candy){
			// Candy and ice share a side, and the candy comes 19 higher.
			boolean isLeft = rnd.nextBoolean();

			game.addSprite(pool.obtainCandy(bottom + 19, isLeft));
			game.addSprite(pool.obtainIce(bottom, isLeft));
			
		}
		else if(badguy_random < snowman){
			// Height is 250..299 and offset 60..94; the snowball, 25 higher on the same side, gets
			// offset 10..44 below distance 30000 and 30..64 from there on.
			int height = rnd.nextInt(50) + 250;
			boolean left = rnd.nextBoolean();		
			offset = rnd.nextInt(35) + 60;
			if(game.getDistance()<30000){
				game.addSprite(pool.obtainSnowMan(bottom, left, game.getDistance(), height));
				game.addSprite(pool.obtainSnowBall(bottom + 25, left,  game.getDistance(), height, offset - 50));

			}
			else
			{
				game.addSprite(pool.obtainSnowMan(bottom, left,  game.getDistance(), height));
				game.addSprite(pool.obtainSnowBall(bottom + 25, left, game.getDistance(), height, offset - 30));
			}
		}
		else if(badguy_random < ice){
			game.addSprite(pool.obtainIce(bottom, (rnd.nextBoolean())));
		}
		else if(badguy_random < tree){
			game.addSprite(pool.obtainChristmasTree(bottom, (rnd.nextBoolean())));
		}
		else if(badguy_random < shell){
			game.addSprite(pool.obtainChristmasShell(bottom, rnd));
		}	
	}
	@Override public void spawn(GameEngine game, SpritePool pool, long bottom, Random rnd) {	
		// This check comes first, so the call that places the one-time shell adds nothing else;
		// otherwise the bands run deer only below 400, snowmen from 400, shells from 1700, candy
		// from 2000, ice from 3500 and trees from 18000.
		if(!spawned && game.getDistance()>1000){
			spawned = true;
			game.addSprite(pool.obtainChristmasShell(bottom, rnd));
		}
		else if (game.getDistance() < 400)
			spawnWeighted(100, 0, 0, 0, 0, 0, rnd, game, pool, bottom);
		else if(game.getDistance() < 1700)
			spawnWeighted(60, 0, 100, 0, 0, 0, rnd, game, pool, bottom);	
		else if(game.getDistance() < 2000)
			spawnWeighted(58, 0, 97, 0, 0, 100, rnd, game, pool, bottom);
		else if(game.getDistance() < 3500)
			spawnWeighted(40, 67, 97, 0, 0, 100, rnd, game, pool, bottom);
		else if(game.getDistance() < 18000)
			spawnWeighted(34, 60, 86, 97, 0, 100, rnd, game, pool, bottom);
		else
			spawnWeighted(25, 45, 65, 80, 97, 100, rnd, game, pool, bottom);
	}
}
