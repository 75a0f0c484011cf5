// Stand-in for MPAndroidChart's RadarChart (com.github.mikephil.charting.charts.RadarChart; the library is not
// served here): a View that draws its data as a web around its center, one spoke per entry, with rings at the
// y axis label values, each data set as a closed outline, and the spoke labels, y labels and limit lines drawn by
// the project's radar axis renderers. No animation, touch or legend.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;

import unnamed.CachedPoint;
import unnamed.ChartUtils;
import unnamed.RadarXAxisRenderer;
import unnamed.RadarYAxisRenderer;
import unnamed.ViewPortHandler;

/**
 * Unlike the library's RadarChart, which builds on a ViewGroup-based chart base and works out its
 * ranges when data is set, this View recomputes the y range and the spoke-label room on every
 * draw. It sizes the web from the padding less that label room rather than from a content
 * rectangle. It draws each data set only as an outline, with no fill, no value labels and no
 * visibility check.
 */
public class RadarChart extends View {

    private RadarData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis yAxis = new YAxis(YAxis.AxisDependency.LEFT);
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final RadarXAxisRenderer xAxisRenderer = new RadarXAxisRenderer(viewPortHandler, xAxis, this);
    private final RadarYAxisRenderer yAxisRenderer = new RadarYAxisRenderer(viewPortHandler, yAxis, this);
    /** Degrees, clockwise from the right; 270 puts the first spoke at the top. */
    private float rotationAngle = 270f;
    private final int webColor = Color.rgb(122, 122, 122);
    private final String noDataText = "No chart data available.";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RadarData getData() {
        return data;
    }

    public void setData(RadarData data) {
        this.data = data;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    /** The angle between two spokes, in degrees. */
    public float getSliceAngle() {
        return 360f / data.getMaxEntryCountSet().getEntryCount();
    }

    public float getYRange() {
        return yAxis.mAxisRange;
    }

    public float getYChartMin() {
        return yAxis.mAxisMinimum;
    }

    /** Pixels per y value: the web's radius over the y range. */
    public float getFactor() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * xAxis.mLabelRotatedWidth;
        float height = getHeight() - getPaddingTop() - getPaddingBottom() - 2 * xAxis.mLabelRotatedHeight;
        return Math.min(width, height) / 2f / yAxis.mAxisRange;
    }

    /** The center of the web in pixels. */
    public CachedPoint getCenterOffsets() {
        return CachedPoint.getInstance((getPaddingLeft() + getWidth() - getPaddingRight()) / 2f,
                (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getMaxEntryCountSet() == null || data.getMaxEntryCountSet().getEntryCount() == 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(ChartUtils.convertDpToPixel(12f));
            paint.setColor(Color.rgb(247, 189, 51));
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        calculateRanges();
        drawWeb(canvas);
        for (RadarDataSet set : data.getDataSets()) {
            drawDataSet(canvas, set);
        }
        xAxisRenderer.renderAxisLabels(canvas);
        yAxisRenderer.renderLimitLines(canvas);
        yAxisRenderer.renderAxisLabels(canvas);
    }

    /** The y range and its label values, and the room the widest spoke label takes. */
    private void calculateRanges() {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (RadarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                min = Math.min(min, set.getEntryForIndex(i).getY());
                max = Math.max(max, set.getEntryForIndex(i).getY());
            }
        }
        yAxis.calculate(min, max);
        yAxisRenderer.computeAxis(yAxis.mAxisMinimum, yAxis.mAxisMaximum);

        paint.setTextSize(xAxis.getTextSize());
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float width = 0f;
        for (int i = 0; i < data.getMaxEntryCountSet().getEntryCount(); i++) {
            width = Math.max(width, paint.measureText(xAxis.getValueFormatter().getAxisLabel(i, xAxis)));
        }
        xAxis.mLabelRotatedWidth = (int) Math.ceil(width);
        xAxis.mLabelRotatedHeight = (int) Math.ceil(metrics.descent - metrics.ascent);
    }

    /** The spokes, and a ring at each y label value. */
    private void drawWeb(Canvas canvas) {
        float sliceAngle = getSliceAngle();
        float factor = getFactor();
        int count = data.getMaxEntryCountSet().getEntryCount();
        CachedPoint center = getCenterOffsets();
        CachedPoint p = CachedPoint.getInstance(0f, 0f);
        // The library draws spokes 2.5dp and rings 1.5dp wide at alpha 150; here both are 1dp and
        // fully opaque.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ChartUtils.convertDpToPixel(1f));
        paint.setColor(webColor);
        for (int i = 0; i < count; i++) {
            ChartUtils.getPosition(center, yAxis.mAxisRange * factor, sliceAngle * i + rotationAngle, p);
            canvas.drawLine(center.x, center.y, p.x, p.y, paint);
        }
        for (int j = 0; j < yAxis.entryCount; j++) {
            float r = (yAxis.entries[j] - yAxis.mAxisMinimum) * factor;
            path.reset();
            for (int i = 0; i < count; i++) {
                ChartUtils.getPosition(center, r, sliceAngle * i + rotationAngle, p);
                if (i == 0)
                    path.moveTo(p.x, p.y);
                else
                    path.lineTo(p.x, p.y);
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    private void drawDataSet(Canvas canvas, RadarDataSet set) {
        if (set.getEntryCount() == 0)
            return;
        float sliceAngle = getSliceAngle();
        float factor = getFactor();
        CachedPoint center = getCenterOffsets();
        CachedPoint p = CachedPoint.getInstance(0f, 0f);
        path.reset();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            ChartUtils.getPosition(center, (e.getY() - yAxis.mAxisMinimum) * factor, sliceAngle * i + rotationAngle, p);
            if (i == 0)
                path.moveTo(p.x, p.y);
            else
                path.lineTo(p.x, p.y);
        }
        path.close();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(ChartUtils.convertDpToPixel(set.getLineWidth()));
        canvas.drawPath(path, paint);
    }
}
