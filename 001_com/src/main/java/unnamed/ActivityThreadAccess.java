/*
 * Uses reflection to call ActivityThread.currentActivityThread. Any lookup or invocation failure
 * propagates to the caller as an exception.
 */
package unnamed;

/**
 * 反射取得当前进程的 android.app.ActivityThread。
 */
final class ActivityThreadAccess {

    private ActivityThreadAccess() {
    }

    static Object getActivityThread() throws Exception {
        return Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
    }
}
