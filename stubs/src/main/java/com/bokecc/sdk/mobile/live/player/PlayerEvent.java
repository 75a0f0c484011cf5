// Stand-in for the CC (bokecc) live SDK's player listener (com.bokecc.sdk.mobile.live.player.PlayerEvent; the
// SDK's binary is not served here): an adapter with an empty body for each player event, so a subclass
// overrides only what it needs.
package com.bokecc.sdk.mobile.live.player;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;

public class PlayerEvent {

    public void onPrepared() {
    }

    public void onBufferSpeed(float speed) {
    }

    public void onBufferUpdate(int percent) {
    }

    public void onInfo(int what, int extra) {
    }

    public void onCompletion() {
    }

    public void onSeekComplete() {
    }

    public void onVideoSizeChanged(int width, int height) {
    }

    public void onError(int code, DWLiveException exception) {
    }

    public void onPlayStateChange(DWBasePlayer.State state) {
    }
}
