/*
 * Draws a half-ring gauge: a gray track across the top half of a circle and, over it, consecutive
 * stroked segments whose lengths are proportional to the values given to setData. setData turns
 * the values into cumulative angles from -180 to 0 and stores a color list per segment. onMeasure
 * builds the centered square bounds, and onDraw walks the angle pairs, giving each segment its own
 * sweep gradient on the one shared paint.
 */
package com.evdanix.ai_class.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evdanix.ai_class.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils2;

public class CircularProgressView extends View {
    private Paint paint;
    private Context context;
    private List<Float> _p;
    /**
     * 各个角度的颜色
     */
    private List<List<Integer>> _color;
    private RectF mRectF;
    /**
     * Read from the progWidth attribute, 10 px when unset; onMeasure subtracts it from the ring
     * diameter.
     */
    float progWidth;//圆环宽度

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);
        this.context = context;
        progWidth = typedArray.getDimension(R.styleable.CircularProgressView_progWidth, 10);
        paint = getPaint(progWidth);
        typedArray.recycle();
    }
    private Paint getPaint(float strokeWidth) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeWidth(strokeWidth);
        return paint;
    }

    /**
     * 设置渐变颜色从startAngle角度开始到endAngle角度 colors数组colors长度不能小于2
     */
    private void setPaintShader(Paint p, float startAngle, float endAngle, int[] colors) {
        // A segment can only start at 0 when setData's clamping has left it zero length; its
        // shader is then left as the previous segment set it.
        if (startAngle == 0) return;
        // Positions are fractions of a full turn from 3 o'clock: colors[0] at 0, colors[1] at the
        // segment start, colors[2] at its end, e.g. -135 to -90 gives 0, 0.625, 0.75. The center
        // is fixed at 80 dp, not taken from mRectF.
        SweepGradient sweepGradient = new SweepGradient(CommonUtils2.dip2px(80), CommonUtils2.dip2px(80), colors, new float[]{0, (startAngle + 360) / 360, (endAngle + 360) / 360});
        Paint mPaint = p;
        mPaint.setShader(sweepGradient);
    }
    public int getColor(int resID){
        return ContextCompat.getColor(context,resID);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The gray half ring from -180 to 0 degrees is drawn first as the track, without the
        // gradient an earlier draw left on the paint. The colored segments are painted over it.
        paint.setShader(null);
        paint.setColor(getColor(R.color.cl_cccccc));
        canvas.drawArc(mRectF,-180f,180,false,paint);
        if(!CommonUtils2.checkList(_p)) return; //为空 不画 即正常灰色
        for (int i = 1; i < _p.size(); i++) {
            int[] colors = new int[3];
            // Each inner list must hold at most three colors; with fewer, the remaining entries
            // stay 0, which is transparent.
            for (int j = 0; j < _color.get(i - 1).size(); j++) {//三个颜色值
                colors[j] = _color.get(i - 1).get(j);
            }
            setPaintShader(paint, _p.get(i - 1), _p.get(i), colors);
            canvas.drawArc(mRectF, _p.get(i - 1), _p.get(i) - _p.get(i - 1), false, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int w = width > height ? height : width; //非正方形 以短边算
        // The stroke is centered on the rect edge, so shrinking the diameter by its width keeps it
        // inside: 200 by 150 content with width 10 gives r 140, left at padding plus 30 and top at
        // padding plus 5.
        int r = (int) (w - progWidth); //内容直径
        int left = getPaddingLeft() + (width - r) / 2;
        int top = getPaddingTop() + (height - r) / 2;
        mRectF = new RectF(left, top, left + r, top + r);
    }
    public void setData( @NonNull List<Float> p, @NonNull List<List<Integer>> color) {
        float tmp = 0;
        for (float a : p) tmp += a; //根据所占比例换算成角度数值
        _p = new ArrayList<Float>();
        _p.add(-180f);
        for (int i = 1; i <= p.size(); i++) {
           // Each value adds its share of 180 degrees to the previous angle, e.g. 1,1,2 gives
           // -180, -135, -90, 0; any float rounding past 0 is clamped to 0.
           float _pI = _p.get(i - 1) + p.get(i - 1)* 180 / tmp;
            _pI = _pI>0 ? 0:_pI;
            _p.add(_pI);
        }
        _color = color;
        // requestLayout() is called because onDraw reads mRectF, which is only built in onMeasure;
        // invalidate() redraws the ring when that layout leaves its size unchanged.
        requestLayout();//更新重绘
        invalidate();
    }
}
