/*
 * Handles the button of the "courseware updated" prompt by asking the CoursewareDownloadDialog's
 * listener to download that entity again.
 */
package com.evdanix.ai_class.dialog;

import android.view.View;

import unnamed.OnViewClickListener2;

class CoursewareRefreshListener implements OnViewClickListener2 {

    final CoursewareClickListener clickListener;

    CoursewareRefreshListener(CoursewareClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View view) {
        clickListener.dialog.downLoadListener.downLoad(clickListener.dialog.courseBean, clickListener.entity);
    }
}
