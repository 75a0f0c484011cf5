/*
 * Keeps a process-wide singleton that holds three pieces of state: a weak reference to the most
 * recently registered FragmentActivity, a running activity count, and a flag set once a
 * MainActivity of this app's package is registered.
 */
package duia.living.sdk.core.utils;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.tencent.mars.xlog.Log;

import duia.living.sdk.core.helper.common.ApplicationsHelper;

import java.lang.ref.WeakReference;

/**
 * activity管理类
 */
public class ActivityManager {
    private int activityNum;

    private WeakReference<FragmentActivity> topActivity;
    private static ActivityManager customActivityManager;
    private boolean hasMainActivity;

    /**
     * 进入App的Activity，是否是MainActivity
     */
    public boolean isHasMainActivity() {
        return hasMainActivity;
    }

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        if (customActivityManager == null) {
            synchronized (ActivityManager.class) {
                if (customActivityManager == null) {
                    customActivityManager = new ActivityManager();
                }
            }
        }
        return customActivityManager;
    }

    /**
     * Clearing the instance drops the count, the flag and the top reference; the next getInstance
     * starts from scratch.
     */
    public static void distory() {
        customActivityManager = null;
    }

    /**
     * 获取当前处在栈顶的Activity，无法保证Activity一定处于存活状态
     */
    public FragmentActivity getTopActivity() {
        return topActivity != null ? topActivity.get() : null;
    }

    /**
     * 添加栈顶的activity
     */
    public void setTopActivity(Activity topActivity) {
        try {
            // The flag is set before the cast, so it can turn true even for an activity that then
            // fails the cast. Once true, it only resets through distory.
            if (!hasMainActivity && topActivity.getPackageName().equals(ApplicationsHelper.context().getPackageName())
                    && topActivity.getClass().getSimpleName().equals("MainActivity")) {
                hasMainActivity = true;
            }
            // A null or non-FragmentActivity argument throws, is caught and logged, and leaves the
            // previous top reference in place.
            FragmentActivity mFragmentActivity = (FragmentActivity) topActivity;
            this.topActivity = new WeakReference<FragmentActivity>(mFragmentActivity);
        } catch (Exception e) {
            Log.e("LG", "ActivityManager添加顶部activity出现转换错误" + e.getMessage());
        }
    }

    /**
     * 当前activity总数
     */
    public int getActivityNum() {
        return activityNum;
    }

    public void setActivityNum(boolean isAdd) {
        // The count has no bounds: more false calls than true ones drive it below zero.
        if (isAdd) {
            ++activityNum;
        } else {
            --activityNum;
        }
    }
}
