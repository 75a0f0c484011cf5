package com.evdanix.living_sdk.living.duiachat.record.chat;

import java.util.ArrayList;

/**
 * The chat of a cast replay as the server gives it: the class start time (milliseconds) and the
 * lines, whose times count from that start once the model has cleaned them.
 */
public class VodChatMessage {
    private String startTime;
    private ArrayList<VodChatMessageItem> list_vcmItem;

    public String getStartTime() {
        return startTime;
    }

    public ArrayList<VodChatMessageItem> getList_vcmItem() {
        return list_vcmItem;
    }
}
