/*
 * A ValueAnimator moves progress from 0 to 1 over countdownTime, and each update redraws the arc.
 * A run that ends on its own calls the listener once. setCountdownTime must come before
 * startCountDownTime, because the duration is read when the animator is built. stop and detaching
 * both cancel the animator, and a cancelled run never reports.
 */
package com.evdanix.duiba.luntan.topiclist.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A ring that fills clockwise from twelve o'clock over a countdown time (the recording or playing
 * time of a voice clip) and then tells its listener.
 */
public class HoloCircularProgressBar extends View {

    public interface CountdownFinishListener {
        void countdownFinished();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int defaultColor = Color.parseColor("#4CAF50");
    private long countdownTime;
    private float progress;
    private ValueAnimator animator;

    public HoloCircularProgressBar(Context context) {
        this(context, null);
    }

    public HoloCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(defaultColor);
    }

    /**
     * The time in milliseconds the ring takes to fill.
     */
    public void setCountdownTime(long countdownTime) {
        this.countdownTime = countdownTime;
    }

    /**
     * Fills the ring from empty in the ring's colour, or in progressColor when it is not 0.
     */
    public void startCountDownTime(final CountdownFinishListener listener, int progressColor) {
        // Cancelling the previous run first marks it cancelled, so its listener is not told when
        // the new run starts.
        stop();
        paint.setColor(progressColor != 0 ? progressColor : defaultColor);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(countdownTime);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator calls onAnimationEnd after onAnimationCancel as well, and this flag
            // tells the two apart.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && listener != null) {
                    listener.countdownFinished();
                }
            }
        });
        animator.start();
    }

    /**
     * Stops the countdown without telling the listener and empties the ring.
     */
    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The reference and progress are kept, so the ring stays as last drawn, and the listener
        // is not called.
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is the largest centred square, inset by half the stroke so the line stays
        // inside the view. A 200x100 view at density 2 has stroke 8, giving an oval from 54,4 to
        // 146,96.
        float half = paint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        oval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        // -90 degrees is twelve o'clock, so progress 0.25 sweeps 90 degrees clockwise to three
        // o'clock.
        canvas.drawArc(oval, -90, 360 * progress, false, paint);
    }
}
