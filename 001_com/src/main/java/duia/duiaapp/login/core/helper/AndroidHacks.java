/*
 * Reaches the current process's android.app.ActivityThread by reflection, calling its static
 * currentActivityThread method with a null receiver.
 */
package duia.duiaapp.login.core.helper;

/**
 * 反射取得当前进程的 android.app.ActivityThread（同 com.evdanix.library.share.AndroidHacks）。
 */
final class AndroidHacks {

    private AndroidHacks() {
    }

    static Object getActivityThread() throws Exception {
        return Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
    }
}
