// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting.charts.PieChart; the library is not served
// here): the chart View type its one caller, the project's pie highlighter, names. That caller reads the chart's data
// through the project's renamed pie data halves, which are not in the tree, so no pie data or drawing is kept here.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PieChart extends View {

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
