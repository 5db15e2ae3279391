package com.elletor.xdrqjb.character;

import android.content.res.Resources;

import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.PlayerSprite;
import com.dalravel.sprite.PlayerState;
import com.elletor.xdrqjb.basic.AnimationFrames;
import com.elletor.xdrqjb.basic.audio.SoundEffect;
import com.elletor.xdrqjb.data.CityFrames;

/**
 * Drives the TransStoneman sequence. The stoneman crosses from wall to wall on jump arcs. Each
 * wall it reaches is one step: PlayerSprite.settleOnGround calls GameEngine.advanceHud, which reaches
 * advanceStep through BirdSprite.advanceStep. After TOTAL_STEPS walls the player revives there.
 */
public final class StonemanController {
	private static final int TOTAL_STEPS = 4;

	private GameEngine engine;
	private PlayerSprite player;
	private AnimationFrames frames;
	private int step;

	public StonemanController(GameEngine engine, Resources res, PlayerSprite player) {
		this.engine = engine;
		this.player = player;
		this.frames = new AnimationFrames(res, CityFrames.stoneman, true);
	}

	/**
	 * The arc the player is on goes on as the stoneman's first. A climbing player is on a wall
	 * already, so its first step comes with the first update.
	 */
	public final void start() {
		this.engine.playSound(SoundEffect.Trans_Stoneman);
		this.step = 0;
		this.player.setState(PlayerState.TransStoneman);
	}

	public final void update() {
		// Walls and speeds of the City jump, so the arc lands where a jump would.
		this.player.startJump(45, 280, 0.3F, this.frames.getFrameAt(this.engine.getElapsed()));
	}

	public final void advanceStep() {
		this.step = this.step + 1;
		if (this.step < TOTAL_STEPS) {
			jumpToOtherWall(this.player, PlayerState.TransStoneman);
		} else {
			this.player.revive();
		}
	}

	/**
	 * Starts the arc to the other wall in a transformed state. tryJump takes off only from Climb; it
	 * turns the player toward the other wall.
	 */
	static void jumpToOtherWall(PlayerSprite player, PlayerState state) {
		player.setState(PlayerState.Climb);
		player.tryJump();
		player.setState(state);
	}
}
