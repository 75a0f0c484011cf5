package com.evdanix.posters.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Description: a row of dots, one a page; the current page's dot is a wider, brighter pill that
 * stretches towards the next dot while the pages are dragged.
 */
public class BezierIndicator extends View {

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF pill = new RectF();
    private final float dotSize;
    private final float selectedWidth;
    private final float space;

    private int count;
    private int current;
    private float offset;

    public BezierIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        dotSize = 6 * density;
        selectedWidth = 12 * density;
        space = 5 * density;
        normalPaint.setColor(0x88FFFFFF);
        selectedPaint.setColor(Color.WHITE);
    }

    public void setCount(int count) {
        this.count = count;
        this.current = 0;
        this.offset = 0f;
        setVisibility(count > 1 ? VISIBLE : GONE);
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public int getCurrentPosition() {
        return current;
    }

    public void onPageScrolled(int position, float positionOffset) {
        current = position;
        offset = positionOffset;
        invalidate();
    }

    public void onPageSelected(int position) {
        current = position;
        offset = 0f;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = count <= 0 ? 0 : (int) ((count - 1) * (dotSize + space) + selectedWidth);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) dotSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 1) {
            return;
        }
        float radius = dotSize / 2;
        float step = dotSize + space;
        float extra = selectedWidth - dotSize;
        for (int i = 0; i < count; i++) {
            float left = i * step + (i > current ? extra : 0);
            canvas.drawCircle(left + radius, radius, radius, normalPaint);
        }
        float start = current * step;
        float end = start + selectedWidth;
        if (current < count - 1) {
            // dragged towards the next page: the pill reaches over to the next dot
            end += offset * step;
            start += Math.max(0f, offset - 0.5f) * 2 * step;
        }
        pill.set(start, 0, end, dotSize);
        canvas.drawRoundRect(pill, radius, radius, selectedPaint);
    }
}
