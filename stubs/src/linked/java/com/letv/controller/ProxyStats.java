// Stand-in for the LeTV player SDK's ProxyStats (com.letv.controller.ProxyStats; the SDK's binary is not served here; in stubs/src/linked
// beside PlayContext): the play statistics of a cloud video, fed by the player's states. No statistics are sent here.
package com.letv.controller;

import java.util.Observable;
import java.util.Observer;

class ProxyStats implements Observer {

    private final PlayContext playContext;

    ProxyStats(PlayContext playContext) {
        this.playContext = playContext;
    }

    @Override
    public void update(Observable observable, Object data) {
    }
}
