/*
 * Shows the main-line course list (type 1) and adds a learning-progress header above it. When the
 * activity calls showTopView, the fragment shows the base header and asks the presenter for the
 * learn report. A two-second window follows, while disposable is set, in which repeat calls are
 * ignored. setProgressView is the ProgressView callback: it fills three progress numbers and keeps
 * the report for the screen opened by tapping the progress row. scrollPercent blends the app bar
 * colour and fades the progress row and tip.
 */
package com.evdanix.ai_class.ui_new.course.view.course;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.ClassLearnReportBean;
import com.evdanix.ai_class.ui_new.course.view.base.ClassBaseFragment;
import com.evdanix.ai_class.ui_new.report.view.LearnReportActivity;
import com.github.florent37.expectanim.ExpectAnim;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import unnamed.AnimFactory;
import unnamed.ClassCoursePresenter;
import unnamed.CommonUtils2;
import unnamed.DelayCallback;
import unnamed.OnViewClickListener2;
import unnamed.ProgressView;
import unnamed.ViewClickUtils;

/**
 * 主线课程
 */

public class CourseFragment extends ClassBaseFragment implements ProgressView {
    /**
     * Built lazily in scrollPercent from views inside the app bar, then reused on later calls.
     */
    private ExpectAnim expectAnim2;
    private RelativeLayout topContentLayout;
    private LinearLayout studyProgressLayout;
    private ClassCoursePresenter presenter;
    private ClassLearnReportBean learnReportBean;
    @Override
    protected int getCourseType() {
        return 1;
    }

    @Override
    public void initDataBeforeView() {
        super.initDataBeforeView();
        presenter=new ClassCoursePresenter(this);
    }

    @Override
    protected View getTopView() {
        // Inflated with no parent, so layout params from the root element are not applied until
        // the view is attached.
        View view = activity.getLayoutInflater().inflate(R.layout.ai_view_course_progress_layout, null);
        initCourseProgressView(view);
        return view;
    }
    private void initCourseProgressView(View view){
        topContentLayout=view.findViewById(R.id.rl_top_content);
        studyProgressLayout=view.findViewById(R.id.ll_study_progress);
        ViewClickUtils.clicks(studyProgressLayout, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                jumpToLearnReport();
            }
        });
    }

    private void initExpectAnim(){
        expectAnim2=new ExpectAnim()
                .expect(studyProgressLayout) .toBe(AnimFactory.alpha(1f), AnimFactory.alpha(0f))
                .toAnimation();
    }

    @Override
    public void jumpToLearnReport() {
        Intent intent=new Intent(activity, LearnReportActivity.class);
        // learnReportBean is still null if the row is tapped before a report has arrived.
        intent.putExtra("classBean",classBean);
        intent.putExtra("learnReportBean",learnReportBean);
        startActivity(intent);
    }

    @Override
    protected int getAppBarHeight() {
        return CommonUtils2.dip2px(100f);
    }

    @Override
    protected void applyScrollPercent(float percent) {
    }
    @Override
    public void scrollPercent(float percent,View appBarLayout) {
        // Does nothing until both the app bar and the header have been created.
        if(appBarLayout!=null&&topContentLayout!=null){
            // Percent 0 gives textColorSelected and 1 gives textColorNormal, blended channel by
            // channel in between.
            appBarLayout.setBackgroundColor((Integer) new ArgbEvaluator().evaluate(percent, textColorSelected, textColorNormal));
            if(appBarLayout.findViewById(R.id.ll_study_progress)!=null) {
                // Created on the first call where the progress row exists. The row and the tip
                // each get alpha 1 and alpha 0 expectations, driven by percent.
                if (expectAnim2 == null)
                    expectAnim2=new ExpectAnim()
                            .expect(appBarLayout.findViewById(R.id.ll_study_progress)) .toBe(AnimFactory.alpha(1f), AnimFactory.alpha(0f))
                            .expect(appBarLayout.findViewById(R.id.iv_right_tip)) .toBe(AnimFactory.alpha(1f), AnimFactory.alpha(0f))
                            .toAnimation();
                expectAnim2.setPercent(percent);
            }
        }
    }

    @Override
    public void setProgressView(ClassLearnReportBean learnReportBean) {
        // Kept even when null, so the report screen always receives the latest value.
        this.learnReportBean=learnReportBean;
        if(learnReportBean!=null) {
            Typeface tf = Typeface.createFromAsset(activity.getAssets(), "fonts/DINPro-Regular.otf");
            ((TextView) topContainer.findViewById(R.id.tv_teacher_progress)).setTypeface(tf);
            ((TextView) topContainer.findViewById(R.id.tv_class_progress)).setTypeface(tf);
            ((TextView) topContainer.findViewById(R.id.tv_mine_progress)).setTypeface(tf);
            ((TextView) topContainer.findViewById(R.id.tv_teacher_progress)).setText(classBean.getProcess()+"");
            ((TextView) topContainer.findViewById(R.id.tv_class_progress)).setText(learnReportBean.getClassAvg()+"");
            ((TextView) topContainer.findViewById(R.id.tv_mine_progress)).setText(learnReportBean.getMyRateOfLearn()+"");
        }
    }

    @Override
    public void showTopView() {
        // A non-null disposable means the last call was under two seconds ago, so this call is
        // skipped. For example, two refreshChapter calls one second apart send one report request.
        if(presenter!=null&&classBean!=null&&disposable==null){
            super.showTopView();
            presenter.getLearnReportData(classBean.getClassId(),classBean.getSkuId(),classBean.getBaseScheduleUuid(),new Long(classBean.getClassScheduleId()));
            ViewClickUtils.doSomeThingDelay(TimeUnit.SECONDS,2L,new ViewClickUtils.DelayDisposableCallback() {
                @Override
                public void getDisposable(Disposable disposable) {
                    CourseFragment.this.disposable=disposable;
                }
            }, new DelayCallback(){
                @Override
                public void onDelay(Long aLong) {
                    // Clearing the disposable once the delay ends lets the next showTopView
                    // request data again.
                    disposable=null;
                }
            });
        }
    }
    Disposable disposable;

}
