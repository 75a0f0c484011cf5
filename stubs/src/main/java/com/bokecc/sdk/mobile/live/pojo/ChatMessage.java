// Stand-in for the CC (bokecc) live SDK's chat message (com.bokecc.sdk.mobile.live.pojo.ChatMessage; the
// SDK's binary is not served here): the sender and text of one live chat message. No chat arrives here, so
// none is ever made.
package com.bokecc.sdk.mobile.live.pojo;

public class ChatMessage {

    private String userId;
    private String userName;
    private String userRole;
    private String avatar;
    private String message;
    private String groupId;
    private String userCustomMark;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMessage() {
        return message;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getUserCustomMark() {
        return userCustomMark;
    }
}
