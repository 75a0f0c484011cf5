/*
 * Holds a VOD chat message with two extra values, an integer chat type and a receiver name, which
 * the plain getters and setters store and return as given.
 */
package com.evdanix.downtool.gensee.downchat.castchatbiz.vod;

import com.evdanix.living_sdk.living.duiachat.record.chat.AbsVodChatMessage;

public class VodChatMessageItem extends AbsVodChatMessage {

    private int chatType;

    private String receiverName;


    public int getChatType() {
        return chatType;
    }

    public String getReceiverName() {
        return receiverName;
    }


    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }
}
