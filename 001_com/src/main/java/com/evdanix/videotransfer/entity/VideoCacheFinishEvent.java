package com.evdanix.videotransfer.entity;

/**
 * EventBus event to the older offline-cache list from its page's edit bar: 1 leave editing, 2 edit, 3 select all,
 * 4 delete the selected videos.
 */
public class VideoCacheFinishEvent {

    private final int state;

    public VideoCacheFinishEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
