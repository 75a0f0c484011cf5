// Stand-in for the CC (bokecc) live SDK's chat message (com.bokecc.sdk.mobile.live.pojo.ChatMessage; the
// SDK's binary is not served here): the sender and text of one live chat message. Only the line a viewer sends
// comes back (DWLive.sendPublicChatMsg makes it).
package com.bokecc.sdk.mobile.live.pojo;

public class ChatMessage {

    private String userId;
    private String userName;
    private String userRole;
    private String avatar;
    private String message;
    private String groupId;
    private String userCustomMark;

    public ChatMessage(String userId, String userName, String userRole, String avatar, String message, String groupId,
                String userCustomMark) {
        this.userId = userId;
        this.userName = userName;
        this.userRole = userRole;
        this.avatar = avatar;
        this.message = message;
        this.groupId = groupId;
        this.userCustomMark = userCustomMark;
    }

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
