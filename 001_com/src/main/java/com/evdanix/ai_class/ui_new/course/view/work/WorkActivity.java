/*
 * Hosts the homework screen: a title bar over a WorkFragment placed in the fl_container slot.
 * findView looks up the title views, builds the back-icon crossfade from them, then creates or
 * recovers the fragment. Scroll progress reported through scrollPercent blends the bar, title and
 * status bar colours and runs the crossfade. Course lists passed to setCourseListData switch the
 * progress view and are forwarded to the fragment.
 */
package com.evdanix.ai_class.ui_new.course.view.work;

import android.animation.ArgbEvaluator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.ChapterBean;
import com.evdanix.ai_class.ui_new.course.view.base.ClassBaseActivity;
import com.github.florent37.expectanim.ExpectAnim;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import unnamed.AnimFactory;
import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;

public class WorkActivity extends ClassBaseActivity {

    /**
     * Set only by initFragment; it stays null when a restored container holds no fragment.
     */
    private WorkFragment fragment;

    private ConstraintLayout topLayout;
    private TextView titleView;
    private ImageView backBlackIcon;
    private ImageView backWhiteIcon;
    private ImageView downloadBlackIcon;
    private ImageView downloadWhiteIcon;

    /**
     * Built once in initExpectAnim. At percent 0 the white back icon shows, and at percent 1 the
     * black one shows.
     */
    private ExpectAnim expectAnim;

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        // Must run first, because initExpectAnim targets the two back icons and would get null
        // views otherwise.
        initTitle();
        initExpectAnim();
        initFragment(savedInstanceState);
    }

    private void initExpectAnim() {
        expectAnim = new ExpectAnim()
                .expect(backWhiteIcon)
                .toBe(AnimFactory.visible(), AnimFactory.invisible())

                .expect(backBlackIcon)
                .toBe(AnimFactory.invisible(), AnimFactory.visible())

                .toAnimation();

    }

    private void initFragment(Bundle savedInstanceState) {
        // On restore the FragmentManager re-creates the fragment itself, so nothing is added here
        // and the field is taken from the container instead.
        if (savedInstanceState != null) {
            fragment = (WorkFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        } else {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            if (fm.findFragmentById(R.id.fl_container) == null) {
                fragment = new WorkFragment();
            } else {
                // an existing fragment is removed first and then added again
                fragment = (WorkFragment) fm.findFragmentById(R.id.fl_container);
                transaction.remove(fragment);
                fm.popBackStack();
                transaction.commit();
                // A committed FragmentTransaction cannot be committed again, so the add below
                // needs a fresh one.
                transaction = fm.beginTransaction();
            }
            transaction.add(R.id.fl_container, fragment);
            transaction.commit();
        }
    }

    private void initTitle() {
        topLayout = (ConstraintLayout) FBIA(R.id.rl_top_layout);
        titleView = (TextView) FBIA(R.id.tv_title);
        backBlackIcon = (ImageView) FBIA(R.id.iv_back_black);
        backWhiteIcon = (ImageView) FBIA(R.id.iv_back_white);
        downloadBlackIcon = (ImageView) FBIA(R.id.iv_download_black);
        downloadWhiteIcon = (ImageView) FBIA(R.id.iv_download_white);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_activity_course;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        initLoadingView(R.id.progress_layout);
        titleView.setText("家庭作业");
        // Both download icons are hidden for good, and only the back icons are wired in
        // initListener.
        downloadBlackIcon.setVisibility(View.GONE);
        downloadWhiteIcon.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        ViewClickUtils.clicks(backBlackIcon, this);
        ViewClickUtils.clicks(backWhiteIcon, this);
    }

    @Override
    public void onClick(View v) {
        // Either back icon closes the screen. Only one of the two is visible at a time after the
        // crossfade.
        if (v.getId() == R.id.iv_back_black) {
            finish();
        } else if (v.getId() == R.id.iv_back_white) {
            finish();
        }
    }

    @Override
    public void scrollPercent(float percent) {
        // Percent runs from darkColor at 0 to whiteColor at 1, and the title does the reverse so
        // it stays readable. At 0.5 each ARGB channel sits halfway between the two colours.
        topLayout.setBackgroundColor((int) new ArgbEvaluator().evaluate(percent, darkColor, whiteColor));
        titleView.setTextColor((int) new ArgbEvaluator().evaluate(percent, whiteColor, darkColor));
        // The status bar takes the same interpolated colour as the bar, and its icon mode follows
        // automatically.
        ImmersionBar.with(this)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .statusBarColorInt((int) new ArgbEvaluator().evaluate(percent, darkColor, whiteColor))
                .init();
        expectAnim.setPercent(percent);
    }

    @Override
    public void setCourseListData(List<ChapterBean> courseContentNodes, int mClassCourseType) {
        super.setCourseListData(courseContentNodes, mClassCourseType);
        // A list accepted by CommonUtils2.checkList hides the loading view. Any other list,
        // including null, keeps it showing.
        if (CommonUtils2.checkList(courseContentNodes)) {
            hideProgress();
        } else {
            showProgress();
        }

        // Null if the restored container holds no fragment, in which case the list is not forwarded.
        if (fragment != null) {
            fragment.setCourseList(courseContentNodes, mClassCourseType);
        }
    }
}
