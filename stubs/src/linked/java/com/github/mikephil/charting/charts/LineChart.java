// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting.charts.LineChart; the library is not
// served here): a View that keeps its data, axes and settings and draws each line data set as a polyline with
// circles and value labels at its points, scaled to the axis ranges, over the y grid lines and the x labels.
// No animation, touch, zoom or legend drawing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import unnamed.CachedPoint;
import unnamed.ChartDataInterface;
import unnamed.ChartDescription;
import unnamed.ChartEntry;
import unnamed.ChartUtils;
import unnamed.ValueFormatter;

/**
 * Draws each frame as a no-data text, or else the y grid and labels, the x labels, every data set
 * as a straight-segment polyline with a circle and a value label at each point, and the
 * description. Axis ranges and the content area are worked out again in onDraw from the current
 * data before anything is placed. With null data or no data sets, only the no-data text is drawn.
 */
public class LineChart extends BarLineChartBase {

    private ChartDataInterface<ChartEntry> data;
    private final Legend legend = new Legend();
    private final ChartDescription description = new ChartDescription();
    private String noDataText = "No chart data available.";
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean touchEnabled = true;
    private boolean pinchZoom = false;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float contentLeft, contentTop, contentRight, contentBottom;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChartDataInterface<ChartEntry> getData() {
        return data;
    }

    public void setData(ChartDataInterface<ChartEntry> data) {
        this.data = data;
        invalidate();
    }

    /** Removes the data; the chart shows its no-data text. */
    public void clear() {
        data = null;
        invalidate();
    }

    /** The data changed: the chart is drawn again with the new ranges. */
    public void notifyDataSetChanged() {
        // MPAndroidChart recalculates here and needs a later invalidate() to redraw; this stub
        // only invalidates, since ranges and offsets are rebuilt on every onDraw.
        invalidate();
    }

    /**
     * The legend is kept for its settings but never drawn, unlike MPAndroidChart, which draws an
     * enabled legend.
     */
    public Legend getLegend() {
        return legend;
    }

    public ChartDescription getDescription() {
        return description;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public int getGridBackgroundColor() {
        return gridBackgroundColor;
    }

    /** Kept for the grid background, which this chart does not draw. */
    public void setGridBackgroundColor(int color) {
        this.gridBackgroundColor = color;
    }

    /**
     * Stored only: no touch handling here reads it, unlike MPAndroidChart, where it turns
     * dragging, highlighting and scaling gestures on or off.
     */
    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    /**
     * Stored only; MPAndroidChart uses it to let a pinch scale both axes together.
     */
    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSetCount() == 0) {
            if (!TextUtils.isEmpty(noDataText)) {
                paint.setStyle(Paint.Style.FILL);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(ChartUtils.convertDpToPixel(12f));
                paint.setColor(Color.rgb(247, 189, 51));
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        calculateRanges();
        calculateOffsets();
        drawYAxis(canvas, axisLeft, contentLeft, Paint.Align.RIGHT);
        drawYAxis(canvas, axisRight, contentRight, Paint.Align.LEFT);
        drawXAxis(canvas);
        for (ChartEntry set : data.getDataSets()) {
            drawDataSet(canvas, (LineDataSet) set);
        }
        drawDescription(canvas);
    }

    private void calculateRanges() {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        float yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ChartEntry set : data.getDataSets()) {
            LineDataSet line = (LineDataSet) set;
            for (int i = 0; i < line.getEntryCount(); i++) {
                Entry e = line.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            xMin = xMax = yMin = yMax = 0f;
        }
        xAxis.calculate(xMin, xMax);
        axisLeft.calculate(yMin, yMax);
        axisRight.calculate(yMin, yMax);
    }

    /** The area the data is drawn in: the view less its padding and the room the labels take. */
    @Override
    public void calculateOffsets() {
        contentLeft = getPaddingLeft() + yLabelWidth(axisLeft);
        contentRight = getWidth() - getPaddingRight() - yLabelWidth(axisRight);
        float xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? xAxis.getTextSize() + xAxis.getOffset() : 0f;
        float valueRoom = data.getValueTextSize() + ChartUtils.convertDpToPixel(5f);
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        contentTop = getPaddingTop() + valueRoom + (bottom ? 0f : xLabels);
        contentBottom = getHeight() - getPaddingBottom() - ChartUtils.convertDpToPixel(5f) - (bottom ? xLabels : 0f);
    }

    private float yLabelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled())
            return ChartUtils.convertDpToPixel(5f);
        paint.setTextSize(axis.getTextSize());
        float width = 0f;
        for (float value : labelValues(axis)) {
            width = Math.max(width, paint.measureText(axis.getValueFormatter().getAxisLabel(value, axis)));
        }
        return width + 2 * axis.getOffset();
    }

    private float[] labelValues(AxisBase axis) {
        int count = Math.max(2, axis.getLabelCount());
        float[] values = new float[count];
        float step = (axis.mAxisMaximum - axis.mAxisMinimum) / (count - 1);
        for (int i = 0; i < count; i++) {
            values[i] = axis.mAxisMinimum + step * i;
        }
        return values;
    }

    private float pixelX(float x) {
        return contentLeft + (x - xAxis.mAxisMinimum) / xAxis.mAxisRange * (contentRight - contentLeft);
    }

    private float pixelY(YAxis axis, float y) {
        return contentBottom - (y - axis.mAxisMinimum) / axis.mAxisRange * (contentBottom - contentTop);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float edge, Paint.Align align) {
        if (!axis.isEnabled())
            return;
        float[] values = labelValues(axis);
        if (axis.isDrawGridLinesEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(axis.getGridColor());
            paint.setStrokeWidth(ChartUtils.convertDpToPixel(1f));
            paint.setPathEffect(axis.getGridDashPathEffect());
            for (float value : values) {
                float y = pixelY(axis, value);
                path.reset();
                path.moveTo(contentLeft, y);
                path.lineTo(contentRight, y);
                canvas.drawPath(path, paint);
            }
            paint.setPathEffect(null);
        }
        if (axis.isDrawAxisLineEnabled() && axis.getAxisLineWidth() > 0f) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(axis.getAxisLineColor());
            paint.setStrokeWidth(axis.getAxisLineWidth());
            canvas.drawLine(edge, contentTop, edge, contentBottom, paint);
        }
        if (axis.isDrawLabelsEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(axis.getTextColor());
            paint.setTextSize(axis.getTextSize());
            paint.setTextAlign(align);
            float x = align == Paint.Align.RIGHT ? edge - axis.getOffset() : edge + axis.getOffset();
            int last = axis.isDrawTopYLabelEntryEnabled() ? values.length : values.length - 1;
            for (int i = 0; i < last; i++) {
                canvas.drawText(axis.getValueFormatter().getAxisLabel(values[i], axis), x,
                        pixelY(axis, values[i]) + axis.getTextSize() / 3f, paint);
            }
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled())
            return;
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float[] values = labelValues(xAxis);
        if (xAxis.isDrawGridLinesEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(xAxis.getGridColor());
            paint.setStrokeWidth(ChartUtils.convertDpToPixel(1f));
            paint.setPathEffect(xAxis.getGridDashPathEffect());
            for (float value : values) {
                float x = pixelX(value);
                path.reset();
                path.moveTo(x, contentTop);
                path.lineTo(x, contentBottom);
                canvas.drawPath(path, paint);
            }
            paint.setPathEffect(null);
        }
        if (xAxis.isDrawAxisLineEnabled() && xAxis.getAxisLineWidth() > 0f) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(xAxis.getAxisLineColor());
            paint.setStrokeWidth(xAxis.getAxisLineWidth());
            float y = bottom ? contentBottom : contentTop;
            canvas.drawLine(contentLeft, y, contentRight, y, paint);
        }
        if (xAxis.isDrawLabelsEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(xAxis.getTextSize());
            paint.setTextAlign(Paint.Align.CENTER);
            float y = bottom ? contentBottom + xAxis.getOffset() + xAxis.getTextSize() : contentTop - xAxis.getOffset();
            for (int i = 0; i < values.length; i++) {
                String label = xAxis.getValueFormatter().getAxisLabel(values[i], xAxis);
                float x = pixelX(values[i]);
                if (xAxis.isAvoidFirstLastClippingEnabled() && (i == 0 || i == values.length - 1)) {
                    float half = paint.measureText(label) / 2f;
                    x = Math.max(getPaddingLeft() + half, Math.min(getWidth() - getPaddingRight() - half, x));
                }
                canvas.drawText(label, x, y, paint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        int count = set.getEntryCount();
        if (count == 0)
            return;
        YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
        path.reset();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0)
                path.moveTo(pixelX(e.getX()), pixelY(axis, e.getY()));
            else
                path.lineTo(pixelX(e.getX()), pixelY(axis, e.getY()));
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(ChartUtils.convertDpToPixel(set.getLineWidth()));
        canvas.drawPath(path, paint);

        ValueFormatter formatter = data.getValueFormatter() != null ? data.getValueFormatter() : axis.getValueFormatter();
        float radius = ChartUtils.convertDpToPixel(set.getCircleRadius());
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(data.getValueTextSize());
        // Each point gets a circle and a value label whatever the set's draw-circles and
        // draw-values settings, which MPAndroidChart follows.
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = pixelX(e.getX());
            float y = pixelY(axis, e.getY());
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, radius, paint);
            paint.setColor(data.getValueTextColor());
            canvas.drawText(formatter.getPointLabel(e), x, y - radius - ChartUtils.convertDpToPixel(3f), paint);
        }
    }

    private void drawDescription(Canvas canvas) {
        if (!description.isEnabled() || TextUtils.isEmpty(description.getText()))
            return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(description.getTextColor());
        paint.setTextSize(description.getTextSize());
        paint.setTextAlign(description.getTextAlign());
        CachedPoint position = description.getPosition();
        if (position != null) {
            canvas.drawText(description.getText(), position.x, position.y, paint);
        } else {
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - description.getOffset(),
                    getHeight() - getPaddingBottom() - description.getOffset(), paint);
        }
    }
}
