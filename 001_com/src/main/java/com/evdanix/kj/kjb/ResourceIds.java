/*
 * Keeps the R ids that the older KJB pages use in four nested holder classes, grouped as drawables
 * and strings, with each field set straight from R. Callers reach a resource as
 * ResourceIds.<holder>.<name> instead of through R. Nothing is computed or chosen here, so
 * renaming or deleting a resource breaks the build at the matching field in this file, not at its
 * callers. Adding a resource means adding its field by hand, in the group where its callers look
 * for it.
 */
package com.evdanix.kj.kjb;

/**
 * Resource ids of the older KJB pages under the names their code uses; each field is the R id of the same
 * name.
 */
public class ResourceIds {
	/**
	 * The exam-point drawables, numbered with a two-digit suffix.
	 */
	public static final class DrawableIds {
		/**
		 * There are 28 fields, from _00 to _27. The zero padding is part of each name, so a new
		 * drawable must follow the same _NN form to sit beside them. Any caller that picks one by
		 * number must stay within 00 to 27, because nothing here maps a number to a field.
		 */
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

	/**
	 * Twelve more drawable ids, kept in a holder of their own rather than with DrawableIds. Each
	 * one is R's own value under the same name.
	 */
	public static final class DrawableRes {
		public static final int kjb_head_chanpin_caozhu = R.drawable.kjb_head_chanpin_caozhu;
		public static final int kjb_head_developer_android_guoweili = R.drawable.kjb_head_developer_android_guoweili;
		public static final int kjb_head_developer_android_liangchi = R.drawable.kjb_head_developer_android_liangchi;
		public static final int kjb_head_developer_ios_liuyushuang = R.drawable.kjb_head_developer_ios_liuyushuang;
		public static final int kjb_head_developer_ios_lvbenkun = R.drawable.kjb_head_developer_ios_lvbenkun;
		public static final int kjb_head_developer_server_dabing = R.drawable.kjb_head_developer_server_dabing;
		public static final int kjb_head_developer_server_dutianzhao = R.drawable.kjb_head_developer_server_dutianzhao;
		public static final int kjb_head_developer_server_jiangzhenya = R.drawable.kjb_head_developer_server_jiangzhenya;
		public static final int kjb_head_developer_yunying_denglixuan = R.drawable.kjb_head_developer_yunying_denglixuan;
		public static final int kjb_head_testor_chenbo = R.drawable.kjb_head_testor_chenbo;
		public static final int kjb_head_testor_zhangxiaopei = R.drawable.kjb_head_testor_zhangxiaopei;
		public static final int kjb_head_ui_zhangtong = R.drawable.kjb_head_ui_zhangtong;
	}

	/**
	 * Twenty-one string ids. The _des entries sit beside the id without that suffix, under the
	 * same prefix. Every value is R.string's id of the same name, so each resource needs its own
	 * field here.
	 */
	public static final class StringRes {
		public static final int haoping_bangzhu = R.string.haoping_bangzhu;
		public static final int haoping_bangzhu_des = R.string.haoping_bangzhu_des;
		public static final int haoping_caozhu = R.string.haoping_caozhu;
		public static final int haoping_ceshi = R.string.haoping_ceshi;
		public static final int haoping_ceshi_des = R.string.haoping_ceshi_des;
		public static final int haoping_chenbo = R.string.haoping_chenbo;
		public static final int haoping_develop = R.string.haoping_develop;
		public static final int haoping_develop_des = R.string.haoping_develop_des;
		public static final int haoping_dutianzhao = R.string.haoping_dutianzhao;
		public static final int haoping_guoweili = R.string.haoping_guoweili;
		public static final int haoping_jiangzhenya = R.string.haoping_jiangzhenya;
		public static final int haoping_liangchi = R.string.haoping_liangchi;
		public static final int haoping_liuyushuang = R.string.haoping_liuyushuang;
		public static final int haoping_lvbenkun = R.string.haoping_lvbenkun;
		public static final int haoping_productor = R.string.haoping_productor;
		public static final int haoping_productor_des = R.string.haoping_productor_des;
		public static final int haoping_renchunbing = R.string.haoping_renchunbing;
		public static final int haoping_ui = R.string.haoping_ui;
		public static final int haoping_ui_des = R.string.haoping_ui_des;
		public static final int haoping_zhangtong = R.string.haoping_zhangtong;
		public static final int haoping_zhangxiaopei = R.string.haoping_zhangxiaopei;
	}

	/**
	 * The lowercase holder name mirrors R.string, so callers can write ResourceIds.string.x just
	 * as they would write R.string.x. Its four ids are ordinary string ids and are kept apart from
	 * StringRes only by this grouping.
	 */
	public static final class string {
		public static final int kjb_exe_text_kjb_des = R.string.kjb_exe_text_kjb_des;
		public static final int kjb_lib_ic_share_03 = R.string.kjb_lib_ic_share_03;
		public static final int kjb_self_app_name = R.string.kjb_self_app_name;
		/**
		 * The name is spelled exactly as the resource is, and the field must keep the resource's
		 * spelling, or the R reference fails to compile.
		 */
		public static final int shre_text = R.string.shre_text;
	}
}
