package com.evdanix.video;

/**
 * The resource ids the older video module's pages name through their own holder: the loading dialog's style,
 * layout and text, the cached handout page and the online handout page (which name it {@code Res}).
 */
public final class VideoRes {

    private VideoRes() {
    }

    public static final class StyleRes {
        public static final int MyDialog = R.style.MyDialog;
    }

    public static final class LayoutRes {
        public static final int dialog_loading_process = R.layout.dialog_loading_process;
        public static final int activity_show_cache_lecture = R.layout.activity_show_cache_lecture;
        public static final int activity_web_lecture = R.layout.activity_web_lecture;
    }

    public static final class IdRes {
        public static final int tv_show = R.id.tv_show;
        public static final int bar_title = R.id.bar_title;
        public static final int back_title = R.id.back_title;
        public static final int tv_bar_right = R.id.tv_bar_right;
        public static final int iv_bar_right = R.id.iv_bar_right;
        public static final int action_bar_back = R.id.action_bar_back;
        public static final int cache_webview = R.id.cache_webview;
        public static final int nonetwork_layout = R.id.nonetwork_layout;
        public static final int againbutton = R.id.againbutton;
        public static final int webView = R.id.webView;
    }

    public static final class StringRes {
        public static final int ssx_no_net = R.string.ssx_no_net;
    }
}
