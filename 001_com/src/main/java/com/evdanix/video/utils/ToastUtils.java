package com.evdanix.video.utils;

import android.content.Context;

/**
 * The older video pages' short messages ({@code show(context, text, duration)}, which the offline player calls
 * {@code showToast}): the same helper the older live-show pages use, {@link com.evdanix.zhibo.util.ToastUtils}.
 */
public class ToastUtils extends com.evdanix.zhibo.util.ToastUtils {

    public static void showToast(Context context, String text, int duration) {
        show(context, text, duration);
    }
}
