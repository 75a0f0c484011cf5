/*
 * Wraps ActivityUtils to get the foreground activity and to check whether a home activity is still
 * open.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * 当前栈顶 Activity（同 ActivityHelper.getTopActivity）。
 */
public class AppActivityManager {

    private static final AppActivityManager INSTANCE = new AppActivityManager();

    public static AppActivityManager getInstance() {
        return INSTANCE;
    }

    public Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    /** 栈里是否有首页 MainActivity（按类名，同 living 的 ActivityManager） */
    public boolean isHasMainActivity() {
        // Matches by simple name, so a MainActivity from any package counts; an activity that is
        // finishing is skipped, so a home screen being closed gives false.
        for (Activity activity : ActivityUtils.getActivityList()) {
            if (!activity.isFinishing() && activity.getClass().getSimpleName().equals("MainActivity")) {
                return true;
            }
        }
        return false;
    }
}
