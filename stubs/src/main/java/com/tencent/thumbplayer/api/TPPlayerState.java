// Stand-in for Tencent ThumbPlayer's player state (com.tencent.thumbplayer.api.TPPlayerState; the SDK's binary is
// not served here): whether the player is in a given state. No ThumbPlayer core runs in this build, so it
// stays in the initial state 0.
package com.tencent.thumbplayer.api;

public class TPPlayerState {

    private int state;

    public boolean is(int state) {
        return this.state == state;
    }
}
