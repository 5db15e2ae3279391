/*
 * Holds one randomized straight-line motion drawn from the engine's shared Random: a velocity, a
 * start point, a start delay and a lifetime. launch fills all of these, while randomizeDirection
 * replaces only velocity, delay and lifetime. Callers then read the values through the getters.
 */
package com.dalravel.app.game;

import java.util.Random;

final public class Trajectory {
	private GameEngine game;	
	private float vx, vy;
	private float lifetime, delay;
	private float originX, originY;
	
	public Trajectory(GameEngine game) {
		this.game = game;
	}
	public final float getDelay() {return delay;} 
	final public void launch(double angle, float x, float y) {
		// The sideways speed limit is 0.2 times tan(angle/2); for angle 90, tan 45° is 1, so |vx|
		// stays within 0.2, the same size as vy.
		double wx = -.2f * Math.tan(Math.toRadians(angle/2));
		Random r = game.getRandom();
		originX = x; originY = y;
		vx = (float)wx * r.nextFloat();
		if(r.nextBoolean())  vx = -vx;
		vy = -0.2f;
		delay = (float)r.nextInt(600);
		lifetime = (float)r.nextInt(200) + 300;
	}
	public final float getLifetime() {return lifetime;}
	public final float getVx() {return vx;}
	public final float getVy() {return vy;}
	public final float getOriginX() {return originX;}
	public final float getOriginY() {return originY;}
	
	public final void randomizeDirection() { // random direction with a speed of 0.4
		Random random = game.getRandom();
		vx = 0.4f * random.nextFloat();
		// Makes the total speed exactly 0.4: vx 0.24 gives vy 0.32.
		vy = (float)Math.sqrt(0.4f*0.4f - vx*vx);
		if(random.nextBoolean())
			vx = -vx;
		if(random.nextBoolean())
			vy = -vy; 	
		delay = random.nextInt(100);
		lifetime = 300;
	}
	public final void resetDelay() {delay = 0;}
}
