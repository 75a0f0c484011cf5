package duia.living.sdk.core.helper.common;

import android.annotation.SuppressLint;
import android.app.Application;
import android.support.annotation.NonNull;

import com.evdanix.library.share.AndroidHacks;

public class ApplicationsHelper {
    private static ApplicationsHelper mInstance = null;

    private static Application mApplication;

    /**
     * Double-checked locking; the field is not volatile, so a partly built instance may be visible
     * to another thread.
     */
    public static ApplicationsHelper getInstance() {
        if (null == mInstance)
            synchronized (ApplicationsHelper.class) {
                if (null == mInstance) {
                    mInstance = new ApplicationsHelper();
                }
            }
        return mInstance;
    }

    /**
     * Stores into a static field, so the latest call wins for every instance and for context().
     */
    public void init(Application mApplication) {
        ApplicationsHelper.mApplication = mApplication;
    }

    @SuppressLint("StaticFieldLeak")
    private static final Application CURRENT;

    static {
        try {
            final Object at = AndroidHacks.getActivityThread();
            // The Application is read reflectively from the current ActivityThread at class load,
            // so context() works even before init() is called.
            CURRENT = ((Application) at.getClass().getMethod("getApplication").invoke(at));
        } catch (Throwable t) {
            // Any reflection failure makes class initialization fail, so every later use of this
            // class throws as well.
            throw new IllegalStateException("Can not access Application context by magic code, boom!", t);
        }
    }

    /**
     * You could replace all context with Application and declaring sub one only if business require.
     * This will be used while you know it's safe to use application as context.
     * The real benefit you got is to reduce the leaking of views.
     */
    @NonNull
    public static Application context() {
        // CURRENT is assigned once in the static block and never changes, so this falls back to
        // the value passed to init() only when the reflective lookup returned null.
        if (CURRENT == null) {
            return ApplicationsHelper.mApplication;
        }
        return CURRENT;
    }

}
