package com.evdanix.bang.compont;

public interface ISwipeBackSupportLister {

    /**
     * Returning true lets the screen be closed by a swipe-back gesture.
     */
    boolean enableSwipeBack();
}
