/*
 * Drives the cover screen with Host steps: taps on buttons by id name, touches, key presses and
 * the options menu. After each step it checks which activity is on top, the latest toast text, and
 * the music setting held in Prefs. Host clears Prefs' cached preferences for each test, so every
 * test here starts with music on.
 */
package com.elletor.xdrqjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;

import com.elletor.xdrqjb.basic.BitmapLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoverTest extends OnHost {

	@Test
	public void startAndHelpOpenTheirScreensAndBackLeaves() {
		assertTrue(host.launch() instanceof CoverActivity);
		host.run("tap:game_start");
		assertTrue(host.top() instanceof SelectModeActivity);
		host.run("key:BACK");
		assertTrue(host.top() instanceof CoverActivity);

		// Help from the cover closes back to it.
		host.run("tap:game_help");
		assertTrue(host.top() instanceof HelpActivity);
		// A touch anywhere on help returns to the cover.
		host.run("touch");
		assertTrue(host.top() instanceof CoverActivity);

		host.run("key:BACK");
		// BACK on the cover finishes it, follow takes it off the stack, and no screen is left.
		assertNull(host.top());
	}

	@Test
	public void rankingAndMoreGamesTellThatTheScoreServiceIsNotThere() {
		host.launch();
		host.run("tap:game_score");
		assertEquals("Ranking: the score service is not available.", ShadowToast.getTextOfLatestToast());
		host.run("tap:game_getmore");
		assertEquals("More games: the score service is not available.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theMusicButtonSwitchesTheSettingOfTheOptionsScreenAndTheNextStartKeepsIt() {
		Activity cover = host.launch();
		assertTrue(Prefs.isMusicOn(app));
		host.run("tap:music");
		assertFalse(Prefs.isMusicOn(app));
		// assertSame compares references: it passes only when the button shows the very bitmap
		// that BitmapLoader hands out for music_off.
		assertSame(BitmapLoader.getBitmap(app.getResources(), R.drawable.music_off),
				((BitmapDrawable) cover.findViewById(R.id.music).getBackground()).getBitmap());

		host.run("menu:Options");
		assertTrue(host.top() instanceof OptionActivity);
		// The first CheckBox found on the options screen mirrors the music setting, now off.
		assertFalse(checkBox(host.top().getWindow().getDecorView()).isChecked());
		host.run("key:BACK");
		// The first BACK leaves the options screen and the second leaves the cover, emptying the
		// stack.
		host.run("key:BACK");
		assertNull(host.top());

		cover = host.launch();
		// The new launch reads the stored setting, so the off picture shows from the start.
		assertSame(BitmapLoader.getBitmap(app.getResources(), R.drawable.music_off),
				((BitmapDrawable) cover.findViewById(R.id.music).getBackground()).getBitmap());
		host.run("tap:music");
		assertTrue(Prefs.isMusicOn(app));
	}

	/**
	 * Searches depth first in child order and returns the first CheckBox, or null when the tree
	 * has none.
	 */
	private static CheckBox checkBox(android.view.View view) {
		if (view instanceof CheckBox) {
			return (CheckBox) view;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				CheckBox found = checkBox(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
