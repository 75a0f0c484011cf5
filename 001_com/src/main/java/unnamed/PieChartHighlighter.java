/*
 * Builds the highlight for a tapped pie slice from the pie chart's data set, using the entry at
 * xIndex for its y value.
 */
package unnamed;

import com.github.mikephil.charting.charts.PieChart;

public class PieChartHighlighter extends ChartHighlighter<PieChart> {

    public PieChartHighlighter(PieChart chart) {
        super(chart);
    }

    @Override
    protected ChartView getHighlight(int xIndex, float x, float y) {

        PieDataSet set = mChart.getData_2().getDataSet();
        ChartEntry e = set.getEntryForIndex(xIndex);

        return new ChartView(xIndex, e.getY(), x, y, 0, set.getAxisDependency());
    }
}
