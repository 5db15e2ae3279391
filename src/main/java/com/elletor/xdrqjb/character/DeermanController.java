package com.elletor.xdrqjb.character;

import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.PlayerSprite;
import com.dalravel.sprite.PlayerState;
import com.elletor.xdrqjb.basic.audio.SoundEffect;

/**
 * Drives the deerman. PlayerSprite moves and draws the TransDeermanClimb and TransDeermanJump
 * states between the deerman's walls at 63 and 268, and a touch chains jumps through tryJump. When
 * DURATION has passed the player revives.
 */
public final class DeermanController {
	private static final long DURATION = 5000L;

	private GameEngine engine;
	private PlayerSprite player;
	private long endTime;

	public DeermanController(GameEngine engine, PlayerSprite player) {
		this.engine = engine;
		this.player = player;
	}

	/**
	 * Between the deerman's walls the player goes on jumping as the deerman; elsewhere it climbs.
	 */
	public final void jump(float x) {
		this.engine.playSound(SoundEffect.Chr_Trans_deerman);
		this.endTime = this.engine.getElapsed() + DURATION;
		this.player.setState(x > 63.0F && x < 268.0F ? PlayerState.TransDeermanJump
				: PlayerState.TransDeermanClimb);
	}

	public final void update() {
		if (this.engine.getElapsed() > this.endTime) {
			this.player.revive();
		}
	}
}
