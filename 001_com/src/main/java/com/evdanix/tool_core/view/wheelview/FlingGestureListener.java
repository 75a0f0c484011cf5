/*
 * Turns a fling into inertial scrolling of the wheel. Only the vertical velocity is passed on, and
 * returning true consumes the gesture.
 */
package com.evdanix.tool_core.view.wheelview;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
  final WheelView wheelView;

  FlingGestureListener(WheelView wheelView) {
    this.wheelView = wheelView;
  }

  @Override
  public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    wheelView.scrollBy(velocityY);
    return true;
  }
}
