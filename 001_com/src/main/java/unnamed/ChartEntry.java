package unnamed;

/** A data set of a line chart, as held by {@link ChartLineData}. */
public interface ChartEntry {
}
