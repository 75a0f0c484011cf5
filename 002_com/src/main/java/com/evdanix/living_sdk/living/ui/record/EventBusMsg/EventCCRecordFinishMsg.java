package com.evdanix.living_sdk.living.ui.record.EventBusMsg;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * CC replay finished: the player and where it ran (1 online, -1 offline).
 */
public class EventCCRecordFinishMsg {
    private IMediaPlayer player;
    private int type;

    public EventCCRecordFinishMsg(IMediaPlayer player, int type) {
        this.player = player;
        this.type = type;
    }

    public IMediaPlayer getPlayer() {
        return player;
    }

    public int getType() {
        return type;
    }
}
