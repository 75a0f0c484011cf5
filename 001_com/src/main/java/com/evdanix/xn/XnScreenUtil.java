package com.evdanix.xn;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.library.duia_utils.ScreenUtil;

/**
 * Screen and network helpers of the customer-service pages.
 */
public class XnScreenUtil {

    public static boolean hasNetWorkConection(Context context) {
        return NetWorkUtils.hasNetWorkConection(context);
    }

    /**
     * 获取屏幕的高度
     */
    public static int getHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getStatusHeight(Context context) {
        return ScreenUtil.getStatusHeight(context);
    }

    public static int dip2px(Context context, float dpValue) {
        return ScreenUtil.dip2px(context, dpValue);
    }

    /**
     * Hides the soft keyboard of the view that has the focus.
     */
    public static void hiddenInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The keyboard counts as shown when it covers more than 300 px of the window's bottom.
     */
    public static boolean isImeShow(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);
        return decorView.getHeight() - r.bottom > 300;
    }
}
