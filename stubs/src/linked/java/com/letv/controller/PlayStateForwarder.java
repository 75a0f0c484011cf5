// Stand-in for the LeTV player SDK's PlayStateForwarder (com.letv.controller.PlayStateForwarder; the SDK's binary is not served here; in
// stubs/src/linked as it names the tree's LetvPlayer): the core player's listener; posts each event (what) with its bundle (obj) to the
// player's handler.
package com.letv.controller;

import android.os.Bundle;

import com.letv.universal.iplay.OnPlayStateListener;

class PlayStateForwarder implements OnPlayStateListener {

    final LetvPlayer letvPlayer;

    PlayStateForwarder(LetvPlayer letvPlayer) {
        this.letvPlayer = letvPlayer;
    }

    @Override
    public void videoState(int state, Bundle bundle) {
        letvPlayer.handler.obtainMessage(state, bundle).sendToTarget();
    }
}
