/*
 * Drives a running game through scripted host steps to check pausing and leaving. The stop icon
 * and leaving the screen pause the engine and show the paused panel. The first Back pauses the
 * game and asks with a dialog, and OK or a second Back closes the screen and stores the best
 * score. Each test starts its own game through the inherited host and reads the engine's pause
 * flag, distance and score directly.
 */
package com.elletor.xdrqjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.dalravel.app.game.GameEngine;
import com.dalravel.app.game.GameMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PauseAndBackTest extends OnHost {

	@Test
	public void theStopIconPausesWithThePanelAndResumeGoesOn() {
		GameEngine engine = host.startGame(GameMode.City);
		host.run("tap:game_stop_icon");
		assertTrue(engine.isPaused());
		View panel = host.top().findViewById(R.id.paused_pannel);
		assertEquals(View.VISIBLE, panel.getVisibility());
		// While paused, the wave button's background is an animation.
		assertTrue(host.top().findViewById(R.id.bt_tv_wave).getBackground() instanceof AnimationDrawable);
		// The distance is read while paused and must match exactly, with zero tolerance, after 300
		// ms, so a paused engine moves nothing.
		float distance = engine.getDistance();
		host.waitFor(300L);
		assertEquals(distance, engine.getDistance(), 0.0F);

		host.run("tap:btn_resume");
		assertFalse(engine.isPaused());
		assertEquals(View.GONE, panel.getVisibility());
		host.waitFor(300L);
		// After resuming, the same 300 ms wait must move the distance forward.
		assertTrue(engine.getDistance() > distance);
	}

	@Test
	public void leavingTheScreenPausesTheGame() {
		GameEngine engine = host.startGame(GameMode.City);
		// Another activity over the game sends it to the background, and Back returns to it; it
		// must come back still paused.
		host.start(new Intent(app, HelpActivity.class));
		host.run("key:BACK");
		assertTrue(engine.isPaused());
		assertEquals(View.VISIBLE, host.top().findViewById(R.id.paused_pannel).getVisibility());
	}

	@Test
	public void backAsksFirstAndCancelGoesOn() {
		GameEngine engine = host.startGame(GameMode.City);
		host.run("key:BACK");
		assertNotNull(host.shownDialog());
		// The question dialog itself pauses the game.
		assertTrue(engine.isPaused());
		host.run("dialog:cancel");
		assertNull(host.shownDialog());
		assertFalse(engine.isPaused());
		// Cancel keeps the same screen and the same engine.
		assertTrue(host.top() != null && host.engine() == engine);
	}

	@Test
	public void okSavesTheBestScoreAndLeaves() {
		GameEngine engine = host.startGame(GameMode.Christmas);
		host.waitFor(300L);
		host.run("key:BACK");
		// The score is read after Back has paused the game, so it is the value that gets saved.
		long score = engine.getScore();
		host.run("dialog:ok");
		// No activity is left in front once the game screen has closed.
		assertNull(host.top());
		assertEquals(score, Prefs.getScore(app, GameMode.Christmas, false));
	}

	@Test
	public void aSecondBackSavesAndLeaves() {
		GameEngine engine = host.startGame(GameMode.City);
		host.waitFor(300L);
		host.run("key:BACK");
		long score = engine.getScore();
		// A second Back, without answering the dialog, leaves just as OK does.
		host.run("key:BACK");
		assertNull(host.top());
		assertEquals(score, Prefs.getScore(app, GameMode.City, false));
	}
}
