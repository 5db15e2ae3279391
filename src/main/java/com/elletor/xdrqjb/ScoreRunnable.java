package com.elletor.xdrqjb;

/**
 * Keeps the score given at construction. run has no effect.
 */
final class ScoreRunnable implements Runnable {
	final GameOverActivity activity;
	private final long score;

	ScoreRunnable(GameOverActivity activity, long score) {
		this.activity = activity;
		this.score = score;
	}

	@Override
	public final void run() {
	}
}
