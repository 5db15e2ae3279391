/*
 * Walks from the cover through the mode screen to each tile. The first Christmas choice shows help
 * before the game, BACK in a game followed by the dialog's ok returns to the mode screen, and the
 * mode2 tile starts City in mode two.
 */
package com.elletor.xdrqjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalravel.app.game.GameActivity;
import com.dalravel.app.game.GameMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ModeTest extends OnHost {

	@Test
	public void helpComesFirstUntilSeenThenEachTileStartsItsMode() {
		host.launch();
		host.run("tap:game_start");
		host.run("tap:mode1_christmas");
		// Help has not been seen yet, so choosing the mode opens it first.
		assertTrue(host.top() instanceof HelpActivity);
		host.run("key:BACK");
		// BACK on help goes on into the chosen game.
		assertTrue(host.top() instanceof GameActivity);
		assertEquals(GameMode.Christmas, host.engine().getMode());
		assertFalse(host.engine().isModeTwo());

		host.run("key:BACK");
		// BACK in a game shows a dialog, and ok returns to the mode screen.
		host.run("dialog:ok");
		assertTrue(host.top() instanceof SelectModeActivity);
		host.run("tap:mode1_city");
		assertTrue(host.top() instanceof GameActivity);
		assertEquals(GameMode.City, host.engine().getMode());

		host.run("key:BACK");
		host.run("dialog:ok");
		host.run("tap:mode2");
		// The mode2 tile starts City with isModeTwo set.
		assertEquals(GameMode.City, host.engine().getMode());
		assertTrue(host.engine().isModeTwo());
	}
}
