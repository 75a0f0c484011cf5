package unnamed;

import java.util.HashMap;

/**
 * Events of publishing the local stream: its state (0 is success), its quality and capture
 * progress.
 */
public interface PublishCallback {

    void onPublishStateUpdate(int errorCode, String streamID, HashMap<String, Object> streamInfo);

    void onPublishQualityUpdate(String streamID, PublishQualityStats stats);

    void onJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID);

    void onCaptureVideoSizeChangedTo(int width, int height);

    void onCaptureVideoFirstFrame();

    void onCaptureAudioFirstFrame();
}
