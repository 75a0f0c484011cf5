package com.evdanix.living_sdk.living.ui.duiamsg;

/**
 * A live engine's start report: the engine kind (1001 CC, 2002 cast), "success" or "faile",
 * and the detailed code (10011, 10012, 20022, ...).
 */
public class EventDuiaLivingStatusMsg {
    private int type;
    private String livingStatus;
    private int other;

    public EventDuiaLivingStatusMsg(int type, String livingStatus, int other) {
        this.type = type;
        this.livingStatus = livingStatus;
        this.other = other;
    }

    public int getType() {
        return type;
    }

    public String getLivingStatus() {
        return livingStatus;
    }

    public int getOther() {
        return other;
    }
}
