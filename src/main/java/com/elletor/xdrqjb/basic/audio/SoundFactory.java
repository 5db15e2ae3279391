/*
 * Hands out one shared SoundController, built on the first call from the application context.
 */
package com.elletor.xdrqjb.basic.audio;

import android.content.Context;

/**
 * Gives the one SoundController of the application.
 */
public final class SoundFactory {
	private static SoundController controller;

	public static synchronized SoundController create(Context context) {
		Context app = context.getApplicationContext();
		// Comparing application contexts lets every activity share one controller.
		if (controller == null || controller.getContext() != app) {
			controller = new SoundController(app);
		}
		return controller;
	}
}
