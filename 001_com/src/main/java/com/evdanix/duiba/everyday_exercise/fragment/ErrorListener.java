package com.evdanix.duiba.everyday_exercise.fragment;

import android.media.MediaPlayer;

/** The voice explanation could not play: the animation stops and the next tap tries again. */
class ErrorListener implements MediaPlayer.OnErrorListener {

    private final SeeSolutionFragment fragment;

    ErrorListener(SeeSolutionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        fragment.pauseMedia();
        fragment.playState = false;
        return true;
    }
}
