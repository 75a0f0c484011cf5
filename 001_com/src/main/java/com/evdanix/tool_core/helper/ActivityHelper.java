/*
 * Adds one shared instance and a top-activity lookup that passes straight to
 * ActivityUtils.getTopActivity.
 */
package com.evdanix.tool_core.helper;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import unnamed.ActivityNavigator;

/**
 * 页面跳转（同 SchemeHelper / ActivityNavigator）和当前栈顶 Activity。
 */
public class ActivityHelper extends ActivityNavigator {

    /**
     * Created eagerly when the class loads, so getInstance always returns this one object.
     */
    private static final ActivityHelper INSTANCE = new ActivityHelper();

    public static ActivityHelper getInstance() {
        return INSTANCE;
    }

    public Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }
}
