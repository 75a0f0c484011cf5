/*
 * Reference-material popup that inflates its layout and starts hidden. On showSelf it displays a
 * count of 200, runs one scale animation across three star images and queues a timed series of
 * messages on its RefHandler. The post button forwards type 1 to the listener given to showSelf,
 * and the close button calls release. release cancels the animation, hides the view and removes
 * every child, after which showSelf's child-count check keeps it from showing again. Detaching
 * from the window also runs release.
 */
package com.evdanix.living_sdk.living.ui.view.reference;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.living_sdk.LivingResIds;

public class RefRelView extends RelativeLayout implements RelCommonObserver {
    private Context context;
    RelativeLayout relSelf;
    ImageView imgClose, imgPost;
    TextView tvNum;
    public Animation mZlAnim;
    /**
     * This count is written to tvNum each time startAnim runs, so getLeftNum returns 200 right
     * after a show.
     */
    int zlnum = 200;
    private ImageView x1, x2, x3;
    RelREFContract.RelPostListener relPostListener;
    RefHandler refHandler;

    public RefRelView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public RefRelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Inflation comes first because postClick and postClose use imgPost and imgClose; closeRel
     * leaves the view GONE until showSelf is called.
     */
    private void init() {
        refHandler = new RefHandler(this);
        initView();
        postClick();
        postClose();
        closeRel();
    }

    @Override
    public void initView() {
        inflate(context, LivingResIds.LayoutRes.get_ziliao, this);
        relSelf = (RelativeLayout) findViewById(LivingResIds.IdRes.frame_ziliao);
        imgClose = (ImageView) findViewById(LivingResIds.IdRes.close_ziliao);
        tvNum = (TextView) findViewById(LivingResIds.IdRes.mian_txtnum_zl);
        imgPost = (ImageView) findViewById(LivingResIds.IdRes.mian_img3);
        x1 = (ImageView) findViewById(LivingResIds.IdRes.mian_xing1);
        x2 = (ImageView) findViewById(LivingResIds.IdRes.mian_xing2);
        x3 = (ImageView) findViewById(LivingResIds.IdRes.mian_xing3);
        setClickable(true);
    }

    @Override
    public void postClick() {
        imgPost.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                relPostListener.postbuttonCallBack(1);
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
        if (mZlAnim != null) {
            // Cancelling the single shared Animation stops it on all three stars at once.
            mZlAnim.cancel();
        }
        setVisibility(GONE);
        removeAllViews();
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
        return null;
    }

    @Override
    public Animation getRefAnim() {
        return mZlAnim;
    }

    /**
     * Returns 1, the same value CouponAndRefObservable uses for the reference slot.
     */
    @Override
    public int getObserverType() {
        return 1;
    }

    @Override
    public void showSelf(RelREFContract.RelPostListener relPostListener) {
        // After release has removed the children, the count is 0, so the view stays hidden.
        if (getChildCount() >= 1) {
            this.relPostListener = relPostListener;
            if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
            }
            startAnim();
        }
    }

    private void startAnim() {
        tvNum.setText("" + zlnum);
        // The same Animation object is attached to all three stars, so they scale in step, and
        // getRefAnim exposes that object.
        mZlAnim = AnimationUtils.loadAnimation(context, LivingResIds.AnimRes.ziliao_scale);
        x1.setAnimation(mZlAnim);
        x2.setAnimation(mZlAnim);
        x3.setAnimation(mZlAnim);
        mZlAnim.start();
        // Queues 40 messages 3 seconds apart: count 0 at 3000 ms, count 38 at 117000 ms, and count
        // 39, the last, at 120000 ms with code 51 instead of 5.
        int zlDelay = 3000;
        int count2 = 0;
        while (count2 < 40) { //四十个循环
            if (count2 == 39) {//最后一个循环归位
                refHandler.sendEmptyMessageDelayed(51, zlDelay);
            } else {
                refHandler.sendEmptyMessageDelayed(5, zlDelay);//带有动画循环的
            }
            zlDelay += 3000;

            ++count2;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }
}
