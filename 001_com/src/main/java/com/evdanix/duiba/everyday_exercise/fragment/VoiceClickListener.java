package com.evdanix.duiba.everyday_exercise.fragment;

import android.view.View;

/** The voice explanation's button on {@link SeeSolutionFragment}: starts or stops the voice. */
class VoiceClickListener implements View.OnClickListener {

    private final SeeSolutionFragment fragment;

    VoiceClickListener(SeeSolutionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.midiaPlayerOpr();
    }
}
