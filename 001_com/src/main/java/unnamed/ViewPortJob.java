package unnamed;

import android.view.View;

/**
 * A change of a chart's zoom or scroll, run later on the chart's view (for example once it has
 * been laid out). pointX/pointY is the point it is about.
 */
public abstract class ViewPortJob extends ObjectPool.Poolable implements Runnable {

    protected float[] pts = new float[2];
    protected ViewPortHandler viewPortHandler;
    protected float pointX;
    protected float pointY;
    protected Transformer transformer;
    protected View view;

    public ViewPortJob(ViewPortHandler viewPortHandler, float pointX, float pointY, Transformer transformer, View v) {
        this.viewPortHandler = viewPortHandler;
        this.pointX = pointX;
        this.pointY = pointY;
        this.transformer = transformer;
        this.view = v;
    }
}
