/*
 * Converts dp and sp to pixels and reads screen and status bar sizes from the context's resources;
 * each call reads the display metrics afresh.
 */
package com.evdanix.library.duia_utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * 屏幕尺寸与单位换算
 */
public class ScreenUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    // 状态栏高度
    public static int getStatusHeight(Context context) {
        // The height is looked up by name among the platform's resources; an id of 0 means it was
        // not found, and 0 is then returned.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    // 界面是否为全屏（隐藏了状态栏）
    public static boolean isFullScreen(Context context) {
        // A context that is not an Activity, such as an application context, always counts as not
        // full screen.
        return context instanceof Activity
                && (((Activity) context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }
}
