/*
 * The callback set that a media engine reports to its owner, with one method per event. None of
 * them has a default, so an implementer must supply all of them.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

/**
 * Events a media engine (BaseLiveManager) reports to InteractManager: engine start, channel join,
 * publishing, remote streams, users coming and going, sound levels, quality, connection state and
 * WebRTC signalling.
 */
public interface LiveManagerListener {
    void onInitSuccess();
    void onInitFailure(int errCode);
    void onJoinChannelSuccess();
    void onJoinFailure(int errorCode);
    void onPublishSuccess(String streamId);
    void onPublishFailure(String streamId, int code, String errorMsg);
    void onRemoteStreamSuccess(String streamId);
    void onRemoteStreamFailure(String streamId, int errCode, String errorMsg);
    void onUserJoined(StreamInfo streamInfo);
    void onUserOffline(StreamInfo streamInfo, boolean selfQuit);
    /**
     * Sound levels for several streams arrive as one list, while the captured level arrives as a
     * single info.
     */
    void onSoundLevelUpdate(List<SoundLevelInfo> soundLevelInfoList);
    void onCaptureSoundLevelUpdate(SoundLevelInfo info);
    /**
     * Play quality is reported per stream id, while publish quality carries no id.
     */
    void onPlayQuality(String streamId, QualityInfo info);
    void onPublishQuality(QualityInfo info);
    void onTryToConnection();
    void onReconnect();
    void onDisconnect();
    void onCameraOpen(int result, int cameraId);
    void onFirstRemoteVideoDecoded(int eventCode, int event2, int statusCode, int size);
    void onWebrtcSendIceCandidate(String streamId, String sdpMid, int sdpMLineIndex, String candidate);
    void onWebrtcSendSdp(String sdp, String type, String data);
    /**
     * A catch-all event: a numeric key plus string fields in a HashMap.
     */
    void onLiveEvent(int eventKey, HashMap<String, String> data);
}
