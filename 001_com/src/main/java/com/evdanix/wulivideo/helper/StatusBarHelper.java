package com.evdanix.wulivideo.helper;

import android.view.View;
import android.view.ViewGroup;

import unnamed.AppContextHolder5;

import unnamed.CommonUtils2;

/** Room for the status bar above the T-speak pages' top bars when the page draws under it. */
public class StatusBarHelper {

    public static int getStatusBarHeight() {
        return CommonUtils2.getStatusBarHeight(AppContextHolder5.context());
    }

    /** Gives the top bar placeholder the status bar's height. */
    public static void setTopViewHeight(View topView) {
        if (topView == null) {
            return;
        }
        ViewGroup.LayoutParams params = topView.getLayoutParams();
        if (params == null) {
            return;
        }
        params.height = getStatusBarHeight();
        topView.setLayoutParams(params);
    }
}
