/*
 * Chat message type that adds a numeric chat type and a receiver name to AbsVodChatMessage,
 * exposed through plain getters and setters.
 */
package com.evdanix.living_sdk.living.duiachat.record.chat;

public class VodChatMessageItem extends AbsVodChatMessage{
	private int chatType;
	
	private String receiverName;
	
	public int getChatType() {
		return chatType;
	}  
	public void setChatType(int chatType) {
		this.chatType = chatType;
	}
	public String getReceiverName() {
		return receiverName;
	}
	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}
	
}
