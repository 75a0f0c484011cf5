/*
 * Draws a full ring and, over it, a progress arc. Setters only change a value or a paint colour
 * and invalidate; onDraw works out the geometry from the current size on every pass. The radius
 * comes from setRadius when positive, otherwise from the view's size. Progress is kept between 0
 * and 100, so the arc never sweeps more than one full turn.
 */
package com.evdanix.duiavideomiddle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download ring of the video lists: a ring in the default colour with the downloaded share
 * (progress, 0 to 100) drawn over it clockwise from the top in the progress colour.
 */
public class CircleProgressBar extends View {
    private final Paint defaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private int progress;
    /**
     * 0 or less means fit to the view; a positive value is used as given in pixels, without
     * checking it against the view's size.
     */
    private int radius;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 2 dp stroke shared by both paints; only the default paint's width is read when sizing.
        float stroke = 2 * getResources().getDisplayMetrics().density;
        defaultPaint.setStyle(Paint.Style.STROKE);
        defaultPaint.setStrokeWidth(stroke);
        defaultPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(Color.BLUE);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamped, so 150 is kept as 100 and -1 as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getDefaultColor() {
        return defaultPaint.getColor();
    }

    public void setDefaultColor(int color) {
        defaultPaint.setColor(color);
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = defaultPaint.getStrokeWidth() / 2;
        // The fitted radius keeps the whole stroke inside: a 40 by 40 px view with a 4 px stroke
        // gives 20 - 2 = 18.
        float r = radius > 0 ? radius : Math.min(getWidth(), getHeight()) / 2f - half;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        ringRect.set(cx - r, cy - r, cx + r, cy + r);
        // A 360 degree sweep draws the whole ring, so the start angle does not matter here.
        canvas.drawArc(ringRect, 0, 360, false, defaultPaint);
        // -90 is twelve o'clock in Android's clockwise angles; progress 25 gives a 90 degree sweep
        // that ends at three o'clock.
        canvas.drawArc(ringRect, -90, 360 * progress / 100f, false, progressPaint);
    }
}
