/*
 * Callbacks a room implementation reports to: server init and connection state, publish success or
 * failure, sound levels and stream quality, remote streams that became subscribable or were
 * removed, and route optimization start, stop and error.
 */
package unnamed;

import java.util.List;

/**
 * Listener of the classroom SDK (one of its renamed internals), with the methods its callers use.
 */
public interface RoomListener {
    void onServerInitFail();
    void onServerConnected();
    void onStreamError();
    void onServerPublishSuc();
    void onServerPublishFail();
    void onSoundLevelUpdate(List<SoundLevelInfo> soundLevelInfoList);
    void onCaptureSoundLevelUpdate(SoundLevelInfo info);
    /**
     * Play quality names the stream it belongs to by id, while publish quality carries only the
     * QualityInfo.
     */
    void onPlayQuality(String streamId, QualityInfo info);
    void onPublishQuality(QualityInfo info);
    void onTryToConnection();
    void onServerDisconnected();
    void onStreamAllowSub(RemoteStream stream);
    void onStreamRemoved(RemoteStream stream);
    void onStartRouteOptimization();
    void onRouteOptimizationError(String error);
    void onReloadPreview();
    void onStopRouteOptimization();
    void onStudentDownMai();
}
