/*
 * Image view that clips its drawing to a rectangle whose corners are rounded only where XML
 * attributes ask for it. The constructor reads the radius and four corner flags once. Each measure
 * pass rebuilds the clip path from the measured size, and onDraw clips to that path before the
 * image is drawn.
 */
package com.evdanix.teach_material.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.evdanix.teach_material.R;

import java.util.Arrays;

public class RoundImageView extends AppCompatImageView {
    private float roundRadius;
    private boolean topLeft;
    private boolean topRight;
    private boolean bottomLeft;
    private boolean bottomRight;
    private Path path = new Path();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // The radius is read as a dimension in pixels and falls back to 10 pixels when roundRadius
        // is absent; each corner flag defaults to false, giving a square corner.
        roundRadius = array.getDimension(R.styleable.RoundImageView_roundRadius, 10f);
        topLeft = array.getBoolean(R.styleable.RoundImageView_top_left, false);
        topRight = array.getBoolean(R.styleable.RoundImageView_top_right, false);
        bottomLeft = array.getBoolean(R.styleable.RoundImageView_bottom_left, false);
        bottomRight = array.getBoolean(R.styleable.RoundImageView_bottom_right, false);

        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping before super.onDraw confines the image pixels to the rounded shape; clipping
        // after it would not affect what was already drawn.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Radii come as x,y pairs per corner, in the order top-left, top-right, bottom-right,
        // bottom-left; with topLeft and bottomRight set and a radius of 10 the array is
        // [10,10,0,0,10,10,0,0].
        float[] radLeft = new float[8];
        Arrays.fill(radLeft, 0f);
        if (topLeft) Arrays.fill(radLeft, 0, 2, roundRadius);
        if (topRight) Arrays.fill(radLeft, 2, 4, roundRadius);
        if (bottomRight) Arrays.fill(radLeft, 4, 6, roundRadius);
        if (bottomLeft) Arrays.fill(radLeft, 6, 8, roundRadius);
        // addRoundRect appends to the path, so the path is reset first and each measure pass
        // leaves exactly one shape in it.
        path.reset();
        // The rectangle starts at the view origin and spans the measured width and height with no
        // padding subtracted, so the rounding follows the view's outer edge.
        path.addRoundRect(new RectF(0f, 0f, width, height), radLeft, Path.Direction.CW);
    }
}
