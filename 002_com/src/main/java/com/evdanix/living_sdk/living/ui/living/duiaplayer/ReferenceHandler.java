/*
 * Handler that passes messages whose what is 0 or 1 on to CouponAndRefObservable.push as that same
 * number and drops any other message. Its no-argument Handler constructor binds it to the Looper
 * of the thread that creates it.
 */
package com.evdanix.living_sdk.living.ui.living.duiaplayer;

import android.os.Handler;
import android.os.Message;

import com.evdanix.living_sdk.living.ui.operation.reference.CouponAndRefObservable;

/**
 * 类描述：将消息转发给CouponAndRefObservable
 */
public class ReferenceHandler extends Handler {
    CouponAndRefObservable observable;

    public ReferenceHandler(CouponAndRefObservable observable) {
        this.observable = observable;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                observable.push(0);
                break;
            case 1:
                observable.push(1);
                break;
            default:
                break;
        }
    }
}
