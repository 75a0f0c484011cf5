/*
 * Draws a run of text at its own sp size and color, moved up or down so that it sits centered in
 * the line box of the surrounding text. getSize and draw both build the paint the same way from
 * the host paint, so the measured width matches what is drawn.
 */
package com.evdanix.nps_sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import com.evdanix.library.duia_utils.ScreenUtil;

/**
 * 用于标记字变大小的样式
 */
public class CustomVerticalCenterSpan extends ReplacementSpan {

    Context mContext;
    int mColorId;
    private int fontSizeSp;


    /**
     * 根据上下文设置颜色和字体大小
     *
     * @param context
     * @param fontSizeSp
     * @param colorId
     */
    public CustomVerticalCenterSpan(Context context, int fontSizeSp, int colorId) {
        this.fontSizeSp = fontSizeSp;
        this.mContext = context;
        this.mColorId = colorId;
    }

    /**
     * 自定义文本画笔
     *
     * @param srcPaint
     * @return 自定义文本画笔
     */
    private TextPaint getCustomTextPaint(Paint srcPaint) {
        TextPaint paint = new TextPaint(srcPaint);
        // Converts the sp size to pixels, so the span follows the user's font scale setting.
        paint.setTextSize(ScreenUtil.sp2px(mContext, fontSizeSp));//sp to px
        paint.setColor(mContext.getResources().getColor(mColorId));
        return paint;
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence sequence = text.subSequence(start, end);
        Paint textPaint = getCustomTextPaint(paint);
        // The baseline moves by the gap between the glyph middle ((y+ascent + y+descent)/2) and
        // the line middle ((top+bottom)/2). For example, top=0, bottom=60, y=45, ascent=-20 and
        // descent=5 give (5+90-20)/2=37 and 30, so the text is drawn at 45-7=38.
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        //text will be drawn from left edge
        canvas.drawText(sequence.toString(), x, y - (((fontMetricsInt.descent + y + y + fontMetricsInt.ascent) / 2) - ((bottom + top) / 2)), textPaint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is never written, so the line height still comes from the host paint even when the
        // span's font is larger.
        CharSequence sequence = text.subSequence(start, end);
        //measure text width
        return (int) getCustomTextPaint(paint).measureText(sequence.toString());
    }
}
