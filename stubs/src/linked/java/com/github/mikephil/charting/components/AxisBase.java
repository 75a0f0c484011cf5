// Stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting.components.AxisBase; the library is not
// served here): the settings shared by the x and y axes (range, labels, grid and axis line) and the range the
// axis shows for the data's minimum and maximum.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.ChartAxisBase;
import unnamed.ChartUtils;
import unnamed.ValueFormatter;

public abstract class AxisBase extends ChartAxisBase {

    public float mAxisMinimum = 0f;
    public float mAxisMaximum = 0f;
    public float mAxisRange = 0f;

    /** The label values worked out by the axis renderer: entryCount of them, shown with decimals digits. */
    public float[] entries = new float[]{};
    public float[] centeredEntries = new float[]{};
    public int entryCount;
    public int decimals;

    protected boolean customAxisMin = false;
    protected boolean customAxisMax = false;
    protected float spaceMin = 0f;
    protected float spaceMax = 0f;

    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private int gridColor = Color.GRAY;
    private float axisLineWidth = 1f;
    private int axisLineColor = Color.GRAY;
    private DashPathEffect gridDashPathEffect;
    private int labelCount = 6;
    private boolean forceLabels = false;
    private boolean granularityEnabled = false;
    private float granularity = 1f;
    private boolean centerAxisLabels = false;
    private final List<LimitLine> limitLines = new ArrayList<>();
    private ValueFormatter valueFormatter;

    /** Works out the shown range: a set minimum or maximum wins over the data's one widened by the space. */
    public void calculate(float dataMin, float dataMax) {
        float min = customAxisMin ? mAxisMinimum : (dataMin - spaceMin);
        float max = customAxisMax ? mAxisMaximum : (dataMax + spaceMax);
        if (max - min == 0f) {
            max = max + 1f;
            min = min - 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int color) {
        this.gridColor = color;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    /** The width is given in dp. */
    public void setAxisLineWidth(float width) {
        this.axisLineWidth = ChartUtils.convertDpToPixel(width);
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineColor(int color) {
        this.axisLineColor = color;
    }

    /** Grid lines drawn dashed: dash and gap lengths in dp. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        this.gridDashPathEffect = new DashPathEffect(new float[]{
                ChartUtils.convertDpToPixel(lineLength), ChartUtils.convertDpToPixel(spaceLength)}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    /** With force, exactly count labels are spread evenly from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        this.labelCount = count;
        this.forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }

    public void setGranularityEnabled(boolean enabled) {
        this.granularityEnabled = enabled;
    }

    /** The smallest step between labels when granularity is enabled. */
    public float getGranularity() {
        return granularity;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels;
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    /** The label text of the index-th label value, or "" past the last. */
    public String getFormattedLabel(int index) {
        if (index < 0 || index >= entries.length)
            return "";
        return getValueFormatter().getAxisLabel(entries[index], this);
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMinimum(float min) {
        customAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - min);
    }

    /** The minimum follows the data again. */
    public void resetAxisMinimum() {
        customAxisMin = false;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setAxisMaximum(float max) {
        customAxisMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - mAxisMinimum);
    }

    public float getSpaceMin() {
        return spaceMin;
    }

    public void setSpaceMin(float space) {
        this.spaceMin = space;
    }

    public float getSpaceMax() {
        return spaceMax;
    }

    public void setSpaceMax(float space) {
        this.spaceMax = space;
    }

    /** Without a formatter set, values are shown with at most one decimal, e.g. 3 as "3" and 2.5 as "2.5". */
    public ValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            valueFormatter = new ValueFormatter() {
                private final DecimalFormat format = new DecimalFormat("###,###,##0.#");

                @Override
                public String getFormattedValue(float value) {
                    return format.format(value);
                }
            };
        }
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }
}
