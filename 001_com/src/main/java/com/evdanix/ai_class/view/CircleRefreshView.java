/*
 * Draws a filled pie wedge that grows clockwise from the bottom of a circle, by a fraction set
 * through setPercent, and redraws from any thread. onMeasure sizes the view (45 by 39 dp unless
 * the parent fixes it) and builds the square bounds that onDraw reads, so a measure pass must come
 * before drawing. A flag set in onDraw lets negative percents skip redraws once an empty frame has
 * been shown.
 */
package com.evdanix.ai_class.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.evdanix.ai_class.R;

import unnamed.CommonUtils2;

public class CircleRefreshView extends View {
    private Paint paint;
    private float percent;
    private RectF rectF;
    @ColorRes
    private int color_2 = R.color.cl_f1f1f1;
    public CircleRefreshView(Context context) {
        super(context);
        init(context, null);
    }

    public CircleRefreshView(Context context, @ColorRes int color) {
        super(context);
        color_2 = color;
        init(context, null);
    }

    public CircleRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
    private void init(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(getContext(), color_2));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }



    /**
     * invalidate() may only be called on the UI thread, so other threads post the request instead.
     */
    private void invalidateView() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }
    private int measureHeight(int measureSpec) {

        int mode = MeasureSpec.getMode(measureSpec);

        int val = MeasureSpec.getSize(measureSpec);

        int result = 0;

        switch (mode) {

            case MeasureSpec.EXACTLY:

                result = val;

                break;

            case MeasureSpec.AT_MOST:

                int defaultHeight = CommonUtils2.dip2px(39);

                result = Math.min(defaultHeight, val);

                break;

            default:
                result = CommonUtils2.dip2px(39);
        }

        return result;

    }

    private int measureWidth(int measureSpec) {

        int mode = MeasureSpec.getMode(measureSpec);

        int val = MeasureSpec.getSize(measureSpec);

        int result = 0;

        switch (mode) {

            case MeasureSpec.EXACTLY:

                result = val;

                break;

            case MeasureSpec.AT_MOST:

                int defaultWidth = CommonUtils2.dip2px(45);

                result = Math.min(defaultWidth, val);

                break;

            default:
                result = CommonUtils2.dip2px(45);
        }

        return result;

    }

    public float getPercent() {
        return percent;
    }
    private boolean isAllShow;
    @Override
    protected void onDraw(Canvas canvas) {
        // Start angle 90 is the bottom, since canvas angles run clockwise from 3 o'clock; a
        // percent of 1 sweeps the full circle, and values above 1 are not clamped.
        canvas.drawArc(rectF,90,percent * 360,true,paint);
        if(percent == 0){
            isAllShow = true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // The rect is stretched vertically by offect on each side so its height matches the width
        // and the wedge stays circular, e.g. 45 by 39 px gives offect 3 and bounds 0,-3,45,42; the
        // part outside the view is clipped.
        float offect = (getMeasuredWidth()-getMeasuredHeight())/2;
        rectF = new RectF(0,-offect,getMeasuredWidth(),getMeasuredHeight()+offect);
    }

    public void setPercent(float percent) {
        // Negative input is drawn as 0 but keeps isAllShow, so once onDraw has shown an empty
        // wedge further negative calls skip the redraw; any value from 0 up clears the flag and
        // redraws.
        if(percent < 0){
            percent = 0;
        }else{
            isAllShow = false;
        }
        this.percent = percent;
        if(!isAllShow){
            invalidateView();
        }
    }
}
