/*
 * Builds highlights for bar charts. For a touched x value it collects every entry at exactly that
 * x, or at the nearest x when none match, and turns each into a ChartView positioned by the data
 * set's axis transformer. Candidates are compared by vertical distance only. getHighlight turns
 * touch pixels into chart values, lets the superclass pick the closest highlight, and hands
 * stacked data sets to getStackedHighlight.
 */
package unnamed;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class BarChartHighlighter extends ChartHighlighter {

    public BarChartHighlighter(ChartProvider dataProvider) {
        super(dataProvider);
    }

    @Override
    protected List<ChartView> buildHighlightsForX(ChartDataSet set, int dataSetIndex, float xVal, DataSet.Rounding rounding) {
        List<ChartView> highlights = new ArrayList<>();

        // An exact x match is tried first, so several bars sharing one x all become candidates.
        List<Entry> entries = set.getEntriesForXValue(xVal);
        if (entries.size() == 0) {
            // Try to find closest x-value and take all entries for that x-value
            final Entry closest = set.getEntryForXValue(xVal, Float.NaN, rounding);
            if (closest != null) {
                entries = set.getEntriesForXValue(closest.getX());
            }
        }

        // Still empty means the set has no entry near xVal, so an empty list is returned rather
        // than null.
        if (entries.size() == 0)
            return highlights;

        for (Entry e : entries) {
            // Each entry gets its own pixel lookup through the transformer for its set's axis, so
            // left- and right-axis sets map differently.
            PointD pixels = chartProvider
                    .getTransformer(set.getAxisDependency())
                    .getPixelForValues(e.getY(), e.getX());
            ChartView candidate = new ChartView(
                    e.getX(),
                    e.getY(),
                    (float) pixels.x,
                    (float) pixels.y,
                    dataSetIndex,
                    set.getAxisDependency());
            highlights.add(candidate);
        }

        return highlights;
    }

    @Override
    protected float getYDistance(float x1, float y1, float x2, float y2) {
        // Horizontal offset is ignored, so only the vertical gap decides the closest bar.
        return Math.abs(y1 - y2);
    }

    /**
     * This method creates the Highlight object that also indicates which value of a stacked BarEntry has been
     * selected.
     */
    @Override
    public ChartView getHighlight(float x, float y) {
        ChartDataInterface barData = chartProvider.getBarData();

        PointD pos = getValuesForTouch(y, x);

        ChartView high = getHighlightForX(
                (float) pos.y, y, x);
        if (high == null)
            return null;

        // The cast requires the bar data to hold StackedDataSet instances; any other type throws
        // ClassCastException.
        StackedDataSet baseDataSet = (StackedDataSet) barData.getDataSetByIndex(high
                .getDataSetIndex());

        //获取高亮信息
        if (baseDataSet.isStacked())
            return getStackedHighlight(high,
                    baseDataSet,
                    (float) pos.y,
                    (float) pos.x);

        // Hands pos back to PointD's pool, so it must not be read after this line.
        PointD.recycleInstance(pos);

        return high;
    }
}
