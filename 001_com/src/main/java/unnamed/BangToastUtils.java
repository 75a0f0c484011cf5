/*
 * Static pass-throughs that send short toasts through showShort and long toasts through
 * showLongSafe; this class keeps no state.
 */
package unnamed;

import com.evdanix.library.share.ToastHelper;

/**
 * bang 页面的 Toast，交给 ToastHelper 显示。
 */
public class BangToastUtils {

    public static void showShort(CharSequence text) {
        ToastHelper.showShort(text);
    }

    // 可在任意线程调用
    public static void showLongSafe(CharSequence text) {
        ToastHelper.showLongSafe(text);
    }
}
