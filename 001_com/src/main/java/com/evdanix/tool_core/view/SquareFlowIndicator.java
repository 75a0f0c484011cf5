/*
 * Draws a horizontal row of dots: count circles in the inactive paint, then one circle in the
 * active paint at currentIndex on top. Dot size and gap are pixel values obtained through
 * ScreenUtil.dip2px. onMeasure derives the wanted size from the same diameter, gap and count that
 * onDraw uses for positions. Setters change paints, count, index or size and call invalidate to
 * redraw.
 */
package com.evdanix.tool_core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evdanix.library.duia_utils.ScreenUtil;
import com.evdanix.tool_core.R;

public class SquareFlowIndicator extends View {
    private static final int STYLE_STROKE = 0;
    private static final int STYLE_FILL = 1;

    /**
     * Extra space added below the dots in measureHeight, separate from the view padding returned
     * by getPaddingBottom().
     */
    private int paddingBottom;
    private int count;
    private int currentIndex;
    /**
     * Horizontal gap in pixels between neighbouring dots, shared by measureWidth and onDraw.
     */
    private int multiply;
    private float mInactiveSquareSize;

    private final Paint mPaintInactive = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintActive = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SquareFlowIndicator(Context context) {
        super(context);
        paddingBottom = ScreenUtil.dip2px(getContext(), 10);
        count = 6;
        multiply = ScreenUtil.dip2px(getContext(), 5);
        currentIndex = 0;
        init();
    }

    public SquareFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paddingBottom = ScreenUtil.dip2px(getContext(), 10);
        count = 6;
        multiply = ScreenUtil.dip2px(getContext(), 5);
        currentIndex = 0;
        init();
    }

    public SquareFlowIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paddingBottom = ScreenUtil.dip2px(getContext(), 10);
        count = 6;
        multiply = ScreenUtil.dip2px(getContext(), 5);
        currentIndex = 0;
        init();
    }

    private void init() {
        initColors(Color.WHITE, ContextCompat.getColor(getContext(), R.color.cl_47ffffff), STYLE_FILL, STYLE_FILL);
        mInactiveSquareSize = ScreenUtil.dip2px(getContext(), 5);
    }

    /**
     * For inactive dots only STYLE_FILL fills and any other value strokes; for the active dot only
     * STYLE_STROKE strokes and anything else fills. init passes STYLE_FILL for both, so both are
     * filled.
     */
    private void initColors(int colorFill, int colorStroke,int style, int inactiveStyle) {
        mPaintInactive.setStyle(inactiveStyle != STYLE_FILL ? Paint.Style.STROKE : Paint.Style.FILL);
        mPaintInactive.setColor(colorStroke);
        mPaintActive.setStyle(style != STYLE_STROKE ? Paint.Style.FILL : Paint.Style.STROKE);
        mPaintActive.setColor(colorFill);
    }

    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int result;
        if (mode != MeasureSpec.EXACTLY) {
            // Wanted height is the diameter plus the extra bottom space and both vertical
            // paddings, plus 1 before truncation. AT_MOST caps this at the parent size, while
            // UNSPECIFIED keeps it.
            result = (int) (1.0F + (paddingBottom + mInactiveSquareSize + getPaddingTop() + getPaddingBottom()));
            if (mode == MeasureSpec.AT_MOST)
                result = Math.min(result, size);
        } else
            result = size;
        return result;
    }

    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode != MeasureSpec.EXACTLY){
            // all dots plus the gaps between them
            int desired = (int)(getPaddingLeft() + getPaddingRight() + (mInactiveSquareSize + multiply) * count - multiply + 1.0F);
            if (mode == MeasureSpec.AT_MOST)
                size = Math.min(desired, size);
            else
                size = desired;
        }
        return size;
    }

    public int getCount() {
        return count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddingLeftInt = getPaddingLeft();
        int i;
        // The left edge of dot i is paddingLeft + i * (diameter + gap), and the i == 0 branch
        // equals that formula. Circles are centred half a diameter in from that edge and from the
        // top padding.
        for (i = 0; i < count; i++) {
            float f = paddingLeftInt;
            if (i != 0) {
                f = paddingLeftInt + i * (mInactiveSquareSize + multiply);
            }
            canvas.drawCircle(f + mInactiveSquareSize / 2, getPaddingTop() + mInactiveSquareSize / 2, mInactiveSquareSize / 2, mPaintInactive);
        }
        // The active dot is drawn last so it covers the inactive dot at the same position;
        // currentIndex is used as given, without checking it against count.
        i = currentIndex;
        float f = paddingLeftInt;
        if (i != 0) {
            f = paddingLeftInt + i * (mInactiveSquareSize + multiply);
        }
        canvas.drawCircle(f + mInactiveSquareSize / 2, getPaddingTop() + mInactiveSquareSize / 2, mInactiveSquareSize / 2, mPaintActive);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    public void setCount(int count) {
        this.count = count;
        // Width depends on count, so a new measure pass is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        invalidate();
    }

    public void setFillColor(int color) {
            mPaintActive.setColor(color);
            invalidate();
    }

    public void setInactiveSquareSize(float size) {
        mInactiveSquareSize =ScreenUtil.dip2px(getContext(), size);
        invalidate();
    }

    public void setStrokeColor(int color) {
        mPaintInactive.setColor(color);
        invalidate();
    }
}
