// Stand-in for MPAndroidChart's RadarDataSet (com.github.mikephil.charting.data.RadarDataSet; the library is not
// served here): the values of one radar web, one per spoke, and the color and width of its outline.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class RadarDataSet extends DataSet<Entry> {

    private int color = Color.rgb(140, 234, 255);
    /** Line width in dp. */
    private final float lineWidth = 2.5f;

    public RadarDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
