/*
 * Image span that reports line metrics and draws its drawable centred vertically in the text line.
 */
package com.evdanix.living_sdk.living.duiachat.living.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class MyImageSpan extends ImageSpan {
    public MyImageSpan(final Drawable b) {
        super(b);
    }

    public MyImageSpan(final Context context, final Bitmap b, final int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    @Override
    public int getSize(final Paint paint, final CharSequence text, final int start,
                       final int end, final Paint.FontMetricsInt fm) {
        final Drawable d = getDrawable();
        final Rect rect = d.getBounds();
        if (fm != null) {
            final Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            final int fontHeight = fmPaint.bottom - fmPaint.top;
            final int drHeight = rect.bottom - rect.top;

            // Places a quarter of the font height on each side of the drawable's midpoint; a
            // drawable 40 high with a font 20 high gives top 15 and bottom 25, so ascent -25 and
            // descent 15 make the line exactly 40.
            final int top = drHeight / 2 - fontHeight / 4;
            final int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top; // 这里是调节间距的
            fm.descent = top;
        }
        // The width is rect.right, which equals the drawable's width only when its bounds start at
        // x 0.
        return rect.right;
    }

    @Override
    public void draw(final Canvas canvas, final CharSequence text, final int start, final int end,
                     final float x, final int top, final int y, final int bottom, final Paint paint) {

        final Drawable b = getDrawable();
        canvas.save();

        final Rect rect = b.getBounds();

        // Centres the drawable in the line: top 100, bottom 150 and a drawable bottom of 40 give
        // (50 - 40) / 2 + 100 = 105; save and restore keep the translation out of later drawing.
        final int transY = ((bottom - top) - rect.bottom) / 2 + top;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

}
