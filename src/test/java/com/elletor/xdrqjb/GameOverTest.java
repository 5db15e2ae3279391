/*
 * Starts the game over screen directly with its score, game_mode and game_mode2 extras. It checks
 * the score view's animation through private fields read by reflection, the best score of the mode
 * taken from Prefs, and which game retry starts.
 */
package com.elletor.xdrqjb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalravel.app.game.GameMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameOverTest extends OnHost {

	private GameOverActivity gameOver(long score, GameMode mode, boolean modeTwo) {
		Intent intent = new Intent(app, GameOverActivity.class);
		intent.putExtra("score", score);
		intent.putExtra("game_mode", mode);
		intent.putExtra("game_mode2", modeTwo);
		return (GameOverActivity) host.start(intent);
	}

	@Test
	public void printsTheScoreDigitByDigitAndTheBestOfTheModeThenRetriesIt() {
		// Best scores are saved for two modes, but only Christmas's 345 may show, since the screen
		// is for Christmas.
		Prefs.saveScore(app, 345L, GameMode.Christmas, false);
		Prefs.saveScore(app, 9L, GameMode.City, false);
		GameOverActivity screen = gameOver(1207L, GameMode.Christmas, false);
		GameOverScore score = screen.findViewById(R.id.game_over_score);
		host.waitFor(100L);
		// tick is still 0 after 100 ms and has reached 3 after 1800 ms.
		assertEquals(0, (int) ReflectionHelpers.getField(score, "tick"));
		host.waitFor(1700L);
		assertEquals(3, (int) ReflectionHelpers.getField(score, "tick"));
		// Digits are kept lowest first: 1207 is held as 7, 0, 2, 1, and 345 as 5, 4, 3.
		assertArrayEquals(new int[] { 7, 0, 2, 1 }, digits(score));
		assertArrayEquals(new int[] { 5, 4, 3 }, digits(screen.findViewById(R.id.game_over_best)));

		host.run("tap:btn_retry");
		assertEquals(GameMode.Christmas, host.engine().getMode());
		assertFalse(host.engine().isModeTwo());
	}

	@Test
	public void retryAfterModeTwoStartsModeTwoAgain() {
		gameOver(50L, GameMode.Christmas, true);
		host.run("tap:btn_retry");
		// Retrying after a mode-two game over in Christmas starts City, still in mode two.
		assertEquals(GameMode.City, host.engine().getMode());
		assertTrue(host.engine().isModeTwo());
	}

	/**
	 * Keeps the digits array up to lastIndex inclusive: a lastIndex of 3 gives four digits.
	 */
	private static int[] digits(GameOverScore view) {
		int last = ReflectionHelpers.getField(view, "lastIndex");
		return Arrays.copyOf((int[]) ReflectionHelpers.getField(view, "digits"), last + 1);
	}
}
