/*
 * Handles the button of the "courseware updated" prompt by asking the CoursePastDownPdfDialog's
 * listener to download that entity again.
 */
package com.evdanix.ai_class.dialog;

import android.view.View;

import unnamed.OnViewClickListener2;

class PastDownPdfRefreshListener implements OnViewClickListener2 {

    final PastDownPdfClickListener clickListener;

    PastDownPdfRefreshListener(PastDownPdfClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View view) {
        clickListener.dialog.downLoadListener.downLoad(clickListener.dialog.courseBean, clickListener.entity);
    }
}
