/*
 * Base model for one class service entry. Subclasses supply the alias, icon, name and the tap
 * action in execute. The base holds whether the entry is shown and whether it belongs to a past
 * class.
 */
package com.evdanix.ai_class.ui_new.course_home.service_type;

import android.content.Context;

import androidx.annotation.StringRes;

import unnamed.AppContextHolder5;

/**
 * 班级的各种服务 抽象模型
 */
public abstract class AbsServiceNew {

    /**
     * Starts true; list builders set it to false to filter an entry out.
     */
    private boolean isShow = true;
    private boolean isPast = false;

    public boolean isPast() {
        return isPast;
    }

    public boolean isShow() {
        return isShow;
    }

    public abstract void execute(Context context);

    public abstract String getAlias();

    public abstract int getDrawableRes();

    public abstract String getName();

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getString(@StringRes int resId) {
        // Uses the application context, so it works without the Context passed to execute.
        return AppContextHolder5.context().getString(resId);
    }

    /**
     * Returns this so a new service can be created and flagged in one expression, as
     * getDefaultService does.
     */
    public AbsServiceNew setPast(boolean past) {
        isPast = past;
        return this;
    }
}
