/*
 * Timer task that eases the wheel over a fixed pixel distance: each tick moves totalScrollY by a
 * tenth of what remains, at least one pixel, and posts a redraw. When nothing remains, it cancels
 * itself and posts 3000 so the selection gets reported.
 */
package com.evdanix.recruit.view.wheelview;

import java.util.TimerTask;

final class ScrollTask extends TimerTask {
    final WheelView wheelView;
    int initialDistance;
    int remainingDistance;
    int step;

    ScrollTask(WheelView wheelView, int distance) {
        this.wheelView = wheelView;
        this.initialDistance = distance;
        this.remainingDistance = Integer.MAX_VALUE;
        this.step = 0;
    }

    public final void run() {
        if(this.remainingDistance == Integer.MAX_VALUE) {
            this.remainingDistance = this.initialDistance;
        }

        // For example, 25 remaining gives steps of 2, and once fewer than 10 remain the truncated
        // step of 0 becomes 1 or -1, so the distance always reaches exactly zero.
        this.step = (int)((float)this.remainingDistance * 0.1F);
        if(this.step == 0) {
            this.step = this.remainingDistance < 0?-1:1;
        }

        if(Math.abs(this.remainingDistance) <= 0) {
            this.wheelView.cancelFuture();
            this.wheelView.handler.sendEmptyMessage(3000);
        } else {
            WheelView view = this.wheelView;
            view.totalScrollY += this.step;
            this.wheelView.handler.sendEmptyMessage(1000);
            this.remainingDistance -= this.step;
        }

    }
}
