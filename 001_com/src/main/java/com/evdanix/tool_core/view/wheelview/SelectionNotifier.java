/*
 * Reports the wheel's selected item to its listener, skipping negative positions and any repeat of
 * the last position it reported.
 */
package com.evdanix.tool_core.view.wheelview;

/**
 * item选择的通知者
 */
final class SelectionNotifier implements Runnable {

  final WheelView wheelView;

  /**
   * -1 means nothing has been reported yet, so the first position of 0 or higher always fires.
   */
  public int lastPosition = -1;

  SelectionNotifier(WheelView wheelView) {
    this.wheelView = wheelView;
  }

  @Override
  public final void run() {
    if (wheelView.getSelectedPosition() < 0) return;
    if (wheelView.getSelectedPosition() == lastPosition) return;
    lastPosition = wheelView.getSelectedPosition();
    wheelView.onItemSelectedListener.onItemSelected(wheelView.getSelectedPosition(),
        wheelView.getSelectedItem());
  }
}
