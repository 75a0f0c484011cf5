package com.evdanix.video.utils;

import android.content.Context;

/**
 * 视频模块的提示，交给 ToastHelper.showToast。
 */
public class MyToast {

    public static void showToast(Context context, CharSequence text, int duration) {
        ToastHelper.showToast(context, text, duration);
    }
}
