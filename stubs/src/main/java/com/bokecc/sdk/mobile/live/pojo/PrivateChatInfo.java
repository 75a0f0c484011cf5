// Stand-in for the CC (bokecc) live SDK's private chat message (com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
// the SDK's binary is not served here): the sender and text. No chat arrives here, so none is ever made.
package com.bokecc.sdk.mobile.live.pojo;

public class PrivateChatInfo {

    private String fromUserId;
    private String fromUserName;
    private String fromUserRole;
    private String msg;

    public String getFromUserId() {
        return fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getFromUserRole() {
        return fromUserRole;
    }

    public String getMsg() {
        return msg;
    }
}
