// Stand-in for MPAndroidChart's LineData (com.github.mikephil.charting.data.LineData; the library is not served
// here): the data of a line chart, as the project's unnamed.ChartLineData.
package com.github.mikephil.charting.data;

import unnamed.ChartEntry;
import unnamed.ChartLineData;

public class LineData extends ChartLineData {

    public LineData(ChartEntry... dataSets) {
        super(dataSets);
    }
}
