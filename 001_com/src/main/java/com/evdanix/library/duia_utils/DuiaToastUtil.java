/*
 * Each call builds a new Toast and shows it at once; the first two use the short duration, and the
 * third takes the caller's.
 */
package com.evdanix.library.duia_utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 显示 Toast
 */
public class DuiaToastUtil {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * The duration is passed straight to Toast.makeText, e.g. Toast.LENGTH_LONG.
     */
    public static void show(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }
}
