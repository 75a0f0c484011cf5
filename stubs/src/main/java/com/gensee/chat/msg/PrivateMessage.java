// Stand-in for the Gensee SDK's PrivateMessage (com.gensee.chat.msg.PrivateMessage; the SDK's binary is not served here): a chat message
// from one user to another, with its sender and receiver.
package com.gensee.chat.msg;

public class PrivateMessage extends AbsChatMessage {

    private long sendUserId;
    private String sendUserName;
    private long receiveUserId;
    private String receiveName;

    public long getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(long sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public long getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(long receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }
}
