/*
 * A stateless singleton whose currentActivity asks AppActivityStack for its top on every call, so
 * the answer follows the stack and nothing is stored here.
 */
package unnamed;

import android.app.Activity;

/**
 * bang 页面用的 Activity 栈：当前（栈顶）Activity，即应用的 Activity 栈（AppActivityStack，由 ActivityLifecycleTracker
 * 维护）的栈顶。
 */
public class AppManagerHolder {

    private static final AppManagerHolder INSTANCE = new AppManagerHolder();

    public static AppManagerHolder getAppManager() {
        return INSTANCE;
    }

    public Activity currentActivity() {
        return AppActivityStack.getInstance().currentActivity();
    }
}
