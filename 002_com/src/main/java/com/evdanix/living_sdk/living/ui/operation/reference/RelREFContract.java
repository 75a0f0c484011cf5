/*
 * Holds the message codes for the two handlers' timed steps. It also holds the type ids, which
 * serve both as registration keys and as the value each view passes to postbuttonCallBack.
 */
package com.evdanix.living_sdk.living.ui.operation.reference;

public class RelREFContract {
    public static final int DISMISS_YHQ=3;
    public static final int DISMISS_ZL=4;
    public static final int UPDATE_ZLNUM=5;
    public static final int UPDATE_YHNUM=6;
    public static final int UPDATE_ZLNUM_GONE_END=52;
    public static final int UPDATE_YHNUM_GONE_END=62;

    public static final int DISMISS_YHQ_TIME=31;
    public static final int UPDATE_YHNUM_GONE=61;
    public static final int UPDATE_ZLNUM_GONE=51;

    public interface RelPostListener {
        /**
         * Also returned by getObserverType, so a view can report the slot it fills.
         */
        public static final int TYPE_COUPON = 0;
        public static final int TYPE_REF = 1;
        void postbuttonCallBack(int data);
    }
}
