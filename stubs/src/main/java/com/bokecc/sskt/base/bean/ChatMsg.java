// Stand-in for the CC (bokecc) small-class SDK's chat message (com.bokecc.sskt.base.bean.ChatMsg; the SDK's
// binary is not served here): text, time, message type, in/out marker and filter flag.
package com.bokecc.sskt.base.bean;

public class ChatMsg {

    private String msg;
    private String time;
    private int type;
    private int inOut;
    private int filterChat;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getInOut() {
        return inOut;
    }

    public void setInOut(int inOut) {
        this.inOut = inOut;
    }

    public int getFilterChat() {
        return filterChat;
    }

    public void setFilterChat(int filterChat) {
        this.filterChat = filterChat;
    }
}
