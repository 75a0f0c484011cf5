/*
 * Runs as a repeated timer task that animates a fling on the wheel by moving totalScrollY on each
 * tick and shrinking the speed by 20 per tick. Each moving tick posts message 1000 so the view
 * redraws. Once the speed is 20 or less, it cancels itself through cancelFuture and posts 2000 so
 * the handler starts a settling smooth scroll. When the wheel does not loop, the offset is held
 * between the first and last item.
 */
package com.evdanix.recruit.view.wheelview;

import java.util.TimerTask;

final class FlingTask extends TimerTask {
    final WheelView wheelView;
    final float initialVelocity;
    float velocity;

    FlingTask(WheelView wheelView, float velocity) {
        this.wheelView = wheelView;
        this.initialVelocity = velocity;
        // Integer.MAX_VALUE marks that no tick has run yet, so the first run can copy in
        // initialVelocity capped to the range -2000 to 2000.
        this.velocity = Integer.MAX_VALUE;
    }

    public final void run() {
        if(this.velocity == Integer.MAX_VALUE) {
            if(Math.abs(this.initialVelocity) > 2000.0F) {
                if(this.initialVelocity > 0.0F) {
                    this.velocity = 2000.0F;
                } else {
                    this.velocity = -2000.0F;
                }
            } else {
                this.velocity = this.initialVelocity;
            }
        }

        if(Math.abs(this.velocity) >= 0.0F && Math.abs(this.velocity) <= 20.0F) {
            this.wheelView.cancelFuture();
            this.wheelView.handler.sendEmptyMessage(2000);
        } else {
            // The step is velocity / 100, so 2000 moves 20 pixels in one tick, and the offset
            // moves against the sign of the velocity.
            int velocityYF = (int)((this.velocity * 10.0F / 1000.0F));
            WheelView view = this.wheelView;
            view.totalScrollY -= velocityYF;
            if(!this.wheelView.isLoop) {
                float itemHeight = this.wheelView.itemHeightOuter;
                // Offsets are measured from initPosition, so item 0 sits at -initPosition *
                // itemHeight; hitting either edge sets a small speed of 40 pointing back into the
                // list.
                int top = (int)((float)(-this.wheelView.initPosition) * itemHeight);
                if(this.wheelView.totalScrollY <= top) {
                    this.velocity = 40.0F;
                    this.wheelView.totalScrollY = top;
                } else {
                    int bottom = (int)((float)(this.wheelView.items.size() - 1 - this.wheelView.initPosition) * itemHeight);
                    if(this.wheelView.totalScrollY >= bottom) {
                        this.wheelView.totalScrollY = bottom;
                        this.velocity = -40.0F;
                    }
                }
            }

            if(this.velocity < 0.0F) {
                this.velocity += 20.0F;
            } else {
                this.velocity -= 20.0F;
            }

            this.wheelView.handler.sendEmptyMessage(1000);
        }

    }
}
