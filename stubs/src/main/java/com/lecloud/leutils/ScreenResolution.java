// Stand-in for the LeCloud SDK's ScreenResolution (com.lecloud.leutils.ScreenResolution; the SDK's binary is not served here): the
// display's size in pixels.
package com.lecloud.leutils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Pair;

public class ScreenResolution {

    /** (width, height) in pixels. */
    public static Pair<Integer, Integer> getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Pair<>(metrics.widthPixels, metrics.heightPixels);
    }
}
