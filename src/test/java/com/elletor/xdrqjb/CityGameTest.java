package com.elletor.xdrqjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalravel.app.game.GameEngine;
import com.dalravel.app.game.GameMode;
import com.dalravel.sprite.PlayerSprite;
import com.dalravel.sprite.PlayerState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Random;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CityGameTest {
	private final Host host = new Host();

	@After
	public void close() {
		host.close();
	}

	@Test
	public void threeBirdsMakeTheStonemanWhoCrossesTheWallsAndTurnsBack() {
		GameEngine engine = host.startGame(GameMode.City);
		PlayerSprite hero = engine.getFrontSprites();
		host.run("touch");
		for (int i = 0; i < 3; i++) {
			host.hit(engine.getSceneBoard().obtainBird(0L, new Random(), 0.3F));
		}
		assertEquals(PlayerState.TransStoneman, hero.getState());
		// Arcs from wall to wall: the way across turns back at each wall.
		List<Float> xs = new ArrayList<>();
		host.until(() -> {
			if (hero.getState() == PlayerState.TransStoneman) {
				xs.add(hero.getX());
			}
			return hero.getState() == PlayerState.Climb;
		}, 8000L);
		assertTrue(turns(xs) >= 2);
		float distance = engine.getDistance();
		host.waitFor(300L);
		assertTrue(engine.getDistance() > distance);
	}

	private static int turns(List<Float> xs) {
		int turns = 0;
		for (int i = 2; i < xs.size(); i++) {
			if ((xs.get(i) - xs.get(i - 1)) * (xs.get(i - 1) - xs.get(i - 2)) < 0) {
				turns++;
			}
		}
		return turns;
	}
}
