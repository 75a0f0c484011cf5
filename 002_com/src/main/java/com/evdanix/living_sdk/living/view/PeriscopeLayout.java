/*
 * A RelativeLayout that floats bitmap icons up from its bottom centre along random curves while a
 * Handler message loop moves a count shown in a TextView. startPlay starts an add phase, in which
 * each message 1 raises the count and spawns one icon. After every second add cycle it runs a
 * shorter reduce phase on message 3. stopPlay counts down on message 4, and reduce2over drops the
 * count in large steps on message 5. The fields over, network, stopPlay and timeSpace are shared
 * by all of these phases and decide whether the next message is posted and how long it waits.
 */
package com.evdanix.living_sdk.living.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.living_sdk.R;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;

/**
 * desc:送花Layout
 */
public class PeriscopeLayout extends RelativeLayout {

    private static final String TAG = "PeriscopeLayout";
    private RelativeLayout.LayoutParams lp;
    private Context mContext;

    /**
     * The four interpolators are gathered into interpolators by init, and getAnimator picks one of
     * them at random for each icon.
     */
    private Interpolator line = new LinearInterpolator();//线性


    private Interpolator acc = new AccelerateInterpolator();//加速

    private Interpolator dce = new DecelerateInterpolator();//减速

    private Interpolator accdec = new AccelerateDecelerateInterpolator();//先加速后减速

    private Interpolator[] interpolators;
    private Bitmap[] bitmaps;
    private int peopleNum1;

    private Bitmap[] bitmapsTypes;
    private Random random = new Random();

    private int mHeight;
    private int mWidth;

    private int dHeight;
    private int dWidth;


    /**
     * The delay in ms before the next message: 6000 for a pause between cycles, 1000 for a
     * non-pause start, 1000 or 6000 in stopPlay, and 250 between steps within a cycle.
     */
    private int timeSpace = 250;

    /**
     * network gates the counting inside messages 1 and 3, while stopPlay stops addPlay and
     * reducePlay from posting; reduceStopPlayS ignores stopPlay.
     */
    private boolean network = true, stopPlay;
    private int startPeopleNum;


    /**
     * Counts finished add cycles; when startPlay sees 2 it resets this to 0 and runs a reduce
     * cycle instead.
     */
    private int xunhuanNum;
    private int stopPeopleNum;
    private TextView textView;
    private int peopleNum2;

    private ArrayList<Timer> timers = new ArrayList<>();
    private ArrayList<Timer> timersReduce = new ArrayList<>();
    private int stopPoi;

    /**
     * The no-argument Handler delivers messages on the looper of the thread that built the layout,
     * so every view and counter change here runs on that thread.
     */
    private Handler hand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (!over) {
                    if (network) {
                        peopleNum1--;
                        startPeopleNum++;
                        // The count wraps down instead of growing past four digits, e.g. 10000
                        // becomes 7866.
                        if (startPeopleNum >= 10000) {
                            startPeopleNum = startPeopleNum - 2134;
                        }
                        addHeart(-1);
                        if (textView != null)
                            textView.setText("" + Math.abs(startPeopleNum));
                    }
                    // When the cycle's budget is used up, startPlay schedules the next cycle after
                    // 6000 ms; otherwise the next step follows in 250 ms.
                    if (peopleNum1 <= 0) {
                        xunhuanNum++;
                        startPlay(null, true);
                    } else
                        addPlay(false);
                }
            } else if (msg.what == 3) {
                if (!over) {
                    if (network) {
                        peopleNum2--;
                        startPeopleNum--;
                        // Returning here posts nothing, so the reduce loop ends once the count
                        // would go below zero.
                        if (startPeopleNum < 0) return;
                        if (textView != null)
                            textView.setText("" + Math.abs(startPeopleNum));
                    }

                    // Once the reduce budget reaches zero, startPlay finds xunhuanNum already
                    // reset to 0 and starts a new add cycle.
                    if (peopleNum2 <= 0) {
                        startPlay(null, true);
                    } else reducePlay(false);
                }

            } else if (msg.what == 4) {
                if (!over) {
                    startPeopleNum--;
                    // The countdown only continues while the count stays at zero or above, and
                    // each step also uses up one unit of stopPeopleNum.
                    if (startPeopleNum >= 0) {
                        if (textView != null)
                            textView.setText("" + Math.abs(startPeopleNum));
                        stopPeopleNum--;
                        if (stopPeopleNum == 0)
                            stopPlay(null);
                        else
                            reduceStopPlayS(false);
                    }

                }
            } else if (msg.what == 5) {

                // Tail of the fast drop. A count strictly between 1 and 60 is shown as 1 and no
                // further message is posted. Otherwise 30 to 59 is subtracted and message 5 comes
                // again in 200 ms, e.g. 130, minus 40 to 90, minus 35 to 55, then 1 is shown.
                if (startPeopleNum < 60 & startPeopleNum > 1) {
                    if (textView != null)
                        textView.setText("" + 1);
                } else {
                    startPeopleNum -= (int) (Math.random() * 30 + 30);
                    if (textView != null)
                        textView.setText("" + Math.abs(startPeopleNum));
                    reduce2over(true);
                }

            }
        }
    };
    /**
     * Once reduce2over sets this, messages 1, 3 and 4 change nothing and post nothing, which
     * leaves message 5 as the only loop still running.
     */
    boolean over = false;


    public PeriscopeLayout(Context context) {
        super(context);
        init(context);

    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Only the first call that passes a view seeds the count with 250 to 349 and binds the view.
     * Later calls keep the count and only choose the next cycle: after two add cycles, a reduce
     * cycle of 10 to 19 steps, and otherwise an add cycle of 30 to 59 steps.
     */
    public void startPlay(TextView tv, boolean timeSpace) {
        if (textView==null&&tv!=null){
            startPeopleNum=(int) (250+Math.random()*100);
            textView=tv;
            textView.setText("" + Math.abs(startPeopleNum));
        }
        if (timeSpace) this.timeSpace = 6000;
        else
            this.timeSpace = 1000;
        if (xunhuanNum == 2) {
            xunhuanNum = 0;
            peopleNum1 = 1;
            peopleNum2 = (int) (Math.random() * 10 + 10);
            reducePlay(true);
        } else {
            peopleNum2=0;
            peopleNum1 = (int) (Math.random() * 30) + 30;
            addPlay(true);
        }
    }

    /**
     * With is false, every step after the first uses the 250 ms spacing.
     */
    public void addPlay(boolean is) {
        if (!stopPlay) {
            if (!is) {
                if (timeSpace != 250)
                    timeSpace = 250;
            }
            hand.sendEmptyMessageDelayed(1, timeSpace);
        }

    }

    public void reducePlay(boolean is) {
        if (!stopPlay) {
            if (!is) timeSpace = 250;
            hand.sendEmptyMessageDelayed(3, timeSpace);
        }
    }
    /**
     * Sets over and schedules message 5, which keeps reposting itself through this method until
     * the count falls between 1 and 60.
     */
    public void reduce2over(boolean is) {
        over=is;
        hand.sendEmptyMessageDelayed(5, 200);
    }


    /**
     * Posts message 4 only while a TextView is bound, so the countdown needs textView to be set.
     */
    public void reduceStopPlayS(boolean is) {
        if (textView != null) {
            if (!is) {
                if (timeSpace != 250)
                    timeSpace = 250;
            }
            hand.sendEmptyMessageDelayed(4, timeSpace);
        }
    }


    public void pausePlay() {
        network = false;
        stopPlay = true;
    }

    /**
     * Only clears the flags; it posts no message itself, so a loop that stopped while paused is
     * only resumed by a later start call.
     */
    public void resumePlay() {
        network = true;
        stopPlay = false;

    }

    /**
     * Reads the count back from the TextView, so the text must parse as an int or parseInt throws
     * NumberFormatException. It then schedules the first countdown step 6000 ms later.
     */
    public void stopPlay(TextView tv) {
        network = false;
        stopPlay = true;
        if (textView==null&&tv!=null)
            textView=tv;
        stopPlay = true;
        if (textView!=null) {
            stopPoi = Integer.parseInt(textView.getText().toString());
            stopPeopleNum = (int)Math.random() * stopPoi;
        }
        this.timeSpace = 6000;
        reduceStopPlayS(true);
    }

    /**
     * Because textView is cleared before reduceStopPlayS, that call posts no message.
     */
    public void destroyPlay() {
        network = false;
        stopPlay = true;
        textView = null;
        reduceStopPlayS(true);
    }

    /**
     * Decodes both sets of five bitmaps once, so addHeart can index them as 0 to 4 with no further
     * decoding.
     */
    private void init(Context context) {
        mContext = context;
        bitmaps = new Bitmap[5];
        Bitmap img1 = BitmapFactory.decodeResource(getResources(), R.drawable.duia_zb_6);
        Bitmap img2 = BitmapFactory.decodeResource(getResources(), R.drawable.duia_zb_7);
        Bitmap img3 = BitmapFactory.decodeResource(getResources(), R.drawable.duia_zb_8);
        Bitmap img4 = BitmapFactory.decodeResource(getResources(), R.drawable.duia_zb_9);
        Bitmap img5 = BitmapFactory.decodeResource(getResources(), R.drawable.duia_zb_10);
        bitmaps[0] = img1;
        bitmaps[1] = img2;
        bitmaps[2] = img3;
        bitmaps[3] = img4;
        bitmaps[4] = img5;

        bitmapsTypes = new Bitmap[5];

        Bitmap img11 = BitmapFactory.decodeResource(getResources(), R.drawable.duia_zb_1);
        Bitmap img22 = BitmapFactory.decodeResource(getResources(), R.drawable.duia_zb_2);
        Bitmap img33 = BitmapFactory.decodeResource(getResources(), R.drawable.duia_zb_3);
        Bitmap img44 = BitmapFactory.decodeResource(getResources(), R.drawable.duia_zb_4);
        Bitmap img55 = BitmapFactory.decodeResource(getResources(), R.drawable.duia_zb_5);
        bitmapsTypes[0] = img11;
        bitmapsTypes[1] = img22;
        bitmapsTypes[2] = img33;
        bitmapsTypes[3] = img44;
        bitmapsTypes[4] = img55;
        interpolators = new Interpolator[4];
        interpolators[0] = line;
        interpolators[1] = acc;
        interpolators[2] = dce;
        interpolators[3] = accdec;
    }

    /**
     * Caches the measured size, which getPointF and the curve start point read for each new icon.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    /**
     * A types value of -1 picks one of the five default bitmaps at random; any other value indexes
     * bitmapsTypes and must be 0 to 4.
     */
    public void addHeart(int types) {


        ImageView imageView = new ImageView(getContext());
        Bitmap bitmap;
        if (types == -1)
            bitmap = bitmaps[random.nextInt(5)];
        else
            bitmap = bitmapsTypes[types];
        imageView.setImageBitmap(bitmap);

        // dWidth and dHeight must be set before getAnimator, because getBezierValueAnimator reads
        // them for the start point.
        dHeight = bitmap.getHeight();
        dWidth = bitmap.getWidth();

        lp = new RelativeLayout.LayoutParams(dWidth, dHeight);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE); //底部居中
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        imageView.setLayoutParams(lp);
        addView(imageView);

        Animator animator = getAnimator(imageView);
        // The listener removes the icon once its animation ends, so finished icons do not pile up
        // as children.
        animator.addListener(new AnimEndListener(imageView));
        animator.start();
    }


    /**
     * 属性动画组合
     */
    private Animator getAnimator(View target) {

        AnimatorSet enter = getEnterAnimtor(target);
        ValueAnimator bezierValueAnimator = getBezierValueAnimator(target);


        AnimatorSet finalSet = new AnimatorSet();
        finalSet.playSequentially(enter);
        finalSet.playSequentially(bezierValueAnimator);
        // One of the four interpolators is drawn per icon, which varies the pacing of each flight.
        finalSet.setInterpolator(interpolators[random.nextInt(4)]);
        finalSet.setTarget(target);
        return finalSet;
    }


    /**
     * 入场动画
     */
    private AnimatorSet getEnterAnimtor(View target) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 0.3f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 0.3f, 1.1f, 0.9f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.3f, 1.1f, 0.9f);
        AnimatorSet enter = new AnimatorSet();
        // The scale goes 0.3 to 1.1 to 0.9 over 2500 ms at a constant rate.
        enter.setDuration(2500);
        enter.setInterpolator(line);
        enter.playTogether(scaleX, scaleY);
        enter.setTarget(target);
        return enter;
    }


    /**
     * 曲线动画
     */
    private ValueAnimator getBezierValueAnimator(View target) {

        //初始化一个BezierEvaluator
        BezierEvaluator bezierEvaluator = new BezierEvaluator(getPointF(2), getPointF(1));

        //第一个和最后一个参数别写反了
        ValueAnimator animator = ValueAnimator.ofObject(bezierEvaluator, new PointF((mWidth - dWidth) / 2, mHeight
                - dHeight), new PointF(random.nextInt(getWidth() > 0 ? getWidth() : 5), 0));


        // On every frame this listener moves the view to the current point and fades it in step
        // with the progress.
        animator.addUpdateListener(new BezierListenr(target));


        animator.setTarget(target);
        // The evaluator gets two random points; getPointF(2) keeps its y within the upper half of
        // the layout.
        animator.setDuration(3000);
        return animator;
    }


    private class BezierListenr implements ValueAnimator.AnimatorUpdateListener {
        private View target;

        public BezierListenr(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {

            //获取当前点坐标
            PointF pointF = (PointF) animation.getAnimatedValue();
            target.setX(pointF.x);
            target.setY(pointF.y);
            //设置透明度渐变
            target.setAlpha(1 - animation.getAnimatedFraction());

        }
    }


    /**
     * 动画结束监听
     */
    private class AnimEndListener extends AnimatorListenerAdapter {
        private View target;

        public AnimEndListener(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (target != null) {
                removeView(target);
            }
        }
    }


    /**
     * 获取一个随机的PointF
     */
    private PointF getPointF(int scale) {
        PointF pointF = new PointF();

        // The fallback stays (0, 0) because nextInt throws IllegalArgumentException for a bound of
        // zero or less. That exception is caught below, leaving any coordinate not yet assigned at
        // 0.
        if (mWidth <= 0 || mHeight <= 0) {
            pointF.x = 0;
            pointF.y = 0;
        }
        try {

            pointF.x = random.nextInt((mWidth - 0) + 0);
            // y is drawn in [0, mHeight) and then divided by scale, e.g. height 800 with scale 2
            // gives 0 to 399.
            pointF.y = random.nextInt((mHeight - 0) + 0) / scale;

        } catch (IllegalArgumentException e) {
        }
        return pointF;
    }
}
