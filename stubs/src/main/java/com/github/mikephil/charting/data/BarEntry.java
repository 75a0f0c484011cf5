// Stand-in for MPAndroidChart's BarEntry (com.github.mikephil.charting.data.BarEntry; the library is not served
// here): a bar of a chart; a stacked bar keeps its stack values and its y is their sum.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    private final float[] yVals;

    public BarEntry(float x, float[] yVals) {
        super(x, sum(yVals));
        this.yVals = yVals;
    }

    /** The stack values, or null for a plain bar. */
    public float[] getYVals() {
        return yVals;
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        if (vals != null) {
            for (float v : vals) {
                sum += v;
            }
        }
        return sum;
    }
}
