package com.evdanix.video.cache;

import android.view.View;
import android.view.animation.Animation;

/** The share icon's fade-in: the icon stays shown once it has faded in. */
class ShareAnimationListener implements Animation.AnimationListener {
    private final PlayCacheVideoActivity activity;

    ShareAnimationListener(PlayCacheVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.iv_videoshare.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
