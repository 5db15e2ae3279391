/*
 * Checks the sprite bitmaps in four ways. Every id in the city, Christmas and score sheets must
 * load its own picture, not the fallback, and each enemy kind within a mode must differ. Starting
 * a mode must preload its own sheet and drop the other, and an animation that does not loop must
 * stop on its last frame. Pictures are told apart only by the colour of their centre pixel. The
 * preload state is read through reflection from the private static fields of ResourceLoader and
 * BitmapLoader.
 */
package com.elletor.xdrqjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.dalravel.app.game.GameMode;
import com.dalravel.app.game.ResourceLoader;
import com.dalravel.sprite.Enemy;
import com.elletor.xdrqjb.basic.AnimationFrames;
import com.elletor.xdrqjb.basic.BitmapLoader;
import com.elletor.xdrqjb.data.CacheManager;
import com.elletor.xdrqjb.data.ChristmasFrames;
import com.elletor.xdrqjb.data.ScoreSprites;
import com.elletor.xdrqjb.data.CityFrames;
import com.elletor.xdrqjb.sprite.christmas.ChristmasTree;
import com.elletor.xdrqjb.sprite.christmas.Deer;
import com.elletor.xdrqjb.sprite.christmas.Gift;
import com.elletor.xdrqjb.sprite.christmas.Ice;
import com.elletor.xdrqjb.sprite.christmas.ShellChiristmas;
import com.elletor.xdrqjb.sprite.christmas.SnowBall;
import com.elletor.xdrqjb.sprite.city.BadguyCity;
import com.elletor.xdrqjb.sprite.city.Balcony;
import com.elletor.xdrqjb.sprite.city.Bird;
import com.elletor.xdrqjb.sprite.city.Dart;
import com.elletor.xdrqjb.sprite.city.Flowerpot;
import com.elletor.xdrqjb.sprite.city.Mammal;
import com.elletor.xdrqjb.sprite.city.ShellCity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpriteSheetsTest extends OnHost {
	/**
	 * Resources of the Robolectric application, used for every bitmap load here.
	 */
	private final Resources res = RuntimeEnvironment.getApplication().getResources();

	@Test
	public void eachKindOfSpriteShowsItsOwnPlaceholder() {
		// An id the table does not know falls to waterman3, the last of the waterman's frames.
		int fallback = centre(BitmapLoader.getBitmap(res, R.drawable.waterman3));
		for (Class sheet : new Class[] { CityFrames.class, ChristmasFrames.class, ScoreSprites.class }) {
			// The resource entry name is the failure message, so a failing assert names the
			// picture that fell back.
			CacheManager.forEachResource(sheet, id -> assertTrue(res.getResourceEntryName(id),
					centre(BitmapLoader.getBitmap(res, id)) != fallback));
		}
		// Enemies are built only to read their bitmaps. The seven city kinds must give seven
		// distinct centre colours, and the six Christmas kinds six.
		distinct(new Balcony(res, null), new Flowerpot(res, null), new BadguyCity(res, null),
				new Mammal(res, null), new Bird(res, null), new Dart(res, null), new ShellCity(res, null));
		distinct(new Deer(res, null), new Ice(res, null), new ChristmasTree(res, null),
				new SnowBall(res, null), new Gift(res, null), new ShellChiristmas(res, null));
	}

	@Test
	public void aModePreloadsItsOwnSheetAndFreesTheOthers() {
		host.startGame(GameMode.City);
		// After City starts, every City id must be both preloaded and cached, and no Christmas id
		// may be either. Leaving and starting Christmas must reverse this.
		assertSheet(CityFrames.class, ChristmasFrames.class);
		host.run("key:BACK");
		host.run("dialog:ok");
		host.startGame(GameMode.Christmas);
		assertSheet(ChristmasFrames.class, CityFrames.class);
	}

	@Test
	public void anAnimationThatDoesNotLoopHoldsItsLastFrame() {
		int[] ids = ChristmasFrames.candyReadyJumpFrames;
		AnimationFrames ready = new AnimationFrames(res, ids, false);
		// The time is 60 ms past 50 ms per frame, for example 260 with four frames. The test
		// expects the very bitmap object BitmapLoader returns for the last id, not a copy.
		assertSame(BitmapLoader.getBitmap(res, ids[ids.length - 1]), ready.getFrameAt(50L * ids.length + 60L));
	}

	private static void assertSheet(Class own, Class other) {
		Set preloaded = ReflectionHelpers.getStaticField(ResourceLoader.class, "preloadedIds");
		Map cache = ReflectionHelpers.getStaticField(BitmapLoader.class, "bitmapCache");
		// The own sheet must be preloaded and cached with a non-null bitmap.
		CacheManager.forEachResource(own, id -> assertTrue(preloaded.contains(id) && cache.get(id) != null));
		// Score sprites must be preloaded in either mode.
		CacheManager.forEachResource(ScoreSprites.class, id -> assertTrue(preloaded.contains(id)));
		// The other sheet must be neither preloaded nor even a key in the cache.
		CacheManager.forEachResource(other, id -> assertFalse(preloaded.contains(id) || cache.containsKey(id)));
	}

	private static void distinct(Enemy... kinds) {
		// Equal colours collapse in the set, so its size matches the count only if every kind
		// differs.
		Set<Integer> colours = new HashSet<>();
		for (Enemy kind : kinds) {
			colours.add(centre(kind.getBitmap()));
		}
		assertEquals(kinds.length, colours.size());
	}

	private static int centre(Bitmap bitmap) {
		// Integer division picks the centre, for example (32, 24) for a 64 by 48 bitmap.
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}
}
