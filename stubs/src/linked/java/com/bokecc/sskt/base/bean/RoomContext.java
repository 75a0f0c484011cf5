// Stand-in for the CC (bokecc) small-class SDK's room context (com.bokecc.sskt.base.bean.RoomContext; the SDK's binary is not
// served here): the room id, the user count and the users online.
package com.bokecc.sskt.base.bean;

import java.util.ArrayList;

public class RoomContext {

    private String roomId;
    private int userCount;
    private ArrayList<CCUser> onLineUsers = new ArrayList<CCUser>();

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public ArrayList<CCUser> getOnLineUsers() {
        return onLineUsers;
    }

    public void setOnLineUsers(ArrayList<CCUser> onLineUsers) {
        this.onLineUsers = onLineUsers;
    }
}
