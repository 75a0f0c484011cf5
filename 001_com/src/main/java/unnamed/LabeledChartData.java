/*
 * Chart data holding LabeledChartDataSet instances plus a list of label strings, which stays null
 * until one of the setLabels overloads is called.
 */
package unnamed;

import com.github.mikephil.charting.data.Entry;

import java.util.Arrays;
import java.util.List;

/**
 * 带标签列表的ChartData
 *
 */

public class LabeledChartData extends ChartDataInterface<LabeledChartDataSet> {

    private List<String> labels;

    public LabeledChartData() {
        super();
    }

    public LabeledChartData(List<LabeledChartDataSet> dataSets) {
        super(dataSets);
    }

    public LabeledChartData(LabeledChartDataSet... dataSets) {
        super(dataSets);
    }

    @Override
    public Entry getEntryForHighlight(ChartView highlight) {
        // The highlight's x is cast to int and used as the entry index, so an x of 2.7 selects
        // entry 2.
        return getDataSetByIndex(highlight.getDataSetIndex()).getEntryForIndex((int) highlight.getX());
    }

    /**
     * 设置图表的所有标签。
     * {@link #setLabels(String...)}.
     *
     * @param labels 要设置的标签
     */
    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    /**
     * 设置图表的所有标签。
     * {@link #setLabels(List)}.
     *
     * @param labels 要设置的标签
     */
    public void setLabels(String... labels) {
        // Arrays.asList returns a fixed-size list backed by the passed array.
        this.labels = Arrays.asList(labels);
    }

    /**
     * 返回图表的标签列表。
     */
    public List<String> getLabels() {
        return labels;
    }
}
