package com.evdanix.living_sdk.living.ui.record.EventBusMsg;

/**
 * Replay site message: 4 end the playback, 7 the vod id to play, 8 the vod object, 9 an error code.
 */
public class EventVodSiteMsg {
    private int type;
    private Object obj;

    public EventVodSiteMsg(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }

    public int getType() {
        return type;
    }

    public Object getObj() {
        return obj;
    }
}
