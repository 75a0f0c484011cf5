/*
 * Draws bubble chart data on an Android canvas: every visible data set becomes filled circles,
 * each entry can carry a value label and icon, and highlighted entries get a darker stroked ring.
 * Each bubble's diameter is derived from the pixel width of one x unit, capped by the content
 * height and optionally normalised against the set's largest size. drawDataSet and drawHighlighted
 * share the same sizing and edge-culling steps, and both reuse the renderer's scratch arrays.
 * Animation phase Y scales entry y values, and phase X fades value labels.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.BubbleEntry;

import java.util.List;

public class BubbleChartRenderer extends ChartRenderer {

    /**
     * Source of the bubble data, the per-axis transformers and the visible index bounds read on
     * each draw.
     */
    protected BubbleChart chart;
    /**
     * Scratch arrays reused on every draw so no arrays are allocated per frame; drawDataSet and
     * drawHighlighted both overwrite them, so their contents hold only within one call.
     */
    private float[] pointBuffer4 = new float[4];
    private float[] pointBuffer2 = new float[2];
    private float[] hsvBuffer = new float[3];

    /**
     * Bubbles are filled, while highlights are 1.5 dp stroked rings; that width is replaced per
     * data set in drawHighlighted.
     */
    public BubbleChartRenderer(BubbleChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.chart = chart;
        renderPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(ChartUtils.convertDpToPixel(1.5f));
    }

    @Override
    public void initBuffers() {

    }

    @Override
    public void drawData(Canvas c) {

        for (final BubbleDataSet dataSet : chart.getBubbleData().getDataSets()) {
            if (dataSet.isVisible()) {
                drawDataSet(c, dataSet);
            }
        }
    }

    /**
     * With normalisation the size becomes the square root of its share of the maximum, so bubble
     * area rather than diameter follows the value; for example size 4, max 16 and reference 100 px
     * give sqrt(0.25) × 100 = 50 px. Without it the raw size multiplies the reference. A zero
     * maximum yields the full reference instead of a division by zero.
     */
    protected float getBubbleSize(float size, float maxSize, float reference, boolean normalizeSize) {
        if (normalizeSize) {
            if (maxSize == 0f) {
                size = 1f;
            } else {
                size = (float) Math.sqrt(size / maxSize);
            }
        }
        return reference * size;
    }

    protected void drawDataSet(Canvas c, BubbleDataSet dataSet) {

        // An empty set has no bounds to iterate, so nothing is drawn.
        if (dataSet.getEntryCount() < 1)
            return;

        Transformer trans = chart.getTransformer(dataSet.getAxisDependency());

        float phaseY = animator.getPhaseY();

        bounds.set(chart, dataSet);

        // Only the x slots are set to 0 and 1; the y slots keep old values because only the
        // transformed x distance is read below.
        pointBuffer4[0] = 0.0f;
        pointBuffer4[2] = 1f;

        trans.pointValuesToPixel(pointBuffer4);

        boolean normalizeSize = dataSet.isNormalizeSizeEnabled();

        // The reference is the pixel width of one x unit, capped by the content height so a
        // strongly zoomed chart cannot produce bubbles taller than the plot.
        float referenceSize = Math.abs(pointBuffer4[2] - pointBuffer4[0]);
        referenceSize = Math.min(Math.abs(viewPortHandler.contentBottom() - viewPortHandler.contentTop()), referenceSize);

        // The upper bound is inclusive, covering range + 1 entries from minIndex.
        for (int j = bounds.minIndex; j <= bounds.range + bounds.minIndex; j++) {

            BubbleEntry entry = dataSet.getEntryForIndex(j);

            pointBuffer2[0] = entry.getX();
            // Multiplying by phase Y lets bubbles grow up from y = 0 during an animation.
            pointBuffer2[1] = entry.getY() * phaseY;
            trans.pointValuesToPixel(pointBuffer2);

            // shapeHalf is the radius, half of the computed diameter.
            float shapeHalf = getBubbleSize(entry.getSize(), dataSet.getMaxSize(), referenceSize, normalizeSize) / 2f;

            // A bubble is skipped only when it lies wholly above or below the content area; partly
            // visible bubbles are still drawn.
            if (!viewPortHandler.isInBoundsTop(pointBuffer2[1] + shapeHalf) ||
                    !viewPortHandler.isInBoundsBottom(pointBuffer2[1] - shapeHalf))
                continue;

            if (!viewPortHandler.isInBoundsLeft(pointBuffer2[0] + shapeHalf))
                continue;

            // The first bubble lying wholly past the right edge ends the loop, so no later entry
            // is drawn.
            if (!viewPortHandler.isInBoundsRight(pointBuffer2[0] - shapeHalf))
                break;

            int color = dataSet.getColor((int)entry.getX());

            renderPaint.setColor(color);
            c.drawCircle(pointBuffer2[0], pointBuffer2[1], shapeHalf, renderPaint);
        }
    }

    @Override
    public void drawValues(Canvas c) {

        ChartDataInterface bubbleData = chart.getBubbleData();

        if (bubbleData == null)
            return;

        if (isReady(chart)) {

            List<BubbleDataSet> dataSets = bubbleData.getDataSets();

            float lineHeight = ChartUtils.calcTextHeight(valuePaint, "1");

            for (int i = 0; i < dataSets.size(); i++) {

                BubbleDataSet dataSet = dataSets.get(i);

                if (!shouldDraw(dataSet) || dataSet.getEntryCount() < 1)
                    continue;

                prepareBuffers(dataSet);

                // Phase X is clamped to 0..1 and used as the label opacity.
                float alpha = Math.max(0f, Math.min(1f, animator.getPhaseX()));
                float shapeSize = animator.getPhaseY();

                bounds.set(chart, dataSet);

                Transformer trans = chart.getTransformer(dataSet.getAxisDependency());
                // positions holds x,y pixel pairs, so pair j/2 belongs to entry minIndex + j/2;
                // for example j = 4 is entry minIndex + 2.
                float[] positions = trans.generateTransformedValuesBubble(dataSet, shapeSize, bounds.minIndex, bounds.maxIndex);

                // Once the X animation is complete, label opacity follows phase Y instead.
                if (alpha == 1)
                    alpha = shapeSize;

                BarValueFormatter formatter = dataSet.getValueFormatter();

                // The icon offset is given in dp and converted to pixels once per set.
                CachedPoint cp = CachedPoint.getInstance(dataSet.getIconsOffset());
                cp.x = ChartUtils.convertDpToPixel(cp.x);
                cp.y = ChartUtils.convertDpToPixel(cp.y);

                for (int j = 0; j < positions.length; j += 2) {

                    int valueTextColor = dataSet.getValueTextColor(j / 2 + bounds.minIndex);
                    // Only the alpha channel is replaced; red, green and blue come from the set's
                    // value colour.
                    int color = Color.argb(Math.round(255f * alpha), Color.red(valueTextColor), Color.green(valueTextColor), Color.blue(valueTextColor));
                    float valueTextX = positions[j];
                    float valueTextY = positions[j + 1];

                    if (!viewPortHandler.isInBoundsRight(valueTextX))
                        break;

                    if ((!viewPortHandler.isInBoundsLeft(valueTextX) || !viewPortHandler.isInBoundsY(valueTextY)))
                        continue;

                    BubbleEntry entry = dataSet.getEntryForIndex(j / 2 + bounds.minIndex);

                    if(dataSet.isDrawValuesEnabled()) {
                        String formattedValue = formatter.getBubbleLabel(entry);
                        // Adding half a text line height moves the baseline down so the label sits
                        // vertically centred on the bubble.
                        drawValue(c, formattedValue, valueTextX, valueTextY + 0.5f * lineHeight, color);
                    }

                    if (entry.getIcon() != null && dataSet.isDrawIconsEnabled()) {

                        Drawable icon = entry.getIcon();

                        ChartUtils.drawImage(
                                c,
                                icon,
                                (int)(valueTextX + cp.x),
                                (int)(valueTextY + cp.y),
                                icon.getIntrinsicWidth(),
                                icon.getIntrinsicHeight());
                    }
                }

                // The pooled point goes back to the pool after the set's last icon is drawn.
                CachedPoint.recycleInstance(cp);
            }
        }
    }

    @Override
    public void drawValue(Canvas c, String valueText, float x, float y, int color) {
        valuePaint.setColor(color);
        c.drawText(valueText, x, y, valuePaint);
    }

    @Override
    public void drawExtras(Canvas c) {

    }

    @Override
    public void drawHighlighted(Canvas c, ChartView[] indices) {

        ChartDataInterface bubbles = chart.getBubbleData();

        float phaseY = animator.getPhaseY();

        for (ChartView high : indices) {

            BubbleDataSet dataSet = (BubbleDataSet) bubbles.getDataSetByIndex(high.getDataSetIndex());

            if (dataSet == null || !dataSet.isHighlightEnabled())
                continue;

            // The entry is found by the highlight's x and y, then rejected below if its y differs
            // or it lies outside the drawn range.
            BubbleEntry entry = (BubbleEntry) dataSet.getEntryForXValue(high.getX(), high.getY());

            if (entry.getY() != high.getY() || !isEntryInRange(entry, dataSet))
                continue;

            Transformer trans = chart.getTransformer(dataSet.getAxisDependency());

            // Sizing repeats drawDataSet so the ring matches the drawn bubble's radius.
            pointBuffer4[0] = 0.0f;
            pointBuffer4[2] = 1f;

            trans.pointValuesToPixel(pointBuffer4);

            boolean normalizeSize = dataSet.isNormalizeSizeEnabled();

            float referenceSize = Math.abs(pointBuffer4[2] - pointBuffer4[0]);
            referenceSize = Math.min(Math.abs(viewPortHandler.contentBottom() - viewPortHandler.contentTop()), referenceSize);

            pointBuffer2[0] = entry.getX();
            pointBuffer2[1] = entry.getY() * phaseY;

            trans.pointValuesToPixel(pointBuffer2);

            // The highlight stores its pixel position before culling, so an off-screen bubble
            // still records where it is.
            high.setDraw(pointBuffer2[0], pointBuffer2[1]);

            float shapeHalf = getBubbleSize(entry.getSize(), dataSet.getMaxSize(), referenceSize, normalizeSize) / 2f;

            if (!viewPortHandler.isInBoundsTop(pointBuffer2[1] + shapeHalf) ||
                    !viewPortHandler.isInBoundsBottom(pointBuffer2[1] - shapeHalf))
                continue;

            if (!viewPortHandler.isInBoundsLeft(pointBuffer2[0] + shapeHalf))
                continue;

            if (!viewPortHandler.isInBoundsRight(pointBuffer2[0] - shapeHalf))
                break;

            int originalColor = dataSet.getColor((int) entry.getX());

            //noinspection ResourceType
            Color.RGBToHSV(Color.red(originalColor), Color.green(originalColor),
                    Color.blue(originalColor), hsvBuffer);

            // Halving the HSV value darkens the bubble colour, e.g. value 0.8 becomes 0.4, keeping
            // hue and saturation.
            hsvBuffer[2] *= 0.5f;

            // The original alpha is carried over because the HSV conversion drops it.
            int color = Color.HSVToColor(Color.alpha(originalColor), hsvBuffer);
            highlightPaint.setColor(color);
            highlightPaint.setStrokeWidth(dataSet.getHighlightCircleWidth());

            c.drawCircle(pointBuffer2[0], pointBuffer2[1], shapeHalf, highlightPaint);
        }
    }
}
