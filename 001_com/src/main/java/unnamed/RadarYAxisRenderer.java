/*
 * Y-axis renderer for a radar chart. computeAxisValues turns the data minimum and maximum into
 * evenly spaced tick values and stores entries, entryCount, decimals and the axis bounds on the
 * axis. Both render methods read those fields, so the values must be computed before drawing.
 * Labels lie along the ray at the rotation angle, and each limit line is drawn as a closed polygon
 * around the web.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;

import java.util.List;

public class RadarYAxisRenderer extends YAxisRenderer {


    private RadarChart radarChart;
    /**
     * One Path is reused and reset for every limit line instead of being allocated per line.
     */
    private Path limitLinePath = new Path();

    /**
     *
     * @param chart The RadarChart to render
     */
    public RadarYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis,
                              RadarChart chart) {
        super(viewPortHandler, yAxis, null);

        radarChart = chart;
    }

    /**
     * 计算需要的轴的轴值和自动缩放。
     *
     */
    @Override
    protected void computeAxisValues(float min, float max)
    {

        int labelCount = axis.getLabelCount();
        double range = Math.abs(max - min);//axisRange

        // Zero labels, an empty range or an infinite range yields empty entries and returns before
        // the axis bounds are touched.
        if (labelCount == 0 || range <= 0 || Double.isInfinite(range)) {
            axis.entries = new float[]{};
            axis.centeredEntries = new float[] {};
            axis.entryCount = 0;
            return;
        }

        // 会是15,20,25,30...
        double rawInterval = range / labelCount;
        double interval = ChartUtils.roundToNextSignificant(rawInterval);

        // 如果启用了粒度，避免计算比粒度值更小的值
        if (axis.isGranularityEnabled() && interval < axis.getGranularity()) {
            interval = axis.getGranularity();
        }

        // 获取interval的数量级
        double intervalMagnitude = ChartUtils.roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));
        int intervalSigDigit = (int) (interval / intervalMagnitude);
        // Example: min 0, max 47 and 5 labels give a raw interval of 9.4; if
        // roundToNextSignificant returns 9, the magnitude is 1 and the digit 9 exceeds 5, so the
        // interval becomes 10.
        if (intervalSigDigit > 5)
        {
            // Use one order of magnitude higher, to avoid intervals like 0.9 or
            // 90
            interval = Math.floor(10 * intervalMagnitude);
        }

        boolean centeringEnabled = axis.isCenterAxisLabelsEnabled();
        int n = centeringEnabled ? 1 : 0;

        // 强制使用指定的标签数量
        if (axis.isForceLabelsEnabled()) {
            // A forced count spreads labels evenly from min to max inclusive: min 0, max 40 and 5
            // labels give a step of 10 and entries 0, 10, 20, 30, 40.
            float step = (float) range / (float) (labelCount - 1);

            // 使用已有的空间
            axis.entryCount = labelCount;

            // Arrays are reused when long enough, so entries can be longer than entryCount, and
            // readers must stop at entryCount.
            if (axis.entries.length < labelCount) {
                // 检查空间是否足够用
                axis.entries = new float[labelCount];
            }

            float v = min;

            for (int i = 0; i < labelCount; i++) {
                axis.entries[i] = v;
                v += step;
            }

            n = labelCount;
        }
        // no forced count
        else {
            double first = interval == 0.0 ? 0.0 : Math.ceil(min / interval) * interval;
            if (centeringEnabled) {
                first -= interval;
            }

            double last = interval == 0.0 ? 0.0 : ChartUtils.nextUp(Math.floor(max / interval) * interval);

            double f;
            int i;

            if (interval != 0.0) {
                for (f = first; f <= last; f += interval) {
                    ++n;
                }
            }

            // The extra increment adds one tick past the last multiple not above max. In the
            // example, the multiples 0 to 40 give 5, n becomes 6 and the entries run 0 to 50, so
            // the top ring covers 47.
            n++;
            // 初始化存储变量
            axis.entryCount = n;
            if (axis.entries.length < n) {
                axis.entries = new float[n];
            }

            for (f = first, i = 0; i < n; f += interval, ++i) {

                // The comparison is also true for -0.0, and storing 0.0 keeps labels from reading
                // -0.
                if (f == 0.0) // 去除 -0

                    f = 0.0;

                axis.entries[i] = (float) f;
            }
        }

        // 设置十进制
        if (interval < 1) {
            // An interval of 0.05 gives ceil(1.30) = 2 decimal places.
            axis.decimals = (int) Math.ceil(-Math.log10(interval));
        } else {
            axis.decimals = 0;
        }

        if (centeringEnabled) {
            if (axis.centeredEntries.length < n) {
                axis.centeredEntries = new float[n];
            }

            // Centered labels sit halfway between neighbouring entries, using the spacing of the
            // first two.
            float offset = (axis.entries[1] - axis.entries[0]) / 2f;
            for (int i = 0; i < n; i++) {
                axis.centeredEntries[i] = axis.entries[i] + offset;
            }
        }

        axis.mAxisMinimum = axis.entries[0];
        axis.mAxisMaximum = axis.entries[n - 1];
        axis.mAxisRange = Math.abs(axis.mAxisMaximum - axis.mAxisMinimum);
    }

    @Override
    public void renderAxisLabels(Canvas c) {

        if (!yAxis.isEnabled() || !yAxis.isDrawLabelsEnabled())
            return;

        axisLabelPaint.setTypeface(yAxis.getTypeface());
        axisLabelPaint.setTextSize(yAxis.getTextSize());
        axisLabelPaint.setColor(yAxis.getTextColor());

        CachedPoint center = radarChart.getCenterOffsets();
        CachedPoint position = CachedPoint.getInstance(0, 0);
        float factor = radarChart.getFactor();

        // The bottom and top entries are skipped unless their draw flags are enabled.
        int from = yAxis.isDrawBottomYLabelEntryEnabled() ? 0 : 1;
        int to = yAxis.isDrawTopYLabelEntryEnabled()
                ? yAxis.entryCount
                : (yAxis.entryCount - 1);

        for (int j = from; j < to; j++) {

            // Radius in pixels is the entry's distance from the axis minimum, scaled by the chart
            // factor, so the minimum sits at the center.
            float r = (yAxis.entries[j] - yAxis.mAxisMinimum) * factor;

            ChartUtils.getPosition(center, r, radarChart.getRotationAngle(), position);

            c.drawText(yAxis.getFormattedLabel(j), position.x + 10, position.y, axisLabelPaint);
        }
        CachedPoint.recycleInstance(center);
        CachedPoint.recycleInstance(position);
    }

    @Override
    public void renderLimitLines(Canvas c) {
        List<LimitLine> limitLines = yAxis.getLimitLines();

        if (limitLines == null)
            return;

        float sliceangle = radarChart.getSliceAngle();

        // calculate the factor that is needed for transforming the value to pixels
        float factor = radarChart.getFactor();

        CachedPoint center = radarChart.getCenterOffsets();
        CachedPoint pOut = CachedPoint.getInstance(0, 0);
        for (int i = 0; i < limitLines.size(); i++) {

            LimitLine l = limitLines.get(i);

            if (!l.isEnabled())
                continue;

            limitLinePaint.setColor(l.getLineColor());
            limitLinePaint.setPathEffect(l.getDashPathEffect());
            limitLinePaint.setStrokeWidth(l.getLineWidth());

            // This radius is measured from the chart's Y minimum, not from the axis minimum.
            float r = (l.getLimit() - radarChart.getYChartMin()) * factor;

            Path limitPath = limitLinePath;
            limitPath.reset();

            // Each vertex belongs to one entry of the largest data set and lies one slice angle
            // further round from the rotation angle; close() joins the last vertex back to the
            // first.
            for (int j = 0; j < radarChart.getData().getMaxEntryCountSet().getEntryCount(); j++) {

                ChartUtils.getPosition(center, r, sliceangle * j + radarChart.getRotationAngle(), pOut);

                if (j == 0)
                    limitPath.moveTo(pOut.x, pOut.y);
                else
                    limitPath.lineTo(pOut.x, pOut.y);
            }
            limitPath.close();

            c.drawPath(limitPath, limitLinePaint);
        }
        CachedPoint.recycleInstance(center);
        CachedPoint.recycleInstance(pOut);
    }

}
