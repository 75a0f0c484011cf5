/*
 * Holds a list of day beans and a flag; setData and setEmpty each swap both and request a redraw.
 * onDraw splits the width into one equal slot a day and writes each day label at the bottom of its
 * slot. Outside the empty form it also draws a bar whose height is the value's share of 3 of the
 * area above the labels.
 */
package com.evdanix.specialarea.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evdanix.specialarea.model.bean.HistogramBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The special area's five-day histogram: one column a day, as high as the day's kinds of study
 * (live, questions, video; 0 to 3), the day of the month below it. The empty form shows the days
 * without columns.
 */
public class HistogramView extends View {
    private static final int MAX_VALUE = 3;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<HistogramBean> data = new ArrayList<>();
    /**
     * True until setData is first called, so a fresh view draws labels only.
     */
    private boolean empty = true;

    public HistogramView(Context context) {
        this(context, null);
    }

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(Color.parseColor("#FF8A00"));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 12 in scaled pixels, so the labels follow the user's font-size setting.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<HistogramBean> list) {
        // The list is kept by reference; later changes to it show at the next redraw.
        data = list == null ? new ArrayList<>() : list;
        empty = false;
        invalidate();
    }

    public void setEmpty(List<HistogramBean> list) {
        data = list == null ? new ArrayList<>() : list;
        empty = true;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 120 dp of height; resolveSize lets an exact or smaller limit from the parent
        // win.
        int height = Math.round(120 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        // For example, width 500 with five days gives slots of 100; day index 2 centres at 250,
        // and its bar runs from 225 to 275.
        float slot = getWidth() / (float) data.size();
        // Room kept below the bars for the labels: one and a half text sizes.
        float textHeight = textPaint.getTextSize() * 1.5f;
        float chartHeight = getHeight() - textHeight;
        for (int i = 0; i < data.size(); i++) {
            HistogramBean bean = data.get(i);
            float centre = slot * i + slot / 2;
            canvas.drawText(bean.getDay(), centre, getHeight() - textPaint.getTextSize() / 3, textPaint);
            // Values of 0 or less draw no bar, only the label.
            if (!empty && bean.getValue() > 0) {
                // For example, chart height 300 and value 2 give top = 300 × (1 − 2/3) = 100, so
                // the bar spans 100 to 300.
                float top = chartHeight * (1 - bean.getValue() / (float) MAX_VALUE);
                canvas.drawRect(centre - slot / 4, top, centre + slot / 4, chartHeight, barPaint);
            }
        }
    }
}
