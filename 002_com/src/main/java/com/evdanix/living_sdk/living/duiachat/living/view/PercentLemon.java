/*
 * Draws a circular countdown: a filled inner disc (the "heart") sits inside a ring whose swept arc
 * shows mPercent from 0 to 100, coloured by blending the start and end skin colours, with the rest
 * of the ring grey and a centred number counting 30 down to 0 followed by an "s". onSizeChanged
 * turns the skin depth percentage into a stroke width and arc bounds, and onDraw and the hit test
 * both use them, so it must run before either. animatToPercent drives mPercent through an
 * ObjectAnimator that calls setPercent. Touches inside the disc run a second animator that blends
 * the heart toward the clicked colour and report a click on release. When the number shows "-0"
 * the view hides itself and calls CoolingView's static callback, and colours, depth and percent
 * are kept across configuration changes through SavedState.
 */
package com.evdanix.living_sdk.living.duiachat.living.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.evdanix.living_sdk.R;

import java.text.DecimalFormat;

public class PercentLemon extends ImageView {

    private final static String TAG = "PercentLemon";
    private final static boolean localLOG = false;

    /**
     * Default ring colours: with no skin colour attributes, the swept arc blends from this red at
     * 0% to the green below at 100%.
     */
    private static final int DEFAULT_SKIN_START_COLOR = 0xFFFF0000;

    private static final int DEFAULT_SKIN_END_COLOR = 0xFF00FF00;

    /**
     * Colour of the unswept remainder of the ring; no setter or attribute changes it.
     */
    private static final int DEFAULT_SKIN_INVALID_COLOR = 0xFFCCCCCC;

    /**
     * Resting heart colour; the touch animation blends from it toward DEFAULT_HEART_COLOR_CLICKED.
     */
    private static final int DEFAULT_HEART_COLOR_NORMAL = 0xFF373737;

    private static final int DEFAULT_HEART_COLOR_CLICKED = 0xFF33B6EA;

    private static final int DEFAULT_TEXT_COLOR = 0xFFFFFFFF;

    /**
     * Ring thickness as a percentage of the radius, not pixels; onSizeChanged converts it into
     * mSkinRawDepth.
     */
    private static final int DEFAULT_SKIN_DEPTH = 15;

    /**
     * Time base for release animations; the press animation uses its own fixed 300 ms scale
     * instead.
     */
    private static final long DEFAULT_CLICK_ANIMATION_LENGTH = 500L;

     /**
      * Default duration in milliseconds (30 seconds) of a full animatToPercent run; the duration
      * attribute overrides it.
      */
     private static final long DEFAULT_ANIMATION_LENGTH = 30*1000L;

    /**
     * Pattern "0" rounds to a whole number with no decimals; a small negative value keeps its sign
     * and prints as "-0", which onDraw checks for.
     */
    private final DecimalFormat mPercentFormat;

    private int mSkinStartColor;
    private int mSkinEndColor;
    private int mHeartColor;
    private int mHeartClickedColor;
    private int mTextColor;

    /**
     * mSkinRawDepth is the stroke width in pixels, derived in onSizeChanged from the percentage
     * mSkinDepth (1 to 50).
     */
    private int mSkinRawDepth;
    private int mSkinDepth;

    /**
     * Progress value, held within 0 to 100 by every path that writes it.
     */
    private float mPercent;

    private final TextPaint mTextPaint;
    private final Paint mHeartPaint;
    private final Paint mSkinPaint;
    /**
     * Stroke path for the ring, inset by half the stroke width; null until onSizeChanged runs, and
     * both onDraw and pointInLemonHeart dereference it.
     */
    private RectF mBounds;

    @SuppressLint("NewApi")
    private ObjectAnimator mArrivePercentAnimator;

    /**
     * mTouchPercent is the heart's position between resting (0) and clicked (100) colour; besides
     * the constructor, only setBreathHeartPercent and the pre-API-11 fallbacks write it.
     */
    private ValueAnimator mHeartClickAnimator;
    private float mTouchPercent;

    private OnPercentAnimationEndListener mOnPercentAnimationEndListener;
    private OnHeartClickListener mOnHeartClickListener;

    /**
     * downInHeartFirst records that the current gesture began inside the heart; alwaysKeepInHeart
     * stays true until the finger leaves it, and once cleared stays cleared until the next
     * ACTION_DOWN.
     */
    private boolean alwaysKeepInHeart = false;
    private boolean downInHeartFirst = false;

    @SuppressLint("NewApi")
    public PercentLemon(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPercentFormat =  new DecimalFormat("0");
        mTouchPercent = 0;
        this.alwaysKeepInHeart = false;
        this.downInHeartFirst = false;
        // Starts in a software layer; animatToPercent switches to a hardware layer and the percent
        // animator's end listener switches back.
        setLayerToSW(this);

        if (Build.VERSION.SDK_INT >= 11) {
            // The heart animator drives setBreathHeartPercent through its update listener.
            // "Percent" at 94 pairs with setPercent/getPercent. Renaming those methods breaks the
            // percent animator.
            mHeartClickAnimator = ValueAnimator.ofFloat(0);
            mHeartClickAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setBreathHeartPercent((Float) animation.getAnimatedValue());
                }
            });
            mHeartClickAnimator.setDuration(DEFAULT_CLICK_ANIMATION_LENGTH);

            mArrivePercentAnimator = ObjectAnimator.ofFloat(this, "Percent", 0)
;
            // Linear interpolation makes the countdown number fall at a constant rate over the
            // whole duration.
            mArrivePercentAnimator.setInterpolator(new LinearInterpolator());

            // Android also delivers onAnimationEnd after cancel(), so this listener runs for
            // interrupted runs as well as completed ones.
            mArrivePercentAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    setLayerToSW(PercentLemon.this);
                    if (mOnPercentAnimationEndListener != null) {
                        mOnPercentAnimationEndListener.onPercentAnimationEnd(PercentLemon.this);
                    }
                }
            });
        }

        TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.PercentLemon, 0, 0);

        try {

            mTextColor = styledAttrs.getColor(R.styleable.PercentLemon_centerTextColor, DEFAULT_TEXT_COLOR);
            mHeartColor = styledAttrs.getColor(R.styleable.PercentLemon_heartColor, DEFAULT_HEART_COLOR_NORMAL);
            mHeartClickedColor = styledAttrs.getColor(R.styleable.PercentLemon_heartClickedColor, DEFAULT_HEART_COLOR_CLICKED);

            // Must run after the percent animator is created, because setAnimationDuration does
            // nothing while it is null.
            setAnimationDuration(styledAttrs.getInt(R.styleable.PercentLemon_duration, (int) DEFAULT_ANIMATION_LENGTH));

            // The XOR is true when both or neither skin colour attribute is set: both set reads
            // each, neither set falls back to red-to-green. When only one is set, the branches
            // below copy it to the other so the arc is a single solid colour.
            if (!styledAttrs.hasValue(R.styleable.PercentLemon_skinStartColor)
                    ^ styledAttrs.hasValue(R.styleable.PercentLemon_skinEndColor)) {
                mSkinStartColor = styledAttrs.getColor(R.styleable.PercentLemon_skinStartColor, DEFAULT_SKIN_START_COLOR);
                mSkinEndColor = styledAttrs.getColor(R.styleable.PercentLemon_skinEndColor, DEFAULT_SKIN_END_COLOR);
            } else if (styledAttrs.hasValue(R.styleable.PercentLemon_skinStartColor)) {
                mSkinStartColor = styledAttrs.getColor(R.styleable.PercentLemon_skinStartColor, DEFAULT_SKIN_START_COLOR);
                mSkinEndColor = mSkinStartColor;
            } else {
                mSkinEndColor = styledAttrs.getColor(R.styleable.PercentLemon_skinEndColor, DEFAULT_SKIN_END_COLOR);
                mSkinStartColor = mSkinEndColor;
            }

            mSkinDepth = styledAttrs.getInt(R.styleable.PercentLemon_skinDepth, DEFAULT_SKIN_DEPTH);

            // An out-of-range percent attribute throws, and the finally block still recycles the
            // TypedArray.
            mPercent = styledAttrs.getFloat(R.styleable.PercentLemon_percent, 0);
            if (Float.compare(mPercent, 100) > 0 || Float.compare(mPercent, 0) < 0) {
                throw new IllegalArgumentException("百分比值必须在0到100之间");
            }

        } finally {
            styledAttrs.recycle();
        }

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(mTextColor);
        mHeartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHeartPaint.setColor(mHeartColor);
        mHeartPaint.setStyle(Paint.Style.FILL);
        mSkinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Stroke width is applied later in onSizeChanged, once the radius is known.
        mSkinPaint.setStyle(Paint.Style.STROKE);

        // In layout preview the ring is shown full.
        if (isInEditMode()) {
            setPercent(100);
        }
    }

    public PercentLemon(Context context) {
        this(context, null);
    }

    public interface IdleCallBack{
        void viewIdleOrNot();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Centre of the padded content area; for example, width 200 with padding 10 left and 30
        // right gives xCenter (200+10-30)/2 = 90.
        int xCenter = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2;
        int yCenter = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2;
        // Subtracting the stroke width keeps the heart inside the ring: content half-width 100
        // with mSkinRawDepth 15 gives a heart radius of 85, the same radius pointInLemonHeart
        // tests against.
        int realWidth = xCenter - getPaddingLeft() - mSkinRawDepth;
        int realHeight = yCenter - getPaddingTop() - mSkinRawDepth;
        int radius = Math.min(realWidth, realHeight);
        // draw lemon heart
        canvas.drawCircle(xCenter, yCenter, radius, mHeartPaint);

        //draw percent
        if (Float.compare(mPercent, 0) >= 0) {
            // The arc starts at -90 degrees (twelve o'clock) and sweeps clockwise; 25% sweeps 90
            // degrees, and the grey arc then covers the remaining 270.
            float angle = mPercent / 100 * 360;
            mSkinPaint.setColor(getCurrentColor(mSkinStartColor, mSkinEndColor, mPercent));
            canvas.drawArc(mBounds, -90, angle, false, mSkinPaint);
            mSkinPaint.setColor(DEFAULT_SKIN_INVALID_COLOR);
            canvas.drawArc(mBounds, -90 + angle, 360 - angle, false, mSkinPaint);

            // Maps progress to seconds left out of 30: 0% gives "30", 33% gives 30-10 = "20", and
            // 100% gives about -0.30, which formats as "-0".
            String percentText = mPercentFormat.format(30 - mPercent/3.3);
            float symbolWidth;
            float symbolHeight;
            float percentWidth;
            float percentHeight;
            float symbolLeftHalf;
            float symbolRightHalf;
            float percentExtractHalf;
            Paint.FontMetrics fm;

            // measure percent text
            setRawTextSize(radius / 2);
            percentWidth = mTextPaint.measureText(percentText, 0, percentText.length());
            fm = mTextPaint.getFontMetrics();
            percentHeight = (int) Math.ceil(fm.descent - fm.ascent);

            setRawTextSize(radius / 4);
            symbolWidth = mTextPaint.measureText("%", 0, 1);
            symbolHeight = (int) Math.ceil(fm.descent - fm.ascent);

            setRawTextSize(radius / 2);
            // Half the combined width of number and suffix; drawing the number at xCenter minus
            // this centres the pair, so widths 40 and 10 put the number at xCenter-25.
            symbolLeftHalf = (percentWidth + symbolWidth) / 2;

            // Lowering the baseline by a quarter of the text height roughly centres the digits
            // vertically on yCenter.
            canvas.drawText(percentText,
                    (float) xCenter - symbolLeftHalf, (float) yCenter + percentHeight/4, mTextPaint);
            setRawTextSize(radius / 3);
            // Subtracting this places the suffix at xCenter + (percentWidth - symbolWidth)/2,
            // exactly where the number ends: xCenter+15 for the widths above.
            symbolRightHalf = (symbolWidth - percentWidth) / 2;
            percentExtractHalf = (percentHeight - symbolHeight) / 2 + percentHeight/4;

            canvas.drawText("s",
                    (float) xCenter - symbolRightHalf, (float) yCenter + percentExtractHalf, mTextPaint);
            // Progress from about 99% upward produces "-0". The view then drops out of layout and
            // notifies through CoolingView's static callBack, which must be non-null at this
            // point.
            if("-0".equals(percentText)){
                setVisibility(GONE);
                CoolingView.callBack.viewIdleOrNot();
            }
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //Has been clicked
        boolean ret;
        // Equal resting and clicked colours turn off heart click handling, and every event goes to
        // ImageView's default handling.
        if (mHeartColor == mHeartClickedColor) {
            ret = super.onTouchEvent(event);
        } else {
            float x = event.getX();
            float y = event.getY();

            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Returning true for ACTION_DOWN keeps the rest of the gesture coming here; a
                    // touch that starts outside the heart goes to default handling instead.
                    if(pointInLemonHeart(x, y)) {
                        this.alwaysKeepInHeart = true;
                        this.downInHeartFirst = true;
                        startTouchDownAnimation();
                    } else {
                        this.alwaysKeepInHeart = false;
                        this.downInHeartFirst = false;
                        return super.onTouchEvent(event);
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (this.downInHeartFirst) {
                        // Leaving the heart cancels the press: the colour fades back with no
                        // click, and moving back inside cannot re-arm it.
                        if (this.alwaysKeepInHeart && !pointInLemonHeart(x, y)) {
                            this.alwaysKeepInHeart = false;
                            startTouchUpAnimation(false);
                        }
                    } else {
                        return super.onTouchEvent(event);
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture that began in the heart always fades back without a
                    // click.
                    if (this.downInHeartFirst) {
                        this.alwaysKeepInHeart = false;
                        startTouchUpAnimation(false);
                    } else {
                        return super.onTouchEvent(event);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (this.downInHeartFirst) {
                        // A click requires the gesture to have started inside, never left, and
                        // ended inside; the listener fires as the release animation starts, not
                        // after it.
                        if (this.alwaysKeepInHeart && pointInLemonHeart(x, y)) {
                            startTouchUpAnimation(true);
                            if (mOnHeartClickListener != null) {
                                mOnHeartClickListener.onHeartClick(this);
                            }
                        }
                        this.alwaysKeepInHeart = false;
                    } else {
                        return super.onTouchEvent(event);
                    }
                    return true;
            }

            // Actions not handled above, such as extra pointers going down or up, fall to default
            // handling.
            ret = super.onTouchEvent(event);
        }

        return ret;
    }

    /**
     * Hit test: the distance from the ring centre is compared strictly against (width - stroke)/2.
     * Because mBounds is inset by half the stroke on each side, this is the outer radius minus the
     * stroke: outer radius 100 and stroke 15 give bounds width 185 and a hit radius of (185-15)/2
     * = 85, matching the drawn disc. Points exactly on the edge count as outside.
     */
    private Boolean pointInLemonHeart(float x, float y) {
        float dx = (Float.compare(x, mBounds.centerX()) > 0) ? (x - mBounds.centerX()) : (mBounds.centerX() - x);
        float dy = (Float.compare(y, mBounds.centerY()) > 0) ? (y - mBounds.centerY()) : (mBounds.centerY() - y);

        dx *= dx;
        dy *= dy;

        float radius = Math.min(mBounds.width() - mSkinRawDepth, mBounds.height() - mSkinRawDepth) / 2;

        return Float.compare((float) Math.sqrt(dx + dy), radius) < 0 ? true : false;
    }

    /**
     * Animates the heart from its current blend to fully clicked, scaling a 300 ms full press by
     * the part that remains: from 40 the duration is 300 - 120 = 180 ms. Starting from
     * mTouchPercent keeps the colour continuous if a release animation was still running. Before
     * API 11 the colour jumps straight to clicked.
     */
    @SuppressLint("NewApi")
    private void startTouchDownAnimation() {
        if (Build.VERSION.SDK_INT >= 11) {
            mHeartClickAnimator.setFloatValues(mTouchPercent, 100);
            mHeartClickAnimator.setDuration((long) (300L - 300L * mTouchPercent / 100));
            mHeartClickAnimator.start();
        } else {
            mTouchPercent = 100;
            mHeartPaint.setColor(mHeartClickedColor);
            invalidate();
        }
    }

    /**
     * Returns the heart to resting. A click that arrives before the press finished first completes
     * to 100 and then comes back, taking 1000 - t*5 ms (800 ms from 40). Otherwise it goes
     * straight down over t*5 ms, so 500 ms from 100 and 0 ms from 0. Before API 11 it jumps to
     * resting.
     */
    @SuppressLint("NewApi")
    private void startTouchUpAnimation(boolean hasBeenClicked) {
        if (Build.VERSION.SDK_INT >= 11) {
            if (hasBeenClicked && Float.compare(mTouchPercent, 100) < 0) {
                mHeartClickAnimator.setFloatValues(mTouchPercent, 100, 0);
                mHeartClickAnimator.setDuration((long) (DEFAULT_CLICK_ANIMATION_LENGTH * 2 - mTouchPercent * DEFAULT_CLICK_ANIMATION_LENGTH / 100));
            } else {
                mHeartClickAnimator.setFloatValues(mTouchPercent, 0);
                mHeartClickAnimator.setDuration((long) (mTouchPercent * DEFAULT_CLICK_ANIMATION_LENGTH / 100));
            }
            mHeartClickAnimator.start();
        } else {
            mTouchPercent = 0;
            mHeartPaint.setColor(mHeartColor);
            invalidate();
        }
    }

    public void setOnPercentAnimationEndListener(OnPercentAnimationEndListener onPercentAnimationEndListener) {
        mOnPercentAnimationEndListener = onPercentAnimationEndListener;
    }

    public void setOnHeartClickListener(OnHeartClickListener listener) {
        mOnHeartClickListener = listener;
    }

    public boolean hasOnPercentAnimationEndListener() {
        return mOnPercentAnimationEndListener != null;
    }

    public boolean hasOnHeartClickListener() {
        return mOnHeartClickListener != null;
    }

    /**
     * Affects only the percent animator; below API 11 there is none and the call is ignored.
     */
    @SuppressLint("NewApi")
    public void setAnimationDuration(long duration) {
        if (mArrivePercentAnimator != null) {
            mArrivePercentAnimator.setDuration(duration);
        }
    }

    /**
     * Interpolates each ARGB channel between two colors.
     *
     * @return (end - start) * percentage / 100 + start
     */
    private int getCurrentColor(int start, int end, float percentage) {
        // Out-of-range percentages are clamped, so every channel stays within 0..255.
        if (Float.compare(percentage, 100) > 0) {
            percentage = 100;
        }
        if (Float.compare(percentage, 0) < 0) {
            percentage = 0;
        }
        int a, r, g, b;
        // Each channel is unpacked with a shift and a 0xFF mask; the mask also strips the sign
        // extension that >> leaves on alpha.
        a = start >> 24 & 0x000000FF;
        r = start >> 16 & 0x000000FF;
        g = start >> 8 & 0x000000FF;
        b = start & 0x000000FF;

        // The cast truncates toward zero: red going 255 to 0 at 50% gives 255 + (int)(-127.5) =
        // 128, and green going 0 to 255 gives 127, so 0xFFFF0000 to 0xFF00FF00 yields 0xFF807F00.
        a += (int) (((end >> 24 & 0x000000FF) - a) * percentage / 100);
        r += (int) (((end >> 16 & 0x000000FF) - r) * percentage / 100);
        g += (int) (((end >> 8 & 0x000000FF) - g) * percentage / 100);
        b += (int) (((end & 0x000000FF) - b) * percentage / 100);

        return (a << 24) | (r << 16) | (g << 8) | b;
    }
    /**
     * Saves colours, depth and percent only; touch state and animator progress are not kept.
     */
    @SuppressLint("NewApi")
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState customSavedState = new SavedState(superState);

        customSavedState.percent = mPercent;
        customSavedState.textColor = mTextColor;
        customSavedState.skinStartColor = mSkinStartColor;
        customSavedState.skinEndColor = mSkinEndColor;
        customSavedState.heartColor = mHeartColor;
        customSavedState.heartClickedColor = mHeartClickedColor;
        customSavedState.skinDepth = mSkinDepth;

        return customSavedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState above; any other Parcelable
        // type throws ClassCastException.
        SavedState customSavedState = (SavedState) state;
        super.onRestoreInstanceState(customSavedState.getSuperState());

        setTextColor(customSavedState.textColor);
        setSkinColor(customSavedState.skinStartColor, customSavedState.skinEndColor);
        setHeartColor(customSavedState.heartColor);
        setHeartClickedColor(customSavedState.heartClickedColor);
        setSkinDepth(customSavedState.skinDepth);
        // Percent is restored by animation rather than setPercent, so the view animates from its
        // current value to the saved one, or replays from 0 when the two are equal.
        animatToPercent(customSavedState.percent);
    }

    /**
     * Fallback content size of 90 px per side, used when neither dimension is measured EXACTLY.
     */
    @Override
    protected int getSuggestedMinimumWidth() {
        return 90;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return 90;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec, heightMeasureSpec),
                measureHeight(widthMeasureSpec, heightMeasureSpec));
    }

    /**
     * An exact width is used as is. Otherwise an exact height makes the content square (height
     * minus vertical padding, plus horizontal padding), and with neither exact the 90 px minimum
     * plus padding is used, capped by any AT_MOST limit. For example, wrap_content width capped at
     * 500 with exact height 300 and 10 px padding all round gives 280 + 20 = 300.
     */
    private int measureWidth(int widthMeasureSpec, int heightMeasureSpec) {
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int specSizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specSizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);

        specSizeHeight -= getPaddingTop() + getPaddingBottom();
        if (specSizeHeight < 0) {
            specSizeHeight = 0;
        }

        int result;

        if (specModeWidth == MeasureSpec.EXACTLY) {
            result = specSizeWidth;
        } else {
            if (specModeHeight == MeasureSpec.EXACTLY) {
                result = specSizeHeight + getPaddingLeft() + getPaddingRight();

            } else {
                result = getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth();
            }
            if (specModeWidth == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSizeWidth);
            }
        }
        return (int) Math.ceil(result);
    }

    /**
     * Mirror of measureWidth with the two axes swapped.
     */
    private int measureHeight(int widthMeasureSpec, int heightMeasureSpec) {

        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int specSizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int specSizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);

        specSizeWidth -= getPaddingLeft() + getPaddingRight();
        if (specSizeWidth < 0) {
            specSizeWidth = 0;
        }

        int result;

        if (specModeHeight == MeasureSpec.EXACTLY) {
            result = specSizeHeight;
        } else {
            if (specModeWidth == MeasureSpec.EXACTLY) {
                result = specSizeWidth + getPaddingTop() + getPaddingBottom();
            } else {
                result = getPaddingTop() + getPaddingBottom() + getSuggestedMinimumHeight();
            }

            if (specModeHeight == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSizeHeight);
            }
        }
        return (int) Math.ceil(result);
    }

    /**
     * in the view's onSizeChanged computed the value used to
     * draw the circle.
     */
    @Override
    protected void onSizeChanged(int viewWidth, int viewHeight, int oldViewWidth, int oldViewHeight) {
        int xCenter = (viewWidth + getPaddingLeft() - getPaddingRight()) / 2;
        int yCenter = (viewHeight + getPaddingTop() - getPaddingBottom()) / 2;
        int width = xCenter - getPaddingLeft();
        int height = yCenter - getPaddingTop();
        // based on the min width and height to compute raw width and height without padding
        int radius = Math.min(width, height);
        // The radius is half the smaller padded content side, and the stroke is mSkinDepth percent
        // of it: radius 100 at depth 15 gives 15 px. Insetting the arc bounds by half the stroke
        // puts the stroke's outer edge on the radius, because Android centres strokes on the path.
        mSkinRawDepth = (int) (((double) mSkinDepth / 100) * radius);
        mSkinPaint.setStrokeWidth(mSkinRawDepth);
        mBounds = new RectF(
                xCenter - radius + mSkinRawDepth / 2,
                yCenter - radius + mSkinRawDepth / 2,
                xCenter + radius - mSkinRawDepth / 2,
                yCenter + radius - mSkinRawDepth / 2);
    }


    /**
     * Set the center text color
     */
    public void setTextColor(int textColor) {
        // Compares against the paint rather than mTextColor, so work is skipped only when the
        // drawn colour already matches.
        if (mTextPaint.getColor() != textColor) {
            mTextColor = textColor;
            mTextPaint.setColor(mTextColor);
            invalidate();
        }
    }

    /**
     * The paint is touched only when the size differs, since onDraw switches sizes several times
     * per frame; the style is set to STROKE here, so text is outlined once any size has been
     * applied.
     */
    private void setRawTextSize(float textSize) {
        if (Float.compare(textSize, mTextPaint.getTextSize()) != 0) {
            mTextPaint.setTextSize(textSize);
            mTextPaint.setStyle(Paint.Style.STROKE);
        }

    }

    public void setHeartColor(int color) {
        if (color != mHeartColor) {
            mHeartColor = color;
            mHeartPaint.setColor(mHeartColor);
            invalidate();
        }
    }

    /**
     * Does not repaint: the new colour first shows on the next touch animation. Making it equal to
     * mHeartColor disables heart handling in onTouchEvent.
     */
    public void setHeartClickedColor(int color) {
        if (color != mHeartClickedColor) {
            mHeartClickedColor = color;
        }
    }

    /**
     * Update hook of mHeartClickAnimator: it stores the blend and recolours the heart from
     * mHeartColor toward mHeartClickedColor.
     */
    private void setBreathHeartPercent(float percentage) {
        mTouchPercent = percentage;
        mHeartPaint.setColor(getCurrentColor(mHeartColor, mHeartClickedColor, mTouchPercent));
        invalidate();
    }

    private float getBreathHeartPercent() {
        return mTouchPercent;
    }

    public int getHeartColor() {
        return mHeartColor;
    }

    /**
     * Takes effect on the next onDraw, which recomputes the arc colour from mPercent every frame.
     */
    public void setSkinColor(int startColor, int endColor) {
        if (startColor != mSkinStartColor || endColor != mSkinEndColor) {
            mSkinStartColor = startColor;
            mSkinEndColor = endColor;
            invalidate();
        }
    }

    /**
     * The range is checked only for a changed value. Rerunning onSizeChanged with the current size
     * recomputes the stroke width and bounds without a layout pass.
     */
    public void setSkinDepth(int depth) {
        if (depth != mSkinDepth) {
            if (depth > 50 || depth < 1) {
                throw new IllegalArgumentException("宽度比重必须在1到50之间");
            }
            mSkinDepth = depth;
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
            invalidate();
        }
    }

    @SuppressLint("NewApi")
    public void setPercent(float percent) {
        // mArrivePercentAnimator calls this by reflection on each frame; an unchanged value skips
        // the repaint.
        if (Float.compare(percent, mPercent) != 0) {
            if (Float.compare(percent, 100) > 0 || Float.compare(percent, 0) < 0) {
                throw new IllegalArgumentException("百分比值必须在0到100之间");
            }

            mPercent = percent;

            invalidate();
        }
    }

    @SuppressLint("NewApi")
    public void animatToPercent(float percent) {
        // An out-of-range target throws before any layer or animator state changes.
        if (Float.compare(percent, 100) > 0 || Float.compare(percent, 0) < 0) {
            throw new IllegalArgumentException("百分比值必须在0到100之间");
        }
        if (Build.VERSION.SDK_INT >= 11) {
            setLayerToHW(this);
            stopChangingPercent();
            // A single value animates from the current getPercent() to the target. When the target
            // already equals mPercent the run restarts from 0, so animatToPercent(100) at 100
            // replays the full 0-to-100 sweep.
            if (Float.compare(percent, mPercent) != 0) {
                mArrivePercentAnimator.setFloatValues(percent);
            } else {
                mArrivePercentAnimator.setFloatValues(0, percent);
            }
            mArrivePercentAnimator.start();
        } else {
            // Without animators the percent jumps straight to the target.
            setPercent(percent);
        }
    }

    public float getPercent() {
        return mPercent;
    }

    @SuppressLint("NewApi")
    private void stopChangingPercent() {
        if (Build.VERSION.SDK_INT >= 11) {
            if (mArrivePercentAnimator.isRunning()) {
                mArrivePercentAnimator.cancel();
            }
        }
    }

    @SuppressLint("NewApi")
    private void setLayerToSW(View v) {
        if (!v.isInEditMode() && Build.VERSION.SDK_INT >= 11) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @SuppressLint("NewApi")
    private void setLayerToHW(View v) {
        if (!v.isInEditMode() && Build.VERSION.SDK_INT >= 11) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }


    /**
     * Parcel carrier for the view's configuration; fields are read back by position, so
     * writeToParcel and the Parcel constructor must keep the same order.
     */
    static class SavedState extends BaseSavedState {
        public float percent;
        private int textColor;
        private int skinStartColor;
        private int skinEndColor;
        private int heartColor;
        private int heartClickedColor;
        private int skinDepth;

        SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            this.percent = in.readFloat();
            this.textColor = in.readInt();
            this.skinStartColor = in.readInt();
            this.skinEndColor = in.readInt();
            this.heartColor = in.readInt();
            this.heartClickedColor = in.readInt();
            this.skinDepth = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeFloat(this.percent);
            out.writeInt(this.textColor);
            out.writeInt(this.skinStartColor);
            out.writeInt(this.skinEndColor);
            out.writeInt(this.heartColor);
            out.writeInt(this.heartClickedColor);
            out.writeInt(this.skinDepth);
        }

        @Override
        public String toString() {
            return "PercentLemon.SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " percent=" + percent + "}";
        }

        /**
         * The Parcelable contract requires CREATOR to rebuild SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * Receives the view when the percent animation ends, including runs stopped by cancel.
     */
    public interface OnPercentAnimationEndListener {
        void onPercentAnimationEnd(PercentLemon pl);
    }

    /**
     * Receives the view after a completed tap inside the heart.
     */
    public interface OnHeartClickListener {
        void onHeartClick(PercentLemon pl);
    }
}
