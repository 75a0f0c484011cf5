/*
 * Draws every dot at one shared radius, with the unselected ones at 80 percent. The selected dot
 * is then placed between the current and the next position by the scroll fraction offset from
 * BaseIndicator. While offset lies strictly between 0 and 1, an anchor circle and a two-curve path
 * join it to the moving dot.
 */
package com.evdanix.posters.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

/**
 * The poster banner's indicator: a row of dots, the current one in the selected colour; while a
 * page scrolls, the selected dot moves toward the next one, joined to it by a Bezier neck that
 * narrows as the two dots part.
 */
public class BezierIndicator extends BaseIndicator {
    private final Path path = new Path();

    public BezierIndicator(Context context) {
        this(context, null);
    }

    public BezierIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BezierIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float radius() {
        // Half the larger configured width: with widths 10 and 20 and spacing 10, r is 10 and step
        // is 30.
        return Math.max(config.getNormalWidth(), config.getSelectedWidth()) / 2f;
    }

    private float step() {
        return radius() * 2 + config.getIndicatorSpace();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        // With fewer than two dots the base measure is kept.
        if (count <= 1) {
            return;
        }
        float diameter = radius() * 2;
        // Five dots with r 10 and spacing 10 measure 140 by 20.
        setMeasuredDimension((int) (diameter * count + config.getIndicatorSpace() * (count - 1)), (int) diameter);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        float r = radius();
        float cy = r;
        mPaint.setColor(config.getNormalColor());
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(r + i * step(), cy, r * 0.8f, mPaint);
        }
        int current = config.getCurrentPosition();
        float from = r + current * step();
        // The modulo wraps the target of the last index back to the first dot, so that dot slides
        // across the whole row.
        float to = r + ((current + 1) % count) * step();
        // With offset 0.25, moving from 10 toward 40 puts the dot at 17.5.
        float moving = from + (to - from) * offset;
        mPaint.setColor(config.getSelectedColor());
        canvas.drawCircle(moving, cy, r, mPaint);
        if (offset > 0f && offset < 1f) {
            // the neck between the dot left behind and the moving one
            float anchor = offset < 0.5f ? from : to;
            // For the first half of the scroll the anchor is the dot left behind, shrinking from r
            // toward r/2. It then jumps to the target and grows back to r, so at offset 0.25 or
            // 0.75 it is 0.75r.
            float anchorRadius = r * (offset < 0.5f ? 1f - offset : offset);
            canvas.drawCircle(anchor, cy, anchorRadius, mPaint);
            // anchorRadius never exceeds r here, so the waist is half the anchor radius.
            float neck = Math.min(anchorRadius, r) * 0.5f;
            float midX = (anchor + moving) / 2f;
            path.reset();
            path.moveTo(anchor, cy - anchorRadius);
            path.quadTo(midX, cy - neck, moving, cy - r);
            path.lineTo(moving, cy + r);
            path.quadTo(midX, cy + neck, anchor, cy + anchorRadius);
            path.close();
            canvas.drawPath(path, mPaint);
        }
    }
}
