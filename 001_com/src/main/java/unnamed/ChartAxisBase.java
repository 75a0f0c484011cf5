package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Base of the chart parts (axes, legend, description): whether the part is shown, its text size
 * and color, and its offset from the chart's edge.
 */
public abstract class ChartAxisBase {

    protected boolean enabled = true;
    /** Offset from the chart's edge, in pixels. */
    protected float offset = ChartUtils.convertDpToPixel(5f);
    /** Text size in pixels. */
    protected float textSize = ChartUtils.convertDpToPixel(10f);
    protected int textColor = Color.BLACK;
    /** Null draws in the default typeface. */
    protected Typeface typeface = null;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public float getOffset() {
        return offset;
    }

    public float getTextSize() {
        return textSize;
    }

    /** The size is given in dp. */
    public void setTextSize(float size) {
        this.textSize = ChartUtils.convertDpToPixel(size);
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
