/*
 * Drives a bottom panel inside parentView that holds a tab indicator above a ViewPager of pages
 * built by OtherClassPagerAdapter for one class, with a shadow view behind it. The constructor
 * wires everything at once, so the panel's child views must already exist. show and dismiss each
 * wait 200 ms, then set the shadow and panel visibility together and start a 200 ms slide
 * animation. isShow reads the panel's current visibility.
 */
package com.evdanix.ai_class.ui_new.course_home.other;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.evdanix.ai_class.R;
import com.evdanix.module_frame.ai_class.ClassListBean;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;
import unnamed.OtherClassPagerAdapter;
import unnamed.OnViewClickListener2;
import unnamed.AppContextHolder5;

public class OtherClassLayoutManager  {
    private ClassListBean classListBean;
    private RelativeLayout parentView;
    FragmentManager fragmentManager;
    IndicatorViewPager indicatorViewPager;
    /**
     * Passed unchanged to the pager adapter and not read anywhere else in this class.
     */
    private int jumpType;
    /**
     * Dim view behind the panel. Tapping it dismisses the panel, and show and dismiss change its
     * visibility together with parentView.
     */
    private View v_other_shadow;

    /**
     * 显示对组件选择列表
     *
     * @param fragmentManager fragmentManager
     * @param v_other_shadow 常态阴影
     * @param parentView 父布局
     * @param classListBean 当前班级数据
     * @param jumpType 跳转类型
     */
    public OtherClassLayoutManager(FragmentManager fragmentManager,View v_other_shadow, RelativeLayout parentView, ClassListBean classListBean, int jumpType) {
        this.fragmentManager = fragmentManager;
        this.parentView = parentView;
        this.v_other_shadow = v_other_shadow;
        this.classListBean = classListBean;
        this.jumpType = jumpType;
        // Runs the whole setup here, so parentView must be non-null and already contain
        // view_indicator, viewPager_middle and tv_cancel, or the lookups in init fail.
        init();
    }

    private void init(){
        // Clears any click listener on the panel. On Android this still leaves the view clickable,
        // so taps inside the panel are consumed instead of reaching the shadow below.
        parentView.setOnClickListener(null);
        parentView.setBackground(CommonUtils2.setDrawableLR(20, 0, R.color.cl_ffffff, R.color.cl_ffffff));
        FixedIndicatorView view_indicator = (FixedIndicatorView) parentView.findViewById(R.id.view_indicator);

        //颜色渐变参数
        final int changeColor = CommonUtils2.getColor(R.color.cl_e1bb69);
        final int deffentColor = CommonUtils2.getColor(R.color.cl_666666);
        // As the pager scrolls, tab titles blend between cl_e1bb69 for the selected tab and
        // cl_666666 for the others.
        view_indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(changeColor, deffentColor));
        // Underline is 2 dp high and 31 dp wide in the selected colour, and floats at the bottom
        // of the indicator instead of spanning the whole tab.
        ColorBar colorBar=new ColorBar(AppContextHolder5.context(), CommonUtils2.getColor(R.color.cl_e1bb69), CommonUtils2.dip2px(2));
        colorBar.setWidth(CommonUtils2.dip2px(31));
        colorBar.setGravity(ScrollBar.Gravity.BOTTOM_FLOAT);
        view_indicator.setScrollBar(colorBar);
        ViewPager viewPager_middle = (ViewPager) parentView.findViewById(R.id.viewPager_middle);
        // Keeps up to two pages on each side of the current one alive, so switching between nearby
        // tabs does not rebuild them.
        viewPager_middle.setOffscreenPageLimit(2);
        viewPager_middle.setCurrentItem(0);
        // Binds the indicator to the pager so tab taps and page swipes stay in sync. The adapter
        // set next supplies both the tabs and the pages.
        indicatorViewPager = new IndicatorViewPager(view_indicator, viewPager_middle);
        indicatorViewPager.setAdapter(new OtherClassPagerAdapter(fragmentManager,classListBean, jumpType));
        //取消
        ViewClickUtils.setOnClickListener((TextView) parentView.findViewById(R.id.tv_cancel), new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ViewClickUtils.setOnClickListener(v_other_shadow, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void dismiss(){
        // Moves the panel from its place down by its own full height (toY = 1.0 of its size), so a
        // 600 px panel travels 600 px down over 200 ms.
        final TranslateAnimation ctrlAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1);
        ctrlAnimation.setDuration(200);
        // Only the panel is null-checked here; v_other_shadow is dereferenced inside the runnable
        // and must be non-null.
        if (parentView!=null){
            // Nothing changes until the 200 ms wait ends, so isShow still returns true during that
            // delay.
            parentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v_other_shadow.setVisibility(View.GONE);
                    parentView.setVisibility(View.GONE);
                    parentView.startAnimation(ctrlAnimation);
                }
            }, 200);
        }
    }

    /**
     * Reflects visibility at the moment of the call. Because show and dismiss apply their change
     * 200 ms later, a call made right after either one returns the previous state.
     */
    public boolean isShow() {
        if (parentView!=null){
            return parentView.getVisibility() == View.VISIBLE;
        }else {
            return false;
        }
    }

    public void show() {
        // Mirrors dismiss: the panel starts one full height below (fromY = 1.0) and slides up to
        // its resting place.
        final TranslateAnimation ctrlAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0.0f);
        ctrlAnimation.setDuration(200);
        // There is no null check here; this relies on init having already dereferenced parentView
        // in the constructor.
        parentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                v_other_shadow.setVisibility(View.VISIBLE);
                parentView.setVisibility(View.VISIBLE);
                parentView.startAnimation(ctrlAnimation);
            }
        }, 200);
    }
}
