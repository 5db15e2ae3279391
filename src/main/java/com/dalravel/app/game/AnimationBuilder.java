package com.dalravel.app.game;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

import com.elletor.xdrqjb.data.ScoreSprites;
import com.elletor.xdrqjb.basic.BitmapLoader;

public final class AnimationBuilder
{
	/**
	 * Loops endlessly over ScoreSprites.tvWaveFrames in array order at 150 ms a frame. An empty
	 * tvWaveFrames gives an animation with no frames.
	 */
	public static AnimationDrawable buildAnimation(Resources paramResources)
	{
		AnimationDrawable localAnimationDrawable = new AnimationDrawable();
		localAnimationDrawable.setOneShot(false);
		for (int i = 0;; i++)
		{
			if (i >= ScoreSprites.tvWaveFrames.length)
				return localAnimationDrawable;
			localAnimationDrawable.addFrame(new BitmapDrawable(BitmapLoader.getBitmap(paramResources, ScoreSprites.tvWaveFrames[i])), 150);
		}
	}
}
