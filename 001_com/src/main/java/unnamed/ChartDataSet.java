package unnamed;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/** A data set whose entries are in ascending x order, drawn against the left or right y axis. */
public class ChartDataSet extends DataSet<Entry> {

    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    public ChartDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    /** All entries whose x is xValue; empty when there are none. */
    public List<Entry> getEntriesForXValue(float xValue) {
        List<Entry> entries = new ArrayList<>();
        for (Entry e : mValues) {
            if (e.getX() == xValue)
                entries.add(e);
        }
        return entries;
    }

    /**
     * The entry whose x is nearest xValue, not below it for UP and not above it for DOWN, or null.
     * Of entries with the same x, the one whose y is nearest closestToY, unless that is NaN.
     */
    public Entry getEntryForXValue(float xValue, float closestToY, DataSet.Rounding rounding) {
        Entry best = null;
        for (Entry e : mValues) {
            if ((rounding == DataSet.Rounding.UP && e.getX() < xValue)
                    || (rounding == DataSet.Rounding.DOWN && e.getX() > xValue))
                continue;
            if (best == null || Math.abs(e.getX() - xValue) < Math.abs(best.getX() - xValue)
                    || (e.getX() == best.getX() && !Float.isNaN(closestToY)
                    && Math.abs(e.getY() - closestToY) < Math.abs(best.getY() - closestToY)))
                best = e;
        }
        return best;
    }
}
