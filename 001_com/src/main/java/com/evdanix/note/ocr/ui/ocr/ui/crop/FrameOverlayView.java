/*
 * Holds one float rectangle, frame, in view coordinates, and drives it from layout, touch and
 * drawing. Each size change rebuilds it in resetFrame. ACTION_DOWN puts a corner or the whole
 * frame into corner, and later moves apply the finger's delta since the previous event, clamped to
 * the view and a minimum side. onDraw shades around the same rectangle, and getFrameRect returns a
 * rounded copy of it.
 */
package com.evdanix.note.ocr.ui.ocr.ui.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop frame over the picture: the area outside it is darkened; dragging near a corner moves
 * that corner, dragging inside moves the whole frame. The wide type starts as a bank-card-shaped
 * frame.
 */
public class FrameOverlayView extends View {

    /**
     * Height over width of the wide frame: a 1080x1920 view gets margin 108, width 864, height
     * about 545 and top about 687.
     */
    private static final float WIDE_RATIO = 54f / 85.6f;

    private final RectF frame = new RectF();
    private final Paint shade = new Paint();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchSlop;
    private final float minSide;
    private boolean wide;
    /**
     * -1 is outside that list and means no gesture owns the frame, so moves are ignored.
     */
    private int corner = -1; // 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, 4 whole frame
    private float lastX;
    private float lastY;

    public FrameOverlayView(Context context) {
        this(context, null);
    }

    public FrameOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        minSide = 48 * density;
        shade.setColor(Color.argb(160, 0, 0, 0));
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2 * density);
    }

    public void setTypeWide() {
        wide = true;
        // Before the first layout the size is 0x0 and the frame collapses to a point; the flag
        // stays set, so onSizeChanged rebuilds the wide shape once the real size is known.
        resetFrame(getWidth(), getHeight());
    }

    /**
     * The crop frame in this view's coordinates.
     */
    public Rect getFrameRect() {
        Rect rect = new Rect();
        frame.round(rect);
        return rect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetFrame(w, h);
    }

    private void resetFrame(int w, int h) {
        // One inset for all sides, a tenth of the shorter side, so a portrait view gets equal side
        // and top margins.
        float margin = Math.min(w, h) * 0.1f;
        if (wide) {
            float width = w - 2 * margin;
            float height = width * WIDE_RATIO;
            frame.set(margin, (h - height) / 2f, margin + width, (h + height) / 2f);
        } else {
            frame.set(margin, margin, w - margin, h - margin);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                corner = touchedPart(x, y);
                lastX = x;
                lastY = y;
                // Returning false for a touch outside the frame and its corner zones declines the
                // gesture, so none of its later events arrive here.
                return corner >= 0;
            case MotionEvent.ACTION_MOVE:
                if (corner < 0) return false;
                move(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                corner = -1;
                return true;
        }
    }

    private int touchedPart(float x, float y) {
        float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top},
                {frame.right, frame.bottom}, {frame.left, frame.bottom}};
        for (int i = 0; i < corners.length; i++) {
            // Corners are tried before the inside test, so a touch just outside the frame but
            // within touchSlop of a corner still grabs that corner.
            if (Math.abs(x - corners[i][0]) < touchSlop && Math.abs(y - corners[i][1]) < touchSlop) return i;
        }
        return frame.contains(x, y) ? 4 : -1;
    }

    private void move(float dx, float dy) {
        float w = getWidth();
        float h = getHeight();
        if (corner == 4) {
            // Clamping the whole-frame move keeps every edge inside the view: with left at 10 and
            // dx -30, dx becomes -10.
            dx = Math.max(-frame.left, Math.min(w - frame.right, dx));
            dy = Math.max(-frame.top, Math.min(h - frame.bottom, dy));
            frame.offset(dx, dy);
            return;
        }
        // Each dragged edge is held between the view edge and the opposite edge offset by minSide;
        // for corner 1 with left 300, right 500, minSide 144 and dx -250, right stops at 444.
        if (corner == 0 || corner == 3) frame.left = Math.max(0, Math.min(frame.right - minSide, frame.left + dx));
        if (corner == 1 || corner == 2) frame.right = Math.min(w, Math.max(frame.left + minSide, frame.right + dx));
        if (corner == 0 || corner == 1) frame.top = Math.max(0, Math.min(frame.bottom - minSide, frame.top + dy));
        if (corner == 2 || corner == 3) frame.bottom = Math.min(h, Math.max(frame.top + minSide, frame.bottom + dy));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // The top and bottom strips span the full width and the side strips only the frame's
        // height, so no two overlap and the translucent shade is applied once everywhere.
        canvas.drawRect(0, 0, w, frame.top, shade);
        canvas.drawRect(0, frame.bottom, w, h, shade);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shade);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, shade);
        canvas.drawRect(frame, border);
    }
}
