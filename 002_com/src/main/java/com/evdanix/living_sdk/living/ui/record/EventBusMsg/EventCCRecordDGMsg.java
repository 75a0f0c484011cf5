/*
 * Carries a kind code and a CC replay's list of document pages as one event. Both are set only in
 * the constructor and have no setters.
 */
package com.evdanix.living_sdk.living.ui.record.EventBusMsg;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;

import java.util.ArrayList;

/**
 * The outline (document pages) of a CC replay: 6 online, 7 offline.
 */
public class EventCCRecordDGMsg {
    private int type;
    /**
     * The list is stored as passed, so the receiver shares it with the sender.
     */
    private ArrayList<ReplayPageInfo> arrayList;

    public EventCCRecordDGMsg(int type, ArrayList<ReplayPageInfo> arrayList) {
        this.type = type;
        this.arrayList = arrayList;
    }

    public int getType() {
        return type;
    }

    public ArrayList<ReplayPageInfo> getArrayList() {
        return arrayList;
    }
}
