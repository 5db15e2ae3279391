package com.elletor.xdrqjb.basic;

import android.content.res.Resources;
import android.graphics.Bitmap;

/**
 * Maps elapsed time to frame bitmaps; frames has one slot per id and starts empty.
 */
public final class AnimationFrames {
	
	private int frameDuration;
	private int[] frameIds;
	private long startTime;
	private boolean looping;
	private Resources resources;
	private Bitmap[] frames;

	public AnimationFrames(Resources r, int[] frameIds, int duration, boolean looping) {
		this.resources = r;
		this.frameIds = frameIds;
		this.frameDuration = duration;
		this.looping = looping;
		this.startTime = 0;
		frames = new Bitmap[frameIds.length];
	}

	public AnimationFrames(Resources r, int[] frameIds, boolean looping) {
		// The default frame duration is 50 ms.
		this(r, frameIds, 50, looping);
	}

	public final Bitmap getFrame(int index) {
		return BitmapLoader.getBitmap(this.resources, frameIds[index]);
	}

	public final Bitmap getFrameAt(long elapsed) {
		// getSeriesBitmap wraps the index when looping and else holds the last frame: duration 50
		// with 4 ids at elapsed 275 gives index 5, frame 1 looping and frame 3 not.
		int index = (int) ((elapsed - startTime) / frameDuration);
		return BitmapLoader.getSeriesBitmap(resources, frames, frameIds, index, looping);
	}

	public final int[] getFrameIds() {
		return frameIds;
	}

}
