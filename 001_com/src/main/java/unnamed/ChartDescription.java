/*
 * Holds the chart's description label: its text, its alignment and an optional position, with the
 * inherited offset set to 8 dp converted to pixels.
 */
package unnamed;

import android.graphics.Paint;

public class ChartDescription extends ChartAxisBase {
    private CachedPoint position;
    private String text = "Description Label";
    private Paint.Align textAlign = Paint.Align.RIGHT;

    public CachedPoint getPosition() {
        return this.position;
    }

    public String getText() {
        return this.text;
    }

    public Paint.Align getTextAlign() {
        return this.textAlign;
    }

    /**
     * The first call obtains a CachedPoint, and later calls overwrite its coordinates in place, so
     * a point already returned by getPosition sees the change.
     */
    public void setPosition(float x, float y) {
        CachedPoint cachedPoint = this.position;
        if (cachedPoint == null) {
            this.position = CachedPoint.getInstance(x, y);
            return;
        }
        cachedPoint.x = x;
        cachedPoint.y = y;
    }

    public void setText(String str) {
        this.text = str;
    }

    public void setTextAlign(Paint.Align align) {
        this.textAlign = align;
    }

    public ChartDescription() {
        this.offset = ChartUtils.convertDpToPixel(8.0f);
    }
}
