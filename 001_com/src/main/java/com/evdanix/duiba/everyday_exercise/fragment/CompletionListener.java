package com.evdanix.duiba.everyday_exercise.fragment;

import android.media.MediaPlayer;

/** The voice explanation played to its end: the animation stops and the next tap plays it anew. */
class CompletionListener implements MediaPlayer.OnCompletionListener {

    private final SeeSolutionFragment fragment;

    CompletionListener(SeeSolutionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        fragment.pauseMedia();
        fragment.playState = false;
    }
}
