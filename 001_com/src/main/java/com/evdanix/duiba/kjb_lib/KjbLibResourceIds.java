package com.evdanix.duiba.kjb_lib;

/**
 * Resource ids of the older KJB library pages under the names their code uses; each field is the R id of
 * the same name.
 */
public class KjbLibResourceIds {
	public static final class LayoutIds {
		public static final int kjb_lib_dialog_loading_process = R.layout.kjb_lib_dialog_loading_process;
	}

	public static final class StringIds {
		public static final int kjb_lib_text_jinghua = R.string.kjb_lib_text_jinghua;
		public static final int kjb_lib_text_tuijian = R.string.kjb_lib_text_tuijian;
		public static final int kjb_lib_text_zuixin = R.string.kjb_lib_text_zuixin;
	}

	public static final class StyleIds {
		public static final int KjbLibActionSheetDialogStyle = R.style.KjbLibActionSheetDialogStyle;
	}
}
