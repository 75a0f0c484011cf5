package com.evdanix.living_sdk.living.ui.record.EventBusMsg;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * CC online replay: 0 prepared, 1 position tick, with the player to read.
 */
public class EventCCRecordMsg {
    private int type;
    private IjkMediaPlayer player;

    public EventCCRecordMsg(int type, IjkMediaPlayer player) {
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
