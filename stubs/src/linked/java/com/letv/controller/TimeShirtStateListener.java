// Stand-in for the LeTV player SDK's TimeShirtStateListener (com.letv.controller.TimeShirtStateListener; the SDK's binary is not served
// here; in stubs/src/linked as it names the tree's LetvPlayer): the core player's listener while a time-shift URL plays: forwards the events
// like PlayStateForwarder and, once the stream is prepared (4), gives the play proxy its callback back.
package com.letv.controller;

import android.os.Bundle;

class TimeShirtStateListener extends PlayStateForwarder {

    TimeShirtStateListener(LetvPlayer letvPlayer) {
        super(letvPlayer);
    }

    @Override
    public void videoState(int state, Bundle bundle) {
        super.videoState(state, bundle);
        if (state == 4) {
            letvPlayer.resumeProxyCallback();
        }
    }
}
