/*
 * Span that replaces its covered characters with tableLinkText. getSize measures that text with
 * the host paint and copies the host's text size into textSize. draw then paints the text with its
 * own stroke-style Paint in textColor at that size.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class TableLinkSpan extends ReplacementSpan {

    private static float defaultTextSize = 80;
    /**
     * Opaque blue in Android's ARGB int format.
     */
    private static int defaultTextColor = 0xff0000ff;
    protected float textSize = defaultTextSize;
    protected int textColor = defaultTextColor;
    protected String tableLinkText = "";

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // A fresh Paint is built on every draw, so the host paint's style and color are left
        // untouched.
        Paint p = new Paint();
        // 绘制文本样式
        p.setStyle(Paint.Style.STROKE);
        p.setColor(textColor);
        p.setAntiAlias(true); // 设置基本文本抗锯齿
        p.setTextSize(textSize);

        // 以底部为基线绘制
        canvas.drawText(tableLinkText, x, bottom, p);

    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Width is truncated to an int, e.g. 123.7 px measured gives 123; fm is not touched, so
        // the line height stays that of the host text.
        int textLength = (int)paint.measureText(tableLinkText, 0, tableLinkText.length());
        // Overwrites any size set through setTextSize, so draw always uses the size of the text
        // the span sits in once measured.
        textSize = paint.getTextSize();
        // 返回文字宽度
        return textLength;
    }

    // 生成新的TableLinkSpan实例，避免同一个实例重用
    public TableLinkSpan newInstance() {
        TableLinkSpan tableLinkSpan = new TableLinkSpan();
        tableLinkSpan.setTableLinkText(tableLinkText);
        tableLinkSpan.setTextSize(textSize);
        tableLinkSpan.setTextColor(textColor);
        return tableLinkSpan;
    }

    public String getTableLinkText() {
        return tableLinkText;
    }

    public void setTableLinkText(String tableLinkText) {
        this.tableLinkText = tableLinkText;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
