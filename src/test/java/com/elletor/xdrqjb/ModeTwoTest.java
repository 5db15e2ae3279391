/*
 * Starts a game with no mode, which runs City in mode two, and checks the black hole effect. It
 * counts the pixels of the two hole colours in drawn frames to see the hole grow. A touch then
 * makes the hero gone, and a new Christmas engine must take over with at least the old score. A
 * second test makes 21 effects at once and lets frames run.
 */
package com.elletor.xdrqjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.dalravel.app.game.GameEngine;
import com.dalravel.app.game.GameMode;
import com.dalravel.sprite.stage.ScaleInSprite;
import com.elletor.xdrqjb.basic.BitmapLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ModeTwoTest extends OnHost {

	@Test
	public void theBlackHoleGrowsAndSendsTheClimberOnToChristmasWithTheScore() {
		GameEngine city = host.startGame(null);
		assertEquals(GameMode.City, city.getMode());
		assertTrue(city.isModeTwo());

		ScaleInSprite hole;
		synchronized (city) {
			// As CitySpawnStrategy spawns it in mode 2.
			hole = city.getSpritePool().obtainEffect((long) city.getDistance() + 100L, 2000.0F);
			city.addSprite(hole);
		}
		host.waitFor(60L);
		// Counted once 60 ms have passed. After isGrown the count must be more than four times as
		// large.
		int small = holePixels(host.drawFrame());
		host.until(hole::isGrown, 3000L);
		assertTrue(holePixels(host.drawFrame()) > 4 * small);

		host.run("touch");
		// The hero must be gone within 1 s of the touch, and the score is read at that point.
		host.until(() -> city.getPlayer().isGone(), 1000L);
		long score = city.getScore();
		// Another engine object means a new game activity has come on top.
		host.until(() -> host.engine() != null && host.engine() != city, 5000L);

		GameEngine christmas = host.engine();
		assertEquals(GameMode.Christmas, christmas.getMode());
		assertTrue(christmas.isModeTwo());
		host.until(com.dalravel.app.game.ResourceLoader::isLoaded, 5000L);
		// The new game starts from at least the City score.
		assertTrue(christmas.getScore() >= score);
	}

	@Test
	public void theHoleSwallowsMoreThanItsTwentySpinningPicturesAtOnce() {
		GameEngine city = host.startGame(null);
		Bitmap bird = BitmapLoader.getBitmap(app.getResources(), R.drawable.bird);
		synchronized (city) {
			// 21 spawns from the same start and end points with one bitmap.
			for (int i = 0; i < 21; i++) {
				city.getCityEffects().spawn(100.0F, 200.0F, 160.0F, 240.0F, bird);
			}
		}
		// waitFor's idle rethrows any thread death, so the test fails if a thread dies during
		// these frames.
		host.waitFor(60L);
	}

	/**
	 * Walks every pixel and counts those equal to either hole colour.
	 */
	private static int holePixels(Bitmap picture) {
		int count = 0;
		for (int y = 0; y < picture.getHeight(); y++) {
			for (int x = 0; x < picture.getWidth(); x++) {
				int pixel = picture.getPixel(x, y);
				count += pixel == 0xff2d0a4e || pixel == 0xff3c1361 ? 1 : 0;
			}
		}
		return count;
	}
}
