/*
 * Mutable holder of the current document-drawing state, read and written only through plain
 * getters and setters that do no validation or conversion.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;

public class DrawData {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored as a raw int; no method checks its value.
     */
    private int pusherType;
    /**
     * 文档绘图的属性
     */
    private String currentColor;
    /**
     * Stroke size kept as a float, set independently of the color string.
     */
    private float currentSize;
    private String currentFileName;
    private String currentDrawId;
    private String currentDocId;
    /**
     * Page number is stored as given and is never checked against any page count.
     */
    private int currentPage;
    /**
     * Width and height of the drawing area are set separately; nothing ties them to each other or
     * to the page.
     */
    private int drawWidth;
    private int drawHeight;


    public String getCurrentColor() {
        return currentColor;
    }

    public String getCurrentDocId() {
        return currentDocId;
    }

    public String getCurrentDrawId() {
        return currentDrawId;
    }

    public String getCurrentFileName() {
        return currentFileName;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public float getCurrentSize() {
        return currentSize;
    }

    public int getDrawHeight() {
        return drawHeight;
    }

    public int getDrawWidth() {
        return drawWidth;
    }

    public int getPusherType() {
        return pusherType;
    }

    public void setCurrentColor(String currentColor) {
        this.currentColor = currentColor;
    }

    public void setCurrentDocId(String currentDocId) {
        this.currentDocId = currentDocId;
    }

    public void setCurrentDrawId(String currentDrawId) {
        this.currentDrawId = currentDrawId;
    }

    public void setCurrentFileName(String currentFileName) {
        this.currentFileName = currentFileName;
    }

    /**
     * Any int is accepted here, including zero and negative values.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setCurrentSize(float currentSize) {
        this.currentSize = currentSize;
    }

    /**
     * Overwrites the height without touching the width, so callers changing both must call both
     * setters.
     */
    public void setDrawHeight(int drawHeight) {
        this.drawHeight = drawHeight;
    }

    public void setDrawWidth(int drawWidth) {
        this.drawWidth = drawWidth;
    }

    public void setPusherType(int pusherType) {
        this.pusherType = pusherType;
    }
}
