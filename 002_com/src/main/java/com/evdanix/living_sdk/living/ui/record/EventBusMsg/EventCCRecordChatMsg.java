package com.evdanix.living_sdk.living.ui.record.EventBusMsg;

import com.evdanix.living_sdk.living.duiachat.record.chat.VodChatMessageItem;

import java.util.List;

/**
 * The chat of a CC replay, as the replay listener collected it.
 */
public class EventCCRecordChatMsg {
    private int type;
    private List<VodChatMessageItem> arrayList;

    public EventCCRecordChatMsg(int type, List<VodChatMessageItem> arrayList) {
        this.type = type;
        this.arrayList = arrayList;
    }

    public int getType() {
        return type;
    }

    public List<VodChatMessageItem> getArrayList() {
        return arrayList;
    }
}
