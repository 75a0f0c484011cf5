package com.evdanix.duiabang.mainpage.mine;

/**
 * EventBus message: a push told of points earned; type is the points type (monType) the main page
 * reports back to the server.
 */
public class MineScoreEvent {
    private final int type;

    public MineScoreEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
