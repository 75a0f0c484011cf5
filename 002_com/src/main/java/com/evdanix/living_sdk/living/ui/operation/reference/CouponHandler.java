/*
 * Runs the coupon view's timed behaviour. A coin animation plays for 1.25 s and then pauses for 5
 * s, in a loop. A remaining-count display drops on each tick until it reaches zero, after which
 * the view is released. Each message schedules its follow-up through this same handler, so
 * clearing the handler's queue stops every chain.
 */
package com.evdanix.living_sdk.living.ui.operation.reference;

import android.os.Handler;
import android.os.Message;

public class CouponHandler extends Handler{
    RelCommonObserver observer;
    public CouponHandler(RelCommonObserver relCommonObserver){
     this.observer=relCommonObserver;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case RelREFContract.DISMISS_YHQ:
                // Stops the animation and schedules its restart 5 s later; if the animation is
                // missing or already stopped, the loop ends here.
                if (observer.getCouponAnim() != null && observer.getCouponAnim().isRunning()) {
                    observer.getCouponAnim().stop();
                    sendEmptyMessageDelayed(RelREFContract.DISMISS_YHQ_TIME, 5000);
                }
                break;
            case RelREFContract.UPDATE_YHNUM:
                //更新剩余数量
                int nn = observer.getLeftNum();
                // Subtracts a random amount from 3 up to under 5, then truncates; for example 200
                // minus 4.6 is 195.4, which is shown as 195.
                if (nn >= 0) {
                    nn = (int) (nn - (Math.random() * 2 + 3));
                }
                // A negative result is never displayed; instead zero appears 2 s later and the
                // view is released 2 s after that.
                if (nn < 0) {
                    sendEmptyMessageDelayed(RelREFContract.UPDATE_YHNUM_GONE, 2000);
                } else {
                    observer.getNumLeft().setText(nn + "");
                }
                break;
            case RelREFContract.DISMISS_YHQ_TIME:
                //开始下一次动画  消失后5秒出现动画
                if (observer.getCouponAnim() != null && !observer.getCouponAnim().isRunning()) {
                    observer.getCouponAnim().start();
                    sendEmptyMessageDelayed(RelREFContract.DISMISS_YHQ, 1250);// 开启定时器
                }
                break;
            case RelREFContract.UPDATE_YHNUM_GONE:
                observer.getNumLeft().setText("0");
                sendEmptyMessageDelayed(RelREFContract.UPDATE_YHNUM_GONE_END, 2000);
                break;
            case RelREFContract.UPDATE_YHNUM_GONE_END:
                observer.release();
                break;
            default:
                break;
        }
    }
}
