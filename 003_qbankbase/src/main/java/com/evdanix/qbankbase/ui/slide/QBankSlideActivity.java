/*
 * Runs the sliding pager for one paper, filled with answer and analysis fragments. onCreate reads
 * four int extras into a SlidePresenterImpl, builds the views, then calls presenter.start(); the
 * presenter feeds pages back through setTitles and setFragments. Once the first global layout
 * completes, the presenter gets onLayoutReady(). The activity also serves as SlideHost, so its
 * fragments query it and it forwards each query to the presenter. Submitting and the
 * PaperStateTracker time-up each post a sticky EventAnswerResult, with codes 2 and 3.
 */
package com.evdanix.qbankbase.ui.slide;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;

import com.evdanix.library.duia_utils.ScreenUtil;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.bean.event.EventAnswerResult;
import com.evdanix.qbankbase.utils.PaperStateTracker;
import com.evdanix.qbankbase.ui.base.QbankBaseActivity;
import com.evdanix.qbankbase.ui.slide.contract.SlideContract;
import com.evdanix.qbankbase.ui.slide.presenter.SlidePresenterImpl;
import com.evdanix.qbankbase.ui.slide.fragment.QbankSlideBaseFragment;
import com.evdanix.qbankbase.view.QBankNavigationTabStrip;
import com.evdanix.qbankbase.view.guide.GuideBuilder;
import com.evdanix.qbankbase.view.guide.GuideController;
import com.evdanix.qbankbase.view.guide.GuideLayoutConfig;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragments reach paper mode, state, source and the current title through the SlideHost methods,
 * and every one of those answers comes from the presenter.
 */
public class QBankSlideActivity extends QbankBaseActivity implements SlideContract.SlideView, QbankSlideBaseFragment.SlideHost {
    ViewPager viewPager;
    QBankNavigationTabStrip tabStrip;
    ImageView returnButton;
    ImageView submitButton;
    View guideAnchor;

    Activity activity;

    SlideContract.SlidePresenter presenter;
    GuideController guide;

    /**
     * Backing list that the pager adapter reads directly; setFragments replaces its contents
     * wholesale and must then notify the adapter.
     */
    ArrayList<QbankSlideBaseFragment> fragments = new ArrayList<>();

    protected ImmersionBar immersionBar2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate runs; the status bar is set up separately through
        // immersionBar2 in initStatusBar and initKeyboardStatusBar.
        useImmersionBar = false;
        super.onCreate(savedInstanceState);
        activity = this;
        Intent intent = getIntent();
        // A null intent gives the presenter all zeros, while a present intent with a missing extra
        // gives -1 for that value, so the two cases differ.
        if (intent == null) {
            presenter = new SlidePresenterImpl(this, 0, 0, 0, 0);
        } else {
            int titleIndex = intent.getIntExtra("QBANK_TITLE_INDEX", -1);
            int paperMode = intent.getIntExtra("QBANK_PAPER_MODE", -1);
            int paperState = intent.getIntExtra("QBANK_PAPER_STATE", -1);
            int paperSource = intent.getIntExtra("QBANK_PAPER_SOURCE", -1);
            presenter = new SlidePresenterImpl(this, titleIndex, paperMode, paperState, paperSource);
        }
        overridePendingTransition(R.anim.qbank_anim_slide_enter, R.anim.qbank_anim_slide_enpty);
        setContentView(R.layout.activity_qbank_slide);
        // Views and the adapter must exist before presenter.start(), so that any setTitles or
        // setFragments call made from start finds them ready.
        initViews();
        presenter.start();
        // 等待 Layout 布局完成后再开始剩余的逻辑
        initImmersionBar().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //先判断版本，再判断需不需要remove
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            // initImmersionBar() returns this activity, so this is its own decor
                            // view; removing the listener makes onLayoutReady fire only once
                            // instead of on every layout pass.
                            initImmersionBar().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            // Pre-Jelly Bean name of the same removal call.
                            initImmersionBar().getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        //方法回调--Layout完成
                        presenter.onLayoutReady();
                    }
                });
    }

    private void initViews() {
        tabStrip = (QBankNavigationTabStrip) findViewById(R.id.qbank_slide_tab_nts);
        viewPager = (ViewPager) findViewById(R.id.qbank_slide_vp);
        returnButton = (ImageView) findViewById(R.id.qbank_slide_return_iv);
        submitButton = (ImageView) findViewById(R.id.qbank_slide_jiaojuan_iv);
        guideAnchor = findViewById(R.id.qbank_slide_pingjia_guide_v);
        // ViewPager
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Back Button
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the page without posting any answer event.
                finish();
            }
        });

        // Submit Button
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 提交试卷
                EventAnswerResult answerResult = new EventAnswerResult();
                answerResult.eventCode = 2;
                EventBus.getDefault().postSticky(answerResult);
                finish();
            }
        });

        // Tab Strip
        tabStrip.setStripWeight(ScreenUtil.dip2px(this, 6));
        tabStrip.setCornersRadius(ScreenUtil.dip2px(this, 3));
        tabStrip.setAnimationDuration(200);
        tabStrip.setStripColor(getResources().getColor(R.color.qbank_daynight_group12));
        tabStrip.setViewPager(viewPager);

    }

    @Override
    public Activity initImmersionBar() {
        // Returns the field set in onCreate, so any call before onCreate gets null.
        return activity;
    }

    @Override
    public void finish() {
        // Every close path, including back, submit and the system back, passes through here, so
        // presenter.stop() runs once per finish; the transition override must follow
        // super.finish() to apply the exit animation.
        super.finish();
        presenter.stop();
        overridePendingTransition(R.anim.qbank_anim_slide_enpty, R.anim.qbank_anim_slide_exit);
    }

    @Override
    public void setTitles(List<String> titles) {
        // Copies the list into an array for the tab strip; an empty list gives an empty array.
        String[] titleArray = new String[titles.size()];
        for (int i = 0; i < titles.size(); i++) {
            titleArray[i] = titles.get(i);
        }
        tabStrip.setTitles(titleArray);
    }

    @Override
    public void setFragments(List<QbankSlideBaseFragment> fragments) {
        QBankSlideActivity.this.fragments.clear();
        QBankSlideActivity.this.fragments.addAll(fragments);
        // Without this notify, the ViewPager would see the adapter count change unannounced and
        // throw IllegalStateException.
        viewPager.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void initStatusBar() {

        // Keyboard handling is off here and the window pans for the soft input, unlike
        // initKeyboardStatusBar, which enables it and resizes.
        immersionBar2 = ImmersionBar.with(this);
        immersionBar2
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.qbank_color6)
                .navigationBarEnable(false)
                .fullScreen(false)
                .keyboardEnable(false)
                .init();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void initKeyboardStatusBar() {
        immersionBar2 = ImmersionBar.with(this);
        immersionBar2
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.qbank_color6)
                .navigationBarEnable(false)
                .fullScreen(false)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void scrollToLast() {
        // An empty adapter is skipped; with 5 pages this smooth-scrolls to index 4.
        if (viewPager != null && viewPager.getAdapter().getCount() > 0) {
            viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1, true);
        }
    }

    @Override
    public void hideSubmitButton() {
        submitButton.setVisibility(View.GONE);
    }

    @Override
    public void showGuide() {
        // Highlights guideAnchor with 24 padding, and touches outside do not dismiss it.
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(guideAnchor)
                .setHighlightPadding(24)
                .setOutsideTouchable(false);
        builder.setListener(new GuideBuilder.GuideBuilderListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                // Clearing guide lets onBackPressed fall through to normal back handling after the
                // guide is gone.
                guide = null;
                presenter.onGuideDismissed();
            }
        });
        GuideLayoutConfig component = new GuideLayoutConfig();
        component.setLayoutId(R.layout.qbank_guide_slide_pingjia);
        component.setAnchor(2);
        component.setFitPosition(16);
        component.setOffsetX(4);
        // Vertical offset of 40.
        component.setOffsetY(32 + 8);
        builder.addLayoutConfig(component);


        guide = builder.create();
        guide.show(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the tracker with the presenter's mode and state on every resume, and replaces
        // the listener each time.
        PaperStateTracker.getInstance().start(getPaperMode(),getPaperState());
        PaperStateTracker.getInstance().setTimerTickListener(new PaperStateTracker.TimerTickListener() {
            @Override
            public void onTimeUp() {
                // 发送时间到的广播事件
                EventAnswerResult answerResult = new EventAnswerResult();
                // Time-up only posts code 3; the activity stays open.
                answerResult.eventCode = 3;
                EventBus.getDefault().postSticky(answerResult);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the start() in onResume.
        PaperStateTracker.getInstance().pause();
    }

    @Override
    public void onBackPressed() {
        // The first back press while the guide is showing only dismisses it.
        if (guide != null) {
            guide.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public Title getCurrentTitle() {
        return presenter.getTitle();
    }

    @Override
    public int getPaperMode() {
        return presenter.getPaperMode();
    }

    @Override
    public int getPaperState() {
        return presenter.getPaperState();
    }

    @Override
    public int getPaperSource() {
        return presenter.getPaperSource();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bar created by either status bar method; nulling it makes a repeat call
        // harmless.
        if (immersionBar2 != null) {
            immersionBar2.destroy();
            immersionBar2 = null;
        }
    }
}
