/*
 * Reports the wheel's current selection to its listener. It skips negative positions and any
 * position equal to the last one reported, so repeated runs on the same settled item notify only
 * once.
 */
package com.evdanix.recruit.view.wheelview;

final class SelectionNotifier implements Runnable {
    public int lastSelected = -1;
    final WheelView wheelView;

    SelectionNotifier(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    public final void run() {
        if(this.wheelView.getSelectedPosition() < 0) {
            return;
        }
        if(this.wheelView.getSelectedPosition() == this.lastSelected) {
            return;
        }
        this.lastSelected = this.wheelView.getSelectedPosition();
        this.wheelView.onItemSelectedListener.onItemSelected(this.wheelView.getSelectedPosition(), this.wheelView.getSelectedItem());
    }
}
