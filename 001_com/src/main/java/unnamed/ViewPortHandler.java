package unnamed;

import android.graphics.Matrix;
import android.view.View;

/**
 * The zoom and scroll state of a chart: the matrix that moves and scales what is drawn, and its
 * current scale.
 */
public class ViewPortHandler {

    protected final Matrix matrixTouch = new Matrix();
    private final float[] matrixValues = new float[9];
    private float scaleX = 1f;
    private float scaleY = 1f;

    public Matrix getMatrixTouch() {
        return matrixTouch;
    }

    /** Writes into outputMatrix the current matrix scaled further by the given factors. */
    public void zoom(float scaleX, float scaleY, Matrix outputMatrix) {
        outputMatrix.set(matrixTouch);
        outputMatrix.postScale(scaleX, scaleY);
    }

    /** Writes into outputMatrix the current matrix moved so the pixel point pts comes to the top left. */
    public void translate(float[] pts, Matrix outputMatrix) {
        outputMatrix.set(matrixTouch);
        outputMatrix.postTranslate(-pts[0], -pts[1]);
    }

    /** Makes newMatrix the current matrix; the chart is redrawn when invalidate is true. */
    public void refresh(Matrix newMatrix, View chart, boolean invalidate) {
        matrixTouch.set(newMatrix);
        matrixTouch.getValues(matrixValues);
        scaleX = matrixValues[Matrix.MSCALE_X];
        scaleY = matrixValues[Matrix.MSCALE_Y];
        if (invalidate)
            chart.invalidate();
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }
}
