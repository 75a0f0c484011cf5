package unnamed;

import android.graphics.Color;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The data of a chart: its data sets, and the color, size and formatter of the value labels drawn
 * at their points.
 */
public class ChartDataInterface<T> {

    protected List<T> dataSets;
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = ChartUtils.convertDpToPixel(9f);
    private ValueFormatter valueFormatter;

    @SafeVarargs
    public ChartDataInterface(T... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public ChartDataInterface(List<T> dataSets) {
        this.dataSets = dataSets;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /** The entry a highlight points at: the first one in its data set with the highlight's x, or null. */
    public Entry getEntryForHighlight(ChartView highlight) {
        DataSet<?> set = (DataSet<?>) getDataSetByIndex(highlight.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == highlight.getX())
                return e;
        }
        return null;
    }

    /**
     * Called after the entries of a data set changed. The chart works out the value range each time
     * it draws, so nothing is kept here to recompute.
     */
    public void notifyDataChanged() {
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    /** The size is given in dp. */
    public void setValueTextSize(float size) {
        this.valueTextSize = ChartUtils.convertDpToPixel(size);
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }
}
