package com.evdanix.duiavideomiddle.utils.floatUtil;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * The small floating video window over other apps: {@link #destroy} takes it off the screen
 * (the float player's close button, and the hand-back to the page's player).
 */
public class FloatWindowHelper {

    private static WindowManager sWindowManager;
    private static View sWindowView;

    /** Removes the floating window, if one is showing; the next float starts afresh. */
    public static void destroy() {
        View view = sWindowView;
        WindowManager windowManager = sWindowManager;
        sWindowView = null;
        sWindowManager = null;
        if (view == null) {
            return;
        }
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).removeAllViews();
        }
        if (windowManager != null && view.isAttachedToWindow()) {
            windowManager.removeViewImmediate(view);
        }
    }
}
