/*
 * Draws the x-axis labels of a radar chart: for each entry index of the data set with the most
 * entries it asks the value formatter for a label and places it just outside the outer web, at
 * that index's slice angle around the chart center. Limit lines are never drawn.
 */
package unnamed;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.XAxis;

public class RadarXAxisRenderer extends XAxisLabelRenderer {

    private RadarChart radarChart;

    public RadarXAxisRenderer(ViewPortHandler viewPort, XAxis xAxis, RadarChart radarChart) {
        super(viewPort, xAxis, null);
        this.radarChart = radarChart;
    }

    @Override
    public void renderAxisLabels(Canvas canvas) {

        if (!this.xAxis.isEnabled() || !this.xAxis.isDrawLabelsEnabled())
            return;

        float labelRotationAngleDegrees = xAxis.getLabelRotationAngle();

        CachedPoint drawLabelAnchor = CachedPoint.getInstance(0.5f, 0.25f);

        paint.setTypeface(xAxis.getTypeface());
        paint.setTextSize(xAxis.getTextSize());
        paint.setColor(xAxis.getTextColor());

        float sliceangle = radarChart.getSliceAngle();

        // calculate the factor that is needed for transforming the value to
        // pixels
        float factor = radarChart.getFactor();

        CachedPoint center = radarChart.getCenterOffsets();
        CachedPoint pOut = CachedPoint.getInstance(0f, 0f);
        for (int i = 0; i < radarChart.getData().getMaxEntryCountSet().getEntryCount(); i++) {

            String label = xAxis.getValueFormatter().getAxisLabel(i, xAxis);

            // Example: with a slice angle of 72 and a rotation of 270, index 2 gives (144 + 270) %
            // 360 = 54 degrees.
            float angle = (sliceangle * i + radarChart.getRotationAngle()) % 360f;

            // The radius is the full y range in pixels plus half the rotated label width, so the
            // label clears the outer web instead of overlapping it.
            ChartUtils.getPosition(center, radarChart.getYRange() * factor + xAxis.mLabelRotatedWidth / 2f, angle,
                    pOut);

            // Raising y by half the rotated label height lines the label's middle up with the
            // computed point.
            drawLabel(canvas, label, pOut.x , pOut.y - xAxis.mLabelRotatedHeight / 2f,drawLabelAnchor , labelRotationAngleDegrees);
        }

        // All three pooled points go back to the pool only after the loop, because pOut is reused
        // for every label and center is read on each pass.
        CachedPoint.recycleInstance(center);
        CachedPoint.recycleInstance(pOut);
        CachedPoint.recycleInstance(drawLabelAnchor);
    }

    @Override
    public void renderLimitLines(Canvas canvas) {

    }
}
