package unnamed;

/**
 * Events of the remote streams being played: their state (0 is success), quality and video size.
 */
public interface PlayCallback {

    void onPlayStateUpdate(int errorCode, String streamID);

    void onPlayQualityUpdate(String streamID, PlayQualityStats stats);

    void onInviteJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID);

    void onRecvEndJoinLiveCommand(String fromUserID, String fromUserName, String roomID);

    void onVideoSizeChangedTo(String streamID, int width, int height);
}
