package unnamed;

/**
 * Events of the streaming room the user is logged in to: connection state, stream list changes and
 * commands. The last String of most events is the room id.
 */
public interface RoomCallback {

    void onKickOut(int reason, String roomID, String customReason);

    void onDisconnect(int errorCode, String roomID);

    void onReconnect(int errorCode, String roomID);

    void onTempBroken(int errorCode, String roomID);

    /**
     * type tells whether the streams were added or removed.
     */
    void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomID);

    void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamList, String roomID);

    void onRoomInfoUpdated(RoomInfo roomInfo, String roomID);

    void onTokenWillExpired(String roomID, int remainTimeInSecond);

    void onNetworkQuality(String userID, int txQuality, int rxQuality);

    void onRecvCustomCommand(String userID, String userName, String content, String roomID);
}
