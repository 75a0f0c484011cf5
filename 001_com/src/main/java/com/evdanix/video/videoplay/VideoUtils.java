/*
 * Formats millisecond durations as clock strings and reads the display's pixel width and height.
 */
package com.evdanix.video.videoplay;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 计算总时长,播放时长等工具类
 */
public class VideoUtils {
    /**
     * 将时间转换为字符串
     */
    public static String converLongTimeToStr(long time) {
        // Seconds are truncated and hours appear only when nonzero; for example, 3725000 becomes
        // "01:02:05" and 65999 becomes "01:05".
        long hoursCount = time / 3600000;
        long _count = time - 3600000 * hoursCount;
        long minutesCount = _count / 60000;
        _count = _count - 60000 * minutesCount;
        long self_SecondCount = _count / 1000;

        String result = "";
        // Zero padding applies only below 10, so hours of 100 or more print in full.
        String hoursCount_str = hoursCount < 10 ?
                "0" + hoursCount : hoursCount + "";
        String minuteCount_str = minutesCount < 10 ?
                "0" + minutesCount : minutesCount + "";
        String self_SecondCount_str = self_SecondCount < 10 ?
                "0" + self_SecondCount : self_SecondCount + "";

        if (hoursCount > 0) {
            result = hoursCount_str + ":" + minuteCount_str
                    + ":" + self_SecondCount_str;
        } else {
            result = minuteCount_str + ":" + self_SecondCount_str;
        }
        return result;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getWidth(Context context) {
        // The context must be an Activity, or the cast throws ClassCastException; both the width
        // and the height come from the default display's metrics.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public static int getHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
}
