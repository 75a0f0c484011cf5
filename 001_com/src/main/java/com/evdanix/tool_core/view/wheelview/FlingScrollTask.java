/*
 * Timer task that moves the wheel by a velocity that shrinks on every tick. When the wheel does
 * not loop, it bounces off either end, and it hands over to snapping once the velocity is small.
 */
package com.evdanix.tool_core.view.wheelview;

import java.util.TimerTask;

/**
 * description: 惯性滚动，速度逐步衰减直至停止
 */
final class FlingScrollTask  extends TimerTask {

  final float initialVelocity;
  /**
   * Integer.MAX_VALUE means "not started yet", so the first run sets the clamped starting
   * velocity.
   */
  float velocity = Integer.MAX_VALUE;
  final WheelView wheelView;

  FlingScrollTask(WheelView wheelView, float initialVelocity) {
    this.wheelView = wheelView;
    this.initialVelocity = initialVelocity;
  }

  @Override public final void run() {
    if (velocity == Integer.MAX_VALUE) {
      // Clamps the start to ±2000: an initial velocity of -3500 becomes -2000, while 1500 is kept.
      velocity = Math.abs(initialVelocity) > 2000F ? (initialVelocity > 0.0F ? 2000F : -2000F)
          : initialVelocity;
    }

    // 速度足够小，停止惯性滚动，交由平滑滚动对齐
    if (Math.abs(velocity) >= 0F && Math.abs(velocity) <= 20F) {
      wheelView.cancelFuture();
      wheelView.handler.sendEmptyMessage(2000);
      return;
    }

    // 根据当前速度计算本次的位移量
    int dy = (int) (velocity * 10F / 1000F);
    wheelView.totalScrollY = wheelView.totalScrollY - dy;
    // 不循环
    if (!wheelView.isLoop) {
      float itemHeight = wheelView.itemHeightOuter;
      float top = (float) (-wheelView.initPosition) * itemHeight;
      float bottom = (float) (wheelView.items.size() - 1 - wheelView.initPosition) * itemHeight;
      // 滚动到了顶部
      if (wheelView.totalScrollY <= (int) top) {

        // At an edge the scroll is pinned there and the velocity is set to point back inward. The
        // decay below turns 40 into 20, so the next tick stops and hands over to snapping.
        velocity = 40F;
        wheelView.totalScrollY = (int) top;
      } else if (wheelView.totalScrollY >= (int) bottom) {
        wheelView.totalScrollY = (int) bottom;
        velocity = -40F;
      }
    }
    // Decays toward zero by 20 per tick in either direction; message 1000 asks the handler to
    // redraw.
    if (velocity < 0.0F) {
      velocity = velocity + 20F;
    } else {
      velocity = velocity - 20F;
    }
    wheelView.handler.sendEmptyMessage(1000);
  }
}
