/*
 * Runnable whose run does nothing; it only keeps the GameOverActivity it was given.
 */
package com.elletor.xdrqjb;

final class NoopRunnable implements Runnable {
	final GameOverActivity activity;

	NoopRunnable(GameOverActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
	}
}
