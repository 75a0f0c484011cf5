/*
 * Runs the phone-based password retrieval flow as a row of pages in a NoFlyingViewPager paired
 * with a FixedIndicatorView, with swiping locked so pages change only through EventBus jump
 * events. Child pages post EventMessage2CodeJump or EventMessage2SetPWJump to move forward. The
 * title back arrow and the hardware back key post EventMessageRegisterJump to step back one page,
 * and jump2Index finishes the activity when the target is negative. The 60-second resend countdown
 * started by the phone page is stopped when the activity is destroyed.
 */
package duia.duiaapp.login.ui.userlogin.retrieve.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.util.CountDownTimerUtil;
import duia.duiaapp.login.core.view.TitleView;
import duia.duiaapp.login.ui.userlogin.register.event.EventMessageRegisterJump;
import duia.duiaapp.login.ui.userlogin.retrieve.adapter.RetrieveIndicatorAdapter;
import duia.duiaapp.login.ui.userlogin.retrieve.event.EventMessage2CodeJump;
import duia.duiaapp.login.ui.userlogin.retrieve.event.EventMessage2SetPWJump;
import duia.duiaapp.login.ui.userlogin.view.NoFlyingViewPager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RetrievePhoneActivity extends DActivity {
    /**
     * Built in initView, so the title click, back-key and jump handlers assume initView has
     * already run.
     */
    IndicatorViewPager indicatorViewPager;
    private FixedIndicatorView fiview_bindphone;
    private NoFlyingViewPager viewpager_bindphone;
    private TitleView titleview;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_login_bindphone;
    }

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void findView(View view, @Nullable Bundle savedInstanceState) {
        fiview_bindphone = (FixedIndicatorView) FBIA(R.id.fiview_bindphone);
        viewpager_bindphone = (NoFlyingViewPager) FBIA(R.id.viewpager_bindphone);
        titleview = (TitleView) FBIA(R.id.titleview);
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {

        titleview.setBgColor(R.color.white)
                .setMiddleTv("", R.color.cl_333333)
                .setLeftImageView(R.drawable.v3_0_title_back_img_black, new TitleView.OnClick() {
                    @Override
                    public void onClick(View v) {
                        // On a later page this posts a jump from the current page to the one
                        // before it. On the first page it posts 0 and -1, and jump2Index handles
                        // that by closing the activity.
                        if (indicatorViewPager.getCurrentItem() > 0) {
                            EventBusHelper.post(new EventMessageRegisterJump(indicatorViewPager.getCurrentItem(), indicatorViewPager.getCurrentItem() - 1));
                        } else if (indicatorViewPager.getCurrentItem() == 0) {
                            EventBusHelper.post(new EventMessageRegisterJump(0, -1));
                        }
                    }
                });
        // A limit of 4 keeps neighbouring page fragments alive instead of destroyed, so values
        // such as the phone and code held by RetrieveSetPWFragment survive moves between pages.
        viewpager_bindphone.setOffscreenPageLimit(4);
        fiview_bindphone.setAlpha(0.5f);

        // Ties the indicator strip and the pager together, so the adapter set next supplies both
        // the tabs and the page fragments.
        indicatorViewPager = new IndicatorViewPager(fiview_bindphone, viewpager_bindphone);

        indicatorViewPager.setAdapter(new RetrieveIndicatorAdapter(getSupportFragmentManager(), getApplicationContext(), 3));
        fiview_bindphone.setOnTransitionListener(new Indicator.OnTransitionListener() {
            @Override
            public void onTransition(View view, int position, float positionOffset) {
                // Once a transition reaches a full offset of 1, swiping is locked again. Each jump
                // handler unlocks it just before its programmatic move, so the user can never drag
                // between pages.
                if (positionOffset == 1) {
                    viewpager_bindphone.setIsCanScroll(false);
                }
            }
        });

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

    /**
     * 当前Activity的跳转
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void jump2Index(EventMessageRegisterJump eventBus) {
        // Unlocks scrolling before moving. A target of 0 or more animates to that page, and a
        // negative target finishes the activity.
        viewpager_bindphone.setIsCanScroll(true);
        if (eventBus != null) {
            if (eventBus.jump2Index >= 0) {
                indicatorViewPager.setCurrentItem(eventBus.jump2Index, true);
            } else {
               finish();
            }
        }
    }

    /**
     * 当前Activity的跳转
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void jump2Vcode(EventMessage2CodeJump eventBus) {
        viewpager_bindphone.setIsCanScroll(true);
        // Acts only when the pager is still on the event's fromIndex page, so an event raised by a
        // page that is no longer showing is ignored. A negative target is ignored here rather than
        // closing the activity.
        if (eventBus != null && viewpager_bindphone.getCurrentItem() == eventBus.fromIndex) {
            if (eventBus.jump2Index >= 0) {
                indicatorViewPager.setCurrentItem(eventBus.jump2Index, true);
            }
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void jump2SetPW(EventMessage2SetPWJump eventBus) {
        viewpager_bindphone.setIsCanScroll(true);
        // Same guard as jump2Vcode: the event must come from the current page, and a negative
        // target does nothing.
        if (eventBus != null && viewpager_bindphone.getCurrentItem() == eventBus.fromIndex) {
            if (eventBus.jump2Index >= 0) {
                indicatorViewPager.setCurrentItem(eventBus.jump2Index, true);
            }
        }
    }

    @Override

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press is handled, because a held key's repeats have a repeat count above
        // 0 and fall through to super.onKeyDown. Returning true stops the default back behaviour,
        // so leaving the screen happens only through jump2Index.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (indicatorViewPager.getCurrentItem() > 0) {
                EventBusHelper.post(new EventMessageRegisterJump(indicatorViewPager.getCurrentItem(), indicatorViewPager.getCurrentItem() - 1));
            } else if (indicatorViewPager.getCurrentItem() == 0) {
                EventBusHelper.post(new EventMessageRegisterJump(0, -1));
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared countdown that RetrievePhoneFragment starts with Start(60).
        CountDownTimerUtil.stopTimer();
    }
}
