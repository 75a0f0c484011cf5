package com.evdanix.kj.kjb.view.tiku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The report page's score picture: water with a wavy top that fills the view up to the progress
 * (0 to 100 per cent of its height; the report steps it up to the rate of right answers).
 */
public class WaveSView extends View {

    private static final int WAVE_COLOR = 0xFF47C88A;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int progress;

    public WaveSView(Context context) {
        this(context, null);
    }

    public WaveSView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(WAVE_COLOR);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (progress == 0 || width == 0 || height == 0) {
            return;
        }
        float level = height - height * progress / 100f;
        // The wave's height shrinks as the water reaches the top, so a full view is flat.
        float amplitude = Math.min(height / 20f, height - level) * (100 - progress) / 100f;
        path.reset();
        path.moveTo(0, level);
        for (int x = 0; x <= width; x += 4) {
            path.lineTo(x, level + (float) (amplitude * Math.sin(2 * Math.PI * x / width)));
        }
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.close();
        canvas.drawPath(path, paint);
    }
}
