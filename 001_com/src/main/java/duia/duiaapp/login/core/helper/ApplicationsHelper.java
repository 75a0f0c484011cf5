/*
 * Supplies the process-wide Application to the other helpers. A static initializer fetches it
 * reflectively by calling getApplication on the object returned by AndroidHacks.getActivityThread.
 * An Application registered through init is used only when that reflective result is null.
 */
package duia.duiaapp.login.core.helper;

import android.annotation.SuppressLint;
import android.app.Application;
import android.support.annotation.NonNull;

import com.evdanix.library.share.AndroidHacks;

public class ApplicationsHelper {
    private static ApplicationsHelper mInstance = null;
    private static Application mApplication;
    @SuppressLint("StaticFieldLeak")
    private static final Application CURRENT;

    static {
        // Runs once when the class loads, and any failure is rethrown as IllegalStateException.
        // The first use of this class therefore fails outright rather than later returning no
        // context.
        try {
            Object o = AndroidHacks.getActivityThread();
            CURRENT = (Application) o.getClass().getMethod("getApplication").invoke(o);
        } catch (Throwable e) {
            throw new IllegalStateException("Can not access Application context by magic code, boom!", e);
        }
    }

    @NonNull
    public static Application context() {
        return CURRENT == null ? mApplication : CURRENT;
    }

    public static ApplicationsHelper getInstance() {

        if (mInstance == null) {
            synchronized (ApplicationsHelper.class) {
                if (mInstance == null) {
                    mInstance = new ApplicationsHelper();
                }
            }
        }

        return mInstance;
    }

    public void init(Application application) {
        mApplication = application;
    }
}
