/*
 * Charges a skill from consecutive enemies whose class is in GameEngine.sensitiveClasses. onEnemy
 * picks the matching SpriteBase from the constructor array, restarts it when the class changes,
 * and advances its frame. At frame 3 it applies the state and sets finished. draw pulses the level
 * icons, and reset clears the state and the flag.
 */
package com.dalravel.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.dalravel.app.game.GameEngine;
import com.elletor.xdrqjb.sprites.BirdSprite;
import com.elletor.xdrqjb.sprites.CandySprite;
import com.elletor.xdrqjb.sprites.Sprite;
import com.elletor.xdrqjb.sprites.SnowBallSprite;
import com.elletor.xdrqjb.sprites.SpriteBase;

/**
 * Tracks the star skill charged by consecutive enemies of one kind and draws
 * its level indicator.
 */
public final class StarSkillSprite implements
		com.elletor.xdrqjb.basic.Sprite {
	private boolean finished;
	private float scale;
	private boolean fadingIn;
	private int maxStates;
	private SpriteBase[] states;
	private Sprite state;
	private Bitmap currentBitmap;
	private Matrix matrix;

	public StarSkillSprite(SpriteBase[] bases) {
		finished = false;
		scale = 1.0f;
		maxStates = 3;
		matrix = new Matrix();
		states = bases;
	}

	/**
	 * The matrix already holds the scale; this translates it to centre the scaled bitmap on posX
	 * at y 420, draws, then reverses the translation so the next icon starts from pure scale.
	 */
	private void drawAt(Canvas toDraw, float posX) {
		matrix
				.postTranslate(posX - currentBitmap.getWidth() * scale / 2.0F,
						420F);
		toDraw.drawBitmap(currentBitmap, matrix, null);
		matrix.postTranslate(-posX + currentBitmap.getWidth() * scale / 2.0F,
				-420F);
	}

	public final void activate() {
		state.update();
	}

	public final void fillBounds(RectF bounds) {
		if (state instanceof CandySprite) {
			((CandySprite) state).setBounds(bounds);
		} else if (state instanceof SnowBallSprite) {
			((SnowBallSprite) state).setBounds(bounds);
		}
	}

	/**
	 * Returns zero when nothing has charged the skill since construction or the last reset.
	 */
	public final int getStateLevel() {
		if (state == null) {
			return 0;
		} else {
			return state.getFrameIndex();
		}
	}

	public final void reset() {
		state = null;
		finished = false;
	}

	public final void drawEffect(Canvas toDraw) {
		((CandySprite) state).draw(toDraw);
	}

	public final void drawStarEffect(Canvas toDraw) {
		((SnowBallSprite) state).draw(toDraw);
	}

	@Override
	public final void calc() {
	}

	@Override
	public final void draw(Canvas toDraw) {
		if (state != null) {
			// Scale moves in steps of 0.015 between 0.8 and 1.0 and reverses at each bound; going
			// down from 1.0, it clamps to 0.8 on the 14th draw.
			if (fadingIn) {
				if (scale + 0.015F > 1.0F) {
					scale = 1.0F;
					fadingIn = !fadingIn;
				} else {
					scale += 0.015F;
				}
			} else if (scale - 0.015F < 0.8F) {
				scale = 0.8F;
				fadingIn = !fadingIn;
			} else {
				scale -= 0.015F;
			}
			currentBitmap = state.getBitmap();
			matrix.setScale(scale, scale);
			// one icon per charged level, falling through to the lower ones
			switch (state.getFrameIndex()) {
			// Frame 3 draws icons at x 79, 49 and 19, frame 2 at 49 and 19, frame 1 at 19, and any
			// other frame draws none.
			case 3:
				drawAt(toDraw, 79F);
			case 2:
				drawAt(toDraw, 49F);

			case 1:
				drawAt(toDraw, 19F);
				break;
			}
		}
	}

	@Override
	public final void getRect(RectF bounds) {
	}

	public final StarType getStarType() {
		if (state != null && GameEngine.sensitiveClasses.contains(state.getSpriteClass())) {
			return state.getStarType();
		} else {
			return null;
		}
	}

	public final void onEnemy(Enemy enemy) {
		Class clazz = enemy.getClass();
		if (GameEngine.sensitiveClasses.contains(clazz)) {
			// A first or different enemy class swaps in the matching base and restarts its frame,
			// so only consecutive same-class enemies build the charge.
			if (state == null || state.getSpriteClass() != clazz) {
				SpriteBase base = null;
				for (int i = 0; i < maxStates; i++) {
					if (states[i].getSpriteClass() == clazz) {
						base = states[i];
						break;
					}

				}

				state = base;
				state.resetFrame();
			}
			state.advanceFrame();
			// Frame 3 is full charge: the state is applied and finished stays true until reset.
			if (state.getFrameIndex() == 3) {
				state.applyState();
				finished = true;
			}
		}
	}

	public final boolean isFinished() {
		return finished;
	}

	public final void advanceState() {
		if (state instanceof BirdSprite) {
			((BirdSprite) state).advanceStep();
		} else if (state instanceof SnowBallSprite) {
			((SnowBallSprite) state).advanceStep();
		}
	}
}
