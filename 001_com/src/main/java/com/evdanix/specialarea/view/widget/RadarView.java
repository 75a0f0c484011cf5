/*
 * setData stores the two value lists and requests a redraw. onDraw takes as many axes as the
 * longer list has entries, draws nothing below three, and otherwise draws three closed polygons
 * around the centre: the full-radius grid, then the average, then the user's values last. Where
 * the two shapes overlap, the user's shape is drawn on top of the average.
 */
package com.evdanix.specialarea.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The special area's radar: the user's figures against the average, one axis a figure, each
 * value out of 100 (SpecialCompareBean2 scales the larger side to 60, 90, 80 or 70); the user's
 * polygon over the average's.
 */
public class RadarView extends View {
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint myPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint avgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Double> myData = new ArrayList<>();
    private List<Double> avgData = new ArrayList<>();

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(Color.LTGRAY);
        myPaint.setColor(Color.argb(160, 255, 138, 0));
        avgPaint.setColor(Color.argb(120, 64, 128, 255));
    }

    public void setData(List<Double> myData, List<Double> avgData) {
        this.myData = myData == null ? new ArrayList<>() : myData;
        this.avgData = avgData == null ? new ArrayList<>() : avgData;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(200 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With fewer than three axes the shape would be a point or a line, so nothing is drawn.
        int axes = Math.max(myData.size(), avgData.size());
        if (axes < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // 80% of the shorter half-side; for example, 1000 × 600 gives centre (500, 300) and radius
        // 240.
        float radius = Math.min(cx, cy) * 0.8f;
        // A null value list counts as 1 on every axis, which traces the outer boundary.
        canvas.drawPath(polygon(null, axes, cx, cy, radius), gridPaint);
        canvas.drawPath(polygon(avgData, axes, cx, cy, radius), avgPaint);
        canvas.drawPath(polygon(myData, axes, cx, cy, radius), myPaint);
    }

    private Path polygon(List<Double> values, int axes, float cx, float cy, float radius) {
        Path path = new Path();
        for (int i = 0; i < axes; i++) {
            // Each value is read as a percentage, so 50 gives 0.5; an entry that is missing from a
            // shorter list, or null, counts as 0.
            double fraction = values == null ? 1 : (i < values.size() && values.get(i) != null ? values.get(i) / 100 : 0);
            // Clamped to 0..1, so 150 is drawn at the rim and −20 at the centre.
            fraction = Math.max(0, Math.min(1, fraction));
            // Axis 0 points straight up (−π/2), and the rest follow clockwise on screen because y
            // grows downward; with 5 axes, each step is 72°.
            double angle = -Math.PI / 2 + 2 * Math.PI * i / axes;
            // For example, radius 240, centre (500, 300) and fraction 0.5 on axis 0 give x = 500
            // and y = 300 − 120 = 180.
            float x = (float) (cx + radius * fraction * Math.cos(angle));
            float y = (float) (cy + radius * fraction * Math.sin(angle));
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        // Joins the last point back to the first to complete the polygon.
        path.close();
        return path;
    }
}
