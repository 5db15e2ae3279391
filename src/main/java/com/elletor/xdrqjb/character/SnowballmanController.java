package com.elletor.xdrqjb.character;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.PlayerSprite;
import com.dalravel.sprite.PlayerState;
import com.dalravel.sprite.SpriteDrawer;
import com.elletor.xdrqjb.basic.AnimationFrames;
import com.elletor.xdrqjb.basic.audio.SoundEffect;
import com.elletor.xdrqjb.data.ChristmasFrames;

/**
 * Drives the TransSnowballman sequence. The snowballman rolls from wall to wall on jump arcs, each
 * wall one step (PlayerSprite.settleOnGround, GameEngine.advanceHud, SnowBallSprite.advanceStep). After
 * TOTAL_STEPS walls it bursts where it stands, then the player revives. PlayerSprite hands its
 * drawing and its bounds to this controller.
 */
public final class SnowballmanController {
	private static final int TOTAL_STEPS = 4;

	private GameEngine engine;
	private PlayerSprite player;
	private AnimationFrames frames;
	private AnimationFrames bang;
	private int step;
	private long bangStart;

	public SnowballmanController(GameEngine engine, Resources res, PlayerSprite player) {
		this.engine = engine;
		this.player = player;
		this.frames = new AnimationFrames(res, ChristmasFrames.snowballmanFrames, true);
		this.bang = new AnimationFrames(res, ChristmasFrames.snowballBangFrames, false);
	}

	/**
	 * The arc the player is on, toward the wall facingRight points at, goes on as the first one.
	 */
	public final void start(boolean facingRight) {
		this.engine.playSound(SoundEffect.Chr_Trans_snowballman);
		this.step = 0;
		this.bangStart = -1L;
		this.player.setState(PlayerState.TransSnowballman);
	}

	public final void update() {
		long time = this.engine.getElapsed();
		if (this.bangStart < 0L) {
			this.player.startJump(45, 280, 0.3F, this.frames.getFrameAt(time));
		} else if (time - this.bangStart < ChristmasFrames.snowballBangFrames.length * 50L) {
			// One bang frame every 50 ms, counted from the burst.
			this.player.setFrame(this.bang.getFrameAt(time - this.bangStart));
		} else {
			this.player.revive();
		}
	}

	public final void advanceStep() {
		this.step = this.step + 1;
		if (this.step < TOTAL_STEPS) {
			StonemanController.jumpToOtherWall(this.player, PlayerState.TransSnowballman);
		} else {
			this.engine.playSound(SoundEffect.Chr_Snowball_bang);
			this.bangStart = this.engine.getElapsed();
		}
	}

	public final void draw(Canvas canvas) {
		Bitmap frame = this.player.getFrame();
		if (frame != null) {
			SpriteDrawer.drawBitmapFlipped(canvas, frame, this.player.getX(),
					480.0F - this.player.getY() + this.engine.getDistance() - frame.getHeight() / 2,
					this.player.isFacingRight());
		}
	}

	/**
	 * The frame's box around the player, with top the larger y as everywhere in the world.
	 */
	public final void fillBounds(RectF bounds) {
		Bitmap frame = this.player.getFrame();
		bounds.set(this.player.getX() - frame.getWidth() / 2, this.player.getY() + frame.getHeight() / 2,
				this.player.getX() + frame.getWidth() / 2, this.player.getY() - frame.getHeight() / 2);
	}
}
