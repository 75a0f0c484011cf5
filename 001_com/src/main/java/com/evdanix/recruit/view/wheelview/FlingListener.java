/*
 * Forwards fling gestures to the wheel: only the vertical velocity is passed to
 * WheelView.scrollBy, and returning true marks each fling as handled.
 */
package com.evdanix.recruit.view.wheelview;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class FlingListener extends GestureDetector.SimpleOnGestureListener {
    final WheelView wheelView;

    FlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        this.wheelView.scrollBy(velocityY);
        return true;
    }
}
