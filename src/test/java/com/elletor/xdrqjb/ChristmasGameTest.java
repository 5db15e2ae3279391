/*
 * Runs the Christmas mode on the host through Robolectric with native graphics, so frames are
 * really drawn and pixels can be read. Three tests feed the player three enemies of one kind to
 * start a transformation, then watch state, position, score and drawn pixels until the player is
 * back to climbing or jumping. The test locks the engine whenever it adds sprites or reads their
 * positions.
 */
package com.elletor.xdrqjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalravel.app.game.GameEngine;
import com.dalravel.app.game.GameMode;
import com.dalravel.sprite.PlayerSprite;
import com.dalravel.sprite.PlayerState;
import com.elletor.xdrqjb.sprite.christmas.Balloon;
import com.elletor.xdrqjb.sprite.christmas.Gift;
import com.elletor.xdrqjb.sprite.christmas.Ice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChristmasGameTest extends OnHost {

	@Test
	public void spawnsTheChristmasEnemies() {
		spawnsOnlyItsOwnEnemies(GameMode.Christmas);
	}

	@Test
	public void threeDeerMakeTheDeermanWhoTurnsWhatIsNearIntoGifts() {
		GameEngine engine = host.startGame(GameMode.Christmas);
		PlayerSprite hero = engine.getPlayer();
		absorbThree(engine, () -> engine.getSpritePool().obtainDeer(0L, new Random(), 0.0F));
		assertEquals(PlayerState.TransDeermanJump, hero.getState());

		Ice ice;
		synchronized (engine) {
			// An ice 60 above the player should leave the entities and come back as a gift of the
			// same score, which gift() then finds by that score.
			ice = (Ice) engine.getSpritePool().obtainIce((long) hero.getY() + 60L, true);
			engine.addSprite(ice);
		}
		host.until(() -> !engine.getEntities().contains(ice), 1000L);
		Gift gift;
		synchronized (engine) {
			gift = gift(engine, ice.getScore());
		}
		long score = engine.getScore();
		host.hit(gift);
		// Checked as at least, not equal, so points gained elsewhere meanwhile don't fail it.
		assertTrue(engine.getScore() >= score + gift.getScore());

		// A touch chains the deerman's jumps.
		host.until(() -> hero.getState() == PlayerState.TransDeermanClimb, 3000L);
		host.run("touch");
		assertEquals(PlayerState.TransDeermanJump, hero.getState());

		// Up to 8000 ms, long enough for the 5000 ms deerman DURATION, restarted by the touch, to
		// run out.
		host.until(() -> hero.getState() == PlayerState.Climb || hero.getState() == PlayerState.Jump, 8000L);
		goesOn(engine);
	}

	@Test
	public void threeSnowballsMakeTheSnowballmanWhoRollsFromWallToWallAndBursts() {
		GameEngine engine = host.startGame(GameMode.Christmas);
		PlayerSprite hero = engine.getPlayer();
		absorbThree(engine, () -> engine.getSpritePool().obtainSnowBall(0L, true, 0.0F, 300, 50));
		assertEquals(PlayerState.TransSnowballman, hero.getState());
		// Waits 60 ms so the transformed frame has been drawn before its pixel is read.
		host.waitFor(60L);
		assertEquals(0xffdfe6e9, pixelAtHero(engine));

		List<Float> xs = new ArrayList<>();
		boolean[] burst = { false };
		host.until(() -> {
			if (hero.getState() == PlayerState.TransSnowballman) {
				xs.add(hero.getX());
				// Any frame whose width is not 44 counts as a burst frame.
				burst[0] |= hero.getFrame().getWidth() != 44;
			}
			return hero.getState() == PlayerState.Climb;
		}, 8000L);
		// At least two turns in the recorded x values shows the roll went from wall to wall.
		assertTrue(turns(xs) >= 2);
		assertTrue(burst[0]);
		goesOn(engine);
	}

	@Test
	public void threeCandiesMakeTheCandymanWhoRollsUpAWall() {
		GameEngine engine = host.startGame(GameMode.Christmas);
		PlayerSprite hero = engine.getPlayer();
		absorbThree(engine, () -> engine.getSpritePool().obtainCandy(0L, true));
		assertEquals(PlayerState.TransCandyman, hero.getState());
		host.waitFor(300L);
		// The candyman glides at 0.6 per ms and stops exactly at wallX 280, hence the zero
		// tolerance.
		assertEquals(280.0F, hero.getX(), 0.0F);
		assertEquals(0xfffab1a0, pixelAtHero(engine));

		long score = engine.getScore();
		// A tree hit while transformed keeps the state and adds at least 300 points.
		host.hit(engine.getSpritePool().obtainChristmasTree(0L, false));
		assertEquals(PlayerState.TransCandyman, hero.getState());
		assertTrue(engine.getScore() >= score + 300L);

		host.until(() -> hero.getState() == PlayerState.Climb, 8000L);
		goesOn(engine);
	}

	@Test
	public void tellsWhatIsAboveTheView() {
		GameEngine engine = host.startGame(GameMode.Christmas);
		// 2000 above the current distance puts both sprites above the view.
		long above = (long) engine.getDistance() + 2000L;
		reportsAboveTheView(engine, engine.getSpritePool().obtainSnowMan(above, true, engine.getDistance(), 300),
				engine.getSpritePool().obtainCandy(above, true));
	}

	@Test
	public void aPassedBalloonLeavesTheBackLayer() {
		GameEngine engine = host.startGame(GameMode.Christmas);
		Balloon balloon = new Balloon(app.getResources(), engine);
		synchronized (engine) {
			balloon.init(0L, 0.0F);
			engine.addSprite(balloon);
		}
		host.until(() -> !engine.getEntities().contains(balloon), 2000L);
		// backSprites is private to the engine, so it is read by reflection.
		List back = ReflectionHelpers.getField(engine, "backSprites");
		assertFalse(back.contains(balloon));
	}

	private int pixelAtHero(GameEngine engine) {
		synchronized (engine) {
			PlayerSprite hero = engine.getPlayer();
			// World y grows upward, so screen y is 480 minus y plus distance; both axes are then
			// scaled to the drawn bitmap.
			float x = hero.getX() * engine.getScaleX();
			float y = (480.0F - hero.getY() + engine.getDistance()) * engine.getScaleY();
			return host.drawFrame().getPixel((int) x, (int) y);
		}
	}

	/** The gift that an enemy of that score became; none fails the test. */
	private static Gift gift(GameEngine engine, int score) {
		for (Object sprite : engine.getEntities()) {
			if (sprite instanceof Gift && ((Gift) sprite).getScore() == score) {
				return (Gift) sprite;
			}
		}
		throw new AssertionError("no gift of " + score);
	}
}
