/*
 * Drawable resource ids for the city mode's sprites, one array per sprite in frame order;
 * single-entry arrays hold a still image.
 */
package com.elletor.xdrqjb.data;

import com.elletor.xdrqjb.R;

public class CityFrames {
	public static final int[] badguy = new int[] { R.drawable.badguy1,
			R.drawable.badguy2 };
	public static final int[] balcony = new int[] { R.drawable.balcony };
	public static final int[] clothesline = new int[] {
			R.drawable.clothesline1, R.drawable.clothesline2,
			R.drawable.clothesline3 };
	public static final int[] flowerpot = new int[] { R.drawable.flowerpot };
	/**
	 * Each of the four mammal images is listed three times, so stepping one entry per frame holds
	 * each image for three frames across the 12 entries.
	 */
	public static final int[] mammal = new int[] { R.drawable.mammal1,
			R.drawable.mammal1, R.drawable.mammal1, R.drawable.mammal2,
			R.drawable.mammal2, R.drawable.mammal2, R.drawable.mammal3,
			R.drawable.mammal3, R.drawable.mammal3, R.drawable.mammal4,
			R.drawable.mammal4, R.drawable.mammal4 };
	public static int[] scoreFrames = new int[] { R.drawable.score50, R.drawable.score200,
		R.drawable.score300};
	public static final int[] shell = new int[] { R.drawable.shell };
	/**
	 * Four fireman frames, and below them six stoneman frames, each listed once in order.
	 */
	public static final int[] fireman = new int[] { R.drawable.fireman1, R.drawable.fireman2,
		 R.drawable.fireman3, R.drawable.fireman4 };
	public static final int[] stoneman = new int[] { R.drawable.stoneman1,
			R.drawable.stoneman2, R.drawable.stoneman3, R.drawable.stoneman4,
			R.drawable.stoneman5, R.drawable.stoneman6 };
}
