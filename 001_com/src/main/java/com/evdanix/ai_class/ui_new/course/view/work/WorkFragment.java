/*
 * Supplies the homework course page: a header with two entries, each opening QbankListActivity
 * with a different mold extra. It reacts to a ShareSaleLockViewEvent by showing or hiding the
 * share-lock area and resizing the toolbar. Scroll progress fades the header. In the locked state,
 * scrollToTop collapses the app bar only down to the lock area.
 */
package com.evdanix.ai_class.ui_new.course.view.work;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.ClassShortInfo;
import com.evdanix.ai_class.event.ShareSaleLockViewEvent;
import com.evdanix.ai_class.ui_new.course.view.base.ClassBaseFragment;
import com.evdanix.ai_class.ui_new.list.QbankListActivity;
import com.github.florent37.expectanim.ExpectAnim;
import com.google.android.material.appbar.AppBarLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnimFactory;
import unnamed.CommonUtils2;
import unnamed.OnViewClickListener2;
import unnamed.ViewClickUtils;

public class WorkFragment extends ClassBaseFragment {

    private View shareLockView;
    /**
     * Last class info received from the event. scrollToTop reads it to decide whether the lock
     * area must stay visible.
     */
    ClassShortInfo shortInfo;

    /**
     * sale锁定
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShareSaleLockView(ShareSaleLockViewEvent event){
        if (event != null && event.getClassDateInfo() != null){
            shortInfo = event.getClassDateInfo();
            int visibility;
            // The lock shows only for course type 8 with userShare 0, and it needs the taller
            // 106dp toolbar. Every other combination uses 46dp and hides both lock views.
            if (shortInfo.getClassCourseType() == 8 && shortInfo.getUserShare() == 0) {
                visibility = View.VISIBLE;
                toolBar.getLayoutParams().height = CommonUtils2.dip2px(106);
            }else {
                visibility = View.GONE;
                toolBar.getLayoutParams().height = CommonUtils2.dip2px(46);
            }

            shareTopLayout.setVisibility(visibility);
            shareLockView.setVisibility(visibility);
        }
    }

    @Override
    protected int getCourseType() {
        return 2;
    }

    @Override
    protected View getTopView() {
        View topView = activity.getLayoutInflater().inflate(R.layout.ai_view_work_top_layout, null);
        // Kept so the event handler can toggle the lock view after the header is inflated.
        shareLockView = topView.findViewById(R.id.view_share_lock);
        ViewClickUtils.clicks(topView.findViewById(R.id.rl_wdct), new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, QbankListActivity.class);
                // Both entries pass the same learnParam and differ only in the mold value.
                intent.putExtra("learnParam", learnParam);
                intent.putExtra("mold", "CT");
                startActivity(intent);
            }
        });
        ViewClickUtils.clicks(topView.findViewById(R.id.rl_wdsc), new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, QbankListActivity.class);
                intent.putExtra("learnParam", learnParam);
                intent.putExtra("mold", "SC");
                startActivity(intent);
            }
        });
        return topView;
    }

    @Override
    protected int getAppBarHeight() {
        return CommonUtils2.dip2px(100);
    }

    @Override
    protected void applyScrollPercent(float percent) {

    }

    /**
     * Created lazily on the first scrollPercent call and bound to the header found then, so later
     * calls animate that same view.
     */
    private ExpectAnim expectAnim4;

    @Override
    public void scrollPercent(float percent, View topView) {
        if (topView != null) {
            // Background runs from textColorSelected at 0 to textColorNormal at 1.
            topView.setBackgroundColor((int) new ArgbEvaluator().evaluate(percent, textColorSelected, textColorNormal));
            if (topView.findViewById(R.id.ll_work_top_layout) != null) {
                if (expectAnim4 == null) {
                    expectAnim4 = new ExpectAnim()
                            .expect(topView.findViewById(R.id.ll_work_top_layout))
                            .toBe(AnimFactory.alpha(1f), AnimFactory.alpha(0f))
                            .toAnimation();
                }
                // Alpha falls linearly with percent. At 0.25 the work header is at 0.75 opacity,
                // and at 1 it is fully transparent.
                expectAnim4.setPercent(percent);
            }
        }
    }

    @Override
    public void scrollToTop(boolean isScrollToTop) {
        // Same lock condition as the event handler, so collapsing matches the lock area's
        // visibility.
        if(shortInfo != null && shortInfo.getClassCourseType() == 8 && shortInfo.getUserShare() == 0){
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                // collapsed state keeps the 106dp share lock area visible
                int abl_height = CommonUtils2.dip2px(106);
                ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(isScrollToTop ? 0 : -(appBarLayout.getHeight() - abl_height));
            }

        }else {
            // Without the lock, the base class's collapse behaviour applies.
            super.scrollToTop(isScrollToTop);
        }
    }

}
