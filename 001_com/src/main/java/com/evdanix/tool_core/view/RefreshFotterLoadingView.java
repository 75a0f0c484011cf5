/*
 * Provides the spinning indicator that RefreshFooter shows while loading. It inflates an image
 * into this frame and turns it with an ObjectAnimator from 0 to -360 degrees, counterclockwise, at
 * a linear rate. The animation repeats indefinitely until stopAnimator cancels it.
 */
package com.evdanix.tool_core.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.evdanix.tool_core.R;

public class RefreshFotterLoadingView extends FrameLayout {

    ImageView iv_loading_rotor;

    private ObjectAnimator animator;

    /**
     * Milliseconds per full turn.
     */
    private final int duration = 500;
    public RefreshFotterLoadingView(Context context) {
        super(context);
        init();
    }

    public RefreshFotterLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        iv_loading_rotor = (ImageView)LayoutInflater.from(getContext()).inflate(R.layout.tc_refreshfooter_loadingview, this)
                .findViewById(R.id.loadingview);
        animator = ObjectAnimator.ofFloat(iv_loading_rotor, "rotation", 0f, -360f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(duration);
    }

    /**
     * If either field is null, the image and animator are rebuilt first. An animator that is
     * already running is left alone, so repeated calls do not restart the rotation from 0.
     */
    public void startAnimator() {
        if(animator == null || iv_loading_rotor == null){
            iv_loading_rotor = (ImageView)LayoutInflater.from(getContext()).inflate(R.layout.tc_refreshfooter_loadingview, this)
                    .findViewById(R.id.loadingview);
            animator = ObjectAnimator.ofFloat(iv_loading_rotor, "rotation", 0f, -360f);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setDuration(duration);
        }else if(animator.isStarted()){
            return;
        }
        animator.start();
    }

    public void stopAnimator() {

        if(animator == null || iv_loading_rotor == null){
            return;
        }
        // cancel stops the rotation at its current angle rather than resetting it to 0.
        animator.cancel();
    }

}
