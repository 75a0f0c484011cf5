package com.evdanix.zhibo;

/**
 * Resource ids of the older live-show pages under the names their code uses; each field is the R id
 * of the same name.
 */
public class ResourceIds {
	public static final class DrawableRes {
		public static final int ic_launcher = R.drawable.ic_launcher;
	}

	public static final class IdRes {
		public static final int tv_show = R.id.tv_show;
	}

	public static final class LayoutRes {
		public static final int dialog_loading_process = R.layout.dialog_loading_process;
	}

	public static final class StringRes {
		public static final int app_name = R.string.app_name;
	}

	public static final class StyleRes {
		public static final int MyDialog1 = R.style.MyDialog1;
	}
}
