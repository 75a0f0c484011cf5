package unnamed;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the value of a chart under a touch: the entries of each data set at the touched x value,
 * and of those the one nearest the touch. Subclasses say which entries count and how distance is
 * measured.
 */
public abstract class ChartHighlighter {

    protected ChartProvider chartProvider;

    public ChartHighlighter(ChartProvider chartProvider) {
        this.chartProvider = chartProvider;
    }

    /** The highlight for the touch at the pixel point x,y, or null where there is no value. */
    public ChartView getHighlight(float x, float y) {
        PointD pos = getValuesForTouch(x, y);
        ChartView high = getHighlightForX((float) pos.x, x, y);
        PointD.recycleInstance(pos);
        return high;
    }

    /** The chart values at the pixel point x,y, read on the left axis. */
    protected PointD getValuesForTouch(float x, float y) {
        return chartProvider.getTransformer(YAxis.AxisDependency.LEFT).getValuesByTouchPoint(x, y);
    }

    /** Of the highlights of all data sets at xVal, the one nearest the touch at the pixel point x,y, or null. */
    protected ChartView getHighlightForX(float xVal, float x, float y) {
        List<ChartView> highlights = new ArrayList<>();
        List<?> dataSets = chartProvider.getBarData().getDataSets();
        for (int i = 0; i < dataSets.size(); i++) {
            highlights.addAll(buildHighlightsForX((ChartDataSet) dataSets.get(i), i, xVal, DataSet.Rounding.CLOSEST));
        }
        ChartView closest = null;
        float distance = Float.MAX_VALUE;
        for (ChartView high : highlights) {
            float d = getYDistance(x, y, high.getXPx(), high.getYPx());
            if (d < distance) {
                distance = d;
                closest = high;
            }
        }
        return closest;
    }

    /**
     * For a touch on a stacked bar: the highlight of the stack value whose segment holds yVal. The
     * segments are stacked from 0, positive values upwards and negative ones downwards.
     */
    protected ChartView getStackedHighlight(ChartView high, StackedDataSet set, float xVal, float yVal) {
        BarEntry entry = (BarEntry) set.getEntryForXValue(xVal, yVal, DataSet.Rounding.CLOSEST);
        float[] vals = entry.getYVals();
        if (vals == null)
            return high;
        float positive = 0f;
        float negative = 0f;
        for (int i = 0; i < vals.length; i++) {
            float from = vals[i] >= 0 ? positive : negative;
            float to = from + vals[i];
            if (vals[i] >= 0)
                positive = to;
            else
                negative = to;
            if (yVal >= Math.min(from, to) && yVal <= Math.max(from, to)) {
                PointD pixels = chartProvider.getTransformer(set.getAxisDependency()).getPixelForValues(entry.getX(), to);
                ChartView stacked = new ChartView(entry.getX(), entry.getY(), (float) pixels.x, (float) pixels.y,
                        high.getDataSetIndex(), set.getAxisDependency(), i);
                PointD.recycleInstance(pixels);
                return stacked;
            }
        }
        return high;
    }

    /** The highlights of one data set at the x value xVal. */
    protected abstract List<ChartView> buildHighlightsForX(ChartDataSet set, int dataSetIndex, float xVal, DataSet.Rounding rounding);

    /** The distance between two pixel points by which the nearest highlight is chosen. */
    protected abstract float getYDistance(float x1, float y1, float x2, float y2);
}
