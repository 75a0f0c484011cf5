package unnamed;

import java.text.DecimalFormat;

/**
 * Formats the points of the correct-rate curves of the report pages as percentages, e.g. 85 as
 * "85%".
 */
public class ChartValueFormatter extends ValueFormatter {

    private final DecimalFormat formatter = new DecimalFormat("###,###,##0");

    @Override
    public String getFormattedValue(float value) {
        return formatter.format(value) + "%";
    }
}
