package com.evdanix.duiavideomiddle.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.evdanix.duiavideomiddle.R;

/**
 * A video page that slides in over the player when it opens and slides out when it closes
 * (the question pages over a video).
 */
public abstract class VideoBaseAnimActivity extends VideoBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.qbank_activity_anim_in, 0);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.qbank_activity_anim_out);
    }
}
