package com.evdanix.living_sdk.living.ui.record.EventBusMsg;

/**
 * What the replay outline tab shows: 0, 1 or 2, as the replay page decides.
 */
public class EventRecordDGXNMsg {
    private int type;

    public EventRecordDGXNMsg(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
