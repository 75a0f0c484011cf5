/*
 * Supplies ClassBaseFragment with course type 1, no top view, an app bar height of zero and no
 * reaction to scroll percent.
 */
package com.evdanix.ai_class.ui_new.course.view.other;

import android.view.View;

import com.evdanix.ai_class.ui_new.course.view.base.ClassBaseFragment;

public class OtherFragment extends ClassBaseFragment {
    @Override
    protected int getCourseType() {
        return 1;
    }

    @Override
    protected void applyScrollPercent(float percent) {

    }

    @Override
    protected View getTopView() {
        return null;
    }

    @Override
    protected int getAppBarHeight() {
        return 0;
    }
}
