/*
 * Countdown ring view: it draws a translucent dark disc and a coloured arc that sweeps clockwise
 * from twelve o'clock as progress animates from its current value to 1 over the configured
 * seconds. The animation starts when the view is attached and is cancelled when it is detached.
 * Progress is kept across detach and saved instance state, so a later start resumes with only the
 * remaining time. A CoolDownCallback hears false on start, pause, resume and repeat, and hears
 * true when the sweep completes, after which the callback is cleared.
 */
package com.evdanix.posters.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.evdanix.posters.R;
import com.evdanix.posters.model.PosterBean;

public class CircleProgress extends View {

    private final int mCircleColor;
    private final Paint mStrokePaint;
    private final RectF rectF;
    private int mRadius; // 半径
    private int mStrokeWith = 1; //圆环线宽度
    private int seconds = 5; // 动画持续的时间
    /**
     * Fraction of the ring drawn, from 0 to 1. The animator and state restore write it, and onDraw
     * and the next animator's start value read it.
     */
    private float progress = 0;
    private ValueAnimator animator;
    /**
     * Nulled after the completion report, so each assigned callback hears true at most once.
     */
    public CoolDownCallback coolDownCallback;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // When an attribute is absent, the defaults are red, 5 seconds and a 1 px stroke.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgress);

        // 圆环颜色
        mCircleColor = typedArray.getColor(R.styleable.CircleProgress_color,
                android.graphics.Color.RED);
        // 时长
        seconds = typedArray.getInt(R.styleable.CircleProgress_duration, 5);
        // 圆环宽度
        mStrokeWith = typedArray.getDimensionPixelSize(R.styleable.CircleProgress_poster_stroke_width, 1);

        typedArray.recycle();

        rectF = new RectF();

        mStrokePaint = new Paint();
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setColor(mCircleColor);
        mStrokePaint.setStrokeWidth(mStrokeWith);    //设置圆环的宽度
    }

    private void startAnimation() {
        // Cancelling any running animator first keeps two animators from writing progress at once.
        stopAnimation();
        // Starting from the current progress rather than 0 lets a restored or reattached view
        // continue where it stopped.
        animator = ValueAnimator.ofFloat(progress, 1);

        float mDuration = seconds * 1000;
        // Duration scales with what is left: with 5 seconds and progress 0.4 the animator runs
        // 5000 × 0.6 = 3000 ms, and at progress 1 it runs 0 ms.
        mDuration = mDuration * (1 - progress);
        // Progress above 1 would make the product negative, and the full duration is then used
        // instead.
        if (mDuration < 0) {
            mDuration = seconds * 1000;
        }

        animator.setDuration((long) mDuration);
        // Each frame stores the animated value and invalidates, so onDraw repaints the arc at the
        // new angle.
        animator.addUpdateListener(animation -> {
            progress = (Float) animation.getAnimatedValue();
            invalidate();
        });

        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancel mid-sweep, as on detach, reports nothing; only a cancel at full
                // progress counts as done. Clearing the callback matters because ValueAnimator
                // also calls onAnimationEnd after onAnimationCancel, which would otherwise report
                // true twice.
                if (null != coolDownCallback && progress == 1) {
                    coolDownCallback.isCoolDown(true, null);
                    coolDownCallback = null;
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (null != coolDownCallback && progress == 1) {
                    coolDownCallback.isCoolDown(true, null);
                    coolDownCallback = null;
                }
            }

            @Override
            public void onAnimationPause(Animator animation) {
                // Unlike the two completion handlers, the false reports leave the callback in
                // place.
                if (null != coolDownCallback) {
                    coolDownCallback.isCoolDown(false, null);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (null != coolDownCallback) {
                    coolDownCallback.isCoolDown(false, null);
                }
            }

            @Override
            public void onAnimationResume(Animator animation) {
                if (null != coolDownCallback) {
                    coolDownCallback.isCoolDown(false, null);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (null != coolDownCallback) {
                    coolDownCallback.isCoolDown(false, null);
                }
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        // Only a running animator is cancelled; a finished one is left as it is.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    public CoolDownCallback getCoolDownCallback() {
        return coolDownCallback;
    }

    @Override
    protected void onAttachedToWindow() {
        // After a detach, reattaching resumes from the kept progress with a proportionally shorter
        // duration.
        super.onAttachedToWindow();
        //部署动画
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Progress stays in the field, so the next attach continues instead of restarting.
        super.onDetachedFromWindow();
        //停止动画
        stopAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The single Paint is reconfigured on every draw: fill settings for the disc first, then
        // the stroke settings are restored before the arc, so these two steps must stay in this
        // order.
        mStrokePaint.setColor(Color.argb(66, 0, 0, 0));  //设置填充颜色
        mStrokePaint.setStyle(Paint.Style.FILL_AND_STROKE);  //设置实心
        // The disc is centred at half the stroke plus the radius; for example, stroke 4 and radius
        // 50 give centre (52, 52), which matches the arc's bounds.
        mStrokePaint.setStrokeWidth(0);    //设置圆环的宽度

        //画内部填充颜色
        canvas.drawCircle(mStrokeWith * 0.5f + mRadius, mStrokeWith * 0.5f + mRadius, mRadius, mStrokePaint);

        //画圆
        mStrokePaint.setStyle(Paint.Style.STROKE);  //设置空心
        mStrokePaint.setColor(mCircleColor);  //设置圆环的颜色
        mStrokePaint.setStrokeWidth(mStrokeWith);    //设置圆环的宽度
        // -90 degrees is twelve o'clock and the sweep is 360 × progress clockwise, so progress
        // 0.25 draws a quarter ring ending at three o'clock.
        canvas.drawArc(rectF, -90, 360 * progress, false, mStrokePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The radius is half the smaller spec size, and the view reports a square of stroke + 2 ×
        // radius: a 100×120 spec with a 4 px stroke gives radius 50 and a 104×104 view. Insetting
        // rectF by half the stroke (2 to 102) keeps the centred stroke within 0 to 104.
        int size = (int) ((Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))) * 0.5f);
        mRadius = size;
        setMeasuredDimension(mStrokeWith + size * 2, mStrokeWith + size * 2);
        rectF.set(mStrokeWith * 0.5f,
                mStrokeWith * 0.5f,
                mStrokeWith * 0.5f + mRadius * 2,
                mStrokeWith * 0.5f + mRadius * 2);

    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state produced by onSaveInstanceState below. Only progress comes
        // back; the animator reads it the next time startAnimation runs.
        CircleProgress.SavedState ss = (CircleProgress.SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        progress = ss.progress;
    }

    @Nullable
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        CircleProgress.SavedState ss = new CircleProgress.SavedState(superState);

        ss.progress = progress;
        return ss;
    }

    public void setCoolDownCallback(CoolDownCallback coolDownCallback) {
        this.coolDownCallback = coolDownCallback;
    }

    /**
     * Every call made by this view passes null for posterBean.
     */
    public interface CoolDownCallback {
         void isCoolDown(boolean isCoolDown, PosterBean posterBean);
    }


    /**
     * The Parcel layout is the superclass state followed by one float, so the Parcel constructor
     * must read in the same order that writeToParcel writes.
     */
    static class SavedState extends BaseSavedState {
        float progress;

        SavedState(Parcelable state) {
            super(state);
        }

        private SavedState(Parcel in) {
            super(in);
            progress = in.readFloat();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeFloat(progress);
        }

        /**
         * The framework uses this Creator to rebuild SavedState from a Parcel.
         */
        public static final Parcelable.Creator<CircleProgress.SavedState> CREATOR = new Parcelable.Creator<CircleProgress.SavedState>() {

            @Override
            public CircleProgress.SavedState createFromParcel(Parcel source) {
                return new CircleProgress.SavedState(source);
            }

            @Override
            public CircleProgress.SavedState[] newArray(int size) {
                return new CircleProgress.SavedState[size];
            }
        };
    }
}
