/*
 * Shows the learning record screen: a white title bar with a back arrow that finishes the
 * activity, and a fixed tab indicator bound to a ViewPager whose pages come from
 * RecordPagerAdapter. View references are looked up in findView and used in initView, so findView
 * must have run first. The audio player of the shared AI class helper is initialized in
 * initDataBeforeView.
 */
package com.evdanix.ai_class.ui.learningrecord;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evdanix.ai_class.R;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.view.TitleView;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import unnamed.RecordPagerAdapter;
import unnamed.CommonUtils2;

/**
 * 学习记录
 */
public class LearningRecordActivity extends DActivity {

    private FixedIndicatorView indicatorView;
    private ViewPager viewPager;
    private TitleView titleView;

    @Override
    public void onClick(View v) {

    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {

        indicatorView = (FixedIndicatorView) FBIA(R.id.view_indicator);
        viewPager = (ViewPager) FBIA(R.id.viewPager);
        titleView = (TitleView) FBIA(R.id.title_view);
    }

    @Override
    public int getCreateViewLayoutId() {

        return R.layout.ai_activity_banji_learning_record;
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initDataBeforeView() {

        AiClassFrameHelper.getInstance().initAudioPlayer();
    }

    @Override
    public void initListener() {


    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        titleView.setBgColor(R.color.white).setMiddleTv(getString(R.string.learning_record_title), R.color.cl_333333)
                .setLeftImageView(R.drawable.tc_v3_0_title_back_img_black, new TitleView.TitleClickCallback() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });

        // Both colors feed the tab text transition, while only the first also colors the underline
        // bar, which is 2dp thick and 28dp wide.
        int color = CommonUtils2.getColor(R.color.cl_e1bb69);
        int checkColor = CommonUtils2.getColor(R.color.cl_999999);
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(color, checkColor));
        ColorBar colorBar = new ColorBar(getApplicationContext(), CommonUtils2.getColor(R.color.cl_e1bb69), CommonUtils2.dip2px(2f));
        colorBar.setWidth(CommonUtils2.dip2px(28f));
        // Keeps up to six pages on each side of the current one alive, so switching between tabs
        // does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(6);
        indicatorView.setScrollBar(colorBar);
        // Binding the indicator to the pager keeps tab selection and page swipes in step; the
        // adapter gets the support fragment manager to host the page fragments.
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        indicatorViewPager.setAdapter(new RecordPagerAdapter(getSupportFragmentManager()));
    }

}
