package com.evdanix.living_sdk.living.ui.living.duiaplayer.ccliving;

/**
 * Screen change sent to the player kits: 2 the control view toggled the document, 77 portrait,
 * 99 landscape.
 */
public class EventCCMsg {
    public int type;

    public EventCCMsg(int type) {
        this.type = type;
    }
}
