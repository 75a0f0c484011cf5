/*
 * Ties a player view to the single shared GSYVideoManager instance and starts playback of the url
 * given to setUp. startPlayLogic reports the start-thumb click to the callback, then prepares the
 * url and starts the timer that hides the controls.
 */
package com.evdanix.modulevideo.video.base;

import android.content.Context;
import android.util.AttributeSet;

import com.evdanix.modulevideo.GSYVideoManager;

/**
 * A player view on the shared {@link GSYVideoManager}.
 */
public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public GSYVideoManager getGSYVideoManager() {
        // Hands the manager the application context, not the view's own context, each time it is
        // fetched.
        GSYVideoManager.instance().initContext(getContext().getApplicationContext());
        return GSYVideoManager.instance();
    }

    /** Prepares and plays the url given to setUp. */
    @Override
    public void startPlayLogic() {
        if (mVideoAllCallBack != null) {
            // The callback hears of the start before preparing begins, so it sees the state from
            // before the prepare.
            mVideoAllCallBack.onClickStartThumb(mOriginUrl, mTitle, this);
        }
        startPrepare();
        startDismissControlViewTimer();
    }
}
