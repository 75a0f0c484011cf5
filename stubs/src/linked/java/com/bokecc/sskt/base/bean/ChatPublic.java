// Stand-in for the CC (bokecc) small-class SDK's public chat entry (com.bokecc.sskt.base.bean.ChatPublic; the
// SDK's binary is not served here): the message with its sender and receiver.
package com.bokecc.sskt.base.bean;

public class ChatPublic {

    private ChatMsg msg;
    private CCUser from;
    private CCUser mToUser;

    public ChatMsg getMsg() {
        return msg;
    }

    public void setMsg(ChatMsg msg) {
        this.msg = msg;
    }

    public CCUser getFrom() {
        return from;
    }

    public void setFrom(CCUser from) {
        this.from = from;
    }

    public CCUser getmToUser() {
        return mToUser;
    }

    public void setmToUser(CCUser mToUser) {
        this.mToUser = mToUser;
    }
}
