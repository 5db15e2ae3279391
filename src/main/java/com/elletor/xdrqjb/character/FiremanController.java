package com.elletor.xdrqjb.character;

import android.content.res.Resources;

import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.PlayerSprite;
import com.dalravel.sprite.PlayerState;
import com.elletor.xdrqjb.basic.AnimationFrames;
import com.elletor.xdrqjb.basic.audio.SoundEffect;
import com.elletor.xdrqjb.data.CityFrames;

/**
 * Drives the TransFireman sequence. The fireman runs across from wall to wall, 120 above the
 * bottom of the screen, while the view climbs at 0.9 per ms, three times the climbing speed. Each
 * wall is a step; after TOTAL_STEPS walls the player revives at the last one, facing it as a
 * climber who jumped there does.
 */
public final class FiremanController {
	private static final int TOTAL_STEPS = 4;

	private GameEngine engine;
	private PlayerSprite player;
	private AnimationFrames frames;
	private boolean facingRight;
	private float x;
	private int step;

	public FiremanController(GameEngine engine, Resources res, PlayerSprite player) {
		this.engine = engine;
		this.player = player;
		this.frames = new AnimationFrames(res, CityFrames.fireman, true);
	}

	/**
	 * Starts at x toward the wall the player faces; y is left to the first update.
	 */
	public final void start(boolean facingRight, float x, float y) {
		this.engine.playSound(SoundEffect.Trans_Fireman);
		this.player.setState(PlayerState.TransFireman);
		this.facingRight = facingRight;
		this.x = x;
		this.step = 0;
	}

	public final void update() {
		if (this.step >= TOTAL_STEPS) {
			this.player.revive();
			return;
		}
		float delta = this.engine.getDelta();
		this.x += (this.facingRight ? 0.3F : -0.3F) * delta;
		if (this.x > 280.0F || this.x < 45.0F) {
			this.x = this.facingRight ? 280.0F : 45.0F;
			this.step = this.step + 1;
			if (this.step < TOTAL_STEPS) {
				this.facingRight = !this.facingRight;
			}
		}
		this.engine.addDistance(0.9F * delta);
		this.player.setFacingRight(this.facingRight);
		this.player.setX(this.x);
		this.player.setY(120.0F + this.engine.getDistance());
		this.player.setFrame(this.frames.getFrameAt(this.engine.getElapsed()));
	}
}
