package com.evdanix.video.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 视频模块的提示，交给 ToastHelper.showToast。
 */
public class MyToast {

    public static void showToast(Context context, CharSequence text, int duration) {
        ToastHelper.showToast(context, text, duration);
    }

    /** The toast at the given gravity and offsets. */
    public static void showToast(Context context, CharSequence text, int duration, int gravity, int xOffset, int yOffset) {
        Toast toast = Toast.makeText(context, text, duration);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }
}
