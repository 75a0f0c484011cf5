// Stand-in for MPAndroidChart's RadarData (com.github.mikephil.charting.data.RadarData; the library is not served
// here): the data sets of a radar chart.
package com.github.mikephil.charting.data;

import unnamed.ChartDataInterface;

public class RadarData extends ChartDataInterface<RadarDataSet> {

    public RadarData(RadarDataSet... dataSets) {
        super(dataSets);
    }

    /** The data set with the most entries (the first of equals), or null without data sets. */
    public RadarDataSet getMaxEntryCountSet() {
        RadarDataSet max = null;
        for (RadarDataSet set : dataSets) {
            if (max == null || set.getEntryCount() > max.getEntryCount())
                max = set;
        }
        return max;
    }
}
