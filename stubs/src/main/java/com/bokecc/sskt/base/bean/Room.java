// Stand-in for the CC (bokecc) small-class SDK's room record (com.bokecc.sskt.base.bean.Room; the SDK's binary is not
// served here): the room's id, name and description.
package com.bokecc.sskt.base.bean;

public class Room {

    private String roomId;
    private String roomName;
    private String roomDesc;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }
}
