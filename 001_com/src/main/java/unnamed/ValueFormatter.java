package unnamed;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

/**
 * Turns chart values into label text. Every label goes through {@link #getFormattedValue(float)}
 * unless a subclass formats that kind of label itself.
 */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    /** The label of an axis value. */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    /** The label drawn at a point of a line chart. */
    public String getPointLabel(Entry entry) {
        return getFormattedValue(entry.getY());
    }

    /** The label of one stack value of a stacked bar. */
    public String getBarStackedLabel(float value, BarEntry stackedEntry) {
        return getFormattedValue(value);
    }
}
