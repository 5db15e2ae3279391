package com.elletor.xdrqjb.character;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.PlayerSprite;
import com.dalravel.sprite.PlayerState;
import com.elletor.xdrqjb.basic.BitmapLoader;
import com.elletor.xdrqjb.basic.audio.SoundEffect;
import com.elletor.xdrqjb.data.ChristmasFrames;

/**
 * Drives the TransCandyman sequence. The candyman glides to the wall the player heads for and
 * rolls up it, spinning, 120 above the bottom of the screen, while the view climbs at 0.9 per ms.
 * When DURATION has passed the player revives on that wall. PlayerSprite hands its drawing and its
 * bounds to this controller.
 */
public final class CandymanController {
	private static final long DURATION = 3000L;

	private GameEngine engine;
	private PlayerSprite player;
	private Bitmap frame;
	private Matrix matrix = new Matrix();
	private float x, wallX, degree;
	private long startTime;

	public CandymanController(GameEngine engine, Resources res, PlayerSprite player) {
		this.engine = engine;
		this.player = player;
		this.frame = BitmapLoader.getBitmap(res, ChristmasFrames.candymanFrames[0]);
	}

	/**
	 * Starts at x toward the wall facingRight points at; y is left to the first update.
	 */
	public final void start(boolean facingRight, float x, float y) {
		this.engine.playSound(SoundEffect.Chr_Trans_candyman);
		this.player.setState(PlayerState.TransCandyman);
		this.wallX = facingRight ? 280.0F : 45.0F;
		this.x = x;
		this.degree = 0.0F;
		this.startTime = this.engine.getElapsed();
	}

	public final void update() {
		if (this.engine.getElapsed() - this.startTime > DURATION) {
			this.player.revive();
			return;
		}
		float delta = this.engine.getDelta();
		float glide = 0.6F * delta;
		this.x = this.x < this.wallX ? Math.min(this.wallX, this.x + glide) : Math.max(this.wallX, this.x - glide);
		// Two turns a second.
		this.degree = (this.degree + 0.72F * delta) % 360.0F;
		this.engine.addDistance(0.9F * delta);
		this.player.setX(this.x);
		this.player.setY(120.0F + this.engine.getDistance());
		this.player.setFrame(this.frame);
	}

	public final void draw(Canvas canvas) {
		this.matrix.setRotate(this.degree, this.frame.getWidth() / 2, this.frame.getHeight() / 2);
		this.matrix.postTranslate(this.player.getX() - this.frame.getWidth() / 2,
				480.0F - this.player.getY() + this.engine.getDistance() - this.frame.getHeight() / 2);
		canvas.drawBitmap(this.frame, this.matrix, null);
	}

	/**
	 * The frame's box around the player, with top the larger y as everywhere in the world.
	 */
	public final void fillBounds(RectF bounds) {
		bounds.set(this.player.getX() - this.frame.getWidth() / 2, this.player.getY() + this.frame.getHeight() / 2,
				this.player.getX() + this.frame.getWidth() / 2, this.player.getY() - this.frame.getHeight() / 2);
	}
}
