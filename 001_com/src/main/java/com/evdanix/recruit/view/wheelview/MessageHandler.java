/*
 * Runs on the handler's thread and turns the codes posted by the timer tasks into view work: 1000
 * redraws, 2000 starts a fling-type smooth scroll, and 3000 reports the selected item; any other
 * code is ignored.
 */
package com.evdanix.recruit.view.wheelview;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {
    final WheelView wheelView;

    MessageHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    public final void handleMessage(Message msg) {
        switch(msg.what) {
            case 1000:
                this.wheelView.invalidate();
                break;
            case 2000:
                this.wheelView.smoothScroll(WheelView.ACTION.FLING);
                break;
            case 3000:
                this.wheelView.onItemSelected();
        }

    }
}
