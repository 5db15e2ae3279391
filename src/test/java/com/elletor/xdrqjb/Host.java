/*
 * Stands in for the device around Robolectric activities. It keeps its own stack of controllers:
 * start pauses the current top, sets up the new activity and stops the old one, and follow, run
 * after each step, starts the intents the top activity sent and destroys finishing activities,
 * resuming the one beneath. arrive and leave give the game view's SurfaceHolder callbacks a
 * surface and take it away, and drawFrame paints the engine into the display bitmap under the
 * engine's lock. waitFor and until let real time pass in 30 ms frames, and idle rethrows the first
 * exception any thread died of.
 */
package com.elletor.xdrqjb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;
import android.widget.Toast;

import com.dalravel.app.game.GameActivity;
import com.dalravel.app.game.GameEngine;
import com.dalravel.app.game.GameMode;
import com.dalravel.app.game.ResourceLoader;
import com.dalravel.sprite.Enemy;
import com.dalravel.sprite.StarSkillSprite;
import com.elletor.xdrqjb.game.collision.HitHandler;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Plays the host's part for the app under Robolectric: it follows started and finished activities,
 * gives the game view a surface and shows its frames, and lets media play. Steps: tap:<id>,
 * touch, key:<name>, dialog:ok, dialog:cancel, menu:<title>, wait:<ms>, shot:<name>.
 */
public final class Host {
	/**
	 * Length of a frame in ms, used both for the real sleep and for the time the looper is
	 * advanced.
	 */
	private static final long FRAME = 30L;

	/**
	 * Bottom first and top last; top() is the last element.
	 */
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	/**
	 * Filled by the default uncaught exception handler from any thread, so every access locks the
	 * list itself.
	 */
	private final List<Throwable> crashes = new ArrayList<>();
	/**
	 * The game surface's contents. It is null while no game view holds a surface, and drawFrame
	 * then returns null.
	 */
	private Bitmap display;
	/**
	 * The toast that describe last reported, so that each toast is reported once.
	 */
	private Toast shownToast;

	public Host() {
		// Every media source reports a 2000 ms duration, so players can be prepared and started.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		// Prefs keeps the preferences of the first application it met; each test has its own.
		ReflectionHelpers.setStaticField(Prefs.class, "preferences", null);
		// A game thread that dies makes the test thread fail at its next idle.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
			synchronized (crashes) {
				crashes.add(e);
			}
		});
	}

	public Activity launch() {
		Context app = RuntimeEnvironment.getApplication();
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	public Activity start(Intent intent) {
		Class<? extends Activity> type;
		try {
			// The intent must name its component class.
			type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		ActivityController<? extends Activity> previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		if (previous != null) {
			// Device order: the old activity is paused, the new one is created and resumed, and
			// only then is the old one stopped.
			previous.pause();
		}
		ActivityController<? extends Activity> next = Robolectric.buildActivity(type, intent).setup();
		stack.add(next);
		// Work posted during the new activity's setup runs before the old one is stopped.
		idle(0);
		if (previous != null) {
			leave(previous);
			// A previous activity that finished itself on leaving is destroyed now, not kept
			// beneath.
			if (previous.get().isFinishing()) {
				previous.destroy();
				stack.remove(previous);
			}
		}
		arrive(next.get());
		return next.get();
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	public GameEngine engine() {
		Activity top = top();
		// Reads GameActivity's private engine field; any other screen gives null.
		return top instanceof GameActivity ? (GameEngine) ReflectionHelpers.getField(top, "engine") : null;
	}

	public void run(String step) {
		// "tap:game_start" splits into verb tap and argument game_start. "touch" has no colon and
		// gets an empty argument.
		int colon = step.indexOf(':');
		String verb = colon < 0 ? step : step.substring(0, colon);
		String arg = colon < 0 ? "" : step.substring(colon + 1);
		switch (verb) {
		case "tap":
			// The id is looked up by name, and a missing or hidden view makes the step throw.
			View view = top().findViewById(id(arg));
			if (view == null || !view.isShown()) {
				throw new IllegalStateException("no visible view " + arg);
			}
			view.performClick();
			break;
		case "touch":
			long now = SystemClock.uptimeMillis();
			// A down and an up at 160, 240 with the same time stamp, so the top activity sees one
			// short tap.
			top().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 160, 240, 0));
			top().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 160, 240, 0));
			break;
		case "key":
			// "DPAD_UP" becomes KEYCODE_DPAD_UP.
			key(KeyEvent.keyCodeFromString("KEYCODE_" + arg));
			break;
		case "dialog":
			((AlertDialog) shownDialog()).getButton(arg.equals("ok") ? Dialog.BUTTON_POSITIVE
					: Dialog.BUTTON_NEGATIVE).performClick();
			break;
		case "menu":
			menu(arg);
			break;
		case "wait":
			waitFor(Long.parseLong(arg));
			break;
		case "shot":
			System.out.println("shot: " + shot(arg).getPath());
			break;
		default:
			throw new IllegalArgumentException("unknown step " + step);
		}
		// Every step ends by running posted work and then moving the stack along.
		idle(0);
		follow();
	}

	public void key(int code) {
		// A shown dialog has the focus, as on a device.
		Dialog dialog = shownDialog();
		if (dialog != null) {
			dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		} else {
			top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		}
	}

	private void menu(String title) {
		// The menu is built fresh from the top activity each time, and the item is matched by
		// exact title.
		Menu menu = new RoboMenu(top());
		top().onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (title.contentEquals(item.getTitle())) {
				top().onOptionsItemSelected(item);
				return;
			}
		}
		throw new IllegalStateException("no menu item " + title);
	}

	public Dialog shownDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The latest dialog counts only while it is still showing.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** Lets real time pass while the main looper runs and the game's frames are shown. */
	public void waitFor(long ms) {
		// Measured on the wall clock. Each pass sleeps one frame and then advances the looper by
		// one frame, so 200 ms takes about seven passes, since 6 × 30 falls short and 7 × 30
		// reaches 210.
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			try {
				Thread.sleep(FRAME);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			idle(FRAME);
			follow();
			drawFrame();
			if (top() != null) {
				redraw(top().getWindow().getDecorView());
			}
		}
	}

	/** Draws the views that asked to be drawn again, as the display does on its next frame. */
	private void redraw(View view) {
		// An invalidated view is drawn whole into a throwaway bitmap and the flags below it are
		// cleared. Otherwise its children are searched for invalidated views.
		if (shadowOf(view).wasInvalidated()) {
			// Drawing the view draws what it holds too.
			clearInvalidated(view);
			if (view.isShown() && view.getWidth() > 0 && view.getHeight() > 0) {
				view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
			}
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				redraw(group.getChildAt(i));
			}
		}
	}

	private void clearInvalidated(View view) {
		shadowOf(view).clearWasInvalidated();
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				clearInvalidated(group.getChildAt(i));
			}
		}
	}

	private void idle(long ms) {
		// Advances the main looper's clock, then fails on any reported thread death.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		synchronized (crashes) {
			if (!crashes.isEmpty()) {
				throw new AssertionError("a thread died", crashes.get(0));
			}
		}
	}

	/** Starts what the top activity started and takes finished activities off the stack. */
	private void follow() {
		// Repeats until nothing was started and nothing is finishing, since starting or finishing
		// can lead to more of either.
		while (!stack.isEmpty()) {
			Intent started = shadowOf(top()).getNextStartedActivity();
			if (started != null) {
				start(started);
				continue;
			}
			ActivityController<? extends Activity> finished = null;
			// Takes the last finishing controller in stack order, which is the one nearest the
			// top.
			for (ActivityController<? extends Activity> controller : stack) {
				if (controller.get().isFinishing()) {
					finished = controller;
				}
			}
			if (finished == null) {
				return;
			}
			boolean wasTop = finished.get() == top();
			if (wasTop) {
				// Only the top activity is resumed, so only it needs pausing.
				finished.pause();
			}
			leave(finished);
			finished.destroy();
			stack.remove(finished);
			if (wasTop && !stack.isEmpty()) {
				// The activity uncovered below goes through restart, start and resume, as after
				// BACK on a device, then gets its surface.
				stack.get(stack.size() - 1).restart().start().resume();
				arrive(top());
			}
			idle(0);
		}
	}

	private SurfaceView gameView(Activity activity) {
		return activity instanceof GameActivity ? (SurfaceView) activity.findViewById(R.id.game_area) : null;
	}

	// The game view gets its surface when its activity shows.
	private void arrive(Activity activity) {
		SurfaceView view = gameView(activity);
		if (view == null) {
			return;
		}
		// Falls back to 320 × 480 when the view has not been laid out.
		int width = view.getWidth() > 0 ? view.getWidth() : 320;
		int height = view.getHeight() > 0 ? view.getHeight() : 480;
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		// Iterates a copy, so the holder's callback list may change during the calls.
		for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
		}
		// A new display the size of the surface, which drawFrame paints into.
		display = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}

	// The surface goes when its activity stops.
	private void leave(ActivityController<? extends Activity> controller) {
		SurfaceView view = gameView(controller.get());
		if (view != null) {
			ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
			for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
				callback.surfaceDestroyed(holder);
			}
			// No surface now, so drawFrame returns null until the next arrive.
			display = null;
		}
		// The activity is stopped only after its surface is gone.
		controller.stop();
	}

	/** Draws one frame of the top game as its render thread would on a real surface. */
	public Bitmap drawFrame() {
		GameEngine engine = engine();
		if (engine == null || display == null) {
			return null;
		}
		Canvas canvas = new Canvas(display);
		// This lock is also taken by holds and hit, so checks and injected hits never fall inside
		// a drawn frame.
		synchronized (engine) {
			canvas.drawColor(Color.BLACK);
			// The engine draws in game units, which are scaled to the surface here.
			canvas.scale(engine.getScaleX(), engine.getScaleY());
			// The stage is drawn until the game's resources have loaded.
			if (ResourceLoader.isLoaded()) {
				engine.drawGame(canvas);
			} else {
				engine.drawStage(canvas);
			}
		}
		return display;
	}

	public File shot(String name) {
		View root = top().getWindow().getDecorView();
		// Each side is at least 1, since a bitmap cannot be created with a zero size.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		SurfaceView view = gameView(top());
		if (view != null && display != null) {
			// The frame, then the views above the game view; the window behind it does not show.
			drawFrame();
			ViewGroup parent = (ViewGroup) view.getParent();
			int[] at = new int[2];
			// Drawing starts at the game view parent's place in the window.
			parent.getLocationInWindow(at);
			canvas.translate(at[0], at[1]);
			canvas.drawBitmap(display, view.getLeft(), view.getTop(), null);
			// Only the siblings after the game view are drawn, since they lie above it.
			for (int i = parent.indexOfChild(view) + 1; i < parent.getChildCount(); i++) {
				View child = parent.getChildAt(i);
				if (child.getVisibility() == View.VISIBLE) {
					canvas.save();
					canvas.translate(child.getLeft(), child.getTop());
					child.draw(canvas);
					canvas.restore();
				}
			}
		} else {
			root.draw(canvas);
		}
		Dialog dialog = shownDialog();
		if (dialog != null) {
			// A shown dialog over the screen, in its middle.
			View window = dialog.getWindow().getDecorView();
			// The transform is reset so the dialog is centred on the whole bitmap: a 320-wide
			// bitmap and a 200-wide dialog give an x offset of 60.
			canvas.setMatrix(null);
			canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
			window.draw(canvas);
		}
		// Relative to the working directory; the folder is created when missing.
		File file = new File("target/screens", name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return file;
	}

	public int id(String name) {
		Context app = RuntimeEnvironment.getApplication();
		// Gives 0 when no id has that name, and a tap then finds no view and throws.
		return app.getResources().getIdentifier(name, "id", app.getPackageName());
	}

	/** What a person sees now, one line a thing. */
	public List<String> describe() {
		List<String> lines = new ArrayList<>();
		Activity top = top();
		lines.add("screen: " + (top == null ? "none" : top.getClass().getSimpleName()));
		if (top == null) {
			return lines;
		}
		describe(top.getWindow().getDecorView(), lines);
		GameEngine engine = engine();
		if (engine != null && ResourceLoader.isLoaded()) {
			synchronized (engine) {
				List<String> kinds = new ArrayList<>();
				for (Object sprite : engine.getEntities()) {
					kinds.add(sprite.getClass().getSimpleName());
				}
				lines.add("game: mode=" + engine.getMode() + " distance=" + (int) engine.getDistance()
						+ " score=" + engine.getScore() + " hero=" + engine.getPlayer().getState()
						+ " sprites=" + kinds.size() + " " + kinds);
			}
		}
		Dialog dialog = shownDialog();
		if (dialog instanceof AlertDialog) {
			lines.add("dialog: " + shadowOf((AlertDialog) dialog).getMessage());
		}
		Toast toast = ShadowToast.getLatestToast();
		if (toast != null && toast != shownToast) {
			shownToast = toast;
			lines.add("toast: " + ShadowToast.getTextOfLatestToast());
		}
		return lines;
	}

	private void describe(View view, List<String> lines) {
		if (!view.isShown()) {
			return;
		}
		String name = null;
		// Only ids with 0x7f in their top byte, the app package's id range, are named; other ids
		// are left unnamed.
		if (view.getId() != View.NO_ID && view.getId() >>> 24 == 0x7f) {
			name = view.getResources().getResourceEntryName(view.getId());
		}
		CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
		// A button might give #game_start "Start", and a view with neither id nor text gives an
		// empty line.
		String line = (name == null ? "" : "#" + name + " ") + (text == null || text.length() == 0 ? "" : "\"" + text + "\"");
		if (view instanceof Checkable) {
			line += ((Checkable) view).isChecked() ? "[on]" : "[off]";
		}
		// Empty lines are left out, but the view's children are still described.
		if (!line.isEmpty()) {
			lines.add("  " + line);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				describe(group.getChildAt(i), lines);
			}
		}
	}

	/** Starts a game as the mode screen does; no mode is mode 2. */
	public GameEngine startGame(GameMode mode) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class);
		if (mode != null) {
			// Without a mode no extra is sent; ModeTwoTest expects such a game to run City in mode
			// two.
			intent.putExtra("game_mode", mode);
		}
		start(intent);
		// Resources must load within 5 s.
		until(ResourceLoader::isLoaded, 5000L);
		// A few frames, so the game has been drawn as well as stepped.
		waitFor(4 * FRAME);
		return engine();
	}

	/** Lets frames pass until the condition holds, checked under the engine's lock. */
	public void until(BooleanSupplier condition, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (!holds(condition)) {
			// The condition is checked before the clock, so one that already holds never times
			// out. On timeout the message carries describe().
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out: " + describe());
			}
			waitFor(FRAME);
		}
	}

	public boolean holds(BooleanSupplier condition) {
		GameEngine engine = engine();
		if (engine == null) {
			// When no game is on top there is no engine lock to take.
			return condition.getAsBoolean();
		}
		synchronized (engine) {
			return condition.getAsBoolean();
		}
	}

	public StarSkillSprite starSkill() {
		// Reads the engine's private hud field by reflection.
		return ReflectionHelpers.getField(engine(), "hud");
	}

	/** The player touches the enemy: the game's hit rules decide, as after a collision. */
	public void hit(Enemy enemy) {
		GameEngine engine = engine();
		// Adding the enemy and resolving the hit take place between two game steps.
		synchronized (engine) {
			engine.addSprite(enemy);
			HitHandler rules = ReflectionHelpers.getField(engine, "hitHandler");
			rules.resolve(engine, engine.getPlayer(), starSkill(), enemy);
		}
	}

	/** Closes every activity, so no game thread is left running. */
	public void close() {
		// Goes from top to bottom. Only the top is still resumed and holding a surface, so only it
		// is paused and left; the others were stopped when they were covered.
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> controller = stack.get(i);
			if (i == stack.size() - 1) {
				controller.pause();
				leave(controller);
			}
			controller.destroy();
		}
		stack.clear();
		// Later tests start with no handler left from this one.
		Thread.setDefaultUncaughtExceptionHandler(null);
	}
}
