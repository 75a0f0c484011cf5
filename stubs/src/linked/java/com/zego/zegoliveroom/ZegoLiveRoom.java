// Stand-in for the Zego live SDK's room engine (com.zego.zegoliveroom.ZegoLiveRoom; the SDK is not served here):
// there is no streaming engine, so settings are only taken and no remote stream is ever shown. It names the app's
// renamed AvConfig, so it lives with the app's sources.
package com.zego.zegoliveroom;

import android.view.View;

import unnamed.AvConfig;

public class ZegoLiveRoom {

    public static void setConfig(String config) {
    }

    public static void setAudioDeviceMode(int mode) {
    }

    public static void requireHardwareEncoder(boolean require) {
    }

    public void setAudioBitrate(int bitrate) {
    }

    public void setLatencyMode(int mode) {
    }

    public void setAudioChannelCount(int count) {
    }

    public void enableAECWhenHeadsetDetected(boolean enable) {
    }

    public void enableAGC(boolean enable) {
    }

    public void setAVConfig(AvConfig config) {
    }

    public void setVideoMirrorMode(int mode, int channelIndex) {
    }

    public void enablePreviewMirror(boolean enable) {
    }

    public void enableViewMirror(boolean enable, String streamID) {
    }

    /**
     * No stream is being played, so there is no view to move: false.
     */
    public boolean updatePlayView(String streamID, View view) {
        return false;
    }
}
