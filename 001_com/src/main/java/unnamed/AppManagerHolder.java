package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * bang 页面用的 Activity 栈：当前（栈顶）Activity。
 */
public class AppManagerHolder {

    private static final AppManagerHolder INSTANCE = new AppManagerHolder();

    public static AppManagerHolder getAppManager() {
        return INSTANCE;
    }

    public Activity currentActivity() {
        return ActivityUtils.getTopActivity();
    }
}
