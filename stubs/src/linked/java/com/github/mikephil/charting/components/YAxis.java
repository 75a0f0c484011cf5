// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting.components.YAxis; the library is not served
// here): the settings of the left or right y axis; the space above the data is a percentage of its range.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency axisDependency;
    private float spaceTop = 10f;
    private boolean drawTopYLabelEntry = true;
    private boolean drawBottomYLabelEntry = true;

    public YAxis(AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public AxisDependency getAxisDependency() {
        return axisDependency;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        spaceMax = range / 100f * spaceTop;
        super.calculate(dataMin, dataMax);
    }

    public float getSpaceTop() {
        return spaceTop;
    }

    /** The space above the highest value, in percent of the value range. */
    public void setSpaceTop(float percent) {
        this.spaceTop = percent;
    }

    public void setDrawTopYLabelEntry(boolean enabled) {
        this.drawTopYLabelEntry = enabled;
    }

    public boolean isDrawTopYLabelEntryEnabled() {
        return drawTopYLabelEntry;
    }

    public boolean isDrawBottomYLabelEntryEnabled() {
        return drawBottomYLabelEntry;
    }

    /** True pins the minimum at 0; false lets it follow the data again. */
    @Deprecated
    public void setStartAtZero(boolean startAtZero) {
        if (startAtZero)
            setAxisMinimum(0f);
        else
            resetAxisMinimum();
    }
}
