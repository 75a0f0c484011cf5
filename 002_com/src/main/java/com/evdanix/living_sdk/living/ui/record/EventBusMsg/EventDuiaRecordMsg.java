package com.evdanix.living_sdk.living.ui.record.EventBusMsg;

/**
 * Cast replay player state: a kind (1 prepared, 2 position, 3 caching, 101 video size, ...) with
 * up to two values.
 */
public class EventDuiaRecordMsg {
    private int type;
    private Object obj;
    private Object obj1;

    public EventDuiaRecordMsg(int type, Object obj, Object obj1) {
        this.type = type;
        this.obj = obj;
        this.obj1 = obj1;
    }

    public int getType() {
        return type;
    }

    public Object getObj() {
        return obj;
    }

    public Object getObj1() {
        return obj1;
    }
}
