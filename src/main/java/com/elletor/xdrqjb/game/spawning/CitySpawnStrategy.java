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
	 * Returns -1 once size reaches 50 below distance 5000 or 70 below 15000. Beyond that there is
	 * no limit.
	 */
	public final long nextSpawnDelay(GameEngine game, float gameSpeedFactor, Random rnd, int size) {
		// Capped at 120 from distance 40000, keeping the bound of nextInt at 40 or more.
		float lowerBound = (0.003f*game.getDistance() > 120f)?
				120f : 0.003f*game.getDistance() ; // grows with distance, capped at 120
		float random_offset = 3f * (game.getDistance()/1000.f);

		// Example: distance 2000, factor 0 gives max(154, 2480) plus 0..159.
		if (game.getDistance() < 5000){
			if (size < 50)
				return ( (long)(Math.max((160f + gameSpeedFactor) - (int)(random_offset) , (game.getDistance() + 480)) + rnd.nextInt(160)));
		}else if(game.getDistance() < 15000) {
			if (size < 70)
				return ( (long)(Math.max((150f + gameSpeedFactor) - (int)(random_offset) , (game.getDistance() + 480)) + rnd.nextInt(160 - (int)(random_offset))));
		} else
		{
			// no size limit at long distances
			return ( (long)(Math.max((145f + gameSpeedFactor)-lowerBound , (game.getDistance() + 480)) + rnd.nextInt(160 - (int)lowerBound)));
		}
		return -1;
	}
	
	/**
	 * Thresholds are cumulative bounds on a 0..99 roll. (28,57,72,96,0,100) gives 28%, 29%, 15%,
	 * 24%, none, 4%. A threshold not above the previous one never fires.
	 */
	private static void spawnWeighted(final int mammal,final int bird,final int dart,
			final int deartshell,final int flowerpot,final int shell, Random rnd, GameEngine game, SpritePool fc, long time){
		float badguy_random = rnd.nextInt(100);
			// Always adds a balcony. A mammal follows with 60%, 70% or 90% chance by distance, and
			// never at 600 or below.
			if(badguy_random < mammal){
				int d_random = rnd.nextInt(100);
				game.addSprite(fc.obtainBalcony(time, rnd));
				
				if(game.getDistance() > 25500) {
					if (d_random < 90)
						game.addSprite(fc.obtainMammal(time, rnd, game.getDistance()));	
				} else if (game.getDistance() > 10500) {
					if (d_random < 70)
						game.addSprite(fc.obtainMammal(time, rnd, game.getDistance()));
				} else if((game.getDistance() > 600)) {
					if (d_random < 60)
						game.addSprite(fc.obtainMammal(time, rnd, game.getDistance()));
				}
				
			}
			else if(badguy_random < bird){
				// Passes 0.3 below distance 25500 and 0.55 beyond.
				if (game.getDistance() < 25500)
				game.addSprite(fc.obtainBird(time, rnd, 0.3f));
				else
				game.addSprite(fc.obtainBird(time, rnd, 0.55f));
			}
			else if(badguy_random < dart){
				int hight = rnd.nextInt(50) + 250;
				boolean left = rnd.nextBoolean();		
				int deplacement = rnd.nextInt(40) + 55;
				// badguytype - 45 yields 25..49 for the single dart.
				int badguytype = rnd.nextInt(25) + 70;
				if(game.getDistance()<10000){
					game.addSprite(fc.obtainBadguy(time, left));
					game.addSprite(fc.obtainDart(time, left,  game.getDistance(), hight, badguytype - 45, 57));
					
				}else
				{
					// From distance 10000 on, two darts follow, 20 and 25 later. Their offsets are
					// 55..94 and -45..-6.
					game.addSprite(fc.obtainBadguy(time, left));
					game.addSprite(fc.obtainDart(time+20, left,  game.getDistance(), hight, deplacement, 58));
					game.addSprite(fc.obtainDart(time+25, left,  game.getDistance(), hight, deplacement - 100, 62));
				}
			}
			else if(badguy_random < deartshell){
				game.addSprite(fc.obtainClothesline(time, rnd));
			}
			else if(badguy_random < flowerpot){
				game.addSprite(fc.obtainFlowerpot(time, rnd));
			}
			else if(badguy_random < shell){
				game.addSprite(fc.obtainCityShell(time, rnd));
			}	
	}
	@Override public void spawn(GameEngine game, SpritePool fc, long time, Random rnd) {
		// In mode two, a black hole appears every 3000 points. In between, the distance bands below
		// still spawn normally.
		if(game.isModeTwo() && game.getScore() - lastSpawnScore > spawnInterval)
		{
			spawnInterval = 3000f;
			lastSpawnScore = game.getScore();
			game.addSprite(fc.obtainEffect(time, 2000f));
		}	
		else if (game.getDistance() < 700)	// first enemy of city theme is balcony
			spawnWeighted(100, 0, 0, 0, 0, 0, rnd, game, fc, time);
		else if(game.getDistance() < 1700)
			spawnWeighted(60, 0, 100, 0, 0, 0, rnd, game, fc, time);	
		else if(game.getDistance() < 2000)
			spawnWeighted(58, 0, 96, 0, 0, 100, rnd, game, fc, time);
		else if(game.getDistance() < 3500)
			spawnWeighted(34, 65, 96, 0, 0, 100, rnd, game, fc, time);
		else if(game.getDistance() < 18000)
			spawnWeighted(28, 57, 72, 96, 0, 100, rnd, game, fc, time);
		else
			spawnWeighted(25, 50, 65, 80, 96, 100, rnd, game, fc, time);
	}
}
