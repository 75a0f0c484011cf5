/*
 * Handles the play button in the last-watched banner: it stops and clears the fragment's banner
 * animation, then posts a PlayEvent for the stored course and chapter through PlayEventRunnable.
 */
package com.evdanix.ai_class.ui_new.course.view.base;

import android.view.View;

import com.evdanix.ai_class.entity.ChapterBean;
import com.evdanix.ai_class.entity.CourseBean;

import unnamed.OnViewClickListener2;

class PlayClickListener implements OnViewClickListener2 {
    final CourseBean courseBean;
    final ChapterBean chapterBean;
    final ClassBaseFragment fragment;

    PlayClickListener(ClassBaseFragment classBaseFragment, CourseBean courseBean, ChapterBean chapterBean) {
        fragment = classBaseFragment;
        this.courseBean = courseBean;
        this.chapterBean = chapterBean;
    }

    @Override
    public void onClick(View view) {
        if (fragment.expectAnim != null) {
            fragment.expectAnim.reset();
            fragment.expectAnim = null;
        }
        // The event goes out 200 ms after the tap, posted on the banner view.
        fragment.lastWatchLayout.postDelayed(new PlayEventRunnable(this), 200);
    }
}
