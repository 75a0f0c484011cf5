package com.evdanix.qbank.bean;

/**
 * EventBus event of the answer page: the soft keyboard was shown (true) or hidden (false).
 */
public class KeyBoardStateEvent {

    public final boolean isShow;

    public KeyBoardStateEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
