/*
 * Draws a ring-shaped progress indicator: a full circle in the base colour and, on top of it, a
 * round-capped arc. The arc starts at twelve o'clock and sweeps clockwise in proportion to
 * progress from 0 to 100. The setters store or clamp values and call invalidate, so onDraw
 * repaints with them. A Runnable that reposts itself can advance progress by one per step until it
 * passes 100.
 */
package com.evdanix.qbank.videoanswer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import com.blankj.utilcode.util.SizeUtils;
import com.evdanix.qbank.R;

/**
 * 圆环进度条
 */


public class QbankVideoReportCircleProgressbar extends View {

    /**
     * Colors are resolved color values; the default resource ids are resolved on construction. Widths are in pixels.
     */
    private Context mContext;
    /**
     * Holds a colour resource id only until the constructor replaces it with the resolved colour
     * value.
     */
    private int lineColor = R.color.qbank_c_FDF6EC;
    private int lineWidth = SizeUtils.dp2px(6);
    private int progressLineColor = R.color.qbank_c_FFF0C988;
    private int progressLineWidth = SizeUtils.dp2px(6);
    private Paint mPaint = new Paint();
    private RectF mArcRect = new RectF();
    /**
     * Percentage from 0 to 100; for example, 50 draws half the ring.
     */
    private float progress = 50;
    /**
     * Duration in milliseconds of a full 0-to-100 run of progressChangeTask, so each step waits
     * timeMillis / 100 = 600 ms.
     */
    private long timeMillis = 1000*60;

    public QbankVideoReportCircleProgressbar(Context context) {
        this(context, null);
    }

    public QbankVideoReportCircleProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QbankVideoReportCircleProgressbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        this.lineColor = context.getResources().getColor(lineColor);
        this.progressLineColor = context.getResources().getColor(progressLineColor);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
    }
    final Rect bounds = new Rect();

    @Override
    protected void onDraw(Canvas canvas) {
        getDrawingRect(bounds);
        // The radius is half the shorter side; for example, bounds of 200 by 120 give 60.
        int mRadius = bounds.height() > bounds.width() ? bounds.width() / 2: bounds.height() / 2;

        // 绘制原线
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(lineColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(lineWidth);
        // Pulls the stroke centre in by half the line width so the whole line stays inside the
        // view. For example, a radius of 60 and a width of 18 px put the circle at 51.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), mRadius - lineWidth / 2, mPaint);

        // 绘制进度线
        mPaint.setColor(progressLineColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(progressLineWidth);
        mPaint.setAntiAlias(true);
        int lineWidthTemp = lineWidth / 2;

        // The arc box is the view bounds inset by half the base line width, which matches the
        // circle on a square view.
        mArcRect.set(lineWidthTemp + bounds.left, lineWidthTemp + bounds.top, bounds.right - lineWidthTemp, bounds.bottom - lineWidthTemp);
        // -90 degrees is the top of the ring, and the sweep is 360 * progress / 100; for example,
        // a progress of 25 gives 90 degrees.
        canvas.drawArc(mArcRect, -90, 360 * progress / 100, false, mPaint);
    }

    private float validateProgress(float progress) {
        // Clamps the value to 0..100; for example, 130 becomes 100 and -5 becomes 0.
        if (progress > 100) {
            progress = 100;
        } else if (progress < 0) {
            progress = 0;
        }
        return progress;
    }


    /**
     * 获得Progress
     * @return progress
     */
    public float getProgress() {
        return progress;
    }

    public void onDestroy() {
        if (mPaint != null) {
            mPaint = null;
        }
    }

    private Runnable progressChangeTask = new Runnable() {
        @Override
        public void run() {
            // Any queued copy is removed first so that only one step is ever pending.
            removeCallbacks(this);
            progress = progress + 1 ;

            // Keeps stepping and reposting while progress stays within 0..100. The step that
            // reaches 101 is clamped back to 100 and stops the loop.
            if (progress >=0&&progress<=100) {
                invalidate();
                postDelayed(progressChangeTask,timeMillis/100);
            } else {
                progress = validateProgress(progress);
            }
        }
    };

    /**
     * 设置线的颜色
     * @param color 颜色值
     */

    public void setLineColor(@ColorInt int color) {
        this.lineColor = color;
        invalidate();
    }



    /**
     * 设置progress
     * @param progress
     */
    public void setProgress(float progress) {
        this.progress = validateProgress(progress);
        invalidate();
    }

    /**
     * 设置progress颜色
     * @param color
     */
    public void setProgressColor(@ColorInt int color) {
        this.progressLineColor = color;
        invalidate();
    }

}
