/*
 * Draws a gauge: a ring of small rounded dots rotated around the point (mRadius, mRadius), a
 * second set of dots in the progress color covering the current value's share of the arc, and the
 * value text with a unit symbol in the middle. resetCalibrationData turns the calibration array
 * and the small-tick count into tick counts and angles. setValue clamps the value and maps it to
 * an angle piecewise across calibration intervals. It then either stores the value and angle
 * directly or animates both with two ValueAnimators. The dot path needs mRadius and mPaddingTop,
 * so it is first built in onSizeChanged.
 */
package com.evdanix.qbank.ui.report.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import unnamed.NumberFormatUtils;

/**
 * 仪表盘view，由圆弧和刻度线组成
 */
public class QbankDashboardView extends View {

    /**
     * Size in dp. onMeasure converts it and uses it whenever the measure spec is not EXACTLY.
     */
    private static final int DEFAULT_SIZE = 250;//View默认大小
    private static final int DEFAULT_PADDING = 10;//View默认内边距
    /**
     * Not static, because setArcRADIUSValue overwrites it at runtime.
     */
    private float DEFAULT_ARC_CALIBRATION_RADIUS = 5.5f;//圆弧上刻度圆半径
    private static final float DEFAULT_ARC_START_ANGLE = 165;//默认开始角度(水平方向为0度，顺时针为正方向)
    private static final float DEFAULT_ARC_SWEEP_ANGLE = 210;//默认扫过的角度
    private static final long DEFAULT_PROGRESS_ANIM_TIME = 2500;//默认刻度线显示和数值改变动画时间
    private static final int DEFAULT_LARGE_BETWEEN_CALIBRATION_NUMBER = 20;//默认大刻度之间的小刻度个数
    /**
     * Control points sit radius × kappa from each anchor. The side anchors are r below the top but
     * 2r above the bottom, so each dot is 2r wide and 3r tall and its lower half is stretched.
     */
    private float bezierKappa = 0.55191505f;//贝塞尔弧控制点距锚点的距离与刻度圆半径的比例

    private Paint mPaintArc; //未显示的圆弧画笔
    private Paint mPaintProgress; //显示的圆弧画笔
    private static final int DEFAULT_ARC_COLOR = Color.argb(120, 255, 255, 255);//默认圆弧颜色
    private static final int DEFAULT_PROGRESS_COLOR = Color.argb(200, 255, 255, 255);//默认圆弧已显示部分颜色

    protected Paint mPaintValue;// 中间数字画笔
    private static final float DEFAULT_VALUE_TEXT_SIZE = 50;//中间数字的字号
    private static final int DEFAULT_VALUE_TEXT_COLOR = Color.WHITE;//中间数字的颜色

    protected Paint mPaintSymbol;// 中间符号画笔
    private static final float DEFAULT_SYMBOL_TEXT_SIZE = 12;//中间符号的字号
    private static final int DEFAULT_SYMBOL_COLOR = Color.WHITE;//中间符号颜色
    private static final String DEFAULT_SYMBOL = "分";//中间符号

    private static final int DEFAULT_TEXT_SPACING = 7;// 数值和下面的文字距离
    /**
     * 数据校准坐标值
     */
    protected double[] mCalibrationNumberText;
    /**
     * 默认校准坐标值
     */
    private static final double[] DEFAULT_CALIBRATION_NUMBER = {0, 100};
    private double mMin;//校准坐标最小值
    private double mMax;//校准坐标最大值
    private Path mArcCalibrationPath;//圆弧上刻度路径
    private float mArcCalibrationRadius;//圆弧上刻度圆半径
    protected float mArcStartAngle;//开始角度(水平方向为0度，顺时针为正方向)
    protected float mArcSweepAngle;//第一个坐标点到最后一个坐标点之间的角度范围
    /**
     * Written by the angle animator or by setValue, and read in onDraw to decide how many dots get
     * the progress color.
     */
    private float mProgressSweepAngle;//当前显示部分圆弧的角度
    private long mProgressAnimTime;//圆弧显示部分和数值动画持续时间
    private double mValue;//中间显示数值
    protected int mTextSpacing;// 数值和下面的文字距离
    /**
     * Largest of the four view paddings, but at least 10dp; onSizeChanged passes it on as the top
     * of the dot.
     */
    protected float mPadding;// 实际padding
    /**
     * Half the width; it serves as both x and y of the rotation center, so the height does not
     * enter the geometry.
     */
    protected int mRadius;// 半径
    /**
     * Y of the dot's top edge in the unrotated frame, where the dot sits straight above the
     * center.
     */
    private float mPaddingTop;// 高度上部起点
    protected float mLargeCalibrationBetweenAngle;//大刻度之间的圆弧角度
    protected int mLargeBetweenCalibrationNumber;//大刻度之间的圆弧切分的小刻度个数
    protected float mSmallCalibrationBetweenAngle;//小刻度之间的圆弧角度
    protected int mLargeCalibrationNumber;//大刻度个数
    protected int mCalibrationTotalNumber;//刻度总个数
    protected int mHeight;
    protected int mWidth;
    public QbankDashboardView(Context context) {
        this(context, null);
    }

    public QbankDashboardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QbankDashboardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public double getMin() {
        return mMin;
    }

    public double getMax() {
        return mMax;
    }

    public double getValue() {
        return mValue;
    }

    /**
     * 设置动画持续时间
     */
    public void setProgressAnimTime(long progressAnimTime) {
        this.mProgressAnimTime = progressAnimTime;
    }

    /**
     * 设置数值和下面文字的距离
     */
    public void setTextSpacing(int textSpacing) {
        mTextSpacing = dp2px(textSpacing);
        postInvalidate();
    }

    /**
     * 初始化
     */
    private void init() {
        //刻度边距
        mTextSpacing = dp2px(DEFAULT_TEXT_SPACING);
        // setCalibration later replaces this reference rather than writing into the shared default
        // array.
        mCalibrationNumberText = DEFAULT_CALIBRATION_NUMBER;
        mMin = mCalibrationNumberText[0];
        mMax = mCalibrationNumberText[mCalibrationNumberText.length - 1];
        //圆弧和刻度线
        mArcStartAngle = DEFAULT_ARC_START_ANGLE;
        mArcSweepAngle = DEFAULT_ARC_SWEEP_ANGLE;
        mProgressAnimTime = DEFAULT_PROGRESS_ANIM_TIME;
        mLargeCalibrationNumber = mCalibrationNumberText.length;
        mLargeBetweenCalibrationNumber = DEFAULT_LARGE_BETWEEN_CALIBRATION_NUMBER;
        // Must run after the large-tick count, small-tick count and sweep angle are set, because
        // it divides by them.
        resetCalibrationData();
        //数值
        mPaintValue = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintValue.setTextAlign(Paint.Align.CENTER);
        mPaintValue.setTextSize(sp2px(DEFAULT_VALUE_TEXT_SIZE));
        mPaintValue.setColor(DEFAULT_VALUE_TEXT_COLOR);
        //数量级
        mPaintSymbol = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintSymbol.setTextAlign(Paint.Align.LEFT);
        mPaintSymbol.setTextSize(sp2px(DEFAULT_SYMBOL_TEXT_SIZE));
        mPaintSymbol.setColor(DEFAULT_SYMBOL_COLOR);
        //圆弧上小圆
        initView();
    }

    private float getBezierKappa() {
        return bezierKappa;
    }

    private float getArcCalibrationRadius() {
        return mArcCalibrationRadius;
    }

    private void setProgressSweepAngle(float sweepAngle) {
        this.mProgressSweepAngle = sweepAngle;
    }

    private void setAnimatedValue(double value) {
        this.mValue = value;
    }

    /**
     * 计算要显示的圆弧占总体的比例
     */
    private double computeProgressSweepAngle(double value) {
        if (value <= mMin) {
            return 0;
        }
        if (value >= mMax) {
            return mArcSweepAngle;
        }
        // value lies strictly between the first and last entries here, so the first entry greater
        // than it has an index from 1 to length−1, and index−1 is the interval's lower bound.
        int index = findValueInterval(value);
        if (index == -1) {
            return (mValue - mMin) / (mMax - mMin) * mArcSweepAngle;
        } else {
            // Whole large intervals before index−1, plus a linear share of the current one.
            // Example with {0,60,100} and a 210° sweep: the large angle is 105, and value 80 gives
            // index 2, so 105 + 20/40 × 105 = 157.5.
            return (index - 1) * mLargeCalibrationBetweenAngle + (value - mCalibrationNumberText[index - 1]) / (mCalibrationNumberText[index] - mCalibrationNumberText[index - 1]) * mLargeCalibrationBetweenAngle;
        }
    }

    /**
     * 根据给定的坐标值，搜索区间
     */
    private int findValueInterval(double value) {
        // Returns the first entry strictly greater than value, so a value equal to an entry falls
        // in the next interval. With {0,60,100}, value 60 returns 2 and maps to exactly 105°.
        if (mCalibrationNumberText == null || mCalibrationNumberText.length <= 0) {
            return -1;
        }
        for (int i = 0; i < mCalibrationNumberText.length; i++) {
            if (mCalibrationNumberText[i] > value) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 初始化四个贝塞尔弧的顶点坐标
     */
    private void initPath() {
        // The four cubic segments run clockwise: top to right, right to bottom, bottom to left,
        // left to top. Each point object computes its control points from the current dot radius
        // and kappa when constructed, so the path must be rebuilt after either changes.
        LeftArcPoints bottomArc = new LeftArcPoints(mRadius, mPaddingTop + 3 * mArcCalibrationRadius);
        LeftArcPoints topArc = new LeftArcPoints(mRadius, mPaddingTop);

        RightArcPoints xieA = new RightArcPoints(
                mRadius - mArcCalibrationRadius,
                mPaddingTop + mArcCalibrationRadius);
        RightArcPoints xieB = new RightArcPoints(
                mRadius + mArcCalibrationRadius,
                mPaddingTop + mArcCalibrationRadius);
        mArcCalibrationPath = new Path();
        mArcCalibrationPath.moveTo(topArc.anchor.x, topArc.anchor.y);
        mArcCalibrationPath.cubicTo(
                topArc.rightControl.x, topArc.rightControl.y,
                xieB.upperControl.x, xieB.upperControl.y,
                xieB.anchor.x, xieB.anchor.y
        );
        mArcCalibrationPath.cubicTo(
                xieB.lowerControl.x, xieB.lowerControl.y,
                bottomArc.rightControl.x, bottomArc.rightControl.y,
                bottomArc.anchor.x, bottomArc.anchor.y
        );
        mArcCalibrationPath.cubicTo(
                bottomArc.leftControl.x, bottomArc.leftControl.y,
                xieA.lowerControl.x, xieA.lowerControl.y,
                xieA.anchor.x, xieA.anchor.y
        );
        mArcCalibrationPath.cubicTo(
                xieA.upperControl.x, xieA.upperControl.y,
                topArc.leftControl.x, topArc.leftControl.y,
                topArc.anchor.x, topArc.anchor.y
        );
    }

    /**
     * Only an EXACTLY spec is honored; AT_MOST and UNSPECIFIED both yield the default size, even
     * beyond an AT_MOST limit.
     */
    private int measureSize(int measureSpec, int defaultSize) {
        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        }

        return result;
    }

    /**
     * 计算刻度总个数
     */
    private void resetCalibrationData() {
        // Large ticks plus the small ones in each gap. The default 2 values with 20 between give
        // 22 dots, a 210° large angle and a small step of 210/21 = 10°. The 23-between call from
        // setValue gives 25 dots at 8.75°. Needs at least 2 large ticks, which setCalibration
        // enforces.
        mCalibrationTotalNumber = (mLargeCalibrationNumber - 1) * mLargeBetweenCalibrationNumber + mLargeCalibrationNumber;
        mLargeCalibrationBetweenAngle = mArcSweepAngle / (mLargeCalibrationNumber - 1);
        mSmallCalibrationBetweenAngle = mArcSweepAngle / (mCalibrationTotalNumber - 1);
    }

    /**
     * 开始执行圆弧显示部分和数值改变动画
     */
    private void startProgressAnim(double value, float sweepAngle, boolean isAnim) {
        //圆弧显示部分动画
        ValueAnimator anim = ValueAnimator.ofFloat(isAnim ? 0 : mProgressSweepAngle, sweepAngle);
        // Both animators share duration and interpolator, so the arc and the number stay in step.
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(mProgressAnimTime);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgressSweepAngle((float) animation.getAnimatedValue());
            }
        });
        anim.start();
        //数值渐变效果
        float start = isAnim ? (float) mMin : (float) mValue;
        ValueAnimator animValue = ValueAnimator.ofFloat(start, (float) value);
        animValue.setInterpolator(new AccelerateDecelerateInterpolator());
        animValue.setDuration(mProgressAnimTime);
        animValue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Going through the Float's string turns, e.g., 0.1f into 0.1 rather than its
                // wider binary value. Only this listener invalidates, which also repaints the
                // angle set by the other animator.
                setAnimatedValue(Double.valueOf(String.valueOf(animation.getAnimatedValue())));
                postInvalidate();
            }
        });
        animValue.start();
    }

    protected int dp2px(float dpVal) {
        // Adding 0.5 before truncating rounds positive results to the nearest pixel; at density 3,
        // 5.5dp gives 17.
        return (int) (dpVal * getResources().getDisplayMetrics().density + 0.5f);
    }

    protected int sp2px(float spVal) {
        return (int) (spVal * getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 画未显示的圆弧
     *
     * @param canvas
     */
    protected void drawArc(Canvas canvas, float startAngle, float sweepAngle) {
        if (mCalibrationTotalNumber == 0) {
            return;
        }
        canvas.save();
        // The path lies straight above the center, which is 270° in this clockwise-from-right
        // convention. Rotating by startAngle−270 moves the first dot to startAngle; the default
        // 165 rotates by −105°, just below the left horizontal.
        canvas.rotate(startAngle - 270, mRadius, mRadius);////顺时针旋转的角度（水平方向为0度，顺时针为正方向，270度为圆心正下方）
        // N dots with N−1 steps, so the last lands exactly at start plus sweep.
        for (int i = 0; i < mCalibrationTotalNumber; i++) {
            canvas.drawPath(mArcCalibrationPath, mPaintArc);
            canvas.rotate(mSmallCalibrationBetweenAngle, mRadius, mRadius);
        }
        canvas.restore();
    }

    /**
     * 画显示的圆弧
     *
     * @param canvas
     */
    protected void drawProgressArc(Canvas canvas, float startAngle, float sweepAngle) {
        if (sweepAngle <= 0) {
            return;
        }
        canvas.save();
        canvas.rotate(startAngle - 270, mRadius, mRadius);////顺时针旋转的角度（水平方向为0度，顺时针为正方向，270度为圆心正下方）
        // Floor of sweep over step, plus one for the dot at the start. With a 10° step, 105°
        // lights 11 dots (0° to 100°); any positive sweep lights at least the first.
        int count = (int) (sweepAngle / mSmallCalibrationBetweenAngle) + 1;
        for (int i = 0; i < count; i++) {
            canvas.drawPath(mArcCalibrationPath, mPaintProgress);
            canvas.rotate(mSmallCalibrationBetweenAngle, mRadius, mRadius);
        }
        canvas.restore();
    }

    protected void drawText(Canvas canvas, double text) {
        // Text comes from NumberFormatUtils.doubleTransAmend.
        String value = NumberFormatUtils.doubleTransAmend(text);

        float textY = mRadius + mTextSpacing;
        // Center-aligned value text is drawn at x = mRadius minus half the symbol's width, with
        // its baseline mTextSpacing below the center.
        float textYUnit = mRadius - getPaintWidth(mPaintSymbol, DEFAULT_SYMBOL) / 2;
        float readyWidth = textYUnit;
        canvas.drawText(value, readyWidth, textY, mPaintValue);
        // Left-aligned symbol starts half the value's width plus 5dp to the right of the value's
        // center.
        readyWidth = readyWidth + (getPaintWidth(mPaintValue, value) / 2) + dp2px(5);
        canvas.drawText(DEFAULT_SYMBOL, readyWidth, textY, mPaintSymbol);
    }

    /**
     * 获取画笔字符串高度
     *
     * @param change 画笔
     * @param change1 字符串
     * @return
     */
    protected float getPaintHeight(Paint change, String change1) {
        Rect rect = new Rect();
        // getTextBounds gives the tight ink box, not the advance width that measureText would
        // return.
        change.getTextBounds(change1, 0, change1.length(), rect);
        return rect.height();
    }

    /**
     * 获取画笔字符串宽度
     *
     * @param change1
     * @param change
     * @return
     */
    protected float getPaintWidth(Paint change1, String change) {
        Rect rect = new Rect();
        change1.getTextBounds(change, 0, change.length(), rect);
        return rect.width();
    }

    /**
     * （当预留空间大小改变时调用，这样可以避免多次计算）
     */
    protected void initArcRect(float mPadding, float top, float right, float bottom) {
        // Only top is kept, as the dot's top edge. Rebuilding the path picks up the new mRadius
        // and mPaddingTop.
        mPaddingTop = top;
        initPath();
    }

    /**
     * 初始化刻度圆半径和圆弧画笔
     */
    protected void initView() {
        // Converted from the field rather than the constant, so setArcRADIUSValue's value is used
        // if it ran first.
        mArcCalibrationRadius = dp2px(DEFAULT_ARC_CALIBRATION_RADIUS);
        //未显示的圆弧画笔
        mPaintArc = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintArc.setColor(DEFAULT_ARC_COLOR);
        mPaintArc.setStyle(Paint.Style.FILL);
        //显示的圆弧画笔
        mPaintProgress = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintProgress.setColor(DEFAULT_PROGRESS_COLOR);
        mPaintProgress.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画圆弧
        drawArc(canvas, mArcStartAngle, mArcSweepAngle);
        //画显示的圆弧
        drawProgressArc(canvas, mArcStartAngle, mProgressSweepAngle);
        //画View内容
        drawText(canvas, mValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = dp2px(DEFAULT_SIZE);
        //计算实际预留的宽度
        mPadding = Math.max(Math.max(getPaddingLeft(), getPaddingTop()), Math.max(getPaddingRight(), getPaddingBottom()));
        //如果预留的宽度过小，则以默认的宽度为准
        mPadding = Math.max(dp2px(DEFAULT_PADDING), mPadding);
        setMeasuredDimension(measureSize(widthMeasureSpec, size), measureSize(heightMeasureSpec, size));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        // Width alone sets the center and radius; the rect edges passed on are all derived from w
        // and mPadding.
        mRadius = w / 2;
        initArcRect(
                mPadding, mPadding,
                w - mPadding, w - mPadding
        );
    }

    /**
     * 重新设置圆弧起点和宽度
     */
    public void setArcAngle(float startAngle, float sweepAngle) {
        mArcStartAngle = startAngle;
        mArcSweepAngle = sweepAngle;
        // Tick angles depend on the sweep, so they are recomputed before the redraw.
        resetCalibrationData();
        postInvalidate();
    }

    /**
     * 设置未显示的圆弧颜色
     */
    public void setArcColor(@ColorInt int arcColor) {
        mPaintArc.setColor(arcColor);
        postInvalidate();
    }

    /**
     * 设置中间符号的字号和颜色
     */
    public void setValueLevelPaint(float valueLevelSize,@ColorInt int valueLevelColor) {
        mPaintSymbol.setTextSize(sp2px(valueLevelSize));
        mPaintSymbol.setColor(valueLevelColor);
        postInvalidate();
    }

    /**
     * 设置中间数字的字号和颜色
     */
    public void setValuePaint(float valueSize,@ColorInt int valueColor) {
        mPaintValue.setTextSize(sp2px(valueSize));
        mPaintValue.setColor(valueColor);
        postInvalidate();
    }

    /**
     * 设置中间值
     */
    public void setValue(double value, double maxValue) {
        // Animated from zero on a two-value scale {0, maxValue} with 23 small dots between. A
        // maxValue of 0 or less is rejected by setCalibration, and the previous scale stays.
        setValue(value, true,
                true, new double[]{0, maxValue},
                23);
    }

    /**
     * 设置中间值
     */
    public void setValue(double value, boolean isAnim, boolean isUp, double[] calibrationNumberText, int largeBetweenCalibrationNumber) {
        // The scale is replaced first so that clamping and angle mapping use the new min and max.
        // If the array is rejected, the old scale applies.
        setCalibration(calibrationNumberText, largeBetweenCalibrationNumber);
        if (value < mMin) {
            value = mMin;
        } else if (value > mMax) {
            value = mMax;
        }
        double sweepAngle = computeProgressSweepAngle(value);
        if (isAnim) {
            startProgressAnim(value, (float) sweepAngle, isUp);
        } else {
            mValue = value;
            mProgressSweepAngle = (float) sweepAngle;
            postInvalidate();
        }
    }

    /**
     * 重置大刻度之间的小刻度信息
     * calibrationNumberText 校准值，首个值需小于最后一个值
     * largeBetweenCalibrationNumber 每两个大刻度间画的小刻度个数
     */
    public void setCalibration(double[] calibrationNumberText, int largeBetweenCalibrationNumber) {
        // Accepts only arrays of at least two values whose first is below its last; the entries in
        // between are not checked.
        if (calibrationNumberText == null || calibrationNumberText.length < 2 || calibrationNumberText[0] >= calibrationNumberText[calibrationNumberText.length - 1]) {
            return;
        }
        mLargeCalibrationNumber = calibrationNumberText.length;
        mLargeBetweenCalibrationNumber = largeBetweenCalibrationNumber;
        // Uses only the counts, so it can run before the array itself is stored.
        resetCalibrationData();
        mCalibrationNumberText = calibrationNumberText;
        mMin = mCalibrationNumberText[0];
        mMax = mCalibrationNumberText[calibrationNumberText.length - 1];
        postInvalidate();
    }

    /**
     * 设置圆弧的显示部分颜色
     */
    public void setProgressColor(@ColorInt int color) {
        mPaintProgress.setColor(color);
        postInvalidate();
    }

    /**
     * 设置圆弧上小圆点的半径
     *
     * @param calibrationRadius 小圆点的半径
     */
    public void setArcCalibrationSize(int calibrationRadius) {
        mArcCalibrationRadius = dp2px(calibrationRadius);
        // Rebuilds at once with the current mRadius and mPaddingTop, which stay 0 until the first
        // onSizeChanged.
        initPath();
        postInvalidate();
    }

    /**
     * 直接设置圆弧上小圆点的半径和贝塞尔控制点比例
     */
    public void setArcRADIUSValue(float bezierKappaRadius,float arcCalibrationSizeRadius) {
        // The first argument becomes the dot radius in dp and the second the kappa. The path is
        // not rebuilt here, so the new shape appears when onSizeChanged or setArcCalibrationSize
        // next calls initPath.
        DEFAULT_ARC_CALIBRATION_RADIUS = bezierKappaRadius;
        mArcCalibrationRadius = dp2px(bezierKappaRadius);
        bezierKappa = arcCalibrationSizeRadius;
        postInvalidate();
    }

    /**
     * 水平方向的锚点及其左右控制点
     */
    class LeftArcPoints {
        /**
         * Anchor with control points r × kappa to its left and right, used for the dot's topmost
         * and bottommost points, where the curve runs horizontally.
         */
        PointF leftControl = new PointF();
        PointF anchor = new PointF();
        PointF rightControl = new PointF();

        LeftArcPoints(float ancX, float ancY) {
            anchor.x = ancX;
            anchor.y = ancY;
            leftControl.x = ancX - getArcCalibrationRadius() * getBezierKappa();
            leftControl.y = ancY;
            rightControl.x = ancX + getArcCalibrationRadius() * getBezierKappa();
            rightControl.y = ancY;
        }

        public void setY(float y) {
            this.leftControl.y = y;
            this.anchor.y = y;
            this.rightControl.y = y;
        }
    }

    /**
     * Anchor with control points r × kappa above and below, used for the dot's side points, where
     * the curve runs vertically.
     */
    class RightArcPoints {
        PointF upperControl = new PointF();
        PointF anchor = new PointF();
        PointF lowerControl = new PointF();

        RightArcPoints(float ancX, float ancY) {
            anchor.x = ancX;
            anchor.y = ancY;
            upperControl.x = ancX;
            upperControl.y = ancY - getArcCalibrationRadius() * getBezierKappa();
            lowerControl.x = ancX;
            lowerControl.y = ancY + getArcCalibrationRadius() * getBezierKappa();
        }

        public void setX(float x) {
            this.upperControl.x = x;
            this.anchor.x = x;
            this.lowerControl.x = x;
        }
    }
}
