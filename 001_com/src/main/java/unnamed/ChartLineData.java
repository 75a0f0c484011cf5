package unnamed;

/** The data of a line chart: its line data sets. */
public class ChartLineData extends ChartDataInterface<ChartEntry> {

    public ChartLineData(ChartEntry... dataSets) {
        super(dataSets);
    }
}
