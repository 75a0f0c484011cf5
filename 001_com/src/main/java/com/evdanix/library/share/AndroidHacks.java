/*
 * Calls the hidden static ActivityThread.currentActivityThread by reflection; any failure reaches
 * the caller as an Exception.
 */
package com.evdanix.library.share;

/**
 * 反射取得当前进程的 android.app.ActivityThread。
 */
public final class AndroidHacks {

    private AndroidHacks() {
    }

    public static Object getActivityThread() throws Exception {
        return Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
    }
}
