package com.elletor.xdrqjb.data;

import com.elletor.xdrqjb.R;

public class SpriteSheetA {
	public static final int[] frameSetA = new int[] { R.drawable.farmoutr_out_tree,
			R.drawable.farmoutr_out_tree2 };
	public static final int[] frameSetB = new int[] { R.drawable.farmoutr_snow };
	public static final int[] frameSetC = new int[] {
			R.drawable.chr_ring_main_foreground, R.drawable.chr_ring_main_foreground2,
			R.drawable.chr_ring_main_foreground3 };
	public static final int[] frameSetD = new int[] { R.drawable.tree };
	/**
	 * Each image appears three times, so it holds for three steps. There are 12 entries for 4
	 * images.
	 */
	public static final int[] frameSetE = new int[] { R.drawable.hotpoints_sp_beat,
			R.drawable.hotpoints_sp_beat, R.drawable.hotpoints_sp_beat, R.drawable.hotpoints_sp_beat1,
			R.drawable.hotpoints_sp_beat1, R.drawable.hotpoints_sp_beat1, R.drawable.hotpoints_sp_beat2,
			R.drawable.hotpoints_sp_beat2, R.drawable.hotpoints_sp_beat2, R.drawable.hotpoints_sp_beat3,
			R.drawable.hotpoints_sp_beat3, R.drawable.hotpoints_sp_beat3 };
	/**
	 * Unlike the others this is not final, so the whole array can be replaced at runtime.
	 */
	public static int[] frameSetF = new int[] { R.drawable.spcity_cp, R.drawable.spcity_cp1,
		R.drawable.spcity_cp2};
	public static final int[] frameSetG = new int[] { R.drawable.spcity_lead };
	public static final int[] frameSetH = new int[] { R.drawable.spcity_trees, R.drawable.spcity_trees1,
		 R.drawable.spcity_trees2, R.drawable.spcity_trees3 };
	public static final int[] frameSetI = new int[] { R.drawable.stars_purple_bright_big,
			R.drawable.stars_purple_bright_big2, R.drawable.stars_purple_bright_big3, R.drawable.stars_purple_bright_big4,
			R.drawable.stars_purple_bright_big5, R.drawable.stars_purple_bright_big6 };
}
