package com.evdanix.library.share;

/**
 * 反射取得当前进程的 android.app.ActivityThread。
 */
final class AndroidHacks {

    private AndroidHacks() {
    }

    static Object getActivityThread() throws Exception {
        return Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
    }
}
