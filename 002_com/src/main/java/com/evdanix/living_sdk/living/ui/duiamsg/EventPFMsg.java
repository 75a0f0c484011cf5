package com.evdanix.living_sdk.living.ui.duiamsg;

/**
 * Mark (note) request from a player kit: 1 from the CC kit, 2 from the cast kit.
 */
public class EventPFMsg {
    private int type;

    public EventPFMsg(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
