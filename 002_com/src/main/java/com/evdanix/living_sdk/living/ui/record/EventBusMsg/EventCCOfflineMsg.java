package com.evdanix.living_sdk.living.ui.record.EventBusMsg;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * CC offline replay: 2 prepared, 3 position tick, with the player to read.
 */
public class EventCCOfflineMsg {
    private int type;
    private IjkMediaPlayer player;

    public EventCCOfflineMsg(int type, IjkMediaPlayer player) {
        this.type = type;
        this.player = player;
    }

    public int getType() {
        return type;
    }

    public IjkMediaPlayer getPlayer() {
        return player;
    }
}
