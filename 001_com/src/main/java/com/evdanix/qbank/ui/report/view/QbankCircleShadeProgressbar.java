package com.evdanix.qbank.ui.report.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The report pages' ring: a faint full circle with the progress (0..1) drawn over it as an arc
 * from the top, clockwise, in the progress colour; an outline ring in the outline colour around
 * it.
 */
public class QbankCircleShadeProgressbar extends View {

    /** COUNT: the arc grows clockwise with the progress. */
    public enum ProgressType {
        COUNT
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int outLineColor = Color.LTGRAY;
    private int progressColor = Color.BLACK;
    private int progressLineWidth = 8;
    private ProgressType progressType = ProgressType.COUNT;
    private float progress;

    public QbankCircleShadeProgressbar(Context context) {
        super(context);
    }

    public QbankCircleShadeProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QbankCircleShadeProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOutLineColor(int color) {
        outLineColor = color;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setProgressLineWidth(int width) {
        progressLineWidth = width;
        invalidate();
    }

    public ProgressType getProgressType() {
        return progressType;
    }

    public void setProgressType(ProgressType type) {
        progressType = type;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /** Progress as a fraction of the full ring, kept within 0..1. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    /** Drops the drawing state when the page closes. */
    public void onDestroy() {
        clearAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = progressLineWidth / 2f;
        float size = Math.min(getWidth(), getHeight());
        if (size <= progressLineWidth) {
            return;
        }
        float left = (getWidth() - size) / 2f + half;
        float top = (getHeight() - size) / 2f + half;
        arcRect.set(left, top, left + size - progressLineWidth, top + size - progressLineWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(progressLineWidth);
        paint.setColor(outLineColor);
        canvas.drawArc(arcRect, 0, 360, false, paint);
        paint.setColor(progressColor);
        canvas.drawArc(arcRect, -90, 360 * progress, false, paint);
    }
}
