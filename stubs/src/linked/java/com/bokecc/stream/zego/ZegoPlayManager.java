// Stand-in for the CC (bokecc) SDK's Zego play manager (com.bokecc.stream.zego.ZegoPlayManager; the SDK is not
// served here): keeps the play callback; with no streaming engine no remote stream starts. It names the app's
// renamed PlayCallback, so it lives with the app's sources.
package com.bokecc.stream.zego;

import android.view.View;

import unnamed.PlayCallback;

public final class ZegoPlayManager {

    private static final ZegoPlayManager INSTANCE = new ZegoPlayManager();

    private PlayCallback playCallback;

    public static ZegoPlayManager getInstance() {
        return INSTANCE;
    }

    public void setPlayCallback(PlayCallback callback) {
        playCallback = callback;
    }

    public boolean startPlayingStream(String streamID, View view) {
        return false;
    }

    public void stopPlayingStream(String streamID) {
    }
}
