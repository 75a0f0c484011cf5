/*
 * Pairs an arbitrary message object with an integer type code, both fixed at construction.
 */
package com.evdanix.living_sdk.living.view;

public class EventTypeMsg {
    private Object mMsg;
    private int type;

    public EventTypeMsg(Object msg, int type) {
        this.mMsg = msg;
        this.type = type;
    }

    public Object getmMsg() {
        return mMsg;
    }

    public int getType() {
        return type;
    }
}
