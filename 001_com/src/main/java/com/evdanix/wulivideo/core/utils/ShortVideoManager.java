package com.evdanix.wulivideo.core.utils;

import android.view.ViewGroup;

import com.evdanix.wulivideo.core.view.ShortVideoView;

/**
 * The short-video view lent to the portrait full-screen page, and the parent it came from. No page
 * of this version lends one (nothing starts PortraitScreenVideoActivity), so it holds none and the
 * list pages' resets find nothing to do.
 */
public class ShortVideoManager {

    private static final ShortVideoManager INSTANCE = new ShortVideoManager();

    private ShortVideoView shortVideoView;
    private ViewGroup originalParent;

    public static ShortVideoManager getInstance() {
        return INSTANCE;
    }

    public ShortVideoView getShortVideoView() {
        return shortVideoView;
    }

    /** Stops the lent view's video and gives the view back to its parent. */
    public void reset() {
        if (shortVideoView != null) {
            shortVideoView.reset();
            shortVideoViewBack();
        }
    }

    /** Puts the lent view back into the parent it was taken from. */
    public void shortVideoViewBack() {
        if (shortVideoView != null && originalParent != null && shortVideoView.getParent() == null) {
            originalParent.addView(shortVideoView);
        }
        shortVideoView = null;
        originalParent = null;
    }
}
