package unnamed;

import com.github.mikephil.charting.components.YAxis;

/**
 * A highlighted value of a chart: its x and y value, where it sits in pixels, and the index and
 * axis of the data set it belongs to.
 */
public class ChartView {

    private final float x;
    private final float y;
    private final float xPx;
    private final float yPx;
    private final int dataSetIndex;
    private final YAxis.AxisDependency axis;
    /** The index of the value in a stacked bar, or -1. */
    private final int stackIndex;

    public ChartView(float x, float y, float xPx, float yPx, int dataSetIndex, YAxis.AxisDependency axis) {
        this(x, y, xPx, yPx, dataSetIndex, axis, -1);
    }

    public ChartView(float x, float y, float xPx, float yPx, int dataSetIndex, YAxis.AxisDependency axis, int stackIndex) {
        this.x = x;
        this.y = y;
        this.xPx = xPx;
        this.yPx = yPx;
        this.dataSetIndex = dataSetIndex;
        this.axis = axis;
        this.stackIndex = stackIndex;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getXPx() {
        return xPx;
    }

    public float getYPx() {
        return yPx;
    }

    public int getStackIndex() {
        return stackIndex;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
