/*
 * A coupon popup built from an inflated layout that starts hidden. It has a claim button, a close
 * button, a coin frame animation and a remaining-count text. showSelf makes it visible, stores the
 * listener that the claim button calls, and starts the animation plus a two-minute schedule of
 * count updates run by a CouponHandler. The close button, the handler's final step and detaching
 * from the window all call release. release clears the handler's queue, stops the animation and
 * removes every child view, after which showSelf does nothing.
 */
package com.evdanix.living_sdk.living.ui.operation.reference;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.living_sdk.R;

public class CouponRelView extends RelativeLayout implements RelCommonObserver {
    private Context context;
    /**
     * The starting count, written to the text on each showSelf.
     */
    int yhnum = 200;
    ImageView imgClose;//关闭
    ImageView imgPost;//领取
    ImageView imgAnim;//金币
    TextView tvNum;//优惠券剩余
    ImageView mian_img4;
    /**
     * Owns every timed message for this view; release empties its queue.
     */
    CouponHandler couponHandler;
    RelativeLayout relSelf;
    private AnimationDrawable mYhqAnim;
    RelREFContract.RelPostListener relPostListener;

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
    private void init() {
        couponHandler=new CouponHandler(this);
        initView();
        postClick();
        postClose();
        // The view stays hidden until showSelf, but the layout is already inflated, so the child
        // check in showSelf passes.
        closeRel();
    }
    /**
     * 初始化view
     */
    @Override
    public  void initView(){
        View.inflate(context, R.layout.duia_living_layout_yhq, this);
        this.setClickable(true);
        relSelf= (RelativeLayout)findViewById(R.id.frame_youhuiquan);
        imgClose= (ImageView) findViewById(R.id.close_yhq);
        tvNum= (TextView) findViewById(R.id.mian_txtnum_yh);
        imgPost= (ImageView) findViewById(R.id.mian_img7);
        imgAnim= (ImageView) findViewById(R.id.qianbi1);
        mian_img4= (ImageView) findViewById(R.id.mian_img4);

    }
    /**
     * 点击优惠券回调
     */
    @Override
    public void postClick() {
        imgPost.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 0, the value of TYPE_COUPON; relPostListener is set only by showSelf, so
                // showSelf must run before a click.
                relPostListener.postbuttonCallBack(0);
            }
        });
    }

    /**
     * 点击优惠券小关闭
     */
    @Override
    public void postClose() {
        imgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing releases the view for good rather than just hiding it as closeRel does.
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
        // Pending messages are cleared first so that later ticks cannot touch the views about to
        // be removed.
        couponHandler.removeCallbacksAndMessages(null);
        if (mYhqAnim != null) {
            if (mYhqAnim.isRunning()) mYhqAnim.stop();
            removeView(imgAnim);
        }
        // With no children left, showSelf returns at its first check, so a released view cannot
        // reappear.
        removeAllViews();
        setVisibility(GONE);
    }

    @Override
    public boolean isRelVisible() {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both report hidden.
        if(getVisibility()==VISIBLE){
            return true;
        }
        return false;
    }

    @Override
    public TextView getNumLeft() {
        return tvNum;
    }

    @Override
    public int getLeftNum() {
        // The count lives only in the TextView, and the handler reads it back here on each update.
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
        return RelREFContract.RelPostListener.TYPE_COUPON;
    }

    @Override
    public void showSelf(RelREFContract.RelPostListener listener) {
        if(getChildCount()<1)return;
        relPostListener=listener;
        if(getVisibility()!=VISIBLE){
            setVisibility(VISIBLE);
        }
        startAnim();
    }

    /**
     * 启动动画并安排剩余数量的递减更新
     */
    private void startAnim() {
        // Each show resets the count to 200 and reloads the animation drawable.
        tvNum.setText("" + yhnum);
        imgAnim.setBackgroundResource(R.drawable.youhuiquan_list);
        mYhqAnim = (AnimationDrawable) imgAnim.getBackground();
        mYhqAnim.start();
        couponHandler.sendEmptyMessageDelayed(RelREFContract.DISMISS_YHQ, 1250);// 开启定时器
        // Schedules 40 messages 3 s apart: 39 count updates from 3 s through 117 s, then the
        // zero-out at 120 s. Starting from 200, 39 drops of at most 5 leave at least 5, so the
        // count normally reaches zero through this last message.
        int timesum = 3000;
        for (int i = 0; i <40; i++) {
            if(i==39){
                couponHandler.sendEmptyMessageDelayed(RelREFContract.UPDATE_YHNUM_GONE, timesum);
            }else {
                couponHandler.sendEmptyMessageDelayed(RelREFContract.UPDATE_YHNUM, timesum);
            }
            timesum = timesum + 3000;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releasing on detach stops the handler from firing into a view that is no longer on
        // screen.
        release();
    }
}
