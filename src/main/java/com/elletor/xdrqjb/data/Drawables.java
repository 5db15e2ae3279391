package com.elletor.xdrqjb.data;

import com.elletor.xdrqjb.R;

/**
 * Frame id tables. The array position is the frame index, so reordering changes what an index
 * shows. The arrays are final but their contents can change.
 */
public class Drawables {
	public static final int[] spriteSetA = new int[] { R.drawable.sheet_a };
	public static final int[] spriteSetB = new int[] { R.drawable.sheet_b,
			R.drawable.sheet_b2 };
	public static final int[] spriteSetC = new int[] { R.drawable.sheet_c };
	public static final int[] spriteSetD = new int[] { R.drawable.sheet_d,
			R.drawable.sheet_d2 };
	/**
	 * Listed from sheet_e3 down to sheet_e, so index 0 is sheet_e3.
	 */
	public static final int[] spriteSetE = new int[] { R.drawable.sheet_e3,
			R.drawable.sheet_e2, R.drawable.sheet_e };
	/**
	 * Four frames, valid indices 0 to 3.
	 */
	public static final int[] spriteSetF = new int[] {
			R.drawable.sheet_f_number,
			R.drawable.sheet_f_number2, R.drawable.sheet_f_number3,
			R.drawable.sheet_f_number4 };
	public static final int[] spriteSetG = new int[] { R.drawable.sheet_g_bot,
			R.drawable.sheet_g_bot2, R.drawable.sheet_g_bot3,
			R.drawable.sheet_g_bot4, R.drawable.sheet_g_bot5,
			R.drawable.sheet_g_bot6 };
	public static final int[] spriteSetH = new int[] { R.drawable.sheet_h };
	public static final int[] spriteSetI = new int[] { R.drawable.sheet_i };
	public static final int[] spriteSetJ = new int[] { R.drawable.sheet_j_0,
			R.drawable.sheet_j_01, R.drawable.sheet_j_02 };
	public static final int[] spriteSetK = new int[] { R.drawable.sheet_k,
			R.drawable.sheet_k2, R.drawable.sheet_k3, R.drawable.sheet_k4,
			R.drawable.sheet_k5, R.drawable.sheet_k6 };
	/**
	 * Two frames, valid indices 0 and 1.
	 */
	public static final int[] spriteSetL = new int[] {
			R.drawable.sheet_l_bluesignalar, R.drawable.sheet_l_greensignalar };
	public static final int[] spriteSetM = new int[] { R.drawable.sheet_m,
			R.drawable.sheet_m2, R.drawable.sheet_m3, R.drawable.sheet_m4 };
	public static final int[] spriteSetN = new int[] {R.drawable.sheet_n};
	public static final int[] spriteSetO = new int[] { R.drawable.sheet_o };
	public static final int[] spriteSetP = new int[] { R.drawable.sheet_p1,
			R.drawable.sheet_p2, R.drawable.sheet_p3, R.drawable.sheet_p4,
			R.drawable.sheet_p5, R.drawable.sheet_p6, R.drawable.sheet_p7,
			R.drawable.sheet_p8, R.drawable.sheet_p9 };
	public static final int[] spriteSetQ = new int[] { R.drawable.sheet_q };
	public static final int[] spriteSetR = new int[] { R.drawable.sheet_r,
			R.drawable.sheet_r2, R.drawable.sheet_r3, R.drawable.sheet_r4,
			R.drawable.sheet_r5, R.drawable.sheet_r6, R.drawable.sheet_r7 };
	public static final int[] spriteSetS = new int[] { R.drawable.sheet_s,
			R.drawable.sheet_s2, R.drawable.sheet_s3, R.drawable.sheet_s4,
			R.drawable.sheet_s5, R.drawable.sheet_s6 };
}
