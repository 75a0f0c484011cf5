/*
 * Draws two upper half-circle strokes behind its children. setPercent clamps and stores the share
 * and invalidates; onDraw sizes the arc to the view and paints the full grey half first, then the
 * coloured part over it, before the children are drawn.
 */
package com.evdanix.duiavideomiddle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Layout of the share card drawn over an arc: a grey track and, over it, an orange arc for the
 * share of classmates the learner beat (setPercent, 0 to 100).
 */
public class ArcBackGroundLayout extends FrameLayout {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint percentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int percent;

    public ArcBackGroundLayout(Context context) {
        this(context, null);
    }

    public ArcBackGroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default; without this the arcs never appear.
        setWillNotDraw(false);
        // An 8 dp stroke in pixels, shared by both paints.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(Color.parseColor("#F2F2F2"));
        percentPaint.setStyle(Paint.Style.STROKE);
        percentPaint.setStrokeWidth(stroke);
        percentPaint.setStrokeCap(Paint.Cap.ROUND);
        percentPaint.setColor(Color.parseColor("#FB6B47"));
    }

    public void setPercent(int percent) {
        // Clamped, so 130 is kept as 100 and -5 as 0.
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = trackPaint.getStrokeWidth() / 2;
        // The diameter is limited by the width and by twice the height, since a half-circle is
        // only half as tall as it is wide, less one stroke so the round caps stay inside; a 300 by
        // 100 px view with an 8 px stroke gives min(300, 200) - 8 = 192.
        float size = Math.min(getWidth(), getHeight() * 2f) - 2 * half;
        float left = (getWidth() - size) / 2;
        // Centred horizontally with the top inset by half a stroke; only the upper half of this
        // square's circle is drawn.
        arcRect.set(left, half, left + size, half + size);
        // A start of 180 degrees is the left end; sweeping 180 clockwise goes over the top to the
        // right end.
        canvas.drawArc(arcRect, 180, 180, false, trackPaint);
        // The sweep scales with percent: 50 gives 90 degrees and ends at the top.
        canvas.drawArc(arcRect, 180, 180 * percent / 100f, false, percentPaint);
    }
}
