/*
 * Drives the reference view's remaining-count display. Each tick lowers the count read back from
 * the view. Once the count would go negative, or the final tick arrives, the display shows zero
 * and the view is released 2 s later.
 */
package com.evdanix.living_sdk.living.ui.operation.reference;

import android.os.Handler;
import android.os.Message;

public class RefHandler extends Handler{
    RelCommonObserver observer;
    public RefHandler(RelCommonObserver observer){
      this.observer=observer;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case RelREFContract.UPDATE_ZLNUM:
                //更新剩余数量
                int nn = observer.getLeftNum();
                if (nn >= 0) {
                    // The same step as the coupon handler: subtract a random 3 up to under 5 and
                    // truncate, so 150 minus 3.2 gives 146.
                    nn = (int) (nn - (Math.random() * 2 + 3));
                }
                // Negative values are never shown; the zero-out message follows 2 s later.
                if (nn < 0) {
                    sendEmptyMessageDelayed(RelREFContract.UPDATE_ZLNUM_GONE, 2000);
                } else {
                    observer.getNumLeft().setText(nn + "");
                }
                break;
            case RelREFContract.UPDATE_ZLNUM_GONE:
                observer.getNumLeft().setText("0");
                sendEmptyMessageDelayed(RelREFContract.UPDATE_ZLNUM_GONE_END, 2000);
                break;
            case RelREFContract.UPDATE_ZLNUM_GONE_END:
                observer.release();
                break;
            default:
                break;
        }
    }
}
