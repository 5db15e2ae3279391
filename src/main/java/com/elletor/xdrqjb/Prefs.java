/*
 * Reads and writes a few values in the app's default SharedPreferences. The store is looked up
 * from the first Context passed in and kept in a static field for every later call. Best scores
 * use one key per mode, and the mode-two flag takes precedence over the GameMode. The help flag
 * defaults to false and music to true. Each write uses commit, so the value is stored before the
 * method returns.
 */
package com.elletor.xdrqjb;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dalravel.app.game.GameMode;

/**
 * Static access to default preferences for best scores, the help-shown flag and the music
 * setting of the options screen.
 */
public final class Prefs {
	public static long getScore(Context context, GameMode gameMode,
			boolean isModeTwo) {
		ensurePrefs(context);
		if (isModeTwo)
			return preferences.getLong("mode2core", 0);
		else {
			if (gameMode == GameMode.City)
				return preferences.getLong("cityscore", 0);
			if (gameMode == GameMode.Christmas)
				return preferences.getLong("chrscore", 0);
			// A null or unlisted gameMode outside mode two reads as 0, the same as a score never
			// saved.
			return 0;
		}
	}

	public static void saveScore(Context ctx, long score, GameMode gameMode,
			boolean isModeTwo) {
		ensurePrefs(ctx);
		SharedPreferences.Editor editor = preferences.edit();
		if (isModeTwo) {
			editor.putLong("mode2core", score);
		} else if (gameMode == GameMode.City) {
			editor.putLong("cityscore", score);
		} else if (gameMode == GameMode.Christmas) {
			editor.putLong("chrscore", score);
		}
		// When no branch matched (mode one with a null or unlisted mode), this commit stores
		// nothing new.
		editor.commit();
	}

	public static boolean isHelpShown(Context context) {
		ensurePrefs(context);
		return preferences.getBoolean("is_help_showed", false);
	}

	public static void markHelpShown(Context context) {
		ensurePrefs(context);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("is_help_showed", true);
		editor.commit();
	}

	public static boolean isMusicOn(Context context) {
		ensurePrefs(context);
		return preferences.getBoolean("music", true);
	}

	public static void setMusicOn(Context context, boolean on) {
		ensurePrefs(context);
		preferences.edit().putBoolean("music", on).commit();
	}

	private static SharedPreferences preferences;

	/**
	 * Later calls reuse the cached instance whatever Context they pass.
	 */
	private static void ensurePrefs(Context ctx) {
		if (preferences == null) {
			preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
		}
	}
}
