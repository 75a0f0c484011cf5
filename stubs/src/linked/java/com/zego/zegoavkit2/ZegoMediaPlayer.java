// Stand-in for the Zego live SDK's media player (com.zego.zegoavkit2.ZegoMediaPlayer; the SDK is not served here):
// with no streaming engine nothing is decoded, drawn or mixed into the stream; the player keeps its settings and
// reports start, pause, resume, stop and seek to its event callback at once, with a duration and position of 0
// and no video frames. It names the app's renamed callback types, so it lives with the app's sources.
package com.zego.zegoavkit2;

import android.view.View;

import unnamed.MediaPlayerEventCallback;
import unnamed.VideoFrameDataCallback;

public class ZegoMediaPlayer {

    private int index;
    private int playerType;
    private MediaPlayerEventCallback eventCallback;
    private VideoFrameDataCallback videoCallback;
    private int videoFormat;
    private View view;
    private int volume = 100;
    private int audioStream;

    public void init(int playerType, int index) {
        this.playerType = playerType;
        this.index = index;
    }

    public void uninit() {
        eventCallback = null;
        videoCallback = null;
        view = null;
    }

    public void setEventWithIndexCallback(MediaPlayerEventCallback callback) {
        eventCallback = callback;
    }

    public void setVideoPlayWithIndexCallback(VideoFrameDataCallback callback, int format) {
        videoCallback = callback;
        videoFormat = format;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void start(String path, boolean repeat) {
        if (eventCallback != null) {
            eventCallback.onPlayStart(index);
        }
    }

    public void pause() {
        if (eventCallback != null) {
            eventCallback.onPlayPause(index);
        }
    }

    public void resume() {
        if (eventCallback != null) {
            eventCallback.onPlayResume(index);
        }
    }

    public void stop() {
        if (eventCallback != null) {
            eventCallback.onPlayStop(index);
        }
    }

    public void seekTo(long millisecond) {
        if (eventCallback != null) {
            eventCallback.onSeekComplete(index, millisecond, 0);
        }
    }

    public long getDuration() {
        return 0;
    }

    public long getCurrentDuration() {
        return 0;
    }

    public long getAudioStreamCount() {
        return 0;
    }

    public void setAudioStream(int audioStream) {
        this.audioStream = audioStream;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
