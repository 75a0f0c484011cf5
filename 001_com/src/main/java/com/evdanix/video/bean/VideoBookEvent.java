package com.evdanix.video.bean;

/**
 * EventBus event of the older player's book sale: its type (8 a book was bought).
 */
public class VideoBookEvent {

    private final int type;

    public VideoBookEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
