// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components.Legend; the library is not served
// here): the chart's legend; the callers only switch it off, so the stand-in chart draws none.
package com.github.mikephil.charting.components;

import unnamed.ChartAxisBase;

public class Legend extends ChartAxisBase {
}
