// Stand-in for MPAndroidChart's LimitLine (com.github.mikephil.charting.components.LimitLine; the library is not
// served here): a line drawn across the chart at one value of a y axis, in its color, width and dash.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import unnamed.ChartAxisBase;
import unnamed.ChartUtils;

public class LimitLine extends ChartAxisBase {

    private final float limit;
    private float lineWidth = ChartUtils.convertDpToPixel(2f);
    private int lineColor = Color.rgb(237, 91, 91);
    private DashPathEffect dashPathEffect = null;

    public LimitLine(float limit) {
        this.limit = limit;
    }

    public float getLimit() {
        return limit;
    }

    /** The width in pixels. */
    public float getLineWidth() {
        return lineWidth;
    }

    public int getLineColor() {
        return lineColor;
    }

    /** Null draws the line solid. */
    public DashPathEffect getDashPathEffect() {
        return dashPathEffect;
    }
}
