package com.evdanix.nps_sdk.bean;

/**
 * The event (EventBus 2) that the NPS reminder is due: show the score request now.
 */
public class NpsAdvertisement {

    private final boolean show;

    public NpsAdvertisement(boolean show) {
        this.show = show;
    }
}
