/*
 * Coupon popup that inflates its own layout and starts hidden. On showSelf it displays a count of
 * 200, starts a frame animation and queues a timed series of messages on its CouponHandler. The
 * post button forwards type 0 to the listener given to showSelf, and the close button calls
 * release. release clears queued messages, stops the animation and removes every child, after
 * which showSelf's child-count check keeps the view from showing again. Detaching from the window
 * also runs release.
 */
package com.evdanix.living_sdk.living.ui.view.reference;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.living_sdk.LivingResIds;

public class CouponRelView extends RelativeLayout implements RelCommonObserver {
    private Context context;
    RelativeLayout relSelf;
    ImageView imgClose, imgPost, imgAnim;
    TextView tvNum;
    private AnimationDrawable mYhqAnim;
    RelREFContract.RelPostListener relPostListener;
    CouponHandler couponHandler;
    int yhnum = 200;

    public CouponRelView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CouponRelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * The layout must be inflated before the click listeners are set, because they use imgPost and
     * imgClose; calling closeRel last leaves the view GONE until showSelf.
     */
    private void init() {
        couponHandler = new CouponHandler(this);
        initView();
        postClick();
        postClose();
        closeRel();
    }

    @Override
    public void initView() {
        inflate(context, LivingResIds.LayoutRes.get_youhuiquan, this);
        relSelf = (RelativeLayout) findViewById(LivingResIds.IdRes.frame_youhuiquan);
        imgClose = (ImageView) findViewById(LivingResIds.IdRes.close_yhq);
        tvNum = (TextView) findViewById(LivingResIds.IdRes.mian_txtnum_yh);
        imgPost = (ImageView) findViewById(LivingResIds.IdRes.mian_img7);
        imgAnim = (ImageView) findViewById(LivingResIds.IdRes.qianbi1);
        setClickable(true);
    }

    @Override
    public void postClick() {
        imgPost.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                relPostListener.postbuttonCallBack(0);
            }
        });
    }

    @Override
    public void postClose() {
        imgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                release();
            }
        });
    }

    @Override
    public void closeRel() {
        setVisibility(GONE);
    }

    @Override
    public void release() {
        // A null token removes every pending message and callback, so none of the messages
        // scheduled in startAnim reach the handler after release.
        couponHandler.removeCallbacksAndMessages(null);
        if (mYhqAnim != null) {
            if (mYhqAnim.isRunning()) {
                mYhqAnim.stop();
            }
            removeView(imgAnim);
        }
        removeAllViews();
        setVisibility(GONE);
    }

    @Override
    public boolean isRelVisible() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public TextView getNumLeft() {
        return tvNum;
    }

    /**
     * Parses whatever tvNum shows; text that is not an integer makes Integer.parseInt throw
     * NumberFormatException.
     */
    @Override
    public int getLeftNum() {
        return Integer.parseInt(tvNum.getText().toString());
    }

    @Override
    public AnimationDrawable getCouponAnim() {
        return mYhqAnim;
    }

    @Override
    public Animation getRefAnim() {
        return null;
    }

    @Override
    public int getObserverType() {
        return 0;
    }

    @Override
    public void showSelf(RelREFContract.RelPostListener relPostListener) {
        // After release has removed the children, the count is 0, so the view is not shown again.
        if (getChildCount() >= 1) {
            this.relPostListener = relPostListener;
            if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
            }
            startAnim();
        }
    }

    private void startAnim() {
        tvNum.setText(yhnum + "");
        imgAnim.setBackgroundResource(LivingResIds.DrawableRes2.youhuiquan_list);
        // The cast requires youhuiquan_list to be an animation-list drawable; otherwise it throws
        // ClassCastException.
        mYhqAnim = (AnimationDrawable) imgAnim.getBackground();//获取帧动画对象
        mYhqAnim.start();
        // Message 3 is sent once, after 1.25 seconds, ahead of the first repeating message.
        couponHandler.sendEmptyMessageDelayed(3, 1250);

        // Queues 40 messages 3 seconds apart: count 0 at 3000 ms, count 38 at 117000 ms, and count
        // 39, the last, at 120000 ms with code 61 instead of 6.
        int couponDelay = 3000;
        int count = 0;
        while (count < 40) { //四十个循环
            if (count == 39) {//最后一个循环归位
                couponHandler.sendEmptyMessageDelayed(61, couponDelay);
            } else {
                couponHandler.sendEmptyMessageDelayed(6, couponDelay);//带有动画循环的
            }
            couponDelay += 3000;
            ++count;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }
}
