package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;

/**
 * Works out the label values of a chart's y axis and draws its labels and limit lines. axis and
 * yAxis are the same axis.
 */
public abstract class YAxisRenderer {

    protected ViewPortHandler viewPortHandler;
    protected Transformer transformer;
    protected AxisBase axis;
    protected YAxis yAxis;
    protected Paint axisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint limitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer transformer) {
        this.viewPortHandler = viewPortHandler;
        this.transformer = transformer;
        this.axis = yAxis;
        this.yAxis = yAxis;
        limitLinePaint.setStyle(Paint.Style.STROKE);
    }

    /** Works out the label values for the data range min to max. */
    public void computeAxis(float min, float max) {
        computeAxisValues(min, max);
    }

    protected abstract void computeAxisValues(float min, float max);

    public abstract void renderAxisLabels(Canvas c);

    public abstract void renderLimitLines(Canvas c);
}
