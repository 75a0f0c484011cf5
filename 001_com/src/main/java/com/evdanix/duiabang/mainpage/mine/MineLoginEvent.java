package com.evdanix.duiabang.mainpage.mine;

/**
 * EventBus event posted once the user's push tags are set while logged in (JpushNewTagAliasReceiver
 * posts type 1).
 */
public class MineLoginEvent {
    private final int type;

    public MineLoginEvent(int type) {
        this.type = type;
    }
}
