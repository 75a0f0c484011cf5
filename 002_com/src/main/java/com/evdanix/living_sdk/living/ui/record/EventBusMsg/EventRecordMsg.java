/*
 * Message pairing an integer type code with a cast URL; both fields are public and mutable.
 */
package com.evdanix.living_sdk.living.ui.record.EventBusMsg;

public class EventRecordMsg {
    public int type;
    public String castUrl;

    public EventRecordMsg(int type, String castUrl) {
        this.type = type;
        this.castUrl = castUrl;
    }
}
