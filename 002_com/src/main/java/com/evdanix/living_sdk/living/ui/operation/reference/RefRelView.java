/*
 * A reference-material popup that mirrors the coupon view. It inflates a hidden layout with claim
 * and close buttons, three star images and a remaining-count text. showSelf stores the claim
 * listener, shows the view and starts one scale animation shared by the three stars. It also
 * starts a two-minute schedule of count updates on a RefHandler. Closing, the handler's last step
 * and detaching all call release, which cancels the animation, hides the view and removes its
 * children, so later showSelf calls return at once.
 */
package com.evdanix.living_sdk.living.ui.operation.reference;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.living_sdk.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class RefRelView extends RelativeLayout implements RelCommonObserver {
    /**
     * The starting count, written to the text on each showSelf.
     */
    int zlnum=200;
    RefHandler refHandler;
    ImageView imgClose;//关闭
    ImageView imgPost;//领取
    TextView tvNum;//资料剩余
    SimpleDraweeView mian_img1;
    RelativeLayout relSelf;
    private ImageView x1,x2,x3;
    RelREFContract.RelPostListener relPostListener;
    public Animation mZlAnim;
    private Context context;
    public RefRelView(Context context) {
        super(context);
        this.context=context;
        init();
    }

    public RefRelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }
    private void init() {
        refHandler=new RefHandler(this);
        initView();
        postClick();
        postClose();
        // The view starts hidden with its layout already inflated, so the child check in showSelf
        // passes until release.
        closeRel();
    }

    /**
     * 初始化view
     */
    @Override
    public  void initView(){
        View.inflate(context, R.layout.duia_living_layout_ziliao, this);
        this.setClickable(true);
        relSelf= (RelativeLayout)findViewById(R.id.frame_ziliao);
        imgClose= (ImageView) findViewById(R.id.close_ziliao);
        tvNum= (TextView) findViewById(R.id.mian_txtnum_zl);
        imgPost= (ImageView) findViewById(R.id.mian_img3);
        x1= (ImageView) findViewById(R.id.mian_xing1);
        x2= (ImageView) findViewById(R.id.mian_xing2);
        x3= (ImageView) findViewById(R.id.mian_xing3);
    }
    /**
     * 点击领取资料回调
     */
    @Override
    public void postClick() {
        imgPost.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 1, the value of TYPE_REF; the listener comes from showSelf, which must
                // run first.
                relPostListener.postbuttonCallBack(1);
            }
        });
    }

    /**
     * 点击资料小关闭
     */
    @Override
    public void postClose() {
        imgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               // Calls release rather than closeRel, so the view cannot be shown again.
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
        if(mZlAnim!=null){
            // Cancelling the shared animation stops all three stars at once.
            mZlAnim.cancel();
        }
        setVisibility(GONE);
        // Removing the children brings getChildCount to zero, which showSelf treats as released.
        removeAllViews();
    }

    @Override
    public boolean isRelVisible() {
        // INVISIBLE counts as hidden; only VISIBLE reports true.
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
        // The count is kept only as the TextView's text and is parsed back on each update.
        return Integer.parseInt(tvNum.getText().toString());
    }

    @Override
    public AnimationDrawable getCouponAnim() {
        // This view has no frame animation; getRefAnim supplies its animation instead.
        return null;
    }

    @Override
    public Animation getRefAnim() {
        return mZlAnim;
    }

    @Override
    public int getObserverType() {
        return RelREFContract.RelPostListener.TYPE_REF;
    }

    /**
     * 显示当前view
     * @param listener
     */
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
     * 动画执行方法
     */
    private void startAnim() {
        // Each show resets the count to 200 and loads a fresh animation.
        tvNum.setText(""+zlnum);
        mZlAnim = AnimationUtils.loadAnimation(context, R.anim.ziliao_scale);
        // One Animation instance is set on all three stars, so they scale in step.
        x1.setAnimation(mZlAnim);
        x2.setAnimation(mZlAnim);
        x3.setAnimation(mZlAnim);
        mZlAnim.start();
        int timesum=3000;
        // Forty messages 3 s apart: updates from 3 s through 117 s, then the zero-out at 120 s.
        for (int i = 0; i < 40; i++) {
            if(i==39){
                refHandler.sendEmptyMessageDelayed(RelREFContract.UPDATE_ZLNUM_GONE, timesum);
            }else{
                refHandler.sendEmptyMessageDelayed(RelREFContract.UPDATE_ZLNUM, timesum);
            }
            timesum=timesum+3000;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releasing on detach ends the animation once the view leaves the window.
        release();
    }
}
