package com.evdanix.bang.compont;

public interface ISwipeBackSupportLister {

    /**
     * Returning true lets the screen be closed by a swipe-back gesture.
     */
    boolean enableSwipeBack();

    /**
     * Whether the screen supports swipe-back at all; the shell's pages answer it beside enableSwipeBack.
     */
    boolean isSupportSwipeBack();
}
