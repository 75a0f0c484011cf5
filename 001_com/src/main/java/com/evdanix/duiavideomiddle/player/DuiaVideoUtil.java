package com.evdanix.duiavideomiddle.player;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

/**
 * Small helpers of the course player: whether the device is a phone (not a tablet), and running
 * a step on the main thread.
 */
public class DuiaVideoUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** A phone is a device whose screen is smaller than Android's "large" size class. */
    public static boolean isPhone(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size < Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Runs the step at once on the main thread, else posts it there. */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
