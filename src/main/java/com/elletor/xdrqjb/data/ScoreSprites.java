/*
 * Groups drawable resource ids into frame sequences: score digits, climbing, TV wave, jumping,
 * black hole and falling, one array per sequence.
 */
package com.elletor.xdrqjb.data;

import com.elletor.xdrqjb.R;

public class ScoreSprites {
	/**
	 * Index equals digit value, and GameOverScore indexes by digit.
	 */
	public static final int[] digitFrames = new int[] { R.drawable.s0,
			R.drawable.s1, R.drawable.s2, R.drawable.s3, R.drawable.s4,
			R.drawable.s5, R.drawable.s6, R.drawable.s7, R.drawable.s8,
			R.drawable.s9 };
	
	/**
	 * Six climb frames; the trailing comma is legal in a Java array initializer and adds no
	 * element.
	 */
	public static final int[] climbFrames = new int[] { R.drawable.climb1, R.drawable.climb2,
		 R.drawable.climb3, R.drawable.climb4,R.drawable.climb5, R.drawable.climb6, };
	
	public static final int[] tvWaveFrames = new int[] { R.drawable.tv_wave_1, R.drawable.tv_wave_2,
		 R.drawable.tv_wave_3, R.drawable.tv_wave_4 };
	
	public static final int[] jumpFrames = new int[] { R.drawable.jump1, R.drawable.jump2,
		 R.drawable.jump3, R.drawable.jump4, };
	
	public static final int[] blackHoleFrames = new int[] { R.drawable.blackhole1, R.drawable.blackhole2,
		 R.drawable.blackhole3, R.drawable.blackhole4, R.drawable.blackhole5};
	
	/**
	 * Two fall images alternate seven times, 14 entries in all, so the sequence flickers between
	 * them instead of holding one.
	 */
	public static final int[] fallFrames = new int[] { R.drawable.falldown1, R.drawable.falldown2,
		 R.drawable.falldown1, R.drawable.falldown2, R.drawable.falldown1, R.drawable.falldown2, R.drawable.falldown1, R.drawable.falldown2,
		 R.drawable.falldown1, R.drawable.falldown2, R.drawable.falldown1, R.drawable.falldown2, R.drawable.falldown1, R.drawable.falldown2};
}
