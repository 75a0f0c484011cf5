package unnamed;

import com.github.mikephil.charting.components.YAxis;

/** A bar chart as its highlighter sees it: its data and the value-to-pixel transform of each y axis. */
public interface ChartProvider {

    Transformer getTransformer(YAxis.AxisDependency axis);

    ChartDataInterface getBarData();
}
