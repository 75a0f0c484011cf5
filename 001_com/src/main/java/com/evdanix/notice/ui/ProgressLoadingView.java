/*
 * Shows a loading indicator by inflating a layout into this frame and spinning its rotor image
 * counter-clockwise without end. All three constructors call init, which builds the one
 * ObjectAnimator kept in rotorAnimator, and the window attach and detach callbacks start and
 * cancel that same animator.
 */
package com.evdanix.notice.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evdanix.notice.R;

public class ProgressLoadingView extends FrameLayout {

    /**
     * One full turn takes 2000 ms, so with the linear interpolator the rotor turns at a steady 180
     * degrees per second.
     */
    private final int duration=2000;

    private ObjectAnimator rotorAnimator;

    public ProgressLoadingView(@NonNull Context context) {
        super(context);
        init();
    }

    public ProgressLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View loadingView =  LayoutInflater.from(getContext()).inflate(R.layout.notice_progress_view_loading,this);
        ImageView rotor= (ImageView) loadingView.findViewById(R.id.iv_loading_rotor);
        // Going from 0 to -360 turns the image counter-clockwise, and each RESTART jumps from -360
        // back to 0, the same visual position, so the loop shows no seam.
        rotorAnimator=ObjectAnimator.ofFloat(rotor,"rotation",0,-360);
        rotorAnimator.setInterpolator(new LinearInterpolator());
        rotorAnimator.setRepeatCount(Animation.INFINITE);
        rotorAnimator.setRepeatMode(Animation.RESTART);
        rotorAnimator.setDuration(duration);
        // The animation starts at construction and repeats without end. It is cancelled when the
        // view is detached from its window and started again when it is attached.
        rotorAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only an animator that is not already running is started, so a spin begun in init carries
        // on untouched.
        if (rotorAnimator != null && !rotorAnimator.isStarted()) {
            rotorAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (rotorAnimator != null) {
            rotorAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
