// Stand-in for the Gensee SDK's video view (com.gensee.view.GSVideoView; the SDK's binary is not served here): a view that shows the bitmap
// given to renderDrawble(), scaled to fit inside the view keeping its proportions, or stretched to fill it.
// No video frame arrives in this build.
package com.gensee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class GSVideoView extends View {

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;
    private boolean keepRatio;

    public GSVideoView(Context context) {
        super(context);
    }

    public GSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void renderDrawble(Bitmap bitmap, boolean keepRatio) {
        this.bitmap = bitmap;
        this.keepRatio = keepRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Rect dst = new Rect(0, 0, getWidth(), getHeight());
        if (keepRatio) {
            float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
            int w = Math.round(bitmap.getWidth() * scale);
            int h = Math.round(bitmap.getHeight() * scale);
            int left = (getWidth() - w) / 2;
            int top = (getHeight() - h) / 2;
            dst.set(left, top, left + w, top + h);
        }
        canvas.drawBitmap(bitmap, null, dst, paint);
    }
}
