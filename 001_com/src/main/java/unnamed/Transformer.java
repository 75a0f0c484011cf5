package unnamed;

import android.graphics.Matrix;

/** Turns chart values into pixels: the value-to-pixel matrix, then the chart's zoom and scroll. */
public class Transformer {

    protected final Matrix matrixValueToPx = new Matrix();
    protected final ViewPortHandler viewPortHandler;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    /** Turns the x,y value pairs in pts into pixel positions, in place. */
    public void pointValuesToPixel(float[] pts) {
        matrixValueToPx.mapPoints(pts);
        viewPortHandler.getMatrixTouch().mapPoints(pts);
    }

    /** The pixel position of the chart value x,y. */
    public PointD getPixelForValues(float x, float y) {
        float[] pts = new float[]{x, y};
        pointValuesToPixel(pts);
        return PointD.getInstance(pts[0], pts[1]);
    }

    /** The chart value at the pixel point x,y: the two matrices undone in reverse order. */
    public PointD getValuesByTouchPoint(float x, float y) {
        float[] pts = new float[]{x, y};
        Matrix inverse = new Matrix();
        viewPortHandler.getMatrixTouch().invert(inverse);
        inverse.mapPoints(pts);
        matrixValueToPx.invert(inverse);
        inverse.mapPoints(pts);
        return PointD.getInstance(pts[0], pts[1]);
    }
}
