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

    public ChartView(float x, float y, float xPx, float yPx, int dataSetIndex, YAxis.AxisDependency axis) {
        this.x = x;
        this.y = y;
        this.xPx = xPx;
        this.yPx = yPx;
        this.dataSetIndex = dataSetIndex;
        this.axis = axis;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
