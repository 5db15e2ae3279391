/*
 * Lists the Christmas mode's frame id tables as static int arrays. CacheManager.forEachResource
 * reads every static int[] field of a sheet class by reflection, so an array added here is walked
 * with the rest when the mode preloads or frees its sheet, and a field of another type is skipped.
 */
package com.elletor.xdrqjb.data;

import com.elletor.xdrqjb.R;

/**
 * Frame id tables. The array position is the frame index, so reordering changes what an index
 * shows. The arrays are final but their contents can change.
 */
public class ChristmasFrames {
	public static final int[] balloonFrames = new int[] { R.drawable.c__balloon };
	public static final int[] background0Frames = new int[] { R.drawable.c__chrbanner1,
			R.drawable.c__chrbanner2 };
	public static final int[] christmasTreeFrames = new int[] { R.drawable.c__christmastree };
	public static final int[] snowman = new int[] { R.drawable.c__badguy,
			R.drawable.c__badguy_throw };
	/**
	 * Three frames, indices 0 to 2, in the order listed.
	 */
	public static final int[] candyReadyJumpFrames = new int[] { R.drawable.c__candyjump,
			R.drawable.c__candyjump1, R.drawable.c__candyjump2 };
	/**
	 * Four frames, valid indices 0 to 3.
	 */
	public static final int[] christmasJumpFrames = new int[] {
			R.drawable.c__ninjajump_1,
			R.drawable.c__ninjajump_2, R.drawable.c__ninjajump_3,
			R.drawable.c__ninjajump_4 };
	/**
	 * Six climbing frames, indices 0 to 5.
	 */
	public static final int[] christmasClimbFrames = new int[] { R.drawable.c__manwithshell1,
			R.drawable.c__manwithshell2, R.drawable.c__manwithshell3,
			R.drawable.c__manwithshell4, R.drawable.c__manwithshell5,
			R.drawable.c__manwithshell6 };
	public static final int[] deermanJumpFrames = new int[] { R.drawable.c__transdeerman_jump };
	public static final int[] giftFrames = new int[] { R.drawable.c__gift };
	public static final int[] lightslineFrames = new int[] { R.drawable.c__lightsline1,
			R.drawable.c__lightsline2, R.drawable.c__lightsline3 };
	public static final int[] deerFrames = new int[] { R.drawable.c__deer1,
			R.drawable.c__deer2, R.drawable.c__deer3, R.drawable.c__deer4,
			R.drawable.c__deer5, R.drawable.c__deer6 };
	/**
	 * Three frames, for the 50, 200 and 300 score popups.
	 */
	public static final int[] scoreFrames = new int[] {
			R.drawable.c__score50, R.drawable.c__score200, R.drawable.c__score300 };
	public static final int[] shellFrames = new int[] { R.drawable.c__shell_chr1,
			R.drawable.c__shell_chr2, R.drawable.c__shell_chr3, R.drawable.c__shell_chr4 };
	public static final int[] iceFrames = new int[] {R.drawable.c__ice};
	/**
	 * CandymanController loads only index 0 and turns that one bitmap by matrix rotation, so
	 * further entries here would not be shown by it.
	 */
	public static final int[] candymanFrames = new int[] { R.drawable.c__transcandyman };
	public static final int[] deermanWalkFrames = new int[] { R.drawable.c__transdeerman1,
			R.drawable.c__transdeerman2, R.drawable.c__transdeerman3, R.drawable.c__transdeerman4,
			R.drawable.c__transdeerman5, R.drawable.c__transdeerman6, R.drawable.c__transdeerman7,
			R.drawable.c__transdeerman8, R.drawable.c__transdeerman9 };
	/**
	 * Played looping by SnowballmanController during the wall-to-wall rolls, the frame picked from
	 * the engine's elapsed time.
	 */
	public static final int[] snowballmanFrames = new int[] { R.drawable.c__transsnowballman1,
			R.drawable.c__transsnowballman2, R.drawable.c__transsnowballman3,
			R.drawable.c__transsnowballman4, R.drawable.c__transsnowballman5,
			R.drawable.c__transsnowballman6 };
	/**
	 * Played once for the burst; SnowballmanController lets it run for length times 50 ms, seven
	 * frames giving 350 ms, before the player revives, so each frame added lengthens the burst by
	 * 50 ms.
	 */
	public static final int[] snowballBangFrames = new int[] { R.drawable.c__snowball_bang1,
			R.drawable.c__snowball_bang2, R.drawable.c__snowball_bang3, R.drawable.c__snowball_bang4,
			R.drawable.c__snowball_bang5, R.drawable.c__snowball_bang6, R.drawable.c__snowball_bang7 };
	/**
	 * Six mist frames, indices 0 to 5.
	 */
	public static final int[] mistFrames = new int[] { R.drawable.c__mist1,
			R.drawable.c__mist2, R.drawable.c__mist3, R.drawable.c__mist4,
			R.drawable.c__mist5, R.drawable.c__mist6 };
}
