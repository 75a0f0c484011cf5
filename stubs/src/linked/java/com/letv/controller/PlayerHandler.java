// Stand-in for the LeTV player SDK's PlayerHandler (com.letv.controller.PlayerHandler; the SDK's binary is not served here; in
// stubs/src/linked as it names the tree's LetvPlayer): brings the player core's events to the main thread and hands them to the player.
package com.letv.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class PlayerHandler extends Handler {

    private final LetvPlayer letvPlayer;

    PlayerHandler(LetvPlayer letvPlayer) {
        super(Looper.getMainLooper());
        this.letvPlayer = letvPlayer;
    }

    @Override
    public void handleMessage(Message msg) {
        LetvPlayer.handlePlayerMessage(letvPlayer, msg);
    }
}
