/*
 * Runs a three-page bind flow in a view pager with a step indicator. Pages move through EventBus
 * jump events. Each event moves the pager to a target index, and an EventMessageRegisterJump with
 * a negative target closes the activity. The title back button and the hardware back key post
 * these events instead of moving the pager themselves. Each jump event turns pager scrolling back
 * on, and the indicator's transition listener turns it off when a transition reaches 1.0. An
 * optional "jump" intent extra picks the starting page. On destroy, incomplete cached user info is
 * reset and the shared countdown is stopped.
 */
package duia.duiaapp.login.ui.userlogin.bind.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.util.CountDownTimerUtil;
import duia.duiaapp.login.core.view.TitleView;
import duia.duiaapp.login.ui.userlogin.bind.adapter.BindIndicatorAdapter;
import duia.duiaapp.login.ui.userlogin.bind.event.EventBind2CodeJump;
import duia.duiaapp.login.ui.userlogin.bind.event.EventBind2SetNickJump;
import duia.duiaapp.login.ui.userlogin.login.event.LoginInSuccessMsg;
import duia.duiaapp.login.ui.userlogin.register.event.EventMessageRegisterJump;
import duia.duiaapp.login.ui.userlogin.view.NoFlyingViewPager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindPhoneActivity extends DActivity {
    private FixedIndicatorView fiview_bindphone;  //步骤切换控制
    private NoFlyingViewPager viewpager_bindphone;  //绑定手机页面切换控制
    private TitleView titleview;
    IndicatorViewPager indicatorViewPager;
    /**
     * Starting page index from the "jump" extra, or -1 if none was given. The back key also uses
     * it to decide whether to close at once.
     */
    private int mJump;
    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_login_bindphone;
    }

    @Override
    public void initDataBeforeView() {
        // -1 is the default when the extra is missing. That keeps the pager on page 0 and turns
        // off the shortcut close in onKeyDown.
        mJump = getIntent().getIntExtra("jump",-1);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        fiview_bindphone = FBIA(R.id.fiview_bindphone);
        viewpager_bindphone = FBIA(R.id.viewpager_bindphone);
        titleview = FBIA(R.id.titleview);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        titleview.setBgColor(R.color.white)
                .setMiddleTv("", R.color.cl_333333)
                .setLeftImageView(R.drawable.v3_0_title_back_img_black, new TitleView.OnClick() {
                    @Override
                    public void onClick(View v) {
                        // Past page 0, this posts a jump from the current page to the previous
                        // one; on page 2 it posts (2, 1). On page 0 the target -1 makes jump2Index
                        // finish the activity.
                        if(indicatorViewPager.getCurrentItem() > 0){
                            EventBusHelper.post(new EventMessageRegisterJump(indicatorViewPager.getCurrentItem(),indicatorViewPager.getCurrentItem()-1));
                        }else if(indicatorViewPager.getCurrentItem() == 0){
                            EventBusHelper.post(new EventMessageRegisterJump(0,-1));
                        }                }
                });
        // The limit of 4 is more than the three pages, so every page fragment stays attached and
        // keeps its state when the user moves back and forth.
        viewpager_bindphone.setOffscreenPageLimit(4);
        fiview_bindphone.setAlpha(0.5f);

        indicatorViewPager = new IndicatorViewPager(fiview_bindphone, viewpager_bindphone);
        indicatorViewPager.setAdapter(new BindIndicatorAdapter(getSupportFragmentManager(), getApplicationContext(),3));

        fiview_bindphone.setOnTransitionListener(new Indicator.OnTransitionListener() {
            @Override
            public void onTransition(View view, int i, float v) {
               // A value of 1.0 marks a finished transition. Scrolling is then turned off until
               // the next jump event turns it back on.
               if(v == 1.0){
                   viewpager_bindphone.setIsCanScroll(false);
               }
            }
        });
        // With no extra the pager stays on page 0. Otherwise it animates to the requested page,
        // for example 2 for a direct jump to the last step.
        if(mJump != -1){
            indicatorViewPager.setCurrentItem(mJump,true);
        }

    }

    /**
     * Priority 100 delivers these events here before lower-priority subscribers. Scrolling is
     * turned back on before the move, and a negative target closes the activity instead of moving.
     */
    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void jump2Index(EventMessageRegisterJump jump){
        viewpager_bindphone.setIsCanScroll(true);
        if(jump!=null) {
            if(jump.jump2Index >= 0){
                indicatorViewPager.setCurrentItem(jump.jump2Index, true);
            }else {
                finish();
            }
        }
    }

    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void jumpBind2Code(EventBind2CodeJump jump){
        viewpager_bindphone.setIsCanScroll(true);
        // The fromIndex check drops events posted for a page the pager is no longer on. Unlike
        // jump2Index, a negative target is ignored here rather than closing the activity.
        if(jump!=null && viewpager_bindphone.getCurrentItem() == jump.fromIndex) {
            if(jump.jump2Index >= 0){
                indicatorViewPager.setCurrentItem(jump.jump2Index, true);
            }
        }
    }

    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void jumpBind2SetNick(EventBind2SetNickJump jump){
        viewpager_bindphone.setIsCanScroll(true);
        if(jump!=null && viewpager_bindphone.getCurrentItem() == jump.fromIndex) {
            if(jump.jump2Index >= 0){
                indicatorViewPager.setCurrentItem(jump.jump2Index, true);
            }
        }
    }


    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // If the flow was started on page mJump and is still there, back closes the activity
            // instead of stepping to earlier pages. The event is always consumed, and the
            // repeat-count check means a held key acts only once.
            if(mJump > -1 && indicatorViewPager.getCurrentItem() == mJump){
                finish();
            }else if(indicatorViewPager.getCurrentItem() > 0){
                EventBusHelper.post(new EventMessageRegisterJump(indicatorViewPager.getCurrentItem(),indicatorViewPager.getCurrentItem()-1));
            }else if(indicatorViewPager.getCurrentItem() == 0){
                EventBusHelper.post(new EventMessageRegisterJump(0,-1));
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Any successful login closes this activity unless it is already finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginInSuccess(LoginInSuccessMsg loginInSuccessMsg) {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cached user info that still lacks a username or a mobile number is reset when this
        // screen is destroyed. Complete info, or no info, is left as it is.
        if(LoginUserInfoHelper.getInstance().getUserInfo() != null && (TextUtils.isEmpty(LoginUserInfoHelper.getInstance().getUserInfo().getUsername())
                || TextUtils.isEmpty(LoginUserInfoHelper.getInstance().getUserInfo().getMobile()))){
            LoginUserInfoHelper.getInstance().resetUserInfo();
        }
        // Stops the countdown shared with the code-sending step.
        CountDownTimerUtil.stopTimer();
    }

}
