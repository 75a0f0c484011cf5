/*
 * Runs the course home screen: it asks the model, shared APIs and helpers for class details,
 * services, mock exams, teacher dialogues, banners, notices, agreement status and WeChat binding,
 * keeps each result in a field, and then calls the view's reset or show method so the screen
 * redraws from the getters. Every callback checks iView, because destroy() sets it to null and
 * replies can arrive later. Startup dialogs are ordered through dialogOrder: a privilege dialog
 * may show only after "notice" is tagged, and "evaluate" only after all three tags exist.
 * getCourseTip must run before the warranty, past-time and show-more getters, since those fields
 * are filled only there.
 */
package com.evdanix.ai_class.ui_new.course_home.presenter;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.evdanix.ai_class.api.ReuseAiClassApi;
import com.evdanix.ai_class.entity.ClassBBSInfoBean;
import com.evdanix.ai_class.entity.ClassServiceAndStatusBean;
import com.evdanix.ai_class.entity.ClassShortInfo;
import com.evdanix.ai_class.entity.ExtensionEntranceBean;
import com.evdanix.ai_class.entity.FeedbackBean;
import com.evdanix.ai_class.entity.FiltStatusBean;
import com.evdanix.ai_class.entity.MockExamBean;
import com.evdanix.ai_class.entity.MockExamPackBean;
import com.evdanix.ai_class.entity.MockExamRecordBean;
import com.evdanix.ai_class.entity.NoticeBean;
import com.evdanix.ai_class.entity.ProUpParamBean;
import com.evdanix.ai_class.hepler.AiClassHelper;
import com.evdanix.ai_class.hepler.ClassListFiltHelper;
import com.evdanix.ai_class.ui_new.course_home.bean.InsuranceBean;
import com.evdanix.ai_class.ui_new.course_home.bean.TcpBean;
import com.evdanix.ai_class.ui_new.course_home.contract.CourseHomeContract;
import com.evdanix.ai_class.ui_new.course_home.model.CourseHomeModelImpl;
import com.evdanix.ai_class.ui_new.course_home.service_type.AbsServiceNew;
import com.evdanix.ai_class.ui_new.course_home.service_type.MyServiceUtilsNew;
import com.evdanix.ai_class.ui_new.course_home.service_type.RestudyNew;
import com.evdanix.ai_class.ui_new.course_home.service_type.SwitchClassNew;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.module_frame.ai_class.ClassListBean;
import com.evdanix.module_frame.ai_class.TeacherDialogueBean;
import com.evdanix.posters.model.PosterBean;
import com.evdanix.posters.utils.PosterManager;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.AppContextHolder5;
import unnamed.ClassListCallback;
import unnamed.ClassTipStateHelper;
import unnamed.DateTimeUtils;
import unnamed.CommonUtils2;
import unnamed.ShareLoadingView;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserInfoHelper;

public class CourseHomePresenter {

    private CourseHomeContract.IView iView;
    private ClassListBean            mClassListBean;
    private CourseHomeContract.IModel iModel;
    private ClassShortInfo            mClassShortInfo;//班期详情
    private ClassServiceAndStatusBean mServiceAndStatusBean;//服务和状态
    /**
     * Starts as the default list from MyServiceUtilsNew, chosen by whether the class type is 6. It
     * is replaced only after a successful service-and-status reply.
     */
    private List<AbsServiceNew> myServices;
    private TeacherDialogueBean teacherDialogueBean;//名师对话
    private TextDownBean               textMockBean;
    private TextDownBean               textTDBean;
    private MockExamBean               mockExamBean;
    private ExtensionEntranceBean extensionBean;//延期申请入口
    private ClassBBSInfoBean classBBSInfoBean; //论坛帖子
    private List<PosterBean> bannerEntities;//广告位
    /**
     * Stays null until showTcp first runs. Each run builds a new list rather than appending to the
     * old one.
     */
    private List<TcpBean>              tcpBeans;
    private ProUpParamBean             proUpParamBean;//微信绑定和解绑
    private FiltStatusBean             filtStatusBean;//过滤接口
    private long warrantyStart;//服务开始时间
    private long warrantyEnd;//服务到期时间
    private String coursePastTime;//课程到期时间
    private boolean isShowMore;//是否显示更多选择延期
    private boolean isMockMore;//有无多个模考
    private boolean noNeedWxDialogByNet;//根据接口判断 不需要显示微信弹框
    /**
     * Set lazily by getClassType. Once it is non-zero it is never recomputed.
     */
    private int     classType;//0：没有，切换班级1：开启，补学2：开启
    private boolean wxHasBind;//是否已经绑定过微信
    /**
     * Stays false until resetNoticeState runs. While it is false, showDialogRule shows no switch,
     * dropout or restudy dialogs.
     */
    private boolean isNoticeFinish;
    /**
     * Set once the notice request gets any reply, so getMsgByNet requests only once and later
     * calls just move on to the next dialogs.
     */
    private boolean msgFinish;
    /**
     * Set once the feedback request gets any reply. It is set only when a reply arrives, so calls
     * made while a request is pending each send another request.
     */
    private boolean feedFinish;

    /**
     * Holds the dialog tags already handled. Each tag appears at most once, as setDialogTag keeps
     * it, and ableShowDialog checks these tags to decide which dialog may show next.
     */
    private List<String> dialogOrder;

    public CourseHomePresenter(CourseHomeContract.IView iView, ClassListBean mClassListBean) {
        this.iView = iView;
        this.mClassListBean = mClassListBean;
        iModel = new CourseHomeModelImpl();
        // mClassListBean is dereferenced here, so the constructor needs a non-null bean even
        // though the getters below allow null.
        myServices = MyServiceUtilsNew.getDefaultService(mClassListBean.getType() == 6);
        dialogOrder = new ArrayList<>();
        bannerEntities = new ArrayList<>();
    }

    /**
     * Chooses the mock exam to show, trying three rules in turn. First it takes the first exam
     * whose exam window contains now. Next it takes, among exams whose class session on classDate
     * contains now, the one with the earliest session start. Last it sorts all exams by exam
     * start, which reorders the caller's list, and takes the first that has not started yet, or
     * else the one that starts latest. For example, with starts 10 and 20 and now at 25 (neither
     * window open), it returns the exam starting at 20. It returns null for an empty list.
     */
    private MockExamBean getRightMockExam(List<MockExamBean> mockExams) {

        long curTime = TimeUtils.currentTimeMillis();
        for (MockExamBean mockExamBean : mockExams) {
            if (curTime >= mockExamBean.getExamStartTime() && curTime <= mockExamBean.getExamEndTime()) {
                return mockExamBean;
            }

        }

        List<MockExamBean> mockExamBeansTemp = new ArrayList<>();
        for (MockExamBean mockExamBean : mockExams) {
            // Only exams with a non-zero classDate and both time strings passing checkString can
            // match, because DateTimeUtils.getDate builds the session bounds from those three
            // values.
            if ( mockExamBean.getClassDate()!=0&& CommonUtils2.checkString(mockExamBean.getClassStartTime())
                    && CommonUtils2.checkString(mockExamBean.getClassEndTime())
                    && curTime >= DateTimeUtils.getDate(mockExamBean.getClassDate(), mockExamBean.getClassStartTime())
                    && curTime <= DateTimeUtils.getDate(mockExamBean.getClassDate(), mockExamBean.getClassEndTime())) {
                mockExamBeansTemp.add(mockExamBean);
            }

        }

        if (CommonUtils2.checkList(mockExamBeansTemp)) {
            Collections.sort(mockExamBeansTemp, new Comparator<MockExamBean>() {
                @Override
                public int compare(MockExamBean o1, MockExamBean o2) {

                    // Ties on session start return 1, so the sort does not order equal starts by
                    // any key of their own.
                    if (DateTimeUtils.getDate(o1.getClassDate(), o1.getClassStartTime())
                            == DateTimeUtils.getDate(o2.getClassDate(), o2.getClassStartTime())) {
                        return 1;
                    } else {
                        return new Long(DateTimeUtils.getDate(o1.getClassDate(), o1.getClassStartTime()))
                                .compareTo(DateTimeUtils.getDate(o2.getClassDate(), o2.getClassStartTime()));
                    }


                }
            });

            return mockExamBeansTemp.get(0);
        } else {
            Collections.sort(mockExams, new Comparator<MockExamBean>() {
                @Override
                public int compare(MockExamBean o1, MockExamBean o2) {
                    if (o1.getExamStartTime() == o2.getExamStartTime()) {
                        return 1;
                    } else {
                        return new Long(o1.getExamStartTime()).compareTo(o2.getExamStartTime());
                    }


                }
            });

            for (MockExamBean mockExamBean : mockExams) {
                if (curTime < mockExamBean.getExamStartTime()) {
                    return mockExamBean;
                }

            }

            // This is reached when every exam has already started. The list is sorted by start
            // here, so the last element is the exam that started latest.
            if (CommonUtils2.checkList(mockExams)) {
                return mockExams.get(mockExams.size() - 1);
            }


        }

        return null;
    }

    private void setClassShortInfo(ClassShortInfo classShortInfo) {
        this.mClassShortInfo = classShortInfo;

    }

    /**
     * Uses the copy cached in ReuseCoreApi.livePlayRedCopywritings when it is non-empty and skips
     * the network. Otherwise it fetches the list behind a loading view. On error or exception the
     * view gets null, and it is left to the view to handle that empty case.
     */
    public void getExamQuery(){
        if (CommonUtils2.checkList(ReuseCoreApi.livePlayRedCopywritings)){
            if (iView!=null){
                iView.showLivingRedDialog(ReuseCoreApi.livePlayRedCopywritings);
            }
            return;
        }

        if (iView != null) {
            iView.showShareLoading();
        }

        ReuseCoreApi.getExamQuery(new MVPModelCallbacks<ArrayList<String>>() {
            @Override
            public void onError(Throwable error) {
                if (iView != null) {
                    iView.hideShareLoading();
                    iView.showLivingRedDialog(null);
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (iView != null) {
                    iView.hideShareLoading();
                    iView.showLivingRedDialog(null);

                }
            }

            @Override
            public void onSuccess(ArrayList<String> b) {

                if (iView != null) {
                    iView.hideShareLoading();
                    iView.showLivingRedDialog(b);
                }

            }
        });


    }

    /**
     * On success it attaches exam records to the exams, shows the first exam in reply order and
     * sets isMockMore when there is more than one. It then asks initCourseware(2) for that exam's
     * download info. Failures leave the previous mock state as it was.
     */
    public void getMock() {

        iModel.getMockList(getClassListBean().getClassId(), getClassListBean().getSkuId(), (int) UserInfoHelper.getUserId(), new MVPModelCallbacks<MockExamPackBean>() {
            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onException(BaseModel baseModel) {
            }

            @Override
            public void onSuccess(MockExamPackBean b) {
                // Returns early once the view is gone, so nothing is stored after destroy().
                if (iView == null) return;

                if (CommonUtils2.checkList(b.getClassMockExams())) {
                    convertMockData(b);
                    mockExamBean = b.getClassMockExams().get(0);
                    isMockMore = b.getClassMockExams().size() > 1;
                } else {
                    mockExamBean = null;
                    isMockMore = false;
                }

                if (iView != null) {
                    iView.resetMock();
                }
                if (mockExamBean != null) {
                    initCourseware(2);
                }


            }
        });

    }

    /**
     * Links each exam with its record by id. It does nothing unless both the exam list and the
     * record list are non-empty. If two records share a mockId, SparseArray.put keeps the later
     * one. Exams without a record are left untouched.
     */
    private void convertMockData(MockExamPackBean packBean) {
        if (packBean == null || !CommonUtils2.checkList(packBean.getClassMockExams()) || !CommonUtils2.checkList(packBean.getClassMockExamRecord()))
            return;
        SparseArray<MockExamRecordBean> mockRecord = new SparseArray<>();
        for (MockExamRecordBean bean : packBean.getClassMockExamRecord()) {
            mockRecord.put(bean.getMockId(), bean);
        }
        for (int i = 0; i < packBean.getClassMockExams().size(); i++) {
            MockExamBean mockExamBean = packBean.getClassMockExams().get(i);
            if (mockRecord.get(mockExamBean.getId()) != null) {
                mockExamBean.setClassMockExamRecordBean(mockRecord.get(mockExamBean.getId()));
            }
        }
    }

    /**
     * Stores the class details even when the reply is null, and always rebuilds the agreement
     * rows. When guarantee is allowed (allowGua == 1) it goes on to fetch the extension entrance,
     * which refreshes the title tip itself. Otherwise it refreshes the title tip straight away, so
     * getCourseTip runs again with the new details.
     */
    public void getClassDateInfo() {
        iModel.getClassShortInfo((int) (UserInfoHelper.getUserId()), UserInfoHelper.getStudentId(), getClassListBean().getClassStudentId(), new MVPModelCallbacks<ClassShortInfo>() {
            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onException(BaseModel baseModel) {

            }

            @Override
            public void onSuccess(ClassShortInfo b) {
                setClassShortInfo(b);
                showTcp();
                if (b != null) {
                    AiClassHelper.handleDownloadInterval(mClassListBean,b.getDownloadInterval());
                    if (b.getAllowGua() == 1) {
                        getExtensionEntrance();
                    } else {
                        if (iView != null) {
                            iView.resetTitleTip();
                        }
                    }

                }
            }
        });

    }


    /**
     * Closes the student's class. On success the toast is shown first, then the activity is
     * finished if the view is still attached. Failures only show a toast.
     */
    public void closeClass() {
        iModel.closeClass(getClassListBean().getClassStudentId(), (int) UserInfoHelper.getUserId(), UserInfoHelper.getStudentId(), getClassListBean().getClassTypeId(), new MVPModelCallbacks<String>() {
            @Override
            public void onError(Throwable error) {
                ToastUtils.showCenterMessage("关闭班级失败");
            }

            @Override
            public void onException(BaseModel baseModel) {
                ToastUtils.showCenterMessage("关闭班级失败");
            }

            @Override
            public void onSuccess(String b) {

                //关闭班级成功
                ToastUtils.showCenterMessage("班级已关闭");
                if (iView != null) {
                    iView.finishActivity();
                }
            }
        });
    }

    /**
     * A null reply changes nothing. Storing extensionBean before resetTitleTip matters, because
     * getCourseTip reads it to choose the deadline text.
     */
    public void getExtensionEntrance() {
        iModel.getExtensionEntrance((int) (UserInfoHelper.getUserId()), getClassListBean().getClassStudentId(), new MVPModelCallbacks<ExtensionEntranceBean>() {
            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onException(BaseModel baseModel) {

            }

            @Override
            public void onSuccess(ExtensionEntranceBean b) {
                if (b == null) {
                    return;
                }
                extensionBean = b;
                if (iView != null) {
                    iView.resetTitleTip();
                    if (b.isShowEntrance()) {
                        // The entrance is shown as pending when an application exists (status 1)
                        // but has no result yet (result 0).
                        iView.showExtensionEntrance(b.getDelayApplyStatus() == 1 && b.getDelayApplyResult() == 0);
                    }
                    if (b.isNoticeStatus()) {
                        iView.showExtensionDialog();
                    }
                }
            }
        });
    }

    public void getClassBBSInfo() {
        iModel.getClassBBS(getClassListBean().getClassId(), (int) UserInfoHelper.getUserId(), 0, new MVPModelCallbacks<ClassBBSInfoBean>() {
            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onException(BaseModel baseModel) {
                // A state of -2 clears the forum post, so ableJumpDY turns false. Other exceptions
                // and errors keep whatever was stored before.
                if (baseModel.getState() == -2) {
                    //还未开帖
                    classBBSInfoBean = null;

                }
            }

            @Override
            public void onSuccess(ClassBBSInfoBean b) {

                classBBSInfoBean = b;


            }
        });
    }

    /**
     * Returns true only when both the forum info and the class details have arrived, the class has
     * the forum enabled and the reply says to show it.
     */
    public boolean ableJumpDY() {
        //ClassBBSInfoBean存在
        if (classBBSInfoBean != null && mClassShortInfo != null) {
            //班级开启论坛且接口返回显示
            if (mClassShortInfo.getClassForum() == 1 && classBBSInfoBean.getIsShow() == 1) {
                return true;
            }

        }

        return false;
    }


    /**
     * Fetches the download info for a mock exam (type 2) or a teacher dialogue (type 6). Because
     * && binds tighter than ||, it returns early when the matching bean for that type is missing.
     * Any other type still sends a request with id 0, but its reply is then ignored.
     */
    public void initCourseware(int type) {
        if (type == 2 && mockExamBean == null || type == 6 && teacherDialogueBean == null) {
            return;
        }

        int id = 0;
        switch (type) {
            case 2:

                id = mockExamBean.getId();
                break;

            case 6:
                id = teacherDialogueBean.getId();
                break;
        }
        iModel.getTextDownBean(getClassListBean().getClassId(), id, type, new MVPModelCallbacks<TextDownBean>() {
            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onException(BaseModel baseModel) {

            }

            @Override
            public void onSuccess(TextDownBean b) {
                if (iView != null && b != null) {
                    switch (type) {
                        case 2:

                            textMockBean = b;
                            iView.resetPdf(2);
                            break;

                        case 6:

                            textTDBean = b;
                            // A download state of 1 gives statePdf 2, and any other download state
                            // gives 1.
                            teacherDialogueBean.setStatePdf(textTDBean.getDownState() == 1 ? 2 : 1);
                            iView.resetPdf(6);
                            break;

                    }
                }
            }
        });

    }

    /**
     * Runs at most once per presenter after a reply, because feedFinish is set on success, error
     * and exception alike.
     */
    public void getServiceFeedback() {
        if (!feedFinish) {
            ReuseAiClassApi.getServiceFeedback(new MVPModelCallbacks<FeedbackBean>() {
                @Override
                public void onError(Throwable error) {
                    feedFinish = true;
                }

                @Override
                public void onException(BaseModel baseModel) {
                    feedFinish = true;
                }

                @Override
                public void onSuccess(FeedbackBean b) {


                    if (iView != null) {
                        iView.showServiceFeedbackDialog(b);
                    }
                    feedFinish = true;
                }
            });
        }
    }

    public void getFamousDialogue() {

        // Only a non-null reply is stored. After storing it, the view is refreshed and the PDF
        // download info for the dialogue is requested through type 6.
        iModel.getFamousDialogue(getClassListBean().getClassId(), getClassListBean().getSkuId(), (int) UserInfoHelper.getUserId(), new MVPModelCallbacks<TeacherDialogueBean>() {
            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onException(BaseModel baseModel) {

            }

            @Override
            public void onSuccess(TeacherDialogueBean b) {
                if (iView == null) return;

                if (b != null) {
                    teacherDialogueBean = b;

                    if (iView != null) {
                        iView.resetTeacherDialogue();
                    }
                    initCourseware(6);

                }

            }
        });
    }

    /**
     * Sends the notice save without waiting for an answer. Every outcome is ignored, and the
     * second argument is always 1.
     */
    public void saveNotice(int noticeId, int skuId, int userId) {
        iModel.saveNotice(noticeId, 1, skuId, userId, new MVPModelCallbacks() {
            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onException(BaseModel baseModel) {

            }

            @Override
            public void onSuccess(Object b) {
            }
        });
    }

    /**
     * Toggles the booking for the current teacher dialogue, so teacherDialogueBean must already be
     * set. A subscribe status of 0 sends 0 (book), and any other status sends 1 (cancel). For
     * example, with status 0 and a count of 5, success leaves the count at 6 and the status at 1.
     * With status 2, the count goes down by one and the status becomes 0.
     */
    public void changeSubNum() {
        if (iView != null) {
            iView.showShareLoading();
        }
        final int subStatus = getTeacherDialogueBean().getSubscribeStatus() == 0 ? 0 : 1;

        iModel.saveUserSubscribe(getTeacherDialogueBean().getId(), subStatus, (int) UserInfoHelper.getUserId(), new MVPModelCallbacks<String>() {
            // The toast label is fixed when the request is sent, so success and failure messages
            // match the action that was asked for.
            String tmp = subStatus == 0 ? "预约" : "取消预约";

            @Override
            public void onError(Throwable error) {
                if (iView != null) {
                    iView.hideShareLoading();
                    ToastUtils.showCenterMessage(tmp + "失败");
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (iView != null) {
                    iView.hideShareLoading();
                    ToastUtils.showCenterMessage(tmp + "失败");
                }
            }

            @Override
            public void onSuccess(String b) {
                if (iView != null) {
                    iView.hideShareLoading();
                    int subNum = subStatus == 0 ? 1 : -1;

                    getTeacherDialogueBean().setSubscribCount(getTeacherDialogueBean().getSubscribCount() + subNum);
                    int preO = subStatus == 0 ? 1 : 0;
                    getTeacherDialogueBean().setSubscribeStatus(preO);
                    iView.resetSub();
                    ToastUtils.showCenterMessage(tmp + "成功");
                }
            }
        });
    }

    /**
     * Fetches banners for the course-home ad position. The lambdas return null because the
     * PosterManager callbacks expect a value back. An empty result keeps the current banners, and
     * errors are ignored.
     */
    public void getAdByNet() {
        PosterManager.INSTANCE.fetchBannerData(
                AppContextHolder5.context(), "0", AiClassFrameHelper.getInstance().getCourseHomeAdPosition()
                , banners -> {
                    if (iView == null) return null;

                    if (CommonUtils2.checkList(banners)) {
                        setBannerEntities(banners);
                        iView.resetBanner();
                    }
                    return null;
                }, s -> null
        );
    }

    public List<PosterBean> getBannerEntities() {
        return bannerEntities;
    }

    /**
     * Replaces the list reference rather than copying into it, so callers holding the old list do
     * not see the change.
     */
    public void setBannerEntities(List<PosterBean> bannerEntities) {
        this.bannerEntities = bannerEntities;
    }

    /**
     * The first call fetches the latest notice. When a notice comes back, its dialog is shown and
     * the notice tag is not added here. When there is no notice, or on error, the notice is marked
     * finished and tagged, which lets the privilege dialogs show and lets the pending status
     * dialogs run. Each path ends with getOtherDialogData, including later calls that skip the
     * fetch.
     */
    public void getMsgByNet() {
        if (!msgFinish) {
            int skuId = getClassListBean().getSkuId();
            int classTypeId = getClassListBean().getClassTypeId();
            int classId = getClassListBean().getClassId();
            int uid = (int) UserInfoHelper.getUserId();

            iModel.getNewNotice(skuId, classTypeId, classId, uid, new MVPModelCallbacks<NoticeBean>() {
                @Override
                public void onError(Throwable error) {
                    if (iView != null) {
                        resetNoticeState();
                        setDialogTag("notice");
                        iView.getOtherDialogData();
                    }
                    msgFinish = true;
                }

                @Override
                public void onException(BaseModel baseModel) {
                    if (iView != null) {
                        resetNoticeState();
                        setDialogTag("notice");
                        iView.getOtherDialogData();
                    }
                    msgFinish = true;
                }

                @Override
                public void onSuccess(NoticeBean b) {

                    if (iView != null) {
                        if (b != null) {
                            iView.showNewNoticeDialog(b);
                        } else {
                            resetNoticeState();
                            setDialogTag("notice");
                        }

                        iView.getOtherDialogData();
                    }
                    msgFinish = true;
                }
            });
        } else {
            if (iView != null) {
                iView.getOtherDialogData();
            }
        }
    }

    /**
     * The result is stored only while the view is attached. showDialogRule runs before the
     * services are rebuilt, and it does nothing until the notice step has finished.
     */
    public void getMyServiceByNet() {
        iModel.getClassServiceAndStatus(UserInfoHelper.getStudentId(), getClassListBean().getClassId(), getClassListBean().getClassStudentId(), getClassListBean().getSkuId(), new MVPModelCallbacks<ClassServiceAndStatusBean>() {
            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onException(BaseModel baseModel) {
            }

            @Override
            public void onSuccess(ClassServiceAndStatusBean b) {
                if (iView != null) {
                    mServiceAndStatusBean = b;
                    showDialogRule();
                    myServices = MyServiceUtilsNew.getServicesFromApi(mServiceAndStatusBean, getClassListBean());
                    iView.resetService();

                }
            }
        });
    }

    /**
     * The loading view is passed only when isNeedDialog is true, so background refreshes stay
     * silent. On success it stores the status, handles the first-entry dialog only when asked to,
     * and always rebuilds the agreement rows.
     */
    public void getFiltStatusByNet(boolean isNeedDialog) {

        ClassListFiltHelper.getInstance().getFiltStatusByNet(getClassStudentId(), new ClassListCallback<FiltStatusBean>() {
            @Override
            public void noDataCallBack(int code, boolean isUserCache) {

            }

            @Override
            public void noNetCallBack(int code, boolean isUserCache) {

            }

            @Override
            public void successCallBack(FiltStatusBean data, int code, boolean isUserCache) {
                filtStatusBean = data;
                if (isNeedDialog)
                    handleFiltDialog();
                showTcp();
            }
        }, isNeedDialog ? new ShareLoadingView() {
            @Override
            public void showShareLoading() {
                if (iView != null) iView.showShareLoading();
            }

            @Override
            public void hideShareLoading() {
                if (iView != null) iView.hideShareLoading();
            }

            @Override
            public void onShareSubscribe(Disposable disposable) {

            }
        } : null);

    }

    /**
     * On error, on exception, or when the view is gone or the reply is null, both privilege tags
     * are added so the evaluate dialog is not blocked forever.
     */
    public void getProUpParam() {
        ReuseAiClassApi.getProUpParam(new MVPModelCallbacks<ProUpParamBean>() {
            @Override
            public void onError(Throwable error) {
                setDialogTag("privilege_un");
                setDialogTag("privilege_ed");
            }

            @Override
            public void onException(BaseModel baseModel) {

                setDialogTag("privilege_un");
                setDialogTag("privilege_ed");
            }

            @Override
            public void onSuccess(ProUpParamBean b) {
                if (iView != null && b != null) {
                    proUpParamBean = b;
                    judgeWxDialog();
                } else {
                    noNeedWxDialogByNet = true;
                    setDialogTag("privilege_un");
                    setDialogTag("privilege_ed");
                }
            }
        });

    }

    public ProUpParamBean getProUpParamBean() {
        return proUpParamBean;
    }

    /**
     * Does nothing until getFiltStatusByNet has stored a status, because the insurance id comes
     * from that reply.
     */
    public void getNewInsurance() {
        if (filtStatusBean != null) {

            if (iView != null) {
                iView.showShareLoading();
            }
            iModel.getNewInsurance(filtStatusBean.getInsuranceId(), new MVPModelCallbacks<InsuranceBean>() {
                @Override
                public void onError(Throwable error) {
                    if (iView != null) {
                        iView.hideShareLoading();
                    }
                }

                @Override
                public void onException(BaseModel baseModel) {
                    if (iView != null) {
                        iView.hideShareLoading();
                    }
                }

                @Override
                public void onSuccess(InsuranceBean b) {
                    if (iView != null) {
                        iView.hideShareLoading();
                        iView.jumpInsurance(b);
                    }
                }
            });
        }
    }

    /**
     * Decides between the bind and unbind dialogs. openProPu is checked first; noOpenProPu is read
     * only when openProPu fails checkString. When openProPu is "1", the bind dialog is shown and
     * the shared special-exit flag is set, so the bind entrance then shows as well. The unbind
     * dialog ("1" in noOpenProPu) leaves both privilege tags unset. If neither string passes
     * checkString, nothing changes and no tag is added.
     */
    private void judgeWxDialog() {
        if (iView != null) {
            if (proUpParamBean == null) {
                setDialogTag("privilege_un");
                setDialogTag("privilege_ed");
                return;
            }

            if (CommonUtils2.checkString(proUpParamBean.getOpenProPu())) {
                if (proUpParamBean.getOpenProPu().equals("1")) {
                    iView.showWxBindDialog();

                    AiClassFrameHelper.getInstance().setHasSepecialExit(true);
                } else {
                    iView.showSwitchClassIcon();
                    setDialogTag("privilege_un");
                    setDialogTag("privilege_ed");
                }

                // This flag lives in the AiClassFrameHelper singleton, so a value set on an
                // earlier visit can also show the entrance here.
                if (AiClassFrameHelper.getInstance().isHasSepecialExit()) {
                    iView.showWxBindEntrance();
                }
                noNeedWxDialogByNet = true;
                wxHasBind = true;
            } else if (CommonUtils2.checkString(proUpParamBean.getNoOpenProPu())) {
                if (proUpParamBean.getNoOpenProPu().equals("1")) {
                    iView.showWxUnbindDialog();
                    noNeedWxDialogByNet = false;
                } else {
                    iView.showWxBindEntrance();
                    noNeedWxDialogByNet = true;
                    setDialogTag("privilege_un");
                    setDialogTag("privilege_ed");
                }
                wxHasBind = false;
            }
        } else {
            setDialogTag("privilege_un");
            setDialogTag("privilege_ed");
        }
    }

    /**
     * On success it checks the intercept again using the stored filtStatusBean, not the data
     * passed to the callback.
     */
    public void getRollFillByNet() {
        ClassListFiltHelper.getInstance().getRollFillByNet(new ClassListCallback() {
            @Override
            public void successCallBack(Object data, int code, boolean isUserCache) {
                handleFiltDialog();
            }

            @Override
            public void noDataCallBack(int code, boolean isUserCache) {
            }

            @Override
            public void noNetCallBack(int code, boolean isUserCache) {
            }
        }, new ShareLoadingView() {
            @Override
            public void showShareLoading() {
                if (iView != null) iView.showShareLoading();
            }

            @Override
            public void hideShareLoading() {
                if (iView != null) iView.hideShareLoading();
            }

            @Override
            public void onShareSubscribe(Disposable disposable) {

            }
        });

    }

    /**
     * Only drops the view. Requests already sent still finish and update fields, but every
     * callback checks iView before touching the screen.
     */
    public void destroy() {
        iView = null;
    }

    /**
     * "notice" and unknown tags may always show. Both privilege dialogs need "notice" to be
     * tagged, and "evaluate" needs all three tags.
     */
    public boolean ableShowDialog(@NonNull String dialogTag) {
        switch (dialogTag) {
            case "notice":
                return true;

            case "privilege_un":
            case "privilege_ed":
                return dialogOrder.contains("notice");

            case "evaluate":
                return dialogOrder.contains("notice")
                        && dialogOrder.contains("privilege_un")
                        && dialogOrder.contains("privilege_ed");

            default:
                return true;
        }
    }

    public void setDialogTag(@NonNull String dialogTag) {
        if (!dialogOrder.contains(dialogTag))
            dialogOrder.add(dialogTag);
    }

    /**
     * Removing a tag blocks again any dialog that depends on it in ableShowDialog.
     */
    public void removeDialogTag(@NonNull String dialogTag) {
        dialogOrder.remove(dialogTag);
    }

    public long getWarrantyStart() {
        return warrantyStart;
    }

    public long getWarrantyEnd() {
        return warrantyEnd;
    }

    public boolean isNoNeedWxDialogByNet() {
        return noNeedWxDialogByNet;
    }

    public boolean isWxHasBind() {
        return wxHasBind;
    }

    /**
     * Returns the mock exam download info for type 2 and the teacher dialogue one for type 6. Any
     * other type gives null.
     */
    public TextDownBean getTextDownBean(int type) {

        switch (type) {
            case 2:

                return textMockBean;

            case 6:

                return textTDBean;

        }
        return null;
    }

    /**
     * Marking the notice as finished and then running the rule means the service statuses are
     * handled whichever of the two replies arrives last.
     */
    public void resetNoticeState() {
        isNoticeFinish = true;
        showDialogRule();
    }


    /**
     * Returns a new empty bean while nothing has arrived, so changes made to it are not kept.
     */
    public ClassServiceAndStatusBean getServiceApiBean() {
        return mServiceAndStatusBean == null ? new ClassServiceAndStatusBean() : mServiceAndStatusBean;
    }

    public List<AbsServiceNew> getMyServices() {
        return myServices;
    }

    /**
     * Shows each approval result at most once per record id. ClassTipStateHelper stores the last
     * status shown for each change, dropout and rebuild id. For example, with a change status of 1
     * and a stored value of 0, it stores 1 and shows the success dialog. The next run sees 1
     * stored and stays silent, but if the status later becomes 3, the failure dialog shows. The
     * three groups are checked independently, so more than one dialog can show in one run.
     */
    private void showDialogRule() {
        if (!isNoticeFinish || mServiceAndStatusBean == null) return;

        int classChangeId = mServiceAndStatusBean.getClassStudentChangeId();
        int classDropOutId = mServiceAndStatusBean.getClassDropOutId();
        int classRebuildId = mServiceAndStatusBean.getClassRebuildId();

        if (mServiceAndStatusBean.getClassStudentChangeStatus() == 1 && ClassTipStateHelper.getClassChangeStatus(classChangeId) != 1) {//审批成功得第一次提示
            ClassTipStateHelper.setClassChangeStatus(classChangeId, 1);
            if (iView != null) {
                iView.showSwitchClassDialog();
            }
        } else if (mServiceAndStatusBean.getClassStudentChangeStatus() == 3 && ClassTipStateHelper.getClassChangeStatus(classChangeId) != 3) {//审批失败的第一次提示
            ClassTipStateHelper.setClassChangeStatus(classChangeId, 3);
            if (iView != null) {
                iView.showSwitchClassFailDialog();
            }
        }

        if (mServiceAndStatusBean.getClassDropOutStatus() == 1 && ClassTipStateHelper.getClassDropOutStatus(classDropOutId) != 1) {//审批成功得第一次提示
            ClassTipStateHelper.setClassDropOutStatus(classDropOutId, 1);
            if (iView != null) {
                iView.showDropoutDialog();
            }
        } else if (mServiceAndStatusBean.getClassDropOutStatus() == 3 && ClassTipStateHelper.getClassDropOutStatus(classDropOutId) != 3) {//审批失败的第一次提示
            ClassTipStateHelper.setClassDropOutStatus(classDropOutId, 3);
            if (iView != null) {
                iView.showDropoutFailDialog();
            }
        }

        // A rebuild success dialog also needs the class-level rebuild status for this class id to
        // still be 0.
        if (mServiceAndStatusBean.getClassRebuildStatus() == 1 && ClassTipStateHelper.getClassRebuildStatus(classRebuildId) != 1
                && ClassTipStateHelper.getClassRebuildStatusByClassId(getClassId()) == 0) {//审批成功
            ClassTipStateHelper.setClassRebuildStatus(classRebuildId, 1);
            if (iView != null) {
                iView.showRestudyDialog();
            }
        } else if (mServiceAndStatusBean.getClassRebuildStatus() == 3 && ClassTipStateHelper.getClassRebuildStatus(classRebuildId) != 3) {//审批失败
            ClassTipStateHelper.setClassRebuildStatus(classRebuildId, 3);
            if (iView != null) {
                iView.showRestudyFailDialog();
            }
        } else if (mServiceAndStatusBean.getClassRebuildStatus() == 4 && ClassTipStateHelper.getClassRebuildStatus(classRebuildId) != 4) {//去补缴费用
            ClassTipStateHelper.setClassRebuildStatus(classRebuildId, 4);
            if (iView != null) {
                iView.showRestudyToPayDialog();
            }
        }

    }

    /**
     * Builds the agreement rows again from the latest filter status and class details, so it can
     * run after either reply arrives. The number passed last to each row is its row type. A status
     * of 3 labels a row expired, 2 labels it signed, and anything else leaves the label blank. The
     * view is refreshed only when the frame helper allows agreements, but the list is rebuilt
     * either way.
     */
    private void showTcp() {
        tcpBeans = new ArrayList<>();
        if (filtStatusBean != null) {
            //服务保障协议
            if (filtStatusBean.getInsuranceId() > 0 || filtStatusBean.getAgreementType() == 0) {
                TcpBean tcpBean;
                if (filtStatusBean.getInsuranceId() > 0) {
                    if (filtStatusBean.getAgreementStatus() == 3) {
                        tcpBean = new TcpBean("《服务保障协议》", "", "已失效", 6);
                    } else if (filtStatusBean.getAgreementStatus() == 2) {
                        tcpBean = new TcpBean("《服务保障协议》", "", "已签署", 6);
                    } else {
                        tcpBean = new TcpBean("《服务保障协议》", "", "", 6);
                    }
                    tcpBeans.add(tcpBean);
                }
            } else {
                //协议
                TcpBean tcpBean;
                // Agreement type 1 gives a type-1 service agreement row, type 2 gives a type-2
                // course agreement row, and other types add no row.
                if (filtStatusBean.getAgreementType() == 1) {
                    if (filtStatusBean.getAgreementStatus() == 3) {
                        tcpBean = new TcpBean("《服务保障协议》", "", "已失效", 1);
                    } else if (filtStatusBean.getAgreementStatus() == 2) {
                        tcpBean = new TcpBean("《服务保障协议》", "", "已签署", 1);
                    } else {
                        tcpBean = new TcpBean("《服务保障协议》", "", "", 1);
                    }

                    tcpBeans.add(tcpBean);
                } else if (filtStatusBean.getAgreementType() == 2) {
                    if (filtStatusBean.getAgreementStatus() == 3) {
                        tcpBean = new TcpBean("《课程协议》", "", "已失效", 2);
                    } else if (filtStatusBean.getAgreementStatus() == 2) {
                        tcpBean = new TcpBean("《课程协议》", "", "已签署", 2);
                    } else {
                        tcpBean = new TcpBean("《课程协议》", "", "", 2);
                    }

                    tcpBeans.add(tcpBean);
                }
            }
        }

        if (mClassShortInfo != null && mClassShortInfo.getBurse() == 1) {
            tcpBeans.add(new TcpBean("示例奖学金", "", "", 3));
        }

        if (filtStatusBean != null && filtStatusBean.getClassOpenNoticeTime() != 0) {
            // The signing date is formatted as yyyy.MM.dd from the stored notice time.
            TcpBean tcpBean = new TcpBean("课程开课协议", "", "签署时间" + DateTimeUtils.getTimeFormatDate(filtStatusBean.getClassOpenNoticeTime(), "yyyy.MM.dd"), 4);
            tcpBeans.add(tcpBean);
        }

        if (mClassShortInfo != null && mClassShortInfo.getEmploymentAgreementTemplateId() != 0) {
            tcpBeans.add(new TcpBean("就业协议", "", "", 5));
        }

        if (AiClassFrameHelper.getInstance().isShowAgreement()) {
            if (iView != null) {
                iView.resetTcp();
            }
        }
    }

    public List<TcpBean> getTcpBeans() {
        return tcpBeans;
    }

    /**
     * Asks ClassListFiltHelper whether entry should be intercepted, and passes the result code to
     * the view. It returns true for any non-zero result, and also when no filter status has
     * arrived yet.
     */
    public boolean handleFiltDialog() {
        if (filtStatusBean != null) {
            int result = ClassListFiltHelper.getInstance().isNeedIntercept(getClassStudentId(), filtStatusBean.getClassOpenNoticeStatus(), filtStatusBean.getAgreementStatus(), filtStatusBean.getAgreementType(), filtStatusBean.getInsuranceId());

            if (iView != null) {
                iView.handleFirstDialog(result);
            }
            return result != 0;
        }

        return true;
    }

    public int getClassStudentId() {
        return mClassListBean == null ? -1 : mClassListBean.getClassStudentId();
    }

    /**
     * Searches only while classType is 0, in list order. For example, with [restudy open, switch
     * open], the restudy entry sets 2 first and the switch entry is skipped, giving 2. Once the
     * value is non-zero it is returned without looking at the list again. An empty list returns 0
     * and leaves the field as it is.
     */
    public int getClassType() {
        if (CommonUtils2.checkList(myServices)) {
            for (AbsServiceNew myService : myServices) {
                if (classType == 0 && myService instanceof SwitchClassNew) {
                    classType = ((SwitchClassNew) myService).getIsOpen() == 1 ? 1 : 0;
                }

                if (classType == 0 && myService instanceof RestudyNew) {
                    classType = ((RestudyNew) myService).getIsOpen() == 1 ? 2 : 0;
                }

            }
            return classType;
        }
        return 0;
    }

    /**
     * True once the WeChat reply carries an openProPu value that passes checkString, whatever that
     * value is.
     */
    public boolean judgeSwitchTip() {

        return proUpParamBean != null && CommonUtils2.checkString(proUpParamBean.getOpenProPu());
    }

    public ClassShortInfo getClassShortInfo() {
        return mClassShortInfo;
    }

    public String getCourseName() {
        return mClassListBean == null ? "" : mClassListBean.getClassTypeTitle();
    }

    public String getCourseNum() {
        return mClassListBean == null ? "" : mClassListBean.getClassNo();
    }

    public int getClassId() {
        return mClassListBean == null ? -1 : mClassListBean.getClassId();
    }

    public int getCourseSkuId() {
        return mClassListBean == null ? -1 : mClassListBean.getSkuId();
    }

    public int getCourseType() {
        return mClassListBean == null ? -1 : mClassListBean.getCourseType();
    }

    public String getCoursePastTime() {
        return coursePastTime;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    public boolean isMockMore() {
        return isMockMore;
    }

    /**
     * Returns a new default bean when none was given, so callers read default ids instead of
     * dereferencing null.
     */
    public ClassListBean getClassListBean() {
        return mClassListBean == null ? new ClassListBean() : mClassListBean;
    }

    /**
     * Builds the service-period tip and, as a side effect, sets warrantyStart, warrantyEnd,
     * coursePastTime and isShowMore. Class details win over the list bean. When neither exists it
     * returns an empty string and only resets isShowMore. With class details and classEnd > 0, a
     * class whose full-course status is 2 and whose type is not 6 uses the stop time. Otherwise
     * the guarantee and extension state decide whether the deadline or the stop time is the end
     * date.
     */
    public String getCourseTip() {
        isShowMore = false;
        if (mClassShortInfo != null) {
            warrantyStart = mClassShortInfo.getClassStartTime();
            if (mClassShortInfo.getClassEnd() > 0) {
                // mClassListBean is dereferenced here without a null check, so this path assumes
                // it was set in the constructor.
                if (mClassListBean.getHasAllCourseStatus() == 2 && mClassListBean.getType() != 6) {
                    warrantyEnd = mClassShortInfo.getClassStopTime();
                    coursePastTime = DateTimeUtils.getVipclassEndDate(mClassShortInfo.getClassStopTime());
                    return "重修服务期至" + DateTimeUtils.getVipclassEndDate(mClassShortInfo.getClassStopTime());
                } else {
                    if (mClassShortInfo.getAllowGua() == 1) {
                        if (extensionBean == null) {
                            isShowMore = true;
                            warrantyEnd = mClassShortInfo.getDeadLine();
                            coursePastTime = DateTimeUtils.getVipclassEndDate(mClassShortInfo.getDeadLine());
                            return "本期直播课至" + DateTimeUtils.getVipclassEndDate(mClassShortInfo.getClassEnd()) + "结课，重修服务期如满足延期条件，至"
                                    + DateTimeUtils.getVipclassEndDate(mClassShortInfo.getDeadLine());
                        } else {
                            if (extensionBean.getDelayApplyStatus() == 1 && extensionBean.getDelayApplyResult() == 1) {
                                warrantyEnd = mClassShortInfo.getDeadLine();
                                coursePastTime = DateTimeUtils.getVipclassEndDate(mClassShortInfo.getDeadLine());
                                return "直播课至" + DateTimeUtils.getVipclassEndDate(mClassShortInfo.getClassEnd()) + "结课，重修服务期至" + DateTimeUtils.getVipclassEndDate(mClassShortInfo.getDeadLine());
                            } else {
                                // Shows the extendable deadline unless the entrance is hidden and
                                // either no application exists (status 0) or the status is 1 with
                                // result -1. For example, status 1 with result 0 (pending) shows
                                // the deadline with more options, while status 1 with result -1
                                // falls back to the stop time.
                                if (extensionBean.isShowEntrance() || (extensionBean.getDelayApplyStatus() != 0 && (extensionBean.getDelayApplyResult() != -1 || extensionBean.getDelayApplyStatus() != 1))) {
                                    isShowMore = true;
                                    warrantyEnd = mClassShortInfo.getDeadLine();
                                    coursePastTime = DateTimeUtils.getVipclassEndDate(mClassShortInfo.getDeadLine());
                                    return "本期直播课至" + DateTimeUtils.getVipclassEndDate(mClassShortInfo.getClassEnd()) + "结课，重修服务期如满足延期条件，至"
                                            + DateTimeUtils.getVipclassEndDate(mClassShortInfo.getDeadLine());
                                } else {
                                    warrantyEnd = mClassShortInfo.getClassStopTime();
                                    coursePastTime = DateTimeUtils.getVipclassEndDate(mClassShortInfo.getClassStopTime());
                                    return "直播课至" + DateTimeUtils.getVipclassEndDate(mClassShortInfo.getClassEnd()) + "结课，重修服务期至" + DateTimeUtils.getVipclassEndDate(mClassShortInfo.getClassStopTime());
                                }

                            }
                        }

                    } else {
                        warrantyEnd = mClassShortInfo.getClassStopTime();
                        coursePastTime = DateTimeUtils.getVipclassEndDate(mClassShortInfo.getClassStopTime());
                        return "直播课至" + DateTimeUtils.getVipclassEndDate(mClassShortInfo.getClassEnd()) + "结课，重修服务期至" + DateTimeUtils.getVipclassEndDate(mClassShortInfo.getClassStopTime());
                    }
                }

            } else {
                // With no class end date the warranty ends at the stop time. When guarantee is
                // allowed, the past time shown is the later deadline instead.
                warrantyEnd = mClassShortInfo.getClassStopTime();
                if (mClassShortInfo.getAllowGua() == 1) {
                    isShowMore = true;
                    coursePastTime = DateTimeUtils.getVipclassEndDate(mClassShortInfo.getDeadLine());
                    return "重修服务期至" + DateTimeUtils.getVipclassEndDate(mClassShortInfo.getClassStopTime()) + "，到期符合条件可逐年延期至" + coursePastTime;
                } else {
                    coursePastTime = DateTimeUtils.getVipclassEndDate(mClassShortInfo.getClassStopTime());
                    return "重修服务期至" + coursePastTime;
                }
            }

        } else if (mClassListBean != null) {
            warrantyStart = mClassListBean.getClassStartTime();
            warrantyEnd = mClassListBean.getClassStopTime();
            coursePastTime = DateTimeUtils.getVipclassEndDate(mClassListBean.getClassStopTime());
            if (mClassListBean.getHasAllCourseStatus() == 2 && mClassListBean.getType() != 6) {
                return "重修服务期至" + DateTimeUtils.getVipclassEndDate(mClassListBean.getClassStopTime());
            } else {
                return "直播课至" + DateTimeUtils.getVipclassEndDate(mClassListBean.getClassStudentStopTime()) + "结课，重修服务期至" + DateTimeUtils.getVipclassEndDate(mClassListBean.getClassStopTime());
            }
        }

        return "";
    }

    public boolean hasOpenTcp() {
        // Dereferences mClassListBean directly, so it needs the bean given to the constructor.
        return mClassListBean.getClassOpenNoticeTime() != 0;
    }

    public MockExamBean getMockExamBean() {
        return mockExamBean;
    }

    public TeacherDialogueBean getTeacherDialogueBean() {
        return teacherDialogueBean;
    }
}
