/*
 * Message object carrying one integer position value, given at construction and changeable later
 * through the setter.
 */
package com.evdanix.living_sdk.living.ui.record.EventBusMsg;

public class EventRecordDGPosMsg {
    private int cucurrentpos;

    public int getCucurrentpos() {
        return cucurrentpos;
    }

    public void setCucurrentpos(int cucurrentpos) {
        this.cucurrentpos = cucurrentpos;
    }

    public EventRecordDGPosMsg(int cucurrentpos) {
        this.cucurrentpos = cucurrentpos;
    }
}
