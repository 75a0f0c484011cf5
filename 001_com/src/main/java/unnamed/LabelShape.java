/*
 * Drawing data for a text label: position, size, text, text size and a separate pptWidth and
 * pptHeight pair, all set and read through plain accessors with no checks or derived values.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;

public class LabelShape extends DrawData {
    /**
     * Static and public, so one value is shared by every LabelShape.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private float x;
    private float y;
    private float width;
    private float height;

    private String label;

    /**
     * Kept apart from width and height; their accessors use the Ppt_ spelling with mixed case, so
     * name-based lookups must match getPpt_Height and getPpt_width exactly.
     */
    private float pptWidth;
    private float pptHeight;

    private int textSize;

    public float getHeight() {
        return height;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns the stored value unchanged; nothing here ties it to height.
     */
    public float getPpt_Height() {
        return this.pptHeight;
    }

    public float getPpt_width() {
        return this.pptWidth;
    }

    public int getTextSize() {
        return textSize;
    }

    public float getWidth() {
        return width;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPpt_Height(float ppt_Height) {
        this.pptHeight = ppt_Height;
    }

    public void setPpt_width(float ppt_width) {
        this.pptWidth = ppt_width;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }


}
