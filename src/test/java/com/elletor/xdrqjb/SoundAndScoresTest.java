/*
 * Checks background music against the music setting, and best scores kept in Prefs. The music test
 * reads the controller's private music field through reflection to see which MediaPlayer, if any,
 * it holds. The score tests write and read Prefs directly, and one goes through a game started and
 * left by the host.
 */
package com.elletor.xdrqjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.dalravel.app.game.GameMode;
import com.elletor.xdrqjb.basic.audio.SoundController;
import com.elletor.xdrqjb.basic.audio.SoundFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SoundAndScoresTest extends OnHost {

	@Test
	public void musicPlaysOnlyWhileTheSettingIsOnAndGoesOnAfterAPause() {
		SoundController sound = SoundFactory.create(app);
		Prefs.setMusicOn(app, false);
		sound.playBackground("background.ogg");
		// With music off, no player is created at all.
		assertNull(ReflectionHelpers.getField(sound, "music"));

		Prefs.setMusicOn(app, true);
		sound.playBackground("background.ogg");
		MediaPlayer city = ReflectionHelpers.getField(sound, "music");
		assertTrue(city.isPlaying());
		assertTrue(city.isLooping());
		sound.pause();
		assertFalse(city.isPlaying());
		sound.playBackground("background.ogg");
		// Playing the same file after a pause resumes the player already held rather than making a
		// new one.
		assertSame(city, ReflectionHelpers.getField(sound, "music"));
		assertTrue(city.isPlaying());

		sound.playBackground("c__background.ogg");
		// A different file replaces the held player.
		assertNotSame(city, ReflectionHelpers.getField(sound, "music"));
	}

	@Test
	public void bestScoresAreKeptPerMode() {
		Prefs.saveScore(app, 100L, GameMode.City, false);
		Prefs.saveScore(app, 200L, GameMode.Christmas, false);
		Prefs.saveScore(app, 300L, GameMode.Christmas, true);
		// With the flag false each mode keeps its own best. With true the test expects one shared
		// value: 300, saved under Christmas, is read back under City.
		assertEquals(100L, Prefs.getScore(app, GameMode.City, false));
		assertEquals(200L, Prefs.getScore(app, GameMode.Christmas, false));
		assertEquals(300L, Prefs.getScore(app, GameMode.City, true));
	}

	@Test
	public void leavingAGameKeepsAHigherBestScore() {
		// The stored best of 999999 is expected to beat a game left at once, so leaving must not
		// lower it.
		Prefs.saveScore(app, 999999L, GameMode.City, false);
		host.startGame(GameMode.City);
		host.run("key:BACK");
		host.run("dialog:ok");
		assertEquals(999999L, Prefs.getScore(app, GameMode.City, false));
	}
}
