package com.dalravel.sprite;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.elletor.xdrqjb.basic.Sprite;
import com.elletor.xdrqjb.basic.audio.SoundEffect;
import com.dalravel.app.game.GameEngine;
import com.dalravel.app.game.Trajectory;

import java.util.Random;

/**
 * Allocates and reuses sprites.
 * 
 */
public final class SpriteManager implements Sprite {
	
	/**
	 * The game
	 */
	private GameEngine game;
	
	/**
	 * Resources
	 */
	private Resources resources;
	
	/**
	 * Trajectory generator
	 */
	private Trajectory physics;
	
	/**
	 * The player
	 */
	private PlayerSprite player;
	
	/**
	 * The sparkles released together with a streamer
	 */
	AnimatedSprite[] sparkles;
	
	/**
	 * The small particles that trail behind the player
	 */
	AnimatedSprite[] smallParticles;
	
	/**
	 * The particles of the firework bursts
	 */
	AnimatedSprite[] dust;
	
	/**
	 * The on-screen streamers/text that show awarded points
	 */
	ScorePopup[] streamers;
	
	/**
	 * Animation timers
	 */
	private long elapsedTime, epochTime;
	/**
	 * A value of 0 means unset. It is set on the first draw with HUD value 1 and cleared by
	 * resetTimer.
	 */
	private float timerStart;
	/**
	 * Per-burst sound delays in ms. A 0 ends the list and a 1 marks a burst whose sound has
	 * played.
	 */
	private int[] burstOffsets;
	private float burstStartTime = 0.0f;
	
	/**
	 * State toggles.
	 */
	private boolean burstPending, burstVisible, burstActive;
	
	/**
	 * Star types used for the particles
	 */
	private StarType lastStarType;
	private StarType currentStarType;

	/**
	 * Fixed capacity of sprite pools
	 */
	private static final int SPARKLE_POOL_SIZE = 200;
	/**
	 * Each burst uses BITTY_POOL_SIZE (30) dust particles, and at most 12 bursts are built, so at
	 * most 360 of these 600 slots are used.
	 */
	private static final int BURST_POOL_SIZE = 600;
	private static final int BITTY_POOL_SIZE = 30;
	private static final int STREAMER_POOL_SIZE = 50;
	
	public SpriteManager(GameEngine game, Resources resources) {
		sparkles = new AnimatedSprite[SPARKLE_POOL_SIZE];
		smallParticles = new AnimatedSprite[BITTY_POOL_SIZE];
		dust = new AnimatedSprite[BURST_POOL_SIZE];
		streamers = new ScorePopup[STREAMER_POOL_SIZE];
		burstOffsets = new int[20];

		// Take references
		this.game = game;
		this.resources = resources;

		// Initialize the physics generator
		this.physics = new Trajectory(game);
		
		// Take a reference to the player
		this.player = game.getPlayer();
		
		// Initialize the sprite pools
		initPools();
		
		burstPending = false;
		burstVisible = false;
		burstActive = false;
	}
	
	/**
	 * Only null slots are filled, so calling this again keeps existing sprites.
	 */
	private void initPools() {
		currentStarType = null;
		lastStarType = null;
		
		// initialize sprites
		for (int i = 0; i < BITTY_POOL_SIZE; i++) {
			if (smallParticles[i] == null) {
				smallParticles[i] = new AnimatedSprite(game, resources);
				smallParticles[i].start(0, 0, 0, 0, 0, 0, null);
			}
		}
		for (int i = 0; i < SPARKLE_POOL_SIZE; i++) {
			if (sparkles[i] == null) {
				sparkles[i] = new AnimatedSprite(game, resources);
				sparkles[i].start(0, 0, 0, 0, 0, 0, null);
			}
		}
		for (int i = 0; i < BURST_POOL_SIZE; i++) {
			if (dust[i] == null) {
				dust[i] = new AnimatedSprite(game, resources);
				dust[i].start(0, 0, 0, 0, 0, 0, null);
			}
		}
		for (int i = 0; i < STREAMER_POOL_SIZE; i++) {
			if (streamers[i] == null) {
				streamers[i] = new ScorePopup(game);
				streamers[i].start(0, 0, -1);
			}
		}
	}
	
	/**
	 * This arms a single burst, which is built on the next draw. Timing for visibility and
	 * activity counts from the epoch set here.
	 */
	public final void start() {
		// Reset state
		burstPending = true;
		burstVisible = true;
		burstActive = true;
		
		// Reset the epoch timer
		elapsedTime = epochTime = game.getElapsed();
	}
	
	/**
	 * Launches a streamer showing the points and a bunch of sparkles.
	 */
	public final void launchRocket(StarType type, float x, long y, int points) {
		// Use up one streamer
		int i = 0;
		while (!streamers[i].isFinished()){
			i++;
		}
		
		// launch it
		streamers[i].start(x, y, points);

		// use up a bunch of sparkles
		int j = 0;
		// Scans the whole pool and claims at most 20 finished sparkles. Fewer are launched if
		// fewer are free.
		for(int k = 0; k < SPARKLE_POOL_SIZE; k++) {
			if (j < 20) {
				if (sparkles[k].isFinished()) {
					physics.randomizeDirection();
					sparkles[k].start(x, y, physics.getDelay(), physics.getLifetime(), physics.getVx(), physics.getVy(), type);
					j++;
				}
			}
		}
	}
	
	public final boolean isFinished() {
		if ((elapsedTime - epochTime) > 2500) {
			return true;
		}
		
		return false;
	}
	
	public final void resetTimer() {
		timerStart = 0;
	}
	
	@Override
	public final void calc() {
	}
	
	public final boolean isBurstVisible() {
		return burstVisible;
	}
	
	@Override
	public final void draw(Canvas pCanvas) {
		// Determine appropriate particle configuration.
		float strength = 0;
		// The HUD value sets the trail strength: 1 gives 1, 2 gives 2, 3 gives 3.5, and anything
		// else gives 0. A strength of 0 hides the trail, and launch speed is strength * 15, e.g.
		// 3.5 gives 52.5.
		int powerup = game.getHudValue();
		switch (powerup) {
		case 1:
			if (timerStart == 0) {
				timerStart = game.getElapsed();
			}
			strength = 1;
			break;
		case 2:
			strength = 2;
			break;
		case 3:
			strength = 3.5f;
			break;
		}
		// Milliseconds since timerStart. The trail is only drawn once this passes 500.
		float mark = game.getElapsed() - timerStart;
		
		// Below is the code to make the small particles trail the player.
		if (!player.isGone()) {
			// use up a pile of small particles
			for(int l = 0; l < BITTY_POOL_SIZE; l++) {
				// A finished particle is relaunched from the player rather than drawn, so a slot
				// relaunched in this frame shows from the next frame.
				if (smallParticles[l].isFinished()) {
					float x = 0;
					float y = 0;
					if (player.getState() == PlayerState.Climb) {
						// The particle is placed 15 px away from the centre of the 320-wide
						// screen, on the player's side.
						if (player.getX() < 160) {
							x = player.getX() - 15;
						} else {
							x = player.getX() + 15;
						}
						y = 100;
					} else if (player.getState() == PlayerState.Jump) {
						x = player.getX();
						// Subtracting the scrolled distance turns the player's Y into the launch
						// height. States not listed here leave x and y at 0.
						y = player.getY() - game.getDistance() - 12;
					} else if (player.getState() == PlayerState.TransWaterman) {
						x = player.getX();
						y = player.getY() - game.getDistance() - 12;
					} else if (player.getState() == PlayerState.TransFireman) {
						x = player.getX();
						y = player.getY() - game.getDistance() - 12;
					} else if (player.getState() == PlayerState.TransStoneman) {
						x = player.getX();
						y = player.getY() - game.getDistance() - 22;
					}
					physics.launch(strength * 15, x, y);
					
					// Jumping resets the particle delay
					if (player.getState() == PlayerState.Jump) {
						physics.resetDelay();
					}
					// A pending sprite of null keeps the previous type, so the trail holds its
					// last colour.
					if (game.getPendingStarType() != null) {
						lastStarType = game.getPendingStarType();
					}
					smallParticles[l].start(physics.getOriginX(), physics.getOriginY(), physics.getDelay(), physics.getLifetime(), physics.getVx(), physics.getVy(), lastStarType);
				} else {
					if (strength != 0 && mark > 500 && player.getState() != PlayerState.Falldown) {
						smallParticles[l].draw(pCanvas);
					}
				}
			}
		}

		// Implement sparkles framework
		if (game.isScrolling()) {
			// Launch a streamer at the scroll offset
			int i = 0;
			while (!streamers[i].isFinished()){
				i++;
			}
			streamers[i].start(game.getXOffset(), game.getYOffset(), game.getBonus());
			// A null result keeps the star type of the previous scroll event.
			StarType pending = game.takePendingResult();
			if (pending != null) {
				currentStarType = pending;
			}

			// use up a bunch of sparkles
			int j = 0;
			for(int k = 0; k < SPARKLE_POOL_SIZE; k++) {
				if (j < 20) {
					if (sparkles[k].isFinished()) {
						physics.randomizeDirection();
						sparkles[k].start(game.getXOffset(), game.getYOffset(), physics.getDelay(), physics.getLifetime(), physics.getVx(), physics.getVy(), currentStarType);
						j++;
						sparkles[k].draw(pCanvas);
					}
				}
			}
			
			// Clearing the flag limits each scroll event to one streamer and at most 20 sparkles.
			game.clearScrolling();
		}
		
		// draw all active sparkles
		for(int n = 0; n < SPARKLE_POOL_SIZE; n++) {
			if (!sparkles[n].isFinished()) {
				sparkles[n].draw(pCanvas);
			}
		}

		// draw all existing streamers/popups
		for (int l = 0; l < STREAMER_POOL_SIZE; l++){
			if (!streamers[l].isFinished()){
				streamers[l].draw(pCanvas);
			}
		}
	
		// Implement burst framework
		if (burstPending) {
			Random rng = game.getRandom();
			// Create a small array of star type indices
			int[] indices = new int[12];
			// Make a small shuffled array of indices
			for (int k = 0; k < 8; k++) {
				int n = rng.nextInt(8);
				while (indices[n] != 0) {
					n = (n + 1) % 8;
				}
				indices[n] = k + 6;
			}
			// append four random things
			for (int k = 8; k < 12; k++) {
				// Every index is in 6..13, so StarType needs at least 14 constants.
				indices[k] = rng.nextInt(8) + 6;
			}
			
			int particle = 0;
			int burst = -1;
			StarType[] starTypes = StarType.values();
			
			for (int k = 0; k < 3; k++) {
				// Three rows of 3 or 4 bursts give 9 to 12 bursts, so burst stays within 0..11.
				int perRow = rng.nextInt(2) + 3;
				for (int j = 0; j < perRow; j++) {
					// The column step is perRow*30-40: 50 px for 3 bursts (bases 56, 106, 156) and 80
					// px for 4 (56, 136, 216, 296), plus 0..49 of jitter.
					int x = ((perRow * 30) - 40) * j + 80 - 24 + rng.nextInt(50);
					int y = (k * 125) + 130 - 24 + rng.nextInt(50);
					// The range 2..1001 never produces 0 or 1, which are the markers used in
					// burstOffsets.
					int delay = 2 + rng.nextInt(1000);
					++burst;
					for(int l = 0; l < BITTY_POOL_SIZE; l++) {
						physics.randomizeDirection();
						dust[particle++].start(x, y, delay + physics.getDelay(), physics.getLifetime(), physics.getVx(), physics.getVy(), starTypes[indices[burst]]);
					}
					// Mark down the delay so we can play the sound
					burstOffsets[burst] = delay;
					burstStartTime = game.getElapsed();
				}
			}
			
			burstPending = false;
		}
		
		// The clock advances on every draw, so isFinished turns true 2500 ms after the burst began.
		elapsedTime += game.getDelta();
		// If there are any bursts to fill, fill them
		if (burstActive) {
			// update animation timers; 1 marks a burst whose sound was played
			for (int i = 0; i < 20 && burstOffsets[i] != 0; i++) {
				// Do a little night music
				if (burstOffsets[i] != 1 && (int)(game.getElapsed() - burstStartTime) > burstOffsets[i]) {
					game.playSound(SoundEffect.Firecrackers);
					burstOffsets[i] = 1;
				}
			}
			
			// draw all existing frags
			for (int l = 0; l < BURST_POOL_SIZE; l++){
				if (!dust[l].isFinished()){
					dust[l].draw(pCanvas);
				}
			}
			
			// Visibility ends after 1000 ms and drawing ends after 2000 ms.
			if ((elapsedTime - epochTime) > 1000) {
				this.burstVisible = false;
			}
			if ((elapsedTime - epochTime) > 2000) {
				this.burstActive = false;
			}
		}
	}
	
	@Override
	public final void getRect(RectF pRect) {
	}

}
