// Stand-in for the CC (bokecc) SDK's Zego settings manager (com.bokecc.stream.zego.ZegoConfigManager; the SDK is
// not served here): keeps the camera/microphone switches and the stream media state the app sets; with no
// streaming engine no camera can be switched (setFrontCam is false) and the video and view settings are only taken.
package com.bokecc.stream.zego;

import java.util.HashMap;

public final class ZegoConfigManager {

    private static final ZegoConfigManager INSTANCE = new ZegoConfigManager();

    private boolean cameraEnabled = true;
    private boolean micEnabled = true;
    private HashMap<String, Boolean> streamMediaState = new HashMap<>();

    public static ZegoConfigManager getInstance() {
        return INSTANCE;
    }

    public void enableCamera(boolean enable) {
        cameraEnabled = enable;
    }

    public void enableMic(boolean enable) {
        micEnabled = enable;
    }

    public boolean setFrontCam(boolean front) {
        return false;
    }

    public void setAppOrientation(int orientation) {
    }

    public void activateAudioPlayStream(String streamID, boolean active) {
    }

    public void activateVideoPlayStream(String streamID, boolean active) {
    }

    public void setStreamMediaState(HashMap<String, Boolean> state) {
        streamMediaState = state;
    }

    /**
     * The "audio" and "video" states last set; empty until then.
     */
    public HashMap<String, Boolean> getStreamMediaState() {
        return streamMediaState;
    }

    public void setMediaPlayerVideoSize(int width, int height) {
    }

    public void setVideoResolution(int width, int height) {
    }

    public void setFrameRate(int frameRate) {
    }

    public void setVideoBitrate(int bitrate) {
    }

    public void setPlayViewMode(int mode, String streamID) {
    }

    public void setPreviewViewMode(int mode) {
    }
}
