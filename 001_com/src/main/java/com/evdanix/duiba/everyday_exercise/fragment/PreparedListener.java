package com.evdanix.duiba.everyday_exercise.fragment;

import android.media.MediaPlayer;

/** The voice explanation is loaded: it plays, and the page counts it as playing. */
class PreparedListener implements MediaPlayer.OnPreparedListener {

    private final SeeSolutionFragment fragment;

    PreparedListener(SeeSolutionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        fragment.playState = true;
    }
}
