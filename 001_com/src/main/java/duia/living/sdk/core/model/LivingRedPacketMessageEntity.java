package duia.living.sdk.core.model;

/**
 * A red packet the teacher sends into the live chat (a chat line from "redPack:001", its text is
 * this as JSON): the packet's record id and the room it belongs to.
 */
public class LivingRedPacketMessageEntity {

    private String redpacketRecordId;
    private String roomId;

    public String getRedpacketRecordId() {
        return redpacketRecordId;
    }

    public String getRoomId() {
        return roomId;
    }
}
