package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;

/** Draws the labels and limit lines of a chart's x axis. */
public abstract class XAxisLabelRenderer {

    protected ViewPortHandler viewPortHandler;
    protected XAxis xAxis;
    protected Transformer transformer;
    protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisLabelRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer transformer) {
        this.viewPortHandler = viewPortHandler;
        this.xAxis = xAxis;
        this.transformer = transformer;
    }

    public abstract void renderAxisLabels(Canvas canvas);

    public abstract void renderLimitLines(Canvas canvas);

    /**
     * Draws text so that the point x,y sits at the anchor's share of the text's width and height
     * (0.5, 0.5 is the middle), turned by angleDegrees around that point.
     */
    protected void drawLabel(Canvas canvas, String text, float x, float y, CachedPoint anchor, float angleDegrees) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float width = paint.measureText(text);
        float height = metrics.descent - metrics.ascent;
        Paint.Align align = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.save();
        canvas.rotate(angleDegrees, x, y);
        canvas.drawText(text, x - width * anchor.x, y - height * anchor.y - metrics.ascent, paint);
        canvas.restore();
        paint.setTextAlign(align);
    }
}
