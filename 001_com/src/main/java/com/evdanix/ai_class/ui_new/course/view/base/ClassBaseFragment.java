/*
 * Base fragment for a class's chapter list: it shows chapters as tabs over a ViewPager, with a
 * popup chapter picker, a "last watched" banner and an interview button. The host activity must
 * implement ClassBaseInteraction, or onAttach throws; the fragment reports scroll percent,
 * visibility, chapter refreshes and retry requests to it. The class comes from the activity
 * intent, and a LearnParamBean is built from it or read back from the intent before the pager
 * adapter is created. Chapter data arrives through setCourseList, which refreshes the tabs, state
 * view and popup, and for course type 1 may jump once to the last watched chapter.
 * currentChapterIndex is shared by the popup, the indicator and its page listener, and each keeps
 * it in step with the others.
 */
package com.evdanix.ai_class.ui_new.course.view.base;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.ChapterBean;
import com.evdanix.ai_class.entity.ClassInterViewBean;
import com.evdanix.ai_class.entity.CourseBean;
import com.evdanix.ai_class.entity.LearnParamBean;
import com.evdanix.ai_class.entity.VideoRecordingBean;
import com.evdanix.ai_class.event.ShareSaleLockEvent;
import com.evdanix.ai_class.hepler.CourseRecordHelper;
import com.evdanix.ai_class.hepler.UrlHostHelper;
import com.evdanix.ai_class.ui_new.course.view.course.CourseActivity;
import com.evdanix.ai_class.ui_new.course.view.other.OtherActivity;
import com.evdanix.module_frame.ai_class.ClassListBean;
import com.evdanix.tool_core.base.DFragment;
import com.github.florent37.expectanim.ExpectAnim;
import com.google.android.material.appbar.AppBarLayout;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AnimFactory;
import unnamed.AnimStartListener;
import unnamed.ChapterPagerAdapter;
import unnamed.ChapterPopupWindow;
import unnamed.ClassBaseInteraction;
import unnamed.ClassCoursePresenter;
import unnamed.CommonUtils2;
import unnamed.DateTimeUtils;
import unnamed.DelayCallback;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.InterviewTagHelper;
import unnamed.OnViewClickListener2;
import unnamed.UserInfoHelper;
import unnamed.ViewClickUtils;

/**
 * 课程列表的Fragment基类
 */

public abstract class ClassBaseFragment extends DFragment implements AdapterView.OnItemClickListener {


    /**
     * State passed to setStateView: 0 loading, 1 content, 2 empty, 3 network error. It is
     * reapplied on every onResume, so the last state from setCourseList survives pause and resume.
     */
    private int stateIndex = 0;
    /**
     * Read from the "classBean" parcelable extra in initDataBeforeView; initLearnParam, the
     * interview clicks and the class type 11 check all read from it.
     */
    protected ClassListBean classBean;

    //app_bar滑动监听,共享监听
    private ClassBaseInteraction interaction;

    //TitleView
    private CoordinatorLayout contentLayout;
    protected AppBarLayout appBarLayout;
    public FrameLayout topContainer;
    protected Toolbar toolBar;
    protected RelativeLayout shareTopLayout;
    /**
     * 特殊模版
     */
    protected View specialLeftView;
    protected View specialRightView;
    protected View bottomBgView;
    /**
     * 右侧更多按钮 ，以及单个章节的文案
     */
    private View singleChapterView;
    protected ImageView moreChapterIcon;
    private TextView singleChapterText;

    //面试安排
    private RelativeLayout interviewLayout;
    private TextView orderPlacementText;

    //上次播放
    RelativeLayout lastWatchLayout;
    private TextView courseNameText;
    private TextView watchTimeText;
    /**
     * Slide animation for lastWatchLayout. Close and play set it to null, which stops any queued
     * start and the 5 second auto-reset from doing anything.
     */
    ExpectAnim expectAnim;

    //TabLayout
    private IndicatorViewPager indicatorPager;
    private ViewPager viewPager;
    ChapterPagerAdapter pagerAdapter;
    private ChapterPopupWindow popWindow;
    protected int textColorNormal;
    protected int textColorSelected;
    /**
     * Backing list for pagerAdapter; setIndicatorState clears and refills it in place rather than
     * assigning a new list.
     */
    List<ChapterBean> chapters = new ArrayList<>(); //当前所有的列表
    /**
     * Chapter count last sent to the adapter; setIndicatorState notifies only when the new size
     * differs from it.
     */
    int chapterCount; //章节数量

    //面试
    private boolean pendingInterviewInfo = true;

    /**
     * 公用参数对象
     */
    public LearnParamBean learnParam;
    //有上次观看记录时可以选择播放页码
    public boolean canSelectLastWatch = true;
    //默认第一页
    public int currentChapterIndex = 0;

    /**
     * 初始化面试栏
     */
    private void initInterView() {
        // Clicks on this button are routed to onClick, which opens the appointment list or detail
        // depending on the tag set in setClassInterViewBt.
        orderPlacementText = (TextView) FBIF(R.id.tv_order_placement);
        interviewLayout = (RelativeLayout) FBIF(R.id.rl_interview_layout);
        ViewClickUtils.clicks(orderPlacementText, this);
    }

    /**
     * 上次播放title部分
     */
    private void initLastWatchLayout() {
        lastWatchLayout = (RelativeLayout) FBIF(R.id.rl_last_watch_layout);
        courseNameText = (TextView) FBIF(R.id.tv_course_name);
        watchTimeText = (TextView) FBIF(R.id.tv_watch_time);
        // Moves the banner to the bottom of its parent in 250 ms. Starting the animation schedules
        // a reset 5000 ms later, which returns the banner to its first position.
        expectAnim = new ExpectAnim()
                .expect(lastWatchLayout)
                .toBe(AnimFactory.bottomOfParent())
                .toAnimation()
                .setDuration(250)
                .addStartListener(new AnimStartListener() {
                    @Override
                    public void onAnimationStart(ExpectAnim animation) {
                        //展示5秒后消失
                        lastWatchLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Close or play may already have cleared the field before the 5
                                // seconds end.
                                if (expectAnim != null) {
                                    expectAnim.reset();
                                }
                            }
                        }, 5 * 1000);
                    }
                });
    }

    /**
     * 初始化pop弹框
     */
    private void initPopWindow(List<ChapterBean> list) {
        // Without an activity the popup is not rebuilt, and popWindow keeps whatever it held
        // before.
        if (activity == null) {
            return;
        }
        // This fragment is the popup's item click listener, so picking a chapter runs onItemClick.
        popWindow = new ChapterPopupWindow(activity, list, this, currentChapterIndex);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss, the dim background is hidden and the tabs are moved back to
                // currentChapterIndex, whatever happened while the popup was open.
                bottomBgView.setVisibility(View.GONE);
                setCurrentSelect(currentChapterIndex);
            }
        });
    }

    /**
     * 初始化ScrollIndicator
     */
    private void initScrollIndicator() {
        // initDataBeforeView skips initLearnParam for OtherActivity, so here the parameters come
        // from the "learnParamBean" extra that another screen put in the intent.
        if (activity instanceof OtherActivity) {
            learnParam = (LearnParamBean) activity.getIntent().getSerializableExtra("learnParamBean");
        }
        ScrollIndicatorView indicatorView = (ScrollIndicatorView) FBIF(R.id.moretab_indicator);
        indicatorView.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(CommonUtils2.getColor(R.color.cl_13110f), CommonUtils2.getColor(R.color.cl_806242))
                .setSize(16, 16));
        // The adapter gets the still-empty chapters list; setIndicatorState fills that same list
        // later and notifies the adapter.
        pagerAdapter = new ChapterPagerAdapter(getChildFragmentManager(), chapters, learnParam, getCourseType());
        viewPager = (ViewPager) FBIF(R.id.moretab_viewPager);
        indicatorPager = new IndicatorViewPager(indicatorView, viewPager);
        indicatorPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentChapterIndex);
    }

    /**
     * 重新设置viewPage的高度
     */
    private void resetVPHeight() {
        if (viewPager == null) {
            return;
        }
        try {
            ViewGroup.LayoutParams params = viewPager.getLayoutParams();
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // Pager height is the screen height minus 44 dp. For example, a 2340 px screen at
            // density 3 gives 2340 - 132 = 2208 px. contentHeight only decides whether to apply
            // the height now, not its value.
            int rHeight = metrics.heightPixels;
            int contentHeight = contentLayout.getMeasuredHeight();
            if (contentHeight > 0) {
                params.height = (rHeight - CommonUtils2.dip2px(44));
                viewPager.setLayoutParams(params);
            } else {
                // Until the CoordinatorLayout has been measured, this retries every 300 ms.
                ViewClickUtils.doSomeThingDelay(TimeUnit.MILLISECONDS, 300, null, new DelayCallback() {
                    @Override
                    public void onDelay(Long aLong) {
                        resetVPHeight();
                    }
                });
            }
        } catch (Exception ex) {
        }
    }

    /**
     * 选择上次学习的章节
     */
    private void selectLastWatchChapter(List<ChapterBean> chapters) {
        try {
            // Records are looked up by audit class id when it is nonzero, otherwise by class id,
            // together with the student id.
            VideoRecordingBean lastBean = CourseRecordHelper.getInstance().getLastVideoRecord(learnParam.getAuditClassId() == 0 ? learnParam.getClassId() : learnParam.getAuditClassId(), learnParam.getStudentId());
            if (lastBean != null && indicatorPager != null) {
                if (CommonUtils2.checkList(chapters)) {
                    int lastScheduleCourseId = lastBean.getClassScheduleCourseId().intValue();
                    // Each chapter's courses are scanned for the recorded course id. break only
                    // leaves the inner loop, so later chapters are still scanned, and the last
                    // chapter holding a match sets currentChapterIndex and the banner.
                    for (int position = 0; position < chapters.size(); position++) {
                        ChapterBean bean = chapters.get(position);
                        List<CourseBean> list = bean.getCourseList();
                        for (int i = 0; i < list.size(); i++) {
                            CourseBean courseBean = list.get(i);
                            if (courseBean.getCourseId() == lastScheduleCourseId) {
                                currentChapterIndex = position;
                                indicatorPager.setCurrentItem(position, true);
                                showLastWatchLayout(courseBean, bean, lastBean);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 上次播放栏数据绑定
     */
    private void showLastWatchLayout(CourseBean courseBean, ChapterBean parentBean, VideoRecordingBean watchBean) {
        // The banner is made visible and given the course name before the null check, so it shows
        // even when there is no record to report progress.
        lastWatchLayout.setVisibility(View.VISIBLE);
        //课程名称
        courseNameText.setText(courseBean.getCourseName());
        if (watchBean == null) {
            return;
        }
        watchTimeText.setText("已学习到" + DateTimeUtils.convertTimeToString1(watchBean.getProgress()));
        //事件
        ViewClickUtils.clicks(FBIF(R.id.tv_play), new PlayClickListener(this, courseBean, parentBean));
        // Close stops the animation for good. Once expectAnim is null, later calls here do not
        // queue a start.
        ViewClickUtils.clicks(FBIF(R.id.iv_close), new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                if (expectAnim != null) {
                    expectAnim.reset();
                    expectAnim = null;
                }
            }
        });
        // The slide-in waits 500 ms so the pager can settle first. If close or play runs during
        // that wait, expectAnim becomes null and the queued start is skipped.
        if (expectAnim != null) {
            lastWatchLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (expectAnim != null) {
                        expectAnim.start();
                    }
                }
            }, 500);
        }
    }


    /**
     * 显示popWindown
     */
    private void showPopWindow() {
        if (activity instanceof OtherActivity) {
            // In OtherActivity the dim background's top margin is 46 dp for course type 1 and 230
            // dp for other types.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomBgView.getLayoutParams();
            layoutParams.setMargins(0, getCourseType() == 1 ? CommonUtils2.dip2px(46) : CommonUtils2.dip2px(230), 0, 0);
        }
        // The more button toggles the popup: a second tap dismisses it, which runs the dismiss
        // listener's resync.
        if (popWindow != null) {
            if (popWindow.isShowing()) {
                popWindow.dismiss();
            } else {
                // The popup is anchored under the top view when one was added, otherwise under the
                // app bar. It is lifted 46 dp, the same height scrollToTop leaves visible when
                // collapsed.
                if (topContainer != null && topContainer.getChildCount() != 0) {
                    popWindow.showAsDropDown(topContainer, 0, -CommonUtils2.dip2px(46));
                } else {
                    popWindow.showAsDropDown(appBarLayout, 0, -CommonUtils2.dip2px(46));
                }

                popWindow.setSelectItem(currentChapterIndex);
                // The dim background appears 250 ms after the popup is shown.
                bottomBgView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bottomBgView.setVisibility(View.VISIBLE);
                    }
                }, 250);
            }
        }
    }


    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_fragment_base_class;
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        //加载框
        initStateView(R.id.progress_layout);
        //view
        contentLayout = (CoordinatorLayout) FBIF(R.id.cl_content_layout);
        appBarLayout = (AppBarLayout) FBIF(R.id.ab_top_layout);
        topContainer = (FrameLayout) FBIF(R.id.fl_top_layout);
        specialLeftView = FBIF(R.id.iv_special_left);
        specialRightView = FBIF(R.id.iv_special_right);
        moreChapterIcon = (ImageView) FBIF(R.id.iv_more_chapter);
        singleChapterText = (TextView) FBIF(R.id.tv_single_chapter);
        singleChapterView = FBIF(R.id.sv_single_chapter);
        bottomBgView = FBIF(R.id.view_bottom_bg);
        shareTopLayout = (RelativeLayout) FBIF(R.id.rl_share_top);
        toolBar = (Toolbar) FBIF(R.id.tool_bar);
        //上次播放
        initLastWatchLayout();
        //面试信息
        initInterView();
        // Resets to loading so the next onResume shows the progress view until setCourseList
        // supplies a real state.
        stateIndex = 0;
    }

    @Override
    public void initDataBeforeView() {
        // Colors for subclasses: selected is dark cl_13110f, normal is white cl_ffffff.
        classBean = activity.getIntent().getParcelableExtra("classBean");
        textColorSelected = ContextCompat.getColor(activity, R.color.cl_13110f);
        textColorNormal = ContextCompat.getColor(activity, R.color.cl_ffffff);
        // learnParam must exist before initScrollIndicator passes it to the pager adapter. Outside
        // OtherActivity it is built here, and inside OtherActivity it is read in
        // initScrollIndicator.
        if (!(activity instanceof OtherActivity)) {
            initLearnParam();
        }
        // Class course type 11 never jumps to the last watched chapter.
        if (classBean != null && classBean.getClassCourseType() == 11) {
            //该类型的班级不选择上次播放的章节
            canSelectLastWatch = false;
        }
    }

    /**
     * 初始化参数
     */
    public void initLearnParam() {
        // The audit class id is set to 0, so the last-watch lookup falls back to the class id.
        learnParam = new LearnParamBean();
        learnParam.setUserId((int) UserInfoHelper.getUserId());
        learnParam.setStudentId((int) UserInfoHelper.getStudentId());
        learnParam.setSkuId(classBean.getSkuId());
        learnParam.setClassId(classBean.getClassId());
        learnParam.setAuditClassId(0);
        learnParam.setClassScheduleId(classBean.getClassScheduleId());
        learnParam.setClassStudentId(classBean.getClassStudentId());
        learnParam.setPayTermsStatus(classBean.getPayTermsStatus());
        learnParam.setClassTypeId(classBean.getClassTypeId());
        learnParam.setClassName(classBean.getClassTypeTitle());
        learnParam.setClassNo(classBean.getClassNo());
        learnParam.setClassImg(classBean.getClassTypeCoverAppUrl());
        learnParam.setClassTypeCoverWebUrl(classBean.getClassTypeCoverWebUrl());
        learnParam.setBaseScheduleUuid(classBean.getBaseScheduleUuid());
        learnParam.setInterviewTag(InterviewTagHelper.getInterviewTag(classBean));
        learnParam.setDownloadInterval(classBean.getDownloadInterval());
        // Written back into the intent under "learnParamBean", the same key initScrollIndicator
        // reads.
        activity.getIntent().putExtra("learnParamBean", learnParam);
    }

    @Override
    public void initListener() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //页面展示3500ms 后，再开启更多按钮的点击
                ViewClickUtils.noFastClicks(moreChapterIcon, ClassBaseFragment.this);
            }
        }, 3500);
        //点击分享
        ViewClickUtils.noFastClicks(shareTopLayout, this);
    }

    /**
     * The code here tests two course type values. Type 1 enables the interview fetch and the
     * last-watch jump, and type 2 keeps only bought courses and shows the "暂无作业" empty text.
     */
    protected abstract int getCourseType();

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        //上滑界面效果
        if (!(activity instanceof CourseActivity)) {
            // In CourseActivity no offset listener or top view is installed, so scroll percent
            // comes only through scrollAppBar.
            showTopView();
        }
        //tab
        initScrollIndicator();
    }

    @Override
    public void initDataAfterView() {

    }

    /**
     * Added once to topContainer by showTopView; may be null, in which case nothing is added and
     * the popup anchors to the app bar.
     */
    protected abstract View getTopView();

    /**
     * Divisor for the scroll percent in showTopView; a zero height would make the percent infinite
     * or NaN.
     */
    protected abstract int getAppBarHeight();

    /**
     * Receives 0 to 1 from showTopView, or exactly 0 or 1 from scrollAppBar.
     */
    protected abstract void applyScrollPercent(float percent);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Every interaction call below is null-checked, because onDetach clears the field.
        if (activity instanceof ClassBaseInteraction) {
            interaction = (ClassBaseInteraction) activity;
        } else {
            throw new IllegalArgumentException("activity must implements ClassBaseInteraction");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewPager != null) {
            // Posted so it runs after the pager is laid out; it fixes the height and reapplies the
            // saved state view.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    resetVPHeight();
                    setStateView(stateIndex);
                }
            });
        }
        if (interaction != null) {
            // Visibility is reported only for course type 2 or when hosted by CourseActivity.
            if (getCourseType() == 2 || activity instanceof CourseActivity) {
                interaction.FragmentIsVisible();
            }
            // Interview info is fetched at most once, until the interview button re-arms
            // pendingInterviewInfo. Returning from the appointment pages then fetches it again on
            // resume.
            if ((!(activity instanceof OtherActivity)) && getCourseType() == 1 && pendingInterviewInfo) {
                pendingInterviewInfo = false;
                interaction.getClassInterViewInfo();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        interaction = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hiding the banner here also turns off the last-watch jump, because setCourseList
        // requires the banner to be visible.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
        if (lastWatchLayout != null) {
            lastWatchLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_more_chapter) {
            showPopWindow();
        } else if (id == R.id.tv_order_placement) {
            pendingInterviewInfo = true;
            // The tag holds the type set in setClassInterViewBt: 1 opens the appointment list, any
            // other value opens the detail page.
            if ((int) v.getTag() == 1) {
                UrlHostHelper.jumpToAppointmentList(activity, "" + classBean.getClassStudentId());
            } else {
                UrlHostHelper.jumpToAppointmentDetail(activity, "" + classBean.getClassStudentId());
            }
        } else if (id == R.id.rl_share_top) {
            EventBusHelper.post(new ShareSaleLockEvent());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the already selected chapter does nothing, and the popup stays open.
        if (currentChapterIndex != position) {
            currentChapterIndex = position;
            if (popWindow != null) {
                popWindow.setSelectItem(position);
            }
            setCurrentSelect(currentChapterIndex);
            if (popWindow != null) {
                popWindow.dismiss();
            }
        }
    }

    /**
     * 当前选择章节
     */
    public void setCurrentSelect(int position) {
        // Keeps the popup highlight and the indicator on the same position. The indicator's page
        // listener then updates currentChapterIndex.
        if (popWindow != null) {
            popWindow.setSelectItem(position);
        }
        if (indicatorPager != null) {
            indicatorPager.setCurrentItem(position, true);
        }
    }

    //appbar滑动状态监听,
    public void scrollAppBar(int verticalOffset) {
        try {
            if (appBarLayout == null) {
                return;
            }
            float percent;
            // Only two cases: offset 0 means expanded (percent 0), and any other offset means
            // collapsed (percent 1). The app bar is snapped to match.
            if (verticalOffset == 0) {
                percent = 0.0f;
                scrollToTop(true);
                if (interaction != null) {
                    interaction.scrollPercent(percent);
                }
            } else {
                percent = 1.0f;
                scrollToTop(false);
                if (interaction != null) {
                    interaction.scrollPercent(percent);
                }
            }
            // The view argument is not used by scrollPercent; only the percent reaches
            // applyScrollPercent.
            scrollPercent(percent, topContainer);
        } catch (Exception ex) {
        }
    }

    /**
     * 按滑动的百分比更新界面
     */
    public void scrollPercent(float percent, View view) {
        applyScrollPercent(percent);
    }

    /**
     * 滚动appbar到合适位置
     */
    public void scrollToTop(boolean expand) {
        // Collapsing sets the offset to -(height - 46 dp). For a 300 px app bar at density 3 that
        // is -(300 - 138) = -162, leaving 46 dp showing.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            // The offset is set only when the app bar uses AppBarLayout.Behavior; otherwise
            // nothing moves.
            appBarLayoutBehavior.setTopAndBottomOffset(expand ? 0 : -(appBarLayout.getHeight() - CommonUtils2.dip2px(46)));
        }
    }


    /**
     * 面试栏目显示设置
     */
    public void setClassInterViewBt(ClassInterViewBean bean) {
        // A null bean or type 0 hides the bar. Type 1 shows "预约分班" and any other type shows
        // "查看详情"; the type is kept as the tag for onClick.
        if (bean == null || bean.getType() == 0) {
            interviewLayout.setVisibility(View.GONE);
        } else {
            interviewLayout.setVisibility(View.VISIBLE);
            if (bean.getType() == 1) {
                //预约
                orderPlacementText.setText("预约分班");
            } else {
                //查看详情
                orderPlacementText.setText("查看详情");
            }
            orderPlacementText.setTag(bean.getType());
        }
    }

    /**
     * 刷新列表数据
     */
    public void setCourseList(List<ChapterBean> data, int state) {
        // Type 2 keeps only bought courses. If none remain, the state is forced to 2 (empty)
        // whatever the caller passed.
        stateIndex = state;
        List<ChapterBean> list = new ArrayList<>();
        if (getCourseType() == 2) {
            list = ClassCoursePresenter.getBoughtCourse(data);
            list = CommonUtils2.deepCopy(list);
            stateIndex = CommonUtils2.checkList(list) ? stateIndex : 2;
        } else {
            list = CommonUtils2.deepCopy(data);
        }
        // An empty list still clears the backing list, but the adapter is not notified and
        // chapterCount keeps its old value.
        setIndicatorState(list);
        if (CommonUtils2.checkList(list)) {
            setStateView(stateIndex);
            // The popup is rebuilt on every non-empty refresh, so it reflects the newest list and
            // currentChapterIndex.
            initPopWindow(list);
            if (viewPager != null) {
                // A 50 ms delay lets the new pages lay out before the height is fixed.
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetVPHeight();
                    }
                }, 50);
            }
            // With one chapter the more button is hidden; setIndicatorState shows the chapter name
            // instead.
            if (list.size() <= 1) {
                moreChapterIcon.setVisibility(View.GONE);
            } else {
                moreChapterIcon.setVisibility(View.VISIBLE);
            }
            //判断是否可以选择上一次播放并且当前界面展示
            if (canSelectLastWatch && getCourseType() == 1 && lastWatchLayout.getVisibility() == View.VISIBLE) {
                canSelectLastWatch = false;
                //选择上次学习的章节
                selectLastWatchChapter(list);
            }
        } else {
            setStateView(stateIndex);
        }

        // refreshChapter is sent after every call, whether or not the list is empty.
        if (interaction != null) {
            interaction.refreshChapter();
        }

    }

    /**
     * 设置缺省页
     */
    @Override
    public void setStateView(int state) {
        if (state_layout == null) {
            return;
        }
        switch (state) {
            case 0:
                state_layout.showLoading();
                break;
            case 1:
                state_layout.showContent();
                break;
            case 2:
                if (getCourseType() == 2) {
                    state_layout.showEmpty(R.drawable.ai_v510_ic_def_empty, "暂无作业", "", null);
                } else {
                    state_layout.showEmpty(R.drawable.ai_v510_ic_def_empty, "暂无相关数据", "", null);
                }
                break;
            case 3:
                // The retry tap asks the host to repeat its request; the fragment does not reload
                // anything itself.
                state_layout.showError(R.drawable.ai_v510_ic_def_nonet, "网络连接失败，点击重新加载", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (interaction != null) {
                            interaction.RequestInterfaceAgain();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 设置TabLayout的状态
     */
    private void setIndicatorState(List<ChapterBean> chapters) {
        this.chapters.clear();
        if (CommonUtils2.checkList(chapters)) {
            this.chapters.addAll(chapters);
        }
        // The adapter is notified only when the size changes. For example, 3 chapters, then 3
        // again, then 4 gives notifications on the first and third calls.
        if ((this.chapters != null && this.chapters.size() > 0) && (chapterCount == 0)) {
            chapterCount = this.chapters.size();
            pagerAdapter.notifyDataSetChanged();
        } else if ((this.chapters != null && this.chapters.size() > 0) && (chapterCount != this.chapters.size())) {
            chapterCount = this.chapters.size();
            pagerAdapter.notifyDataSetChanged();
        }
        if (CommonUtils2.checkList(this.chapters) && indicatorPager != null) {
            // A new listener is set on every non-empty refresh. It keeps currentChapterIndex in
            // step with swipes and bolds the current tab while un-bolding the previous one;
            // preItem is negative when there is no previous tab.
            indicatorPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
                @Override
                public void onIndicatorPageChange(int preItem, int currentItem) {
                    if (currentChapterIndex != currentItem) {
                        currentChapterIndex = currentItem;
                    }
                    if (preItem >= 0) {
                        ((TextView) indicatorPager.getIndicatorView().getItemView(preItem)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                    ((TextView) indicatorPager.getIndicatorView().getItemView(currentItem)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            });
            // With exactly one chapter, its name is shown in a separate label instead of relying
            // on the tab row.
            if (this.chapters.size() == 1) {
                singleChapterView.setVisibility(View.VISIBLE);
                singleChapterText.setText(this.chapters.get(0).getChapterName());
            } else {
                singleChapterView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示界面顶部的样式
     */
    public void showTopView() {
        // Percent is |offset| / getAppBarHeight(), capped at 1. For example, -150 over 300 gives
        // 0.5, and -400 over 300 gives 1. A new listener is added on each call.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float percent = Math.abs(verticalOffset * 1.0f / getAppBarHeight());
                percent = percent > 1.0 ? 1 : percent;
                if (interaction != null) {
                    interaction.scrollPercent(percent);
                }
                scrollPercent(percent, topContainer);
            }
        });
        //动态加入topView
        if (getTopView() != null && topContainer.getChildCount() == 0) {
            topContainer.removeAllViews();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            topContainer.addView(getTopView(), params);
        }
    }

}
