/*
 * Supplies the live player's network-failure, loading and class-ended screens as hooks for
 * LivingStateView: each returns a layout id and wires up its inflated view. The back, quit and
 * retry taps on these screens all go to one onClick. That onClick forwards them to the control
 * view given through setControlView and ignores them while none is set. The class-ended screen
 * picks its message and an optional rating button from action flags in LVDataTransfer's data and
 * from a five-minute check against the last rating time.
 */
package duia.living.sdk.core.view.control.living;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import duia.living.sdk.R;
import duia.living.sdk.core.constant.LivingConstant;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.utils.ToolUtils;
import duia.living.sdk.core.view.control.ControlView;

import unnamed.ViewClickUtils;
import unnamed.OnViewClickListener;
import unnamed.AppContextHolder;

public class LivingStatusView extends LivingStateView implements OnViewClickListener {

    /**
     * Receives the forwarded actions. It stays null until setControlView is called, and the back,
     * quit and retry branches of onClick check for that.
     */
    private LivingControlViewImpl mLivingControlView;

    private ImageView mIv_net_failure_back;
    /**
     * Kept as a field because onClick reads its text to decide which action the tap stands for.
     */
    private TextView mTv_living_end_action;

    public LivingStatusView(Context context) {
        super( context );

    }

    @Override
    public int getNetFailureLayoutId() {
        return R.layout.lv_state_net_failure_layout;
    }

    @Override
    protected void initNetFailureView(){
            TextView tv_net_failure = (TextView) getNetFailureView().findViewById(R.id.tv_net_failure);
            mIv_net_failure_back = (ImageView) getNetFailureView().findViewById(R.id.iv_net_failure_back);
            // Both the back image and the failure text route to onClick, where the text triggers a
            // video reload and the image exits.
            ViewClickUtils.setOnClickListener(mIv_net_failure_back,this);
            ViewClickUtils.setOnClickListener(tv_net_failure,this);
    }

    @Override
    public int getLoadingViewLayoutId() {
        return R.layout.lv_layout_living_loading;
    }

    @Override
    public void initLoadingView() {
        ImageView iv_living_loading = (ImageView) getLoadingView().findViewById(R.id.iv_living_loading);
        ImageView iv_living_loading_back = (ImageView) getLoadingView().findViewById(R.id.iv_living_loading_back);
        ViewClickUtils.setOnClickListener(iv_living_loading_back,this);
        // The drawable is loaded from the application context's resources and cast to
        // AnimationDrawable. It is started right after being set on the image, so the loading
        // frames run without further calls.
        AnimationDrawable animationDrawable = (AnimationDrawable) AppContextHolder.context().getResources().getDrawable(R.drawable.ly_drawble_living_loading_anim);
        if (animationDrawable != null) {
            iv_living_loading.setImageDrawable(animationDrawable);
            animationDrawable.start();
        }
    }

    @Override
    public int getLivingEndLayoutId() {
        return R.layout.lv_layout_end;
    }

    @Override
    public void initLivingEndView() {

        ImageView iv_living_end_back = (ImageView) getLivingEndView().findViewById(R.id.iv_living_end_back);
        TextView tv_living_end_str = (TextView) getLivingEndView().findViewById(R.id.tv_living_end_str);
        mTv_living_end_action = (TextView) getLivingEndView().findViewById(R.id.tv_living_end_action);
        TextView tv_living_end_quit = (TextView) getLivingEndView().findViewById(R.id.tv_living_end_quit);

        ViewClickUtils.setOnClickListener(iv_living_end_back,this);
        ViewClickUtils.setOnClickListener(mTv_living_end_action,this);
        ViewClickUtils.setOnClickListener(tv_living_end_quit,this);

        // The rating button is offered only once at least 5 minutes have passed since the last rating

        if(LVDataTransfer.getInstance().getLvData().containAction(262144)){
            tv_living_end_str.setText("老师下课啦！休息一下吧");
            mTv_living_end_action.setVisibility(View.GONE);
        }else if (LVDataTransfer.getInstance().getLvData().containAction(1)) {

            if (LVDataTransfer.getInstance().getLvData().containAction(512)) {
              tv_living_end_str.setText("老师下课啦！休息一下吧");
            } else {
                tv_living_end_str.setText("老师下课啦！休息一下吧");
            }
            mTv_living_end_action.setVisibility(View.GONE);
        }else if (LVDataTransfer.getInstance().getLvData().containAction(2)) {
            // The rating offer needs judgeTime() true, LivingConstant.isHasMarkFuntion set and
            // LivingConstant.isMark unset. Even then, flag 65536 or 8 replaces it with the review
            // reminder.
            if (judgeTime() && LivingConstant.isHasMarkFuntion && !LivingConstant.isMark) {
                if (LVDataTransfer.getInstance().getLvData().containAction(65536) || LVDataTransfer.getInstance().getLvData().containAction(8)) {
                    tv_living_end_str.setText("老师下课啦！记得课后复习哦");
                    mTv_living_end_action.setVisibility(View.GONE);
                } else {
                    tv_living_end_str.setText("老师下课啦！课程学的怎么样？");
                    mTv_living_end_action.setVisibility(View.VISIBLE);
                    // onClick matches this exact text to route the tap to onTeacherMark, so
                    // changing it here requires changing that check.
                    mTv_living_end_action.setText("给老师打分");
                }
            } else {
                tv_living_end_str.setText("老师下课啦！记得课后复习哦");
                mTv_living_end_action.setVisibility(View.GONE);
            }
        }



    }





    @Override
    public void onClick(View v) {
        // The back image on the class-ended screen and the one on the loading screen both exit
        // through the control view.
        if(R.id.iv_living_end_back == v.getId()||R.id.iv_living_loading_back == v.getId()){
            if(mLivingControlView!=null){
                mLivingControlView.onGoBackAciton();
            }
        }else if(R.id.tv_living_end_quit == v.getId()){
            if(mLivingControlView!=null){
                mLivingControlView.onGoBackAciton();
            }
        } else if (R.id.iv_net_failure_back == v.getId()) {
            if(mLivingControlView!=null){
                mLivingControlView.onGoBackAciton();
            }
        } else if (R.id.tv_net_failure == v.getId()) {
            if(mLivingControlView!=null){
                // Tapping the failure text retries playback instead of leaving.
                mLivingControlView.reloadVideo();
            }
        } else if (R.id.tv_living_end_action == v.getId()) {

            //如果当前按钮显示是 给老师打分
            if (mTv_living_end_action.getText().toString().contains("给老师打分")) {
                ((LivingControlCallBack)mLivingControlView.getActionCallBack()).onTeacherMark();
            } else if (mTv_living_end_action.getText().toString().contains("咨询")) {
                // Reached only when the button text contains "咨询"; the text is checked after the
                // rating text, so rating wins if both appear.
                mLivingControlView.onConsultAciton();

            }

        }
    }

    /**
     * Takes the minutes between the current time and the bean's scoreCurrentTime through
     * ToolUtils.getContrastTime with unit "m". A result of 7 returns true, and 4 returns false.
     */
    private boolean judgeTime() {

        String scoreCurrentTime = LVDataTransfer.getInstance().getDataBean().scoreCurrentTime;
        //当前时间
        String currentTime = ToolUtils.getCurrentTime("");

        long contrastTime = ToolUtils.getContrastTime("m", currentTime, scoreCurrentTime);

        return contrastTime >= 5;

    }

    /**
     * Must be called before the back, quit and retry taps have any effect. It takes a
     * LivingControlView although the field holds the interface type.
     */
    public void setControlView(LivingControlView mLivingControlView) {
        this.mLivingControlView = mLivingControlView;
    }
}
