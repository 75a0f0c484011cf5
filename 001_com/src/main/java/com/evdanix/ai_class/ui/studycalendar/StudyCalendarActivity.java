/*
 * Runs a study-calendar screen with a seven-column month grid, a course list for the chosen day
 * and a daily sign-in button. StudyCalendarPresenter does the loading and calls back through the
 * CalendarSignInView methods to fill the grid, month label, course list, sign counts and share
 * dialog. User actions go to the presenter: the month arrows, day taps, and course items that
 * arrive as EventBus events. The presenter may answer through handleFirstDialog or toLiving, which
 * choose between a prerequisite dialog, a toast, and live or replay playback. Sign-in state comes
 * from IntegralAExportHelper on every resume and after signing, and the dakaTv label carries that
 * state.
 */
package com.evdanix.ai_class.ui.studycalendar;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionSet;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.CalendarCourseBean;
import com.evdanix.ai_class.entity.CalendarDayBean;
import com.evdanix.ai_class.entity.DakaInfoEntity;
import com.evdanix.ai_class.entity.DakaShareMsgEntity;
import com.evdanix.ai_class.hepler.AiClassHelper;
import com.evdanix.ai_class.hepler.ClassListFiltHelper;
import com.evdanix.ai_class.hepler.ImmersionBarHelper;
import com.evdanix.ai_class.hepler.LivingVodHelperProxy;
import com.evdanix.ai_class.ui.studycalendar.adapter.StudyCalendarAdapter;
import com.evdanix.ai_class.ui.studycalendar.adapter.StudyCalendarCourseAdapter;
import com.evdanix.ai_class.ui.studycalendar.weiget.DakaSuccessDialogNew;
import com.evdanix.ai_class.ui.studycalendar.weiget.StudyCalendarTipDialog;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.module_frame.ai_class.ClassListBean;
import com.evdanix.ai_class.frame.CourseExtraInfoBean;
import com.evdanix.module_frame.integral.IntegralAExportHelper;
import com.evdanix.module_frame.integral.IntegralSignStateListener;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tool_core.view.TitleView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CalendarSignInView;
import unnamed.CommonUtils2;
import unnamed.StatisticsHelper;
import unnamed.StudyCalendarPresenter;
import unnamed.ToastUtils;
import unnamed.ViewClickUtils;

public class StudyCalendarActivity extends DActivity implements CalendarSignInView,StudyCalendarAdapter.DayClickListener {

    ViewGroup rootView;

    TitleView  titleView;

    RecyclerView calendarRv;

    RecyclerView courseRv;

    ImageView previousMonthIv;

    ImageView nextMonthIv;

    ImageView tipIv;

    TextView  monthTv;

    TextView totalDayTv;

    TextView courseEmptyTv;

    StudyCalendarAdapter calendarAdapter;

    StudyCalendarCourseAdapter courseAdapter;

    StudyCalendarPresenter presenter;

    TextView dakaTv;

    /**
     * Last signType from the integral helper: 1 and 2 both mean today is signed, and any other
     * value means it is not.
     */
    int signState;

    /**
     * Share texts and image stored by setShareMsg; showSignInShareDialog reads them, and null
     * leaves its defaults in place.
     */
    DakaShareMsgEntity shareMsg;

    /**
     * Sign-in counts stored by setSignInStatus; showSignInShareDialog reads them without a null
     * check, so this must be set before that dialog is requested.
     */
    DakaInfoEntity signInfo;

    /**
     * Created on the first showShareLoading call and reused after that.
     */
    private ProgressDialog shareLoadingDialog;

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        rootView = (ViewGroup) FBIA(R.id.study_calendar_root_v);
        titleView = (TitleView) FBIA(R.id.study_calendar_tiv);
        calendarRv = (RecyclerView) FBIA(R.id.study_calendar_rv);
        courseRv = (RecyclerView) FBIA(R.id.study_calendar_course_rv);
        previousMonthIv = (ImageView) FBIA(R.id.study_calendar_previous_month_iv);
        nextMonthIv = (ImageView) FBIA(R.id.study_calendar_next_month_iv);
        monthTv = (TextView) FBIA(R.id.study_calendar_month_tv);
        tipIv = (ImageView) FBIA(R.id.study_calendar_tip_iv);
        dakaTv = (TextView) FBIA(R.id.study_calendar_daka_iv);
        totalDayTv = (TextView) FBIA(R.id.study_calendar_total_day_tv);
        courseEmptyTv = (TextView) FBIA(R.id.study_calendar_course_empty_tv);
    }


    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_activity_study_calendar;
    }

    @Override
    public void initDataBeforeView() {
        // The presenter exists before any view is bound, so later setup steps can call it.
        presenter = new StudyCalendarPresenter(this);
        // A roll-fill value of zero or less triggers a network fetch, with null arguments, before
        // the screen is shown.
        int isRollFill = ClassListFiltHelper.getInstance().getIsRollFill();
        if(isRollFill<=0) {
            ClassListFiltHelper.getInstance().getRollFillByNet(null, null);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBarHelper.setClassTabTipStatusBar(mImmersionBar,R.color.cl_000000);
    }

    @Override
    public void initDataAfterView() {
        calendarAdapter = new StudyCalendarAdapter(this);
        calendarRv.setAdapter(calendarAdapter);
        courseAdapter = new StudyCalendarCourseAdapter(this);
        courseRv.setAdapter(courseAdapter);

        // start runs only after both adapters exist, because the presenter's callbacks such as
        // changeCalendarData and setCourseData write into them.
        presenter.start();
    }

    @Override
    public void initListener() {
        ViewClickUtils.clicks(previousMonthIv,this);
        ViewClickUtils.clicks(nextMonthIv,this);
        ViewClickUtils.clicks(tipIv,this);
        ViewClickUtils.clicks(dakaTv,this);
        // Depends on calendarAdapter, which initDataAfterView creates, so that method has to run
        // first.
        calendarAdapter.setDayClickListener(this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Seven columns put one weekday in each column. Both layout managers refuse vertical
        // scrolling, so neither list scrolls on its own.
        calendarRv.setLayoutManager(new GridLayoutManager(this,7){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        courseRv.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        titleView.setMiddleTv(getString(R.string.ai_calendar_title), R.color.cl_d3af62);
        titleView.setBgColor(R.color.cl_000000);
        titleView.setLeftImageView(R.drawable.ai_v488_ic_calendar_back, new TitleView.TitleClickCallback() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Only the two month arrows reach initSelectDay at the end. The tip and sign-in branches, and
     * any unknown id, return early.
     */
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        beginTransition();
        if(vId==R.id.study_calendar_previous_month_iv){
            presenter.previousMonth();
        }else if(vId==R.id.study_calendar_next_month_iv){
            presenter.nextMonth();
        }else if(vId==R.id.study_calendar_tip_iv){
            new StudyCalendarTipDialog().show(getSupportFragmentManager(),"");
            return;
        }else if (vId==R.id.study_calendar_daka_iv){
            // The button's current label decides the action. The plain sign-in label starts
            // signing, and either view-card label opens the share dialog instead.
            if(dakaTv.getText().toString().equals("签到")){
                IntegralAExportHelper.getInstance().reflex_integralSign(getLayoutInflater(),
                        getSupportFragmentManager(), new IntegralSignStateListener() {
                            @Override
                            public void signErroOrException(StateInfo stateInfo, String msg) {

                            }

                            @Override
                            public void signInfo(int id, int signType, int isSign, int signInfo) {
                                signState = signType;
                                if(signState ==1){
                                    dakaTv.setText("查看日签卡 分享还可赚积分");
                                }else if(signState ==2){
                                    dakaTv.setText("查看日签卡");
                                }else{
                                    dakaTv.setText("签到");
                                }
                                calendarAdapter.resetTodaySign(signState ==1 || signState ==2);
                                setTotalSignNum(signInfo);
                            }
                        });
            }else{
                IntegralAExportHelper.getInstance().showDaySignShareDialog(getSupportFragmentManager(),getLayoutInflater());
            }
            return;
        }else{
            return;
        }
        // 如果没有重新选择则设置原来的日子
        initSelectDay();
    }

    /**
     * Keeps the selected day of the month when switching months, clamped to the month's length. It
     * reads whatever days the adapter holds when it runs and treats the last entry as the final
     * day. Example: day 31 is selected and the last entry is day 30, so 30 < 31 and day 30 gets
     * selected. If day 15 was selected, 30 >= 15 keeps day 15. An empty day list would make the
     * get(-1) call throw.
     */
    private void initSelectDay() {
        List<CalendarDayBean> datas = calendarAdapter.getmData();
        CalendarDayBean endCalendar = datas.get(datas.size()-1);
        // 如果新月没有原来选中的日子，就设置为新月的最后一天，否则就设置为原来的日期
        if(endCalendar.getDay()>=calendarAdapter.getSelectDay()){
            calendarAdapter.setSelectDate(endCalendar.getYear(),endCalendar.getMonth(),calendarAdapter.getSelectDay());
        }else {
            calendarAdapter.setSelectDate(endCalendar.getYear(),endCalendar.getMonth(),endCalendar.getDay());
        }
    }

    private void beginTransition() {
        TransitionSet set = new TransitionSet();
        set.setDuration(500);
        Fade in = new Fade(Fade.IN);
        Fade out = new Fade(Fade.OUT);
        set.addTransition(new ChangeBounds());
        set.addTransition(in);
        set.addTransition(out);
        set.setOrdering(TransitionSet.ORDERING_TOGETHER);
        set.excludeChildren(RecyclerView.class,true);
        set.excludeTarget(calendarRv,true);

        TransitionSet set2 = new TransitionSet();
        Fade in2 = new Fade(Fade.IN);
        Fade out2 = new Fade(Fade.OUT);
        set2.addTransition(in2);
        set2.addTransition(out2);
        set2.setDuration(500);
    }

    @Override
    public void onDayClick(CalendarDayBean data) {
        beginTransition();
        if(data.isHasCourse()){
            courseRv.setVisibility(View.VISIBLE);
            courseEmptyTv.setVisibility(View.GONE);
            if(CommonUtils2.checkList(data.getCourses())){
                // 缓存中有直接设置
                courseAdapter.setData(data.getCourses());
            }else{
                //缓存中没有就查询数据
                presenter.refreshCourse(data.getYear(),data.getMonth(),data.getDay());
            }
        }else{
            courseRv.setVisibility(View.GONE);
            courseEmptyTv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * EventBus delivers course-item events here on the main thread. Priority 1 places this
     * subscriber ahead of lower-priority subscribers to the same event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,priority = 1)
    public void onItemClick(CalendarCourseBean bean){
        // The course is matched to its class by class id. When no class is found, an error toast
        // is shown and nothing else happens.
        ClassListBean classBean=AiClassFrameHelper.findClassById(bean.getClassId());
        if(classBean==null){
            ToastUtils.showCenterMessage(getString(R.string.data_error_tip));
            return;
        }
        // If the class needs a network intercept check, the presenter runs it and may answer
        // through handleFirstDialog. Otherwise state 1 (not started) only shows a toast, and any
        // other state goes straight to toLiving.
        if(ClassListFiltHelper.getInstance().isNeedInterceptByNet(classBean.getClassStudentId())){
            presenter.getFiltStatusByNet(classBean,bean);
        }else if(bean.getState()==1){
            ToastUtils.showShort("课程未开始");
        }else{
            presenter.toLiving(bean);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Sign info is fetched again on every resume, so the button label, today's cell and the
        // total are refreshed each time the screen comes back to the front.
        IntegralAExportHelper.getInstance().signInfo(new IntegralSignStateListener() {
            @Override
            public void signErroOrException(StateInfo stateInfo, String msg) {

            }

            @Override
            public void signInfo(int id, int signType, int isSign, int signInfo) {
                signState = signType;
                if(signState ==1){
                    dakaTv.setText("查看日签卡 分享还可赚积分");
                }else if(signState ==2) {
                    dakaTv.setText("查看日签卡");
                }else{
                    dakaTv.setText("签到");
                }
                // resetTodaySign gets true only for signType 1 or 2.
                calendarAdapter.resetTodaySign(signState ==1 || signState ==2);
                setTotalSignNum(signInfo);
            }
        }, getLayoutInflater());
    }

    @Override
    public void changeCalendarData(List<CalendarDayBean> days) {
        calendarAdapter.setData(days);
    }

    @Override
    public void handleFirstDialog(int type, ClassListBean classBean,CalendarCourseBean courseBean) {
        switch (type){
            case 0:
                if(courseBean.getState()==1) {
                    ToastUtils.showShort("课程未开始");
                }else{
                    presenter.toLiving(courseBean);
                }
                break;
            case 1:
                //1.开班说明
                ClassListFiltHelper.getInstance().showClassOpenTip(this, classBean.getClassStudentId(), getSupportFragmentManager());
                break;
            case 2:
            //2.点名提示
            ClassListFiltHelper.getInstance().showRollCardTip(this,getSupportFragmentManager());
                break;
            case 3:
                //3.网络请求完善资料
                presenter.getRollFillByNet(classBean,courseBean);
                break;
            case 4:
                //4.签署协议
                ClassListFiltHelper.getInstance().showXieYiTip(this, classBean.getClassId(),classBean.getOrderId(),classBean.getClassStudentId(), getSupportFragmentManager());
                break;
            case 5:
            case 6:
                //5.保险
                ClassListFiltHelper.getInstance().showBaoXianTip(this, classBean.getClassId(), classBean.getOrderId(),classBean.getClassStudentId(),getSupportFragmentManager());
                break;
        }
    }

    @Override
    public void toLiving(CourseExtraInfoBean extraInfoBean, CalendarCourseBean courseBean, int playCode) {
        if(extraInfoBean!=null){
            //state 1 未开课 2 直播中 3 回放中
            if (courseBean.getState()==2) {
                // Only classroom types other than INTERVIEW_CLASS (compared ignoring case) go
                // through the standard live player. For interview classes, type 2 gets a toast and
                // every other type goes to LivingVodHelperProxy.
                if(!"INTERVIEW_CLASS".equalsIgnoreCase(courseBean.getClassRoomType())){
                    ClassListBean classListBean = AiClassFrameHelper.findClassById(courseBean.getClassId());
                    // An empty ClassListBean stands in when the class is not found. The
                    // class-level arguments then take whatever a fresh bean holds, and no null is
                    // dereferenced.
                    if(classListBean==null){
                        classListBean = new ClassListBean();
                    }
                    AiClassFrameHelper.playCourseLiving(false, 0,
                            courseBean.getClassId(),
                            courseBean.getCourseId(), courseBean.getClassTypeName(), courseBean.getChapterName(),
                            courseBean.getCourseName(), null,
                            null, String.valueOf(classListBean.getClassTypeId()),
                            classListBean.getClassChat()==1, classListBean.getRedpackNotice(), extraInfoBean.getType(), extraInfoBean,
                            classListBean.getSkuId());
                    StatisticsHelper.tjClassLivingUmg("课程日历","1");
                }else if (courseBean.getType() != 2){
                    LivingVodHelperProxy.toMNCalendarLiving(extraInfoBean, courseBean, playCode);
                } else{
                    ToastUtils.showCenterMessage("请到官网上课");
                }
            } else if (courseBean.getState()==3) {
                // Replay is refused only when extra is a non-empty string whose parsed video bean
                // exists and has status 0. An empty extra, or one that getVideoBean cannot turn
                // into a bean, still continues to replay.
                if(CommonUtils2.checkString(courseBean.getExtra()) && AiClassHelper.getVideoBean(courseBean.getExtra()) != null && AiClassHelper.getVideoBean(courseBean.getExtra()).getStatus() == 0){
                    ToastUtils.showCenterMessage("本节课不支持回放");
                    return;
                }
                ClassListBean classListBean = AiClassFrameHelper.findClassById(courseBean.getClassId());
                if(classListBean==null){
                    classListBean = new ClassListBean();
                }
                AiClassFrameHelper.playCourseRecord(false,0,
                        courseBean.getClassId(),
                        courseBean.getCourseId(), courseBean.getClassTypeName(), courseBean.getChapterName(),
                        courseBean.getCourseName(), courseBean.getStartTime(),
                        courseBean.getEndTime(),String.valueOf(classListBean.getClassTypeId()),
                        classListBean.getClassChat()==1, extraInfoBean.getType(),
                        false,null, extraInfoBean,
                        classListBean.getSkuId(),null);
               StatisticsHelper.tjOpenClassLivingUmg("课程日历","2");
            }
        }else{
            ToastUtils.showCenterMessage("老师未上传课件");
        }
    }

    @Override
    public void setMonthText(int year, int month) {
        monthTv.setText(getString(R.string.ai_calendar_month_format,year,month));
    }

    @Override
    public void refreshCourseDataFromCache() {
        // Uses the adapter's selected year, month and day, so it shows the cached courses for
        // whichever date the grid currently marks.
        setCourseData(presenter.getCoursesFromCache(calendarAdapter.getSelectYear(),calendarAdapter.getSelectMonth(),calendarAdapter.getSelectDay()));
    }

    @Override
    public void setCourseData(List<CalendarCourseBean> data) {
        courseAdapter.setData(data);
    }

    @Override
    public void setTotalSignNum(int signNum) {
        totalDayTv.setText(getString(R.string.ai_calendar_total_sign,signNum));
    }

    @Override
    public void setContinuitySignNum(int signNum) {
    }

    @Override
    public void showSignIn() {
        dakaTv.setText("查看日签卡 分享还可赚积分");
    }

    @Override
    public void showClickSignIn() {
        dakaTv.setText("签到");
    }

    @Override
    public void setSignInStatus(DakaInfoEntity dakaInfoEntity) {
        this.signInfo = dakaInfoEntity;
    }

    @Override
    public void setShareMsg(DakaShareMsgEntity msgEntity) {
        this.shareMsg = msgEntity;
    }

    @Override
    public void showSignInShareDialog(boolean isClickSignIn) {
        String backUrl = "";
        String btnText = "分享";
        String title = "";
        if (shareMsg != null) {
            if (!TextUtils.isEmpty(shareMsg.getTitle())) {
                title = shareMsg.getTitle();
            }
            if (!TextUtils.isEmpty(shareMsg.getButton())) {
                btnText=shareMsg.getButton();
            }
            if (!TextUtils.isEmpty(shareMsg.getImgUrl())) {
                backUrl = shareMsg.getImgUrl();
            }
        }
        DakaSuccessDialogNew dialogNew = DakaSuccessDialogNew
                .newInstance(isClickSignIn?(signInfo.getSignInDay()+1):signInfo.getSignInDay(),
                        signInfo.getSignInDayTotal(), btnText, title,
                        backUrl);
        dialogNew.show(getSupportFragmentManager(),null);
    }

    @Override
    public void showShareLoading() {
        // The dialog is built and configured once, and later calls only show the same instance
        // again.
        if (shareLoadingDialog == null) {
            shareLoadingDialog = new ProgressDialog();
            shareLoadingDialog.setBack(true);
            shareLoadingDialog.setTitleTv("加载中...");
        }
        shareLoadingDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void hideShareLoading() {
        // Does nothing if showShareLoading never ran.
        if (shareLoadingDialog != null) {
            shareLoadingDialog.dismiss();
        }
    }


}
