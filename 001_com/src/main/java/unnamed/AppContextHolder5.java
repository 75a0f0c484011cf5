/*
 * Supplies a process-wide Application object. A static initializer fetches it reflectively through
 * ActivityThreadAccess when the class loads. context() falls back to the value stored by init()
 * only if that lookup yielded null. Any exception during the lookup becomes an
 * IllegalStateException, so loading the class itself fails.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

public class AppContextHolder5 {

    private static AppContextHolder5 instance = null;
    //用来接收init()传递进来的application
    private static Application customApplication = null;

    @SuppressLint("StaticFieldLeak")
    private static final Application application;

    static {
        try {
            Object activityThread = ActivityThreadAccess.getActivityThread();
            Method getApplicationMethod = activityThread.getClass().getMethod("getApplication");
            application = (Application) getApplicationMethod.invoke(activityThread);
        } catch (Throwable e) {
            throw new IllegalStateException("Can not access Application context by magic code, boom!", e);
        }
    }

    @NonNull
    public static Application context() {
        // Reached only when the reflective getApplication call returned null; the value from
        // init() is returned instead, which is null if init() was never called.
        if (application == null) {
            return customApplication;
        }
        return application;
    }

    /**
     * 双重锁定的单例
     */
    public static AppContextHolder5 getInstance() {
        if (instance == null) {
            synchronized (AppContextHolder5.class) {
                if (instance == null) {
                    instance = new AppContextHolder5();
                }
            }
        }
        return instance;
    }

    //将application传递进来
    public void init(Application application) {
        AppContextHolder5.customApplication = application;
    }
}
