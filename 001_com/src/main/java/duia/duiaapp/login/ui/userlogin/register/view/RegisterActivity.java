/*
 * Both back routes, the title bar's arrow and the hardware key, go through stepBack, which either
 * finishes the activity or posts a jump event that this activity receives itself. Swiping is
 * locked as soon as a page transition completes and unlocked just before each move made in code,
 * so pages change only through the event handlers. mJump is read from the intent before the views
 * are built and serves both as the first page shown and as the page whose back press leaves
 * registration. When the activity is destroyed, the countdown kept in CountDownTimerUtil is
 * stopped.
 */
package duia.duiaapp.login.ui.userlogin.register.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.util.CountDownTimerUtil;
import duia.duiaapp.login.core.view.TitleView;
import duia.duiaapp.login.ui.userlogin.login.event.LoginInSuccessMsg;
import duia.duiaapp.login.ui.userlogin.register.adapter.RegisterIndicatorAdapter;
import duia.duiaapp.login.ui.userlogin.register.event.EventMessageRegisterJump;
import duia.duiaapp.login.ui.userlogin.register.event.EventPostSuccessJump;
import duia.duiaapp.login.ui.userlogin.register.event.EventRegister2SetNickJump;
import duia.duiaapp.login.ui.userlogin.register.event.EventRegister2SetPWJump;
import duia.duiaapp.login.ui.userlogin.view.NoFlyingViewPager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the registration steps (phone, code, password, nickname) of RegisterIndicatorAdapter.
 * The pages move only through the steps' jump events; the "jump" extra opens a step directly
 * (the code-login page opens the password step with the checked phone and code).
 */
public class RegisterActivity extends DActivity {
    private FixedIndicatorView fiview_bindphone;
    private NoFlyingViewPager viewpager_bindphone;
    private TitleView titleview;
    IndicatorViewPager indicatorViewPager;
    /**
     * -1 when the intent has no "jump" extra; otherwise the page opened first, where back closes
     * the activity instead of stepping back.
     */
    private int mJump;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_login_bindphone;
    }

    @Override
    public void initDataBeforeView() {
        // Read here, before initView, because initView uses it to position the pager.
        mJump = getIntent().getIntExtra("jump", -1);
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
                        stepBack();
                    }
                });
        // Keeps up to four pages on each side of the current one, so the step fragments off screen
        // are kept rather than destroyed.
        viewpager_bindphone.setOffscreenPageLimit(4);
        fiview_bindphone.setAlpha(0.5f);
        indicatorViewPager = new IndicatorViewPager(fiview_bindphone, viewpager_bindphone);
        indicatorViewPager.setAdapter(new RegisterIndicatorAdapter(getSupportFragmentManager(), getApplicationContext()));
        fiview_bindphone.setOnTransitionListener(new Indicator.OnTransitionListener() {
            @Override
            public void onTransition(View view, int i, float v) {
                // A value of 1.0 means the move has finished, so swiping is locked until the next
                // move made in code.
                if (v == 1.0) {
                    viewpager_bindphone.setIsCanScroll(false);
                }
            }
        });
        if (mJump != -1) {
            // Starts on the requested step with an animated move instead of on the phone step.
            indicatorViewPager.setCurrentItem(mJump, true);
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

    private void stepBack() {
        // For example, opened with jump 2, back on page 2 finishes, while back on page 3 posts a
        // jump from 3 to 2.
        if (mJump > -1 && indicatorViewPager.getCurrentItem() == mJump) {
            finish();
        } else if (indicatorViewPager.getCurrentItem() > 0) {
            // The move is posted rather than made directly, so it goes through jump2Index like
            // every other jump.
            EventBusHelper.post(new EventMessageRegisterJump(indicatorViewPager.getCurrentItem(), indicatorViewPager.getCurrentItem() - 1));
        } else {
            // On the first page the target -1 makes jump2Index finish the activity.
            EventBusHelper.post(new EventMessageRegisterJump(0, -1));
        }
    }

    /**
     * Priority 100 puts this handler ahead of lower-priority subscribers of the same event.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void jump2Index(EventMessageRegisterJump jump) {
        // Swiping is unlocked for the move; the transition listener locks it again when the move
        // completes.
        viewpager_bindphone.setIsCanScroll(true);
        if (jump != null) {
            // A negative target means leaving registration rather than moving to a page.
            if (jump.jump2Index >= 0) {
                indicatorViewPager.setCurrentItem(jump.jump2Index, true);
            } else {
                finish();
            }
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void jump2Code(EventPostSuccessJump jump) {
        move(jump.fromIndex, jump.jump2Index);
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void jump2SetPW(EventRegister2SetPWJump jump) {
        move(jump.fromIndex, jump.jump2Index);
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void jump2SetNick(EventRegister2SetNickJump jump) {
        move(jump.fromIndex, jump.jump2Index);
    }

    /** A jump from a page the pager no longer shows is dropped. */
    private void move(int fromIndex, int jump2Index) {
        viewpager_bindphone.setIsCanScroll(true);
        // For example, the phone step posts a jump from 0 to 1, which moves the pager only while
        // it still shows page 0.
        if (viewpager_bindphone.getCurrentItem() == fromIndex && jump2Index >= 0) {
            indicatorViewPager.setCurrentItem(jump2Index, true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of the key counts, so holding back steps back once rather than
        // repeatedly.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            stepBack();
            // Consuming the key keeps the default back handling from finishing the activity on
            // every step.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginInSuccess(LoginInSuccessMsg loginInSuccessMsg) {
        // Skips finish when the activity is already closing.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is static, and the phone step checks it before sending a code, so it must
        // not outlive the pager.
        CountDownTimerUtil.stopTimer();
    }
}
