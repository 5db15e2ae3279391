/*
 * Drives City mode end to end through the shared Host. Each test starts a game with
 * host.startGame, then plays it with touch and key steps, or takes enemies from the engine's
 * sprite pool and passes them to host.hit so the game's own hit rules decide the outcome. Checks
 * on the hero and the engine are polled with host.until, which runs them under the engine's lock
 * while frames pass. The OnHost helpers (absorbThree, goesOn, turns, reportsAboveTheView) hold the
 * checks that other modes share.
 */
package com.elletor.xdrqjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.dalravel.app.game.GameEngine;
import com.dalravel.app.game.GameMode;
import com.dalravel.app.game.SpritePool;
import com.dalravel.sprite.PlayerSprite;
import com.dalravel.sprite.PlayerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CityGameTest extends OnHost {

	@Test
	public void climbsAndJumpsToTheOtherWallByTouchAndDpad() {
		GameEngine engine = host.startGame(GameMode.City);
		PlayerSprite hero = engine.getPlayer();
		float distance = engine.getDistance();
		host.waitFor(200L);
		// Only 200 ms of waiting passes before this check, with no input, so the distance must
		// grow by itself.
		assertTrue(engine.getDistance() > distance);
		// The hero starts on the wall at x 45. A touch jumps it to the other wall at x 280, and
		// DPAD_UP jumps it back, each jump ending when the state is Climb again.
		assertEquals(45.0F, hero.getX(), 0.0F);

		host.run("touch");
		// run only idles the looper for zero time after dispatching, so the jump must already have
		// begun on the touch itself, before any frame passes.
		assertEquals(PlayerState.Jump, hero.getState());
		// If the hero does not climb again within 3000 ms, until fails with describe()'s account
		// of the screen.
		host.until(() -> hero.getState() == PlayerState.Climb, 3000L);
		assertEquals(280.0F, hero.getX(), 0.0F);

		host.run("key:DPAD_UP");
		assertEquals(PlayerState.Jump, hero.getState());
		host.until(() -> hero.getState() == PlayerState.Climb, 3000L);
		assertEquals(45.0F, hero.getX(), 0.0F);
	}

	@Test
	public void spawnsTheCityEnemies() {
		spawnsOnlyItsOwnEnemies(GameMode.City);
	}

	@Test
	public void anObstacleEndsTheGameUnlessAShellTakesTheBlow() {
		GameEngine engine = host.startGame(GameMode.City);
		PlayerSprite hero = engine.getPlayer();
		SpritePool pool = engine.getSpritePool();
		host.hit(pool.obtainCityShell(0L, new Random()));
		// The shell is met first and leaves the hero active.
		assertTrue(hero.isActive());

		host.hit(pool.obtainBalcony(0L, new Random()));
		// After the balcony the hero is no longer active, but its state must not yet be Falldown.
		assertFalse(hero.isActive());
		assertNotEquals(PlayerState.Falldown, hero.getState());

		host.hit(pool.obtainFlowerpot(0L, new Random()));
		// The flowerpot then sets Falldown, and the game over screen must come on top within 3 s.
		assertEquals(PlayerState.Falldown, hero.getState());
		host.until(() -> host.top() instanceof GameOverActivity, 3000L);
	}

	@Test
	public void threeBirdsMakeTheStonemanWhoCrossesTheWallsAndTurnsBack() {
		GameEngine engine = host.startGame(GameMode.City);
		PlayerSprite hero = engine.getPlayer();
		// absorbThree jumps and, once the hero passes x 80, hits it with three birds; 0.3F is
		// handed to obtainBird as given.
		absorbThree(engine, () -> engine.getSpritePool().obtainBird(0L, new Random(), 0.3F));
		assertEquals(PlayerState.TransStoneman, hero.getState());
		List<Float> xs = new ArrayList<>();
		// Records x on each polled frame while the Stoneman lasts, and ends on the return to Climb
		// within 8 s. turns counts sign changes between steps: for xs 45, 100, 280, 200 the steps
		// are +55, +180, -80, which gives one turn.
		host.until(() -> {
			if (hero.getState() == PlayerState.TransStoneman) {
				xs.add(hero.getX());
			}
			return hero.getState() == PlayerState.Climb;
		}, 8000L);
		// Arcs from wall to wall: the way across turns back at each wall.
		assertTrue(turns(xs) >= 2);
		// goesOn checks that the star skill HUD is no longer busy and that the distance still
		// grows over 300 ms.
		goesOn(engine);
	}

	@Test
	public void threeMammalsMakeTheFiremanWhoDestroysWhatHeTouches() {
		GameEngine engine = host.startGame(GameMode.City);
		PlayerSprite hero = engine.getPlayer();
		absorbThree(engine, () -> engine.getSpritePool().obtainMammal(0L, new Random(), 0.0F));
		assertEquals(PlayerState.TransFireman, hero.getState());
		// The view climbs three times as fast, and time runs at 1.5 times.
		float distance = engine.getDistance();
		host.waitFor(300L);
		// More than 200 units in 300 ms.
		assertTrue(engine.getDistance() - distance > 200.0F);

		long score = engine.getScore();
		// Touching a badguy as the Fireman must keep the state and add at least 300 to the score.
		host.hit(engine.getSpritePool().obtainBadguy(0L, true));
		assertEquals(PlayerState.TransFireman, hero.getState());
		assertTrue(engine.getScore() >= score + 300L);

		host.until(() -> hero.getState() == PlayerState.Climb, 8000L);
		goesOn(engine);
	}

	@Test
	public void threeDartsMakeTheWaterman() {
		GameEngine engine = host.startGame(GameMode.City);
		PlayerSprite hero = engine.getPlayer();
		// The dart arguments are passed to obtainDart as given.
		absorbThree(engine, () -> engine.getSpritePool().obtainDart(0L, true, 0.0F, 300, 50, 60));
		assertEquals(PlayerState.TransWaterman, hero.getState());
		host.until(() -> hero.getState() == PlayerState.Climb, 8000L);
		goesOn(engine);
	}

	@Test
	public void aNewBestScoreShowsTheBannerAndColouredFireworks() {
		GameEngine engine = host.startGame(GameMode.City);
		// Holding the engine's lock keeps the best-score reset and the bonus out of the middle of
		// a game step. With bestScore at 0, the 1001 bonus is a new best.
		synchronized (engine) {
			ReflectionHelpers.setField(engine, "bestScore", 0L);
			engine.addBonus(1001);
		}
		host.until(engine::isFinished, 2000L);
		// The eight star colours that the frames are searched for.
		int[] stars = { 0xffe74c3c, 0xff8e5b2e, 0xff16a085, 0xffbdc3c7, 0xfff39c12, 0xff9b59b6, 0xffe84393, 0xffa0522d };
		Set<Integer> seen = new HashSet<>();
		boolean banner = false;
		// 60 passes, each letting 30 ms go by and then drawing a frame. banner becomes true once
		// any pixel has the banner's colour, and seen collects each star colour found in any
		// frame.
		for (int frame = 0; frame < 60; frame++) {
			host.waitFor(30L);
			Bitmap picture = host.drawFrame();
			int[] pixels = new int[picture.getWidth() * picture.getHeight()];
			picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
			for (int pixel : pixels) {
				banner |= pixel == 0xfff1c40f;
				for (int star : stars) {
					if (pixel == star) {
						seen.add(star);
					}
				}
			}
		}
		assertTrue(banner);
		assertTrue("star colours " + seen.size(), seen.size() >= 3);
		// The burst's clock runs on after the fireworks, a frame's time for each draw, until the
		// board reports them finished.
		synchronized (engine) {
			Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
			// At most 5000 draws, so a board that never finishes fails the assertion rather than
			// hanging the test.
			for (int draws = 0; draws < 5000 && !engine.getScoreBoard().isFinished(); draws++) {
				engine.getScoreBoard().draw(canvas);
			}
			assertTrue(engine.getScoreBoard().isFinished());
		}
	}

	@Test
	public void tellsWhatIsAboveTheView() {
		GameEngine engine = host.startGame(GameMode.City);
		SpritePool pool = engine.getSpritePool();
		// 2000 units beyond the current distance, which reportsAboveTheView expects inScreen to
		// report as 1.
		long above = (long) engine.getDistance() + 2000L;
		reportsAboveTheView(engine, pool.obtainBird(above, new Random(), 0.3F), pool.obtainBalcony(above, new Random()),
				pool.obtainMammal(above, new Random(), 0.0F), pool.obtainDart(above, true, 0.0F, 300, 50, 60));
	}
}
