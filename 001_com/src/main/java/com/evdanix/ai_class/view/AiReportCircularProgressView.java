/*
 * Draws a circular progress ring: a full back ring in one paint and, over it, an arc that sweeps
 * the stored share of 360 degrees from the top. Progress is kept as a float from 0 to 100 so the
 * animated setter can move it smoothly. Both progress setters cancel any running animation first,
 * and the colour setters swap a paint's colour and redraw.
 */
package com.evdanix.ai_class.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * The ring a lesson row draws for its watched share (CourseAdapterNew, WorkAdapterNew): a ring in the
 * back colour the row sets, with the progress (0..100 percent) drawn over it clockwise from the top,
 * either at once or animated over the given time.
 */
public class AiReportCircularProgressView extends View {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private ValueAnimator animator;

    public AiReportCircularProgressView(Context context) {
        this(context, null);
    }

    public AiReportCircularProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiReportCircularProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both rings share a 3 dp stroke, converted to pixels by screen density; at density 2 that
        // is 6 px.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.rgb(0xD4, 0xA2, 0x4C));
    }

    /**
     * @param colorRes a colour resource for the ring under the progress
     */
    public void setBackColor(int colorRes) {
        backPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setProgColor(int colorRes) {
        progressPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setProgress(int progress) {
        // A running animation writes progress on every frame, so it is cancelled before the value
        // is set, or its next frame would overwrite it.
        if (animator != null) {
            animator.cancel();
        }
        // Clamped to 0..100, so 150 draws a full ring and -5 an empty one.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setProgress(int progress, long duration) {
        if (animator != null) {
            animator.cancel();
        }
        // The animation always starts from 0, not from the current progress, and ends at the
        // clamped target; each frame stores the animated value and redraws.
        animator = ValueAnimator.ofFloat(0, Math.max(0, Math.min(100, progress)));
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            this.progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public int getProgress() {
        // Rounds the float, so halfway through an animation a value of 42.6 reads as 43.
        return Math.round(progress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting the oval by half the stroke keeps the whole stroke inside the view; on the raw
        // bounds half of it would be clipped.
        float half = backPaint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // Starts at -90 degrees (the top) and sweeps clockwise by progress times 3.6 degrees: 25
        // percent gives a 90 degree arc ending at the right.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, progressPaint);
    }
}
