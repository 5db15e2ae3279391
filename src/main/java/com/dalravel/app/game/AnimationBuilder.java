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
	public static AnimationDrawable buildAnimation(Resources resources)
	{
		AnimationDrawable animation = new AnimationDrawable();
		animation.setOneShot(false);
		for (int id : ScoreSprites.tvWaveFrames)
		{
			animation.addFrame(new BitmapDrawable(BitmapLoader.getBitmap(resources, id)), 150);
		}
		return animation;
	}
}
