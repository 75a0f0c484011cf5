/*
 * Draws a label: a grey rounded rectangle of width by height with the text centred on it in white
 * bold. The two-argument constructor keeps the default 100 by 50 size. Drawing uses the stored
 * size rather than getBounds, so callers set bounds separately to match, as the asset getter does.
 */
package duia.living.sdk.core.utils.questionbankview.tiku_data_view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class TextDrawable extends Drawable {
    private final String text;
    private final Paint paint;
    private int height = 50;
    private int width = 100;
    private RectF rectF;
    private float fontHeight;

    public TextDrawable(int text_size, String text) {
        this.text = text;

        this.paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(text_size);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        rectF = new RectF(0, 0, this.width, this.height);
    }

    public TextDrawable(int width, int height, int text_size, String text) {
        this.text = text;

        this.paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(text_size);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        this.width = width;
        this.height = height;
        rectF = new RectF(0, 0, this.width, this.height);
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setColor(0xffb2b2b2);
        // The corner radius is a fifth of the height, 10 px for a 50 px label; the one Paint is
        // turned grey for the box, then white again for the text.
        canvas.drawRoundRect(rectF, height / 5, height / 5, paint);
        paint.setColor(Color.WHITE);

        // 计算文字高度
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        fontHeight = fontMetrics.bottom - fontMetrics.top;

        // 计算文字baseline
        float textBaseY = height - (height - fontHeight) / 2 - fontMetrics.bottom;

        // 绘制文字
        canvas.drawText(text, width / 2, textBaseY, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the rounded corners leave transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
