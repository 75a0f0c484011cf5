/*
 * Spawns floating icon animations on demand: each addHeart call adds an ImageView with a random
 * one of six drawables, anchored bottom-centre, and animates it along a curve built by
 * BezierEvaluator toward a random point on the top edge while fading it out. init runs once from
 * every constructor and loads the drawables, the shared layout params and the interpolator pool.
 * onMeasure keeps mWidth and mHeight current, and those sizes decide the path's start point and
 * its random control points. When an icon's animation ends, AnimEndListener removes its view so
 * icons do not pile up in the layout.
 */
package duia.living.sdk.core.view.control.periscopeLayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import duia.living.sdk.R;
import duia.living.sdk.core.helper.common.LivingUtils;

import java.util.Random;

import unnamed.AppContextHolder5;

public class PeriscopeLayout extends RelativeLayout {
    /**
     * Pool filled by init with the linear, decelerate and accelerate-decelerate instances;
     * getAnimator picks from it with nextInt(3), so its length must stay 3.
     */
    private Interpolator[] interpolators;

    private RelativeLayout.LayoutParams lp;

    /**
     * Six icons loaded by init; addHeart indexes with nextInt(6), so the array size and that bound
     * must match.
     */
    private Drawable[] drawables;
    /**
     * Taken from the first drawable only; all six icons are sized and positioned with it.
     */
    private int dHeight;
    private int dWidth;

    /**
     * 插值器
     */
    private Interpolator line = new LinearInterpolator();
    private Interpolator accdec = new AccelerateDecelerateInterpolator();
    private Interpolator decelerateInterpolator = new DecelerateInterpolator();
    /**
     * 控件的宽 高
     */

    private int mHeight;
    /**
     * Measured size copied in onMeasure; it is 0 until the first measure pass, and getPointF
     * treats that as having no room.
     */
    private int mWidth;


    private Random random = new Random();

    public PeriscopeLayout(Context context) {
        super(context);
        init();
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr,
                           int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void addHeart() {
        ImageView imageView = new ImageView(getContext());

        // nextInt(6) yields an index from 0 to 5, matching the six drawables.
        imageView.setImageDrawable(drawables[random.nextInt(6)]);
        // Every icon gets the same LayoutParams instance, so it starts at the bottom centre before
        // the animation moves it.
        imageView.setLayoutParams(lp);
        // 添加view
        addView(imageView);
        // 构建动画
        Animator set = getAnimator(imageView);
        // Without this listener each finished icon would stay in the layout as an invisible child.
        set.addListener(new AnimEndListener(imageView));
        set.start();
    }

    /**
     * 根据View获取Set<Animator></Animator>
     *
     * @param target
     * @return
     */
    private Animator getAnimator(View target) {
        // Both the 250 ms enter set and the 3000 ms path animator are added to one set; the path
        // listener rewrites alpha on every frame, so the fade-out comes from it.
        AnimatorSet enter = getEnterAnimtor(target);
        ValueAnimator bezierValueAnimator = getBezierValueAnimator(target);
        AnimatorSet finalSet = new AnimatorSet();
        finalSet.playSequentially(enter);
        finalSet.playSequentially(bezierValueAnimator);
        // An AnimatorSet's interpolator is passed to its child animations, so each icon gets one
        // randomly chosen timing curve.
        finalSet.setInterpolator(interpolators[random.nextInt(3)]);
        finalSet.setTarget(target);
        return finalSet;
    }

    /**
     * 获取贝塞尔动画
     *
     * @param target
     * @return
     */
    private ValueAnimator getBezierValueAnimator(View target) {
        // 初始化一个贝塞尔计算器 传入两个控制点
        BezierEvaluator evaluator = new BezierEvaluator(getPointF(2), getPointF(1));

        // 这里最好画个图 理解一下 传入了起点 和 终点
        ValueAnimator animator = ValueAnimator.ofObject(evaluator, new PointF((mWidth - dWidth) / 2 + LivingUtils.dip2px(AppContextHolder5.context(), 40), mHeight - dHeight), new PointF(random.nextInt(getWidth() > 0 ? getWidth() : 5), 0));

        // The start point is 40dp right of the centred icon position on the bottom edge: with
        // mWidth 600 and dWidth 60, x = 270 + 40dp and y = mHeight - dHeight. The end point has y
        // 0 and a random x below getWidth(), or below 5 while the view has no width yet.
        animator.addUpdateListener(new BezierListener(target));
        animator.setTarget(target);
        animator.setDuration(3000);
        return animator;
    }


    /**
     * 出来View的 出场动画
     *
     * @param target
     * @return
     */
    private AnimatorSet getEnterAnimtor(View target) {
        // 1.透明度变化
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 0.2f, 1f);
        // 2.缩放
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 0.2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.2f, 1f);
        // 组合动画
        AnimatorSet set = new AnimatorSet();
        // The 250 ms duration applies to all three child animators, which scale the icon and raise
        // its alpha from 0.2 to 1 together.
        set.setDuration(250);
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(alpha, scaleX, scaleY);
        set.setTarget(target);
        return set;
    }

    /**
     * 获取随机的点
     *
     * @return
     */
    private PointF getPointF(int scale) {
        PointF pointF = new PointF();
        // Before measurement, return (0,0) so that nextInt never gets a bound derived from zero
        // dimensions.
        if (mWidth <= 0 || mHeight <= 0) {
            pointF.x = 0;
            pointF.y = 0;
            return pointF;
        }
        try {
            // nextInt needs a positive bound, so a width of 50 or less throws here; the catch then
            // returns the point with both coordinates still 0.
            pointF.x = random.nextInt((mWidth - 50));// 减去50 是随机的x坐标点 不要到最边上
            // With mHeight 500 and scale 2, y falls in 0..199, nearer the top than scale 1 gives.
            // A height of 100 or less throws here and leaves y at 0 while keeping the random x.
            pointF.y = random.nextInt((mHeight - 100)) / scale;// 随机Y坐标 按scale缩小

        } catch (Exception e) {
            e.printStackTrace();
        }
        return pointF;
    }

    private class AnimEndListener extends AnimatorListenerAdapter {
        private View target;

        public AnimEndListener(View target) {
            super();
            this.target = target;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            try {
                // The finished icon is removed from this layout; any exception during removal is
                // printed and swallowed.
                removeView(target);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    private class BezierListener implements ValueAnimator.AnimatorUpdateListener {
        private View target;

        public BezierListener(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // 这里获取到贝塞尔曲线计算出来的的x y值 赋值给view 这样就能让爱心随着曲线走啦
            PointF pointF = (PointF) animation.getAnimatedValue();
            // setX and setY move the view to the evaluated point by changing its translation.
            // Alpha then falls linearly with the animated fraction, so a fraction of 0.25 gives
            // 0.75 and the icon is fully transparent at the end.
            target.setX(pointF.x);
            target.setY(pointF.y);
            // 这里顺便做一个alpha动画
            target.setAlpha(1 - animation.getAnimatedFraction());
        }


    }


    private void init() {
        drawables = new Drawable[6];
        Drawable d1 = getResources().getDrawable(R.drawable.lv_icon_aura1);
        Drawable d2 = getResources().getDrawable(R.drawable.lv_icon_aura2);
        Drawable d3 = getResources().getDrawable(R.drawable.lv_icon_aura3);
        Drawable d4 = getResources().getDrawable(R.drawable.lv_icon_aura4);
        Drawable d5 = getResources().getDrawable(R.drawable.lv_icon_aura5);
        Drawable d6 = getResources().getDrawable(R.drawable.lv_icon_aura6);
        drawables[0] = d1;
        drawables[1] = d2;
        drawables[2] = d3;
        drawables[3] = d4;
        drawables[4] = d5;
        drawables[5] = d6;

        // All six icons share the first drawable's intrinsic size for layout and for the path
        // start point.
        dHeight = d1.getIntrinsicHeight();
        dWidth = d1.getIntrinsicWidth();

        // One LayoutParams object is shared by every added icon and places it at the parent's
        // bottom, horizontally centred.
        lp = new RelativeLayout.LayoutParams(dWidth, dHeight);
        lp.addRule(CENTER_HORIZONTAL, TRUE);
        lp.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        interpolators = new Interpolator[3];
        interpolators[0] = line;

        interpolators[1] = decelerateInterpolator;
        interpolators[2] = accdec;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured size is cached for getPointF and the path start point, so an addHeart call
        // before the first measure pass sees zeros.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }
}
