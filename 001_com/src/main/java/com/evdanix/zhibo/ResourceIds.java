/*
 * Sorts the copied ids into one nested class per resource kind (drawable, id, layout, string,
 * style), so callers reach them as ResourceIds.IdRes.tv_show and the like.
 */
package com.evdanix.zhibo;

/**
 * Resource ids of the older live-show pages under the names their code uses; each field is the R id
 * of the same name.
 */
public class ResourceIds {
	public static final class DrawableRes {
		public static final int ic_launcher = R.drawable.ic_launcher;
		public static final int feixiang2x = R.drawable.feixiang2x;
	}

	/**
	 * View ids; each constant only reads R, so a name added here needs a matching id in the
	 * layouts first.
	 */
	public static final class IdRes {
		public static final int tv_show = R.id.tv_show;
		public static final int iv_bar_right = R.id.iv_bar_right;
		public static final int bar_title = R.id.bar_title;
		public static final int tv_bar_right = R.id.tv_bar_right;
		public static final int action_bar_back = R.id.action_bar_back;
		public static final int againbutton = R.id.againbutton;
		public static final int msgwebView = R.id.msgwebView;
		public static final int nonetwork_layout = R.id.nonetwork_layout;
		public static final int bt_webmessage = R.id.bt_webmessage;
		public static final int rl_right = R.id.rl_right;
	}

	/**
	 * Layout ids, for code that inflates by these names rather than by R.
	 */
	public static final class LayoutRes {
		public static final int dialog_loading_process = R.layout.dialog_loading_process;
		public static final int activity_messageshow = R.layout.activity_messageshow;
	}

	public static final class StringRes {
		public static final int app_name = R.string.app_name;
		public static final int ssx_no_net = R.string.ssx_no_net;
	}

	public static final class StyleRes {
		public static final int MyDialog1 = R.style.MyDialog1;
	}
}
