package duia.living.sdk.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A gift's cool-down over its icon: a filled inner circle with an outline, the text (the seconds
 * left) in the middle, and a ring that shows the part of the time given by
 * {@link #setTimeMillis(long)}: counting back, the ring is the time left; counting, the time gone.
 * The progress is set in seconds.
 */
public class CircleProgressbar extends AppCompatTextView {

    public enum ProgressType {
        /** The ring grows as the time passes. */
        COUNT,
        /** The ring shrinks as the time passes. */
        COUNT_BACK
    }

    private int outLineColor = Color.BLACK;
    private int outLineWidth = 2;
    private int inCircleColor = Color.TRANSPARENT;
    private int progressColor = Color.BLUE;
    private int progressLineWidth = 8;
    private ProgressType progressType = ProgressType.COUNT_BACK;
    private long timeMillis = 60000;
    private int progress;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    public CircleProgressbar(Context context) {
        this(context, null);
    }

    public CircleProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setOutLineColor(int outLineColor) {
        this.outLineColor = outLineColor;
        invalidate();
    }

    public void setInCircleColor(int inCircleColor) {
        this.inCircleColor = inCircleColor;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setProgressLineWidth(int progressLineWidth) {
        this.progressLineWidth = progressLineWidth;
        invalidate();
    }

    public void setProgressType(ProgressType progressType) {
        this.progressType = progressType;
        invalidate();
    }

    /** The whole time the ring stands for. */
    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
        invalidate();
    }

    /** The seconds left of the time. */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /** The ring's sweep in degrees, clockwise from the top. */
    float sweepAngle() {
        if (timeMillis <= 0) return 0;
        float left = Math.max(0f, Math.min(1f, progress * 1000f / timeMillis));
        return 360f * (progressType == ProgressType.COUNT_BACK ? left : 1f - left);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outerRadius = size / 2f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(inCircleColor);
        canvas.drawCircle(cx, cy, outerRadius - outLineWidth, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outLineWidth);
        paint.setColor(outLineColor);
        canvas.drawCircle(cx, cy, outerRadius - outLineWidth / 2f, paint);

        paint.setStrokeWidth(progressLineWidth);
        paint.setColor(progressColor);
        paint.setStrokeCap(Paint.Cap.ROUND);
        float inset = progressLineWidth / 2f + outLineWidth;
        arcRect.set(cx - outerRadius + inset, cy - outerRadius + inset, cx + outerRadius - inset, cy + outerRadius - inset);
        canvas.drawArc(arcRect, -90, sweepAngle(), false, paint);

        super.onDraw(canvas);
    }
}
