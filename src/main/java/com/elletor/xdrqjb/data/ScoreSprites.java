package com.elletor.xdrqjb.data;

import com.elletor.xdrqjb.R;

public class ScoreSprites {
	/**
	 * Index equals digit value, and GameOverScore indexes by digit. Index 1 is num_number, which
	 * has no suffix.
	 */
	public static final int[] digitFrames = new int[] { R.drawable.num_number0,
			R.drawable.num_number, R.drawable.num_number2, R.drawable.num_number3, R.drawable.num_number4,
			R.drawable.num_number5, R.drawable.num_number6, R.drawable.num_number7, R.drawable.num_number8,
			R.drawable.num_number9 };
	
	public static final int[] sheetB = new int[] { R.drawable.sc_m, R.drawable.sc_m1,
		 R.drawable.sc_m2, R.drawable.sc_m3,R.drawable.sc_m4, R.drawable.sc_m5, };
	
	public static final int[] sheetF = new int[] { R.drawable.sc_y, R.drawable.sc_y1,
		 R.drawable.sc_y2, R.drawable.sc_y3 };
	
	public static final int[] sheetD = new int[] { R.drawable.sc_p, R.drawable.sc_p1,
		 R.drawable.sc_p2, R.drawable.sc_p3, };
	
	public static final int[] sheetA = new int[] { R.drawable.sc_a, R.drawable.sc_a1,
		 R.drawable.sc_a2, R.drawable.sc_a3, R.drawable.sc_a4};
	
	/**
	 * Alternates two images: 14 entries, or 7 cycles.
	 */
	public static final int[] sheetC = new int[] { R.drawable.sc_l, R.drawable.sc_ll,
		 R.drawable.sc_l, R.drawable.sc_ll, R.drawable.sc_l, R.drawable.sc_ll, R.drawable.sc_l, R.drawable.sc_ll,
		 R.drawable.sc_l, R.drawable.sc_ll, R.drawable.sc_l, R.drawable.sc_ll, R.drawable.sc_l, R.drawable.sc_ll};
}
