/*
 * Custom View that draws one dashed line, along its top edge when orientation is 0 or its left
 * edge for any other value. Color, dash length and gap length come from XML attributes. The
 * constructor reads the attributes before configuring the Paint. The stroke width is set later
 * from the measured size, so the line is as thick as the view.
 */
package com.evdanix.mock.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.evdanix_mock.R;

public class DashLineView extends View {
    /**
     * 划线路径
     */
    private Path path;
    /**
     * 画笔工具
     */
    private Paint paint;
    /**
     * content 对象
     */
    private Context context;
    /**
     * 方向属性
     */
    private int orientation = 0;
    /**
     * 线条颜色
     */
    private int lineColor;
    /**
     * 线段宽度
     */
    private int lineSpace;
    /**
     * 空白宽度
     */
    private int blankSpace;

    public DashLineView(Context context) {
        this(context, null);
    }

    public DashLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initAttrs must run before init, because init copies lineColor, lineSpace and blankSpace into
     * the Paint.
     */
    public DashLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        path = new Path();
        this.context = context;
        initAttrs(attrs);
        init();
    }

    private void init() {
        paint.setColor(lineColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // The dash pattern draws lineSpace, leaves blankSpace empty and repeats from phase 0; with
        // the 5 dp defaults that is 5 dp on and 5 dp off.
        PathEffect effects = new DashPathEffect(new float[]{lineSpace, blankSpace}, 0);
        paint.setPathEffect(effects);
        // Deferred with post because measured sizes are still 0 inside the constructor. The stroke
        // takes the view's height for a horizontal line and its width for a vertical one.
        post(new Runnable() {
            @Override
            public void run() {
                paint.setStrokeWidth(orientation == 0 ? getMeasuredHeight() : getMeasuredWidth());
            }
        });
    }


    private void initAttrs(AttributeSet attrs) {
        // Without attributes every field keeps its initial value: orientation 0, and color, dash
        // and gap all 0.
        if (attrs == null)
            return;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DashLineView);
        orientation = typedArray.getInteger(R.styleable.DashLineView_orientation, 0);
        lineColor = typedArray.getInteger(R.styleable.DashLineView_line_color, Color.WHITE);
        lineSpace = typedArray.getDimensionPixelOffset(R.styleable.DashLineView_line_space, dp2px(5));
        blankSpace = typedArray.getDimensionPixelOffset(R.styleable.DashLineView_blank_space, dp2px(5));

    }

    /**
     * Scales dp by the display density and truncates to int; 5 dp at density 3.0 gives 15.
     */
    public int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path runs from the origin to the right end of the top edge, or to the bottom of the
        // left edge.
        path.moveTo(0f, 0f); // moveTo 设置
        if (orientation == 0) {
            path.lineTo(getWidth(), 0f);
        } else {
            path.lineTo(0f, getHeight());
        }
        canvas.drawPath(path, paint);
    }
}
