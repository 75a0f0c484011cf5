// Stand-in for the LeTV player SDK's UsageObserver (com.letv.controller.UsageObserver; the SDK's binary is not served here; in
// stubs/src/linked beside PlayContext): watches the player's states for the SDK's usage report. No report is sent here.
package com.letv.controller;

import java.util.Observable;
import java.util.Observer;

class UsageObserver implements Observer {

    private PlayContext playContext;

    void setPlayContext(PlayContext playContext) {
        this.playContext = playContext;
    }

    @Override
    public void update(Observable observable, Object data) {
    }
}
