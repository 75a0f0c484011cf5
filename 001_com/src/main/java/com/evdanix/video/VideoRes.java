package com.evdanix.video;

/**
 * The resource ids the older video module's base page names through its own holder: the loading dialog's style,
 * layout and text.
 */
public final class VideoRes {

    private VideoRes() {
    }

    public static final class StyleRes {
        public static final int MyDialog = R.style.MyDialog;
    }

    public static final class LayoutRes {
        public static final int dialog_loading_process = R.layout.dialog_loading_process;
    }

    public static final class IdRes {
        public static final int tv_show = R.id.tv_show;
    }
}
