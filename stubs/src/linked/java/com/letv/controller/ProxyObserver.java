// Stand-in for the LeTV player SDK's ProxyObserver (com.letv.controller.ProxyObserver; the SDK's binary is not served here; in
// stubs/src/linked as it names the tree's LetvPlayer): links the player's states and the play proxy's events for the proxy's play worker.
// The stand-in proxy runs no worker, so there is nothing to pass on.
package com.letv.controller;

import java.util.Observable;
import java.util.Observer;

class ProxyObserver implements Observer {

    private final LetvPlayer letvPlayer;
    private final PlayProxy playProxy;

    ProxyObserver(LetvPlayer letvPlayer, PlayProxy playProxy) {
        this.letvPlayer = letvPlayer;
        this.playProxy = playProxy;
    }

    @Override
    public void update(Observable observable, Object data) {
    }
}
