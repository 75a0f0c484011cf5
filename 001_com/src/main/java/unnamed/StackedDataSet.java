package unnamed;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

/** A data set of bars, of which some may be stacks of several values. */
public class StackedDataSet extends ChartDataSet {

    public StackedDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    /** True when a bar of the set holds more than one stack value. */
    public boolean isStacked() {
        for (Entry e : mValues) {
            float[] vals = ((BarEntry) e).getYVals();
            if (vals != null && vals.length > 1)
                return true;
        }
        return false;
    }
}
