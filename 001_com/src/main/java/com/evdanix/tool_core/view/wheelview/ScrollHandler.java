/*
 * Runs the wheel's timer-task requests on this handler's looper thread. Code 1000 redraws, 2000
 * starts snapping through smoothScroll, and 3000 reports the selection; any other code is ignored.
 */
package com.evdanix.tool_core.view.wheelview;

import android.os.Handler;
import android.os.Message;

final class ScrollHandler extends Handler {
  final WheelView wheelView;

  ScrollHandler(WheelView wheelView) {
    this.wheelView = wheelView;
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {
      case 1000: // 重绘
        wheelView.invalidate();
        break;
      case 2000: // 平滑滚动对齐
        wheelView.smoothScroll(WheelView.ACTION.FLING);
        break;
      case 3000: // 通知选中
        wheelView.onItemSelected();
        break;
    }
  }
}
