/*
 * Draws five stars centred in the view and turns touch positions into a rating. Drawing and hit
 * testing use the same square cell and the same left offset, so a touch always maps to the star
 * drawn under it. mSelectedNumber holds the count of filled stars; drawing fills stars below it
 * and outlines the rest, and the listener hears only when the count changes.
 */
package com.evdanix.ai_class.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars the user rates with (the service evaluation of ComplaintDialog). Touching or sliding over
 * the row selects the stars up to the touched one; the listener gets the number of selected stars (1 to 5) and
 * the index of the touched star (0 to 4). Nothing is selected at first.
 */
public class RatingBarView extends View {

    private static final int STAR_COUNT = 5;

    public interface OnStarChangeListener {
        /**
         * Gets the new count as a float and the zero-based index of the touched star, which is
         * always the count minus one.
         */
        void OnStarChanged(float mSelectedNumber, int mSelectedNumberInt);
    }

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private OnStarChangeListener listener;
    /**
     * Count of filled stars: 0 until the first touch, then 1 to 5.
     */
    private float mSelectedNumber;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedPaint.setColor(Color.rgb(0xF5, 0xA6, 0x23));
        selectedPaint.setStyle(Paint.Style.FILL);
        emptyPaint.setColor(Color.rgb(0xD0, 0xD0, 0xD0));
        emptyPaint.setStyle(Paint.Style.STROKE);
        emptyPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        this.listener = listener;
    }

    public float getmSelectedNumber() {
        return mSelectedNumber;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height asks for 36 dp but yields to the parent through resolveSize; width always takes
        // the full spec size.
        int wanted = (int) (36 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int index = starAt(event.getX());
                // Only a change of star fires the listener, so sliding within one star reports
                // nothing; returning true for the down event keeps the move and up events coming.
                if (index + 1 != mSelectedNumber) {
                    mSelectedNumber = index + 1;
                    invalidate();
                    if (listener != null) {
                        listener.OnStarChanged(mSelectedNumber, index);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int starAt(float x) {
        float cell = starCell();
        float left = (getWidth() - cell * STAR_COUNT) / 2f;
        // Example: width 500 and height 36 give cell 36 and left 160; x 250 gives (250-160)/36 =
        // 2.5, cast to 2, the third star. Touches beyond either end are clamped to the first or
        // last star.
        int index = (int) ((x - left) / cell);
        return Math.max(0, Math.min(STAR_COUNT - 1, index));
    }

    private float starCell() {
        // The cell is the smaller of the height and a fifth of the width, so the stars stay square
        // and the row always fits.
        return Math.min(getHeight(), getWidth() / (float) STAR_COUNT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = starCell();
        float left = (getWidth() - cell * STAR_COUNT) / 2f;
        float radius = cell * 0.4f;
        for (int i = 0; i < STAR_COUNT; i++) {
            buildStar(left + cell * i + cell / 2f, getHeight() / 2f, radius);
            canvas.drawPath(star, i < mSelectedNumber ? selectedPaint : emptyPaint);
        }
    }

    private void buildStar(float cx, float cy, float outer) {
        star.reset();
        float inner = outer * 0.4f;
        // Ten points alternate outer and inner radius, PI/5 (36 degrees) apart, starting at -90
        // degrees so the first outer point is straight up.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float px = cx + (float) (r * Math.cos(angle));
            float py = cy + (float) (r * Math.sin(angle));
            if (i == 0) star.moveTo(px, py); else star.lineTo(px, py);
        }
        star.close();
    }
}
