/*
 * Works out a centred, card-shaped frame from the view's size and the mask type, shades everything
 * outside it and draws a white outline around it. The frame is worked out again on each size
 * change and each type change, so getFrameRect matches what is drawn.
 */
package com.evdanix.note.ocr.ui.ocr.ui.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Darkens the camera picture around a card-shaped frame: an ID card front (1) or back (2), a bank
 * card (11) or a passport (21). Type 0 shows no frame.
 */
public class MaskView extends View {

    public static final int MASK_TYPE_NONE = 0;
    public static final int MASK_TYPE_ID_CARD_FRONT = 1;
    public static final int MASK_TYPE_ID_CARD_BACK = 2;
    public static final int MASK_TYPE_BANK_CARD = 11;
    public static final int MASK_TYPE_PASSPORT = 21;

    private int maskType = MASK_TYPE_NONE;
    private final Rect frame = new Rect();
    private final Paint shade = new Paint();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaskView(Context context) {
        this(context, null);
    }

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setColor(Color.argb(160, 0, 0, 0));
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public int getMaskType() {
        return maskType;
    }

    public void setMaskType(int maskType) {
        this.maskType = maskType;
        // Before the first layout the size is zero, so the frame is empty until onSizeChanged sets
        // it.
        computeFrame(getWidth(), getHeight());
        invalidate();
    }

    /**
     * The card frame in this view's coordinates.
     */
    public Rect getFrameRect() {
        // Returns a copy, so callers cannot move the frame that is drawn.
        return new Rect(frame);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeFrame(w, h);
    }

    private void computeFrame(int w, int h) {
        // ID and bank cards are 85.6 x 54 mm; a passport's data page is 125 x 88 mm.
        float ratio = maskType == MASK_TYPE_PASSPORT ? 88f / 125f : 54f / 85.6f;
        // The width is tried first at 90% of the view. If the frame would then be too tall, it is
        // sized from 90% of the height instead. For example, a 1000x800 view with a card type
        // gives width 900 and height 567, so the frame is (50,116)-(950,683). A 1000x500 view with
        // a passport gives height 633, which is more than 500, so the height becomes 450 and the
        // width 639, and the frame is (180,25)-(819,475).
        int width = (int) (w * 0.9f);
        int height = (int) (width * ratio);
        if (height > h) {
            height = (int) (h * 0.9f);
            width = (int) (height / ratio);
        }
        int left = (w - width) / 2;
        int top = (h - height) / 2;
        frame.set(left, top, left + width, top + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maskType == MASK_TYPE_NONE) return;
        int w = getWidth();
        int h = getHeight();
        // The side strips run only from frame.top to frame.bottom, so no area is shaded twice,
        // which would make it darker.
        canvas.drawRect(0, 0, w, frame.top, shade);
        canvas.drawRect(0, frame.bottom, w, h, shade);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shade);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, shade);
        canvas.drawRect(frame, border);
    }
}
