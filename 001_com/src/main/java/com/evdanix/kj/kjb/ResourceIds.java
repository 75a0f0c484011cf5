package com.evdanix.kj.kjb;

/**
 * Resource ids of the older KJB pages under the names their code uses; each field is the R id of the same
 * name.
 */
public class ResourceIds {
	public static final class DrawableIds {
		public static final int kjb_bang_qbank_exampoint_00 = R.drawable.kjb_bang_qbank_exampoint_00;
		public static final int kjb_bang_qbank_exampoint_01 = R.drawable.kjb_bang_qbank_exampoint_01;
		public static final int kjb_bang_qbank_exampoint_02 = R.drawable.kjb_bang_qbank_exampoint_02;
		public static final int kjb_bang_qbank_exampoint_03 = R.drawable.kjb_bang_qbank_exampoint_03;
		public static final int kjb_bang_qbank_exampoint_04 = R.drawable.kjb_bang_qbank_exampoint_04;
		public static final int kjb_bang_qbank_exampoint_05 = R.drawable.kjb_bang_qbank_exampoint_05;
		public static final int kjb_bang_qbank_exampoint_06 = R.drawable.kjb_bang_qbank_exampoint_06;
		public static final int kjb_bang_qbank_exampoint_07 = R.drawable.kjb_bang_qbank_exampoint_07;
		public static final int kjb_bang_qbank_exampoint_08 = R.drawable.kjb_bang_qbank_exampoint_08;
		public static final int kjb_bang_qbank_exampoint_09 = R.drawable.kjb_bang_qbank_exampoint_09;
		public static final int kjb_bang_qbank_exampoint_10 = R.drawable.kjb_bang_qbank_exampoint_10;
		public static final int kjb_bang_qbank_exampoint_11 = R.drawable.kjb_bang_qbank_exampoint_11;
		public static final int kjb_bang_qbank_exampoint_12 = R.drawable.kjb_bang_qbank_exampoint_12;
		public static final int kjb_bang_qbank_exampoint_13 = R.drawable.kjb_bang_qbank_exampoint_13;
		public static final int kjb_bang_qbank_exampoint_14 = R.drawable.kjb_bang_qbank_exampoint_14;
		public static final int kjb_bang_qbank_exampoint_15 = R.drawable.kjb_bang_qbank_exampoint_15;
		public static final int kjb_bang_qbank_exampoint_16 = R.drawable.kjb_bang_qbank_exampoint_16;
		public static final int kjb_bang_qbank_exampoint_17 = R.drawable.kjb_bang_qbank_exampoint_17;
		public static final int kjb_bang_qbank_exampoint_18 = R.drawable.kjb_bang_qbank_exampoint_18;
		public static final int kjb_bang_qbank_exampoint_19 = R.drawable.kjb_bang_qbank_exampoint_19;
		public static final int kjb_bang_qbank_exampoint_20 = R.drawable.kjb_bang_qbank_exampoint_20;
		public static final int kjb_bang_qbank_exampoint_21 = R.drawable.kjb_bang_qbank_exampoint_21;
		public static final int kjb_bang_qbank_exampoint_22 = R.drawable.kjb_bang_qbank_exampoint_22;
		public static final int kjb_bang_qbank_exampoint_23 = R.drawable.kjb_bang_qbank_exampoint_23;
		public static final int kjb_bang_qbank_exampoint_24 = R.drawable.kjb_bang_qbank_exampoint_24;
		public static final int kjb_bang_qbank_exampoint_25 = R.drawable.kjb_bang_qbank_exampoint_25;
		public static final int kjb_bang_qbank_exampoint_26 = R.drawable.kjb_bang_qbank_exampoint_26;
		public static final int kjb_bang_qbank_exampoint_27 = R.drawable.kjb_bang_qbank_exampoint_27;
	}
}
