package unnamed;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

/** A data set of the charts whose x values are label indices, as held by {@link LabeledChartData}. */
public class LabeledChartDataSet extends DataSet<Entry> {

    public LabeledChartDataSet(List<Entry> values, String label) {
        super(values, label);
    }
}
