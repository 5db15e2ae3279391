package com.elletor.xdrqjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalravel.app.game.GameEngine;
import com.dalravel.app.game.GameMode;
import com.dalravel.sprite.Enemy;
import com.dalravel.sprite.PlayerSprite;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

/**
 * What the tests share: the host, the application, and the checks that games have in common.
 */
abstract class OnHost {
	final Host host = new Host();
	final Context app = RuntimeEnvironment.getApplication();

	@After
	public void close() {
		host.close();
	}

	void spawnsOnlyItsOwnEnemies(GameMode mode) {
		GameEngine engine = host.startGame(mode);
		host.until(() -> !engine.getEntities().isEmpty(), 10000L);
		Set<Class> own = new HashSet<>(Arrays.asList(mode.getSpriteClasses()));
		for (Object sprite : engine.getEntities()) {
			assertTrue(sprite.getClass().getSimpleName(), own.contains(sprite.getClass()));
		}
	}

	/** The player jumps and absorbs three of a kind half way across. */
	void absorbThree(GameEngine engine, Supplier<Enemy> kind) {
		PlayerSprite hero = engine.getPlayer();
		host.run("touch");
		host.until(() -> hero.getX() > 80.0F, 1000L);
		for (int i = 0; i < 3; i++) {
			host.hit(kind.get());
		}
	}

	/** Sprites placed far above the view, once drawn, are reported above it (1), not in it (0). */
	void reportsAboveTheView(GameEngine engine, Enemy... sprites) {
		synchronized (engine) {
			for (Enemy sprite : sprites) {
				engine.addSprite(sprite);
			}
		}
		host.waitFor(60L);
		synchronized (engine) {
			for (Enemy sprite : sprites) {
				assertEquals(sprite.getClass().getSimpleName(), 1, sprite.inScreen());
			}
		}
	}

	/** The star skill is over and the climb goes on. */
	void goesOn(GameEngine engine) {
		assertFalse(engine.isHudBusy());
		float distance = engine.getDistance();
		host.waitFor(300L);
		assertTrue(engine.getDistance() > distance);
	}

	/** How often the way across turned back, as it does at each wall. */
	static int turns(List<Float> xs) {
		int turns = 0;
		for (int i = 2; i < xs.size(); i++) {
			if ((xs.get(i) - xs.get(i - 1)) * (xs.get(i - 1) - xs.get(i - 2)) < 0) {
				turns++;
			}
		}
		return turns;
	}
}
