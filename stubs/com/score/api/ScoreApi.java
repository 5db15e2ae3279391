/*
 * Stand-in for the outside score service (leaderboard and cross-promotion), which cannot be had
 * here: ranking and more games tell the user that the service is not there.
 */
package com.score.api;

import android.widget.Toast;

public final class ScoreApi {
	public static void showRanking() {
		notThere("Ranking");
	}

	public static void showMoreGames() {
		notThere("More games");
	}

	private static void notThere(String what) {
		if (ScoreManager.current != null) {
			Toast.makeText(ScoreManager.current, what + ": the score service is not available.",
					Toast.LENGTH_SHORT).show();
		}
	}
}
