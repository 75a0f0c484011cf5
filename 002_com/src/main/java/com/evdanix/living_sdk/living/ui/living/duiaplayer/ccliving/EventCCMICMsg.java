package com.evdanix.living_sdk.living.ui.living.duiaplayer.ccliving;

/**
 * The CC mic session: 1 the user is on the mic (the remote view shows), -1 the session ended.
 */
public class EventCCMICMsg {
    public int type;

    public EventCCMICMsg(int type) {
        this.type = type;
    }
}
