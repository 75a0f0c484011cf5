/*
 * Posts a PlayEvent on the event bus for the listener's course and chapter, with the fixed
 * arguments 0 and 1.
 */
package com.evdanix.ai_class.ui_new.course.view.base;

import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.PlayEvent;

class PlayEventRunnable implements Runnable {
    final PlayClickListener listener;

    PlayEventRunnable(PlayClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        EventBusHelper.post(new PlayEvent(listener.courseBean, listener.chapterBean, 0, 1));
    }
}
