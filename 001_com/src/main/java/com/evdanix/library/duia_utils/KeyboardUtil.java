/*
 * Shows and hides the soft keyboard through InputMethodManager. Hiding needs a window token from
 * the given or focused view. Showing needs a focused view, so showInput first makes the EditText
 * focusable and requests focus before asking the input method.
 */
package com.evdanix.library.duia_utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {


    /**
     * 隐藏软键盘
     */
    public static void hiddenInput(Context context, View view) {
        // Nothing is done when the input method is not active.
        if (((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()) {
            if (view != null) {
                IBinder binder = view.getWindowToken();
                // A view that is not attached to a window has no token, so the keyboard is left as
                // it is.
                if (binder != null)
                    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(binder, 0);
            }
        }
    }
    /**
     * 显示键盘
     */
    public static void showInput(EditText editText) {
        // requestFocus fails on a view that cannot take focus in touch mode, so both flags are set
        // before it.
        editText.setFocusableInTouchMode(true);
        editText.setFocusable(true);
        editText.requestFocus();
        ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
    }
    /**
     * 弹起软件盘
     */
    public static void showSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null)
            view = new View(activity);
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null)
            return;
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        manager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }
    /**
     * 关闭软键盘
     */
    @Deprecated
    public static void hideSoftInput(Activity activity) {
        View currentFoucs = activity.getCurrentFocus();
        if (currentFoucs == null)
            currentFoucs = new View(activity);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null)
            return;
        // Hides using the window token of the focused view, or of the fallback view when nothing
        // has focus.
        imm.hideSoftInputFromWindow(currentFoucs.getWindowToken(), 0);
    }
}
