/*
 * Stand-in for the outside score service (leaderboard and cross-promotion), which cannot be had
 * here. It keeps the activity in front, so that ScoreApi can tell the user the service is not
 * there; it connects to nothing.
 */
package com.score.api;

import android.app.Activity;
import android.content.Context;

public final class ScoreManager {
	static Activity current;

	public static void attach(Activity activity) {
		current = activity;
	}

	public static void configure(Context context, String gameId) {
	}

	public static void start() {
	}
}
