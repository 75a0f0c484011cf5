/*
 * Timer task that eases the wheel into alignment by moving a tenth of the remaining distance on
 * each tick. When nothing is left, it stops and asks for the selection notice.
 */
package com.evdanix.tool_core.view.wheelview;

import java.util.TimerTask;

/**
 * description: 平滑滚动  过程 距离变短
 */
final class SmoothScrollTask extends TimerTask {

  /**
   * 剩下的
   */
  int remaining = Integer.MAX_VALUE;
  final WheelView wheelView;
  int distance;

  int step = 0;

  SmoothScrollTask(WheelView wheelView, int distance) {
    this.wheelView = wheelView;
    this.distance = distance;
  }

  @Override public final void run() {
    if (remaining == Integer.MAX_VALUE) {
      remaining = distance;
    }
    // For example, a remaining distance of 35 gives a step of 3. Below 10, the truncated step of 0
    // becomes ±1, so the remainder still reaches exactly zero.
    step = (int) ((float) remaining * 0.1F);
    if (step == 0) {
      step = remaining < 0 ? -1 : 1;// 按剩余位移方向至少移动1像素
    }


    // 剩余位移量为0时结束任务并通知选中
    if (Math.abs(remaining) <= 0) {
      wheelView.cancelFuture();
      wheelView.handler.sendEmptyMessage(3000);
      return;
    }

    wheelView.totalScrollY = wheelView.totalScrollY + step;
    wheelView.handler.sendEmptyMessage(1000);
    remaining = remaining - step;
  }
}
