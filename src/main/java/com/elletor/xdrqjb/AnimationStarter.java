/*
 * Wraps an AnimationDrawable in a Runnable so starting the animation can be handed to a handler or
 * view and run later instead of at construction.
 */
package com.elletor.xdrqjb;

import android.graphics.drawable.AnimationDrawable;

final class AnimationStarter implements Runnable {
	final GameOverActivity activity;
	private final AnimationDrawable animation;

	AnimationStarter(GameOverActivity activity, AnimationDrawable animation) {
		this.activity = activity;
		this.animation = animation;
	}

	@Override
	public final void run() {
		this.animation.start();
	}
}
