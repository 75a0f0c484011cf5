/*
 * Shows one kind of learning record as a refreshable list and sends a tapped record to the
 * matching player, question bank or post page. An integer argument picks the kind. The lifecycle
 * first sets the record type, presenter and progress dialog, then finds the views and wires
 * pull-to-refresh. Each resume and each refresh asks the presenter for data through getListData,
 * and the presenter answers through setListData, stopRefresh, setStateView or one of the jump
 * methods. Taps arrive as RecordEvent on the main thread. They are checked against class, network
 * and permission state, then either open a page directly or start a presenter request whose
 * callback opens it.
 */
package com.evdanix.ai_class.ui.learningrecord.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.BbsRecordBean;
import com.evdanix.ai_class.entity.TikuRecordBeanV3;
import com.evdanix.ai_class.entity.VideoRecordingBean;
import com.evdanix.ai_class.hepler.AiClassHelper;
import com.evdanix.ai_class.hepler.LivingVodHelperProxy;
import com.evdanix.ai_class.hepler.UrlHostHelper;
import com.evdanix.ai_class.ui.learningrecord.adapter.LearnRecordAdapterNew;
import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.module_frame.ai_class.ClassListBean;
import com.evdanix.ai_class.frame.CourseExtraInfoBean;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.videotransfer.VideoTransferHelper;
import com.evdanix.duiavideomiddle.bean.UploadBean;
import com.evdanix.videotransfer.entity.VideoCustomController;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.RecordEvent;
import unnamed.DateTimeUtils;
import unnamed.QBankConstants;
import unnamed.CommonUtils2;
import unnamed.ToastUtils;
import com.evdanix.onlineconfig.api.SystemTimeHelper;
import unnamed.DownTaskManager;
import unnamed.LearnRecordView;
import unnamed.RecordPresenter;
import unnamed.AppContextHolder5;
import unnamed.StatisticsHelper;
import unnamed.UserInfoHelper;

/**
 * 学习记录列表
 */
public class LearnRecordFragment extends DFragment implements LearnRecordView {

    /**
     * Set in findView; it gets its adapter from the first non-null list that reaches setListData.
     */
    private RecyclerView recyclerView;
    /**
     * stopRefresh null-checks this because presenter callbacks can reach that method independently
     * of view setup.
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * Read from the "intent_int_index" argument. It selects both the presenter request in
     * getListData and the branch of onItemClick that handles a tap. Values other than 0 to 3 load
     * nothing and ignore every tap.
     */
    private int recordType;//0 录播   1上传记录   2作业记录  3帖子记录
    /**
     * Stays null until setListData first gets a non-null list; every later list reuses this
     * instance.
     */
    private LearnRecordAdapterNew adapter;
    /**
     * Created in initDataBeforeView with this fragment as its view; onDetach calls removeView on
     * it.
     */
    private RecordPresenter presenter;
    /**
     * Shown before presenter requests whose callbacks open a page. It is dismissed in setListData
     * and in each jump callback that receives the result.
     */
    ProgressDialog progressDialog;

    @Override
    public void onClick(View v) {

    }
    //获取数据
    private void getListData() {
        // Each record type maps to exactly one presenter call. Results come back later through the
        // LearnRecordView callbacks, not as a return value.
        if (recordType == 0) {//录播记录
            presenter.downLoadClassRecord();
        } else if (recordType == 1) {//上传记录
            presenter.refreshVideoRecord();
        } else if (recordType == 2) {//作业记录
            // User and student ids are narrowed to int for the cache lookup.
            presenter.getTikuRecordFromCache((int) UserInfoHelper.getUserId(),(int)UserInfoHelper.getStudentId());
        } else if (recordType == 3) {//帖子记录
            int userId = (int) UserInfoHelper.getUserId();
            // The second argument is passed as 0 for post records.
            presenter.getBbsRecordFromCache(userId,0);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Only record type 0 shows the dialog on resume, but setListData dismisses it for every
        // type.
        if (recordType==0)
            progressDialog.show(getChildFragmentManager(), "");
        // The load runs 800 ms after each resume instead of at once, so every return to this
        // screen fetches the list again after that delay.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                getListData();
            }
        }, 800);

    }

    @Override
    public void RequestInterfaceAgain() {
        // A retry from the state view reloads the same record type through the same path as
        // resume.
        getListData();
    }
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Without a network the listener shows a toast and ends the refresh animation itself,
        // because no presenter request is made that would later call stopRefresh.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新列表api
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (NetWorkUtils.hasNetWorkConection(AppContextHolder5.context())) {
                    getListData();
                }else {
                    ToastUtils.showShort("请检查网络");
                    stopRefresh();
                }
            }
        });
    }
    @Override
    public void findView(View view, Bundle savedInstanceState) {

        // Every view here is looked up with the base class's FBIF helper.
        recyclerView = FBIF(R.id.rv_learning_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        refreshLayout=FBIF(R.id.smartrl);
        // Prepares the state layout that setStateView uses for its loading and empty screens.
        initStateView(R.id.loading_layout);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initDataBeforeView() {
        // This runs before the view methods, so recordType, presenter and progressDialog already
        // exist when findView, initView and onResume use them. getArguments must not be null here.
        recordType = getArguments().getInt("intent_int_index");
        presenter=new RecordPresenter(this);
        progressDialog = new ProgressDialog();
        progressDialog.setBack(true);
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getCreateViewLayoutId() {
        // The layout must contain the rv_learning_record, smartrl and loading_layout ids that
        // findView looks up.
        return R.layout.ai_fragment_banji_learning_record;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the presenter created in initDataBeforeView; the view is removed from it once
        // the fragment detaches.
        presenter.removeView();
    }

    @Override
    public void setListData(List<Object> list) {
        // The dismiss runs on the calling thread. The list update is posted with runOnUiThread, so
        // this method can be called from any thread.
        progressDialog.dismiss();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stopRefresh();
                // A null list shows the empty state. A non-null but empty list still goes to the
                // adapter and simply shows no rows.
                if (list != null) {
                    if (adapter==null) {
                        // The adapter receives recordType along with the first list.
                        adapter = new LearnRecordAdapterNew(list,recordType);
                        recyclerView.setAdapter(adapter);
                    }else {
                        // The adapter is created once and then reused: its backing list is
                        // replaced in place and the whole list is rebound.
                        adapter.getData().clear();
                        adapter.getData().addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Status 2 is the "暂无学习记录" empty screen drawn by the override below.
                    setStateView(2);
                }
            }
        });
    }

    @Override
    public void stopRefresh() {
        if (refreshLayout != null){//刷新状态
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void setStateView(int loadingStatus) {//空布局
        // Only status 2 is handled here; any other status falls back to the base class display.
        if (loadingStatus == 2) {
            state_layout.showEmpty(R.drawable.ai_v510_ic_def_empty, "暂无学习记录", "", null);
        } else
            {
            super.setStateView(loadingStatus);
        }
    }

    @Override
    public void jumpToAIQBank(TikuRecordBeanV3 bean, CourseExtraInfoBean infoBean) {
        // If the class is not found, the jump is dropped without any message.
        ClassListBean classBean = AiClassFrameHelper.findClassById(bean.getClassId());
        if (classBean == null) return;
        int courseType = AiClassHelper.findCourseType(bean.getClassId());
        Map<String, Object> paramsMap = AiClassHelper.getQBankParamsMap(infoBean, classBean, String.valueOf(bean.getCourseId()));
        // The sku and subject data are reset before the answer page opens, in the same order the
        // tap path uses for homework records.
        AiClassFrameHelper.getInstance().resetTkSkuInfo(bean.getSkuId());
        AiClassFrameHelper.getInstance().resetTkSubjectData(bean.getSkuId(), null, bean.getSubId());


        // The exam point ids come from infoBean, so infoBean must be non-null here.
        AiClassFrameHelper.getInstance().toAnswerPage(QBankConstants.Companion.getQBANK_SOURCE_AI(), bean.getDoStatus(),
                AiClassHelper.getExamPointIds(infoBean.getExamPoints()), bean.getDoUserPaperId(),
                -1, -1, bean.getClassId(), (HashMap) paramsMap,
                null, -1, "", courseType);
    }


    @Override
    public void jumpToVideo(boolean isSucceed, UploadBean uploadBean) {
        // The dialog closes whatever the outcome. The video opens only when the request succeeded
        // and a bean is present.
        progressDialog.dismiss();
        //打开视频播放页面
        if (isSucceed){
            if (uploadBean!=null)
                jumpToPlayVideo(uploadBean);
        }
    }

    public void jumpToPlayVideo(UploadBean uploadBean) {
        VideoCustomController video = new VideoCustomController(uploadBean.getCourseId(), uploadBean.getLectureId(), 0, 1);
        VideoTransferHelper.getInstance().gotoVideoPlay(video);
        // Records a statistics entry labelled "视频历史" after the player is started.
        StatisticsHelper.tjVideoEnterUmg("视频历史", null);
    }


    /**
     * Shared by the direct tap path in onItemClick and the presenter callback jumpToWork. The menu
     * id is converted to a string by appending "".
     */
    public void jumpToQbank(TikuRecordBeanV3 recordBeanV3) {
        int courseType = AiClassHelper.findCourseType(recordBeanV3.getClassId());
        AiClassFrameHelper.getInstance().toAnswerPage(recordBeanV3.getPaperType(), recordBeanV3.getDoStatus(),
                recordBeanV3.getDoUserPaperId(), recordBeanV3.getDoUserPaperId(), recordBeanV3.getMockId(), 1, recordBeanV3.getClassId(), null,
                AiClassFrameHelper.getInstance().getMenuIdBySkuId(recordBeanV3.getSkuId()) + "", recordBeanV3.getReportTime(), "", courseType);
    }

    @Override
    public void jumpToWork(boolean isSucceed, TikuRecordBeanV3 bean) {
        // Closes the dialog for both outcomes; a failed request opens nothing.
        progressDialog.dismiss();
        if (isSucceed) {
            jumpToQbank(bean);
        }
    }


    public void jumpToPasteDetail(Context context, BbsRecordBean bbsRecord) {
        // Opens the post by its id through UrlHostHelper.
        UrlHostHelper.schemeJumpPastedetail(context, bbsRecord.getId());
    }



    @Override
    public void jumpToLivingRoRecordNew(CourseExtraInfoBean bean, VideoRecordingBean recordingBean) {
        // Closes the dialog that onItemClick showed before presenter.getCourseExtraInfo. A null
        // bean ends the flow with no page and no message.
        progressDialog.dismiss();
        if (bean == null) {
            return;
        }
        // Type 95 goes to the audio page, and 99 or 96 to recorded video. Every other type is
        // treated as a live lesson and split on whether the lesson has already ended.
        if (bean.getType() == 95) {//音频
            AiClassHelper.setClassAudioList(bean,recordingBean);
            AiClassFrameHelper.getInstance().jumpAudioPage(activity);
        } else if (bean.getType() == 99 || bean.getType() == 96) {
            AiClassHelper.playVideoByRecord(recordingBean,bean);//录播
        }else {
            // classDate and endTime are joined with a space and parsed as "yyyy-MM-dd HH:mm". If
            // that moment is earlier than the time from SystemTimeHelper, the lesson is over and
            // goes to playback; otherwise it goes to live.
            if (DateTimeUtils.date2Long(bean.getClassDate() + " " + bean.getEndTime(), "yyyy-MM-dd HH:mm") < SystemTimeHelper.currentTimeMillis()) {//回放
                // A video bean whose status is 0 means playback is not offered; the user gets a
                // toast and nothing opens.
                if (AiClassHelper.getVideoBean(bean.getExtra()) != null && AiClassHelper.getVideoBean(bean.getExtra()).getStatus() == 0) {
                    ToastUtils.showCenterMessage("本节课不支持回放");
                    return;
                }
                // If the class is missing, an empty ClassListBean takes its place so that
                // playCourseRecord still gets a class type id, chat flag and sku id, all taken
                // from that default object.
                ClassListBean classBean = AiClassFrameHelper.findClassById(recordingBean.getClassId());
                if (classBean == null) {
                    classBean = new ClassListBean();
                }

                AiClassFrameHelper.playCourseRecord(recordingBean.getType() == 2, recordingBean.getClassId(), recordingBean.getClassId(), recordingBean.getClassScheduleCourseId().intValue(), recordingBean.getTitle(), recordingBean.getChapterName(), recordingBean.getCourseName(), null,
                        null, String.valueOf(classBean.getClassTypeId()), classBean.getClassChat() == 1, bean.getType(), false, null, bean, classBean.getSkuId(), null);


            } else {
                // Mock interview classes use their own living entry, except type 2, which shows
                // "请到官网上课" and stops.
                if ("INTERVIEW_CLASS".equals(bean.getClassType())) {//模拟面试
                    if (bean.getType() == 2){
                        ToastUtils.showCenterMessage("请到官网上课");
                        return;
                    }
                    LivingVodHelperProxy.toMNChapterLiving(recordingBean.getClassId(), recordingBean.getClassScheduleCourseId().intValue(), bean);
                } else {
                    // The same empty-class fallback as in the playback branch.
                    ClassListBean classBean = AiClassFrameHelper.findClassById(recordingBean.getClassId());
                    if (classBean == null) {
                        classBean = new ClassListBean();
                    }
                    AiClassFrameHelper.playCourseLiving(recordingBean.getType() == 2, recordingBean.getClassId(), recordingBean.getClassId(), recordingBean.getClassScheduleCourseId().intValue(), recordingBean.getTitle(), recordingBean.getChapterName(), recordingBean.getCourseName(), null,
                            null, String.valueOf(classBean.getClassTypeId()), classBean.getClassChat() == 1,classBean.getRedpackNotice(), bean.getType(), bean, classBean.getSkuId());

                }
            }
        }

    }
    /**
     * 列表条目点击，按记录类型分别处理
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemClick(RecordEvent event) {
        // Each branch checks the event object with instanceof, so an object that does not match
        // the current recordType is ignored.
        Object object = event.getObject();
        int rType = recordType;

        switch (rType) {

            case 0:
                /**录播*/
                if (object instanceof VideoRecordingBean) {
                    VideoRecordingBean recordingBean = (VideoRecordingBean) object;
                    // A class the user does not have shows "旁听班级暂不支持" and stops; a suspended class
                    // stops at the next check.
                    ClassListBean classBean = AiClassFrameHelper.findClassById(recordingBean.getClassId());
                    if (classBean == null) {
                        ToastUtils.showCenterMessage("旁听班级暂不支持");
                        return;
                    }
                    if (classBean.getSuspend() == 1) {
                        ToastUtils.showCenterMessage("本班级暂时无法进入，请联系教务");
                        return;
                    }
                    // For class type 6, or isShow 1, only downloaded content can be played. The
                    // loop looks for a download task with the same schedule course id and the same
                    // class id, compared as a string.
                    if (classBean.getType() == 6 || classBean.getIsShow() == 1) {
                        DownTaskEntity downTaskEntity = null;
                        for (DownTaskEntity d : DownTaskManager.getDownTasks().values()) {
                            if (d.getCourseId() == recordingBean.getClassScheduleCourseId().longValue() && d.getClassID().equals(recordingBean.getClassId() + "")) {
                                downTaskEntity = d;
                                break;
                            }
                        }
                        if (downTaskEntity != null) {
                            // Download type 30 plays cached audio and 99 plays offline video.
                            // Every other type goes through playCourseRecord using the cache path
                            // built below.
                            if (downTaskEntity.getDownType() == 30) {//音频
                                AiClassHelper.playAudioCache(classBean.getClassId(), recordingBean.getClassScheduleCourseId().longValue(),downTaskEntity.getCustomJson()
                                ,classBean.getSkuId(),downTaskEntity.getClassName(),downTaskEntity.getChapterId(),recordingBean.getChapterName()
                                ,downTaskEntity.getChapterOrder(),downTaskEntity.getVideo_videoLength(),downTaskEntity.getFileName());


                            } else if (downTaskEntity.getDownType() == 99) {//录播
                                AiClassHelper.playVideoOffline(downTaskEntity);
                            } else {
                                int isCache;
                                String cachePath;
                                // isCache defaults to 2. Type 20 sets it to 1 and uses the file
                                // path as it is. Other types point at record.xml, added only once:
                                // "/a/course" becomes "/a/course/record.xml", while a path that
                                // already contains record.xml is left unchanged.
                                isCache = 2;
                                if (downTaskEntity.getDownType()==20){
                                    isCache=1;
                                    cachePath=downTaskEntity.getFilePath();
                                }else {
                                    if (downTaskEntity.getFilePath().contains("record.xml")) {//添加过，不用再添加了
                                        cachePath = downTaskEntity.getFilePath();
                                    } else {
                                        cachePath = downTaskEntity.getFilePath() + File.separator + "record.xml";
                                    }
                                }

                                // The class id and sku id are stored as strings and parsed with
                                // Integer.parseInt. The task's custom JSON is parsed by Gson into
                                // the CourseExtraInfoBean passed along.
                                AiClassFrameHelper.playCourseRecord(downTaskEntity.getClassArg1() == 2, Integer.parseInt(downTaskEntity.getClassID()), Integer.parseInt(downTaskEntity.getClassID()),
                                        (int) downTaskEntity.getCourseId(), downTaskEntity.getClassName(), downTaskEntity.getChapterName(), downTaskEntity.getCourseName(),
                                        null, null, downTaskEntity.getColumn2(), true, isCache,true,
                                        cachePath, new Gson().fromJson(downTaskEntity.getCustomJson(), CourseExtraInfoBean.class), Integer.parseInt(downTaskEntity.getSkuId()),null);
                            }
                        } else {
                            // No matching download means an expired class cannot be studied
                            // online.
                            ToastUtils.showCenterMessage("该班级已过期，不能继续学习");
                        }
                    } else if (classBean.getType() == 4) {//分期班到了尾期也进不去
                        ToastUtils.showCenterMessage("该班级分期已过期，不能继续学习");
                    } else {
                        // Online classes need the network. The request ends in the
                        // jumpToLivingRoRecordNew callback, which dismisses the dialog shown here.
                        if (!NetWorkUtils.hasNetWorkConection(AppContextHolder5.context())) {
                            ToastUtils.showShort("请检查网络");
                            return;
                        }
                        progressDialog.show(getChildFragmentManager(), "");
                        presenter.getCourseExtraInfo(recordingBean, classBean.getClassStudentId(), classBean.getClassTypeId());
                    }
                }
                break;
            case 1:
                /**上传*/
                if (object instanceof UploadBean) {
                    if (!NetWorkUtils.hasNetWorkConection(AppContextHolder5.context())) {
                        ToastUtils.showShort("请检查网络");
                        return;
                    }
                    UploadBean uploadBean = (UploadBean) object;
                    progressDialog.show(getChildFragmentManager(), "");
                    // The result arrives in jumpToVideo, which closes this dialog and opens the
                    // player on success.
                    presenter.getCourseState(uploadBean.getCourseId(), uploadBean.getSkuId(), (int) UserInfoHelper.getUserId(), uploadBean);
                }
                break;
            case 2:
                /**作业*/
                if (object instanceof TikuRecordBeanV3) {
                    TikuRecordBeanV3 recordBeanV3 = (TikuRecordBeanV3) object;
                    // The sku info is reset here and again below before jumpToQbank. Paper type 18
                    // returns before reaching the second reset.
                    AiClassFrameHelper.getInstance().resetTkSkuInfo(recordBeanV3.getSkuId());

                    // Paper types 1 and 9 need an active class, but only when the record has a
                    // class id above 0.
                    if (recordBeanV3.getPaperType()==1||recordBeanV3.getPaperType()==9){
                        if (recordBeanV3.getClassId()>0){
                            ClassListBean classBean = AiClassFrameHelper.findClassById(recordBeanV3.getClassId());
                            if (classBean == null || classBean.getType() == 6 || classBean.getIsShow() == 1) {
                                ToastUtils.showCenterMessage("该班级已过期，不能继续学习");
                                return;
                            }
                        }

                    }else if (recordBeanV3.getPaperType()==3||recordBeanV3.getPaperType()==5){
                        // Paper types 3 and 5 require VIP status for the sku, checked only when
                        // the sku id is above 0.
                        if (recordBeanV3.getSkuId()>0){
                            if (!UserInfoHelper.isSkuVip(recordBeanV3.getSkuId())){
                                ToastUtils.showShort("只有本项目的VIP学员才可以学习");
                                return;
                            }
                        }

                    }else if (recordBeanV3.getPaperType()==18){
                        // Paper type 18 needs the network and a known class. It hands off to
                        // presenter.getQBankExtraInfo and returns, skipping the direct jump below.
                        if (!NetWorkUtils.hasNetWorkConection(AppContextHolder5.context())) {
                            ToastUtils.showShort("请检查网络");
                            return;
                        }
                        ClassListBean classBean = AiClassFrameHelper.findClassById(recordBeanV3.getClassId());
                        if (classBean == null) {
                            ToastUtils.showCenterMessage("该班级已过期，不能继续学习");
                            return;
                        }
                        presenter.getQBankExtraInfo(recordBeanV3,classBean.getClassStudentId(),classBean.getClassTypeId());
                        return;
                    }



                    // Every paper type except 18 that passes its checks reaches this point,
                    // including types no branch checks.
                    AiClassFrameHelper.getInstance().resetTkSkuInfo(recordBeanV3.getSkuId());
                    AiClassFrameHelper.getInstance().resetTkSubjectData(recordBeanV3.getSkuId(), null, recordBeanV3.getSubId());
                    jumpToQbank(recordBeanV3);
                }
                break;
            case 3:
                /**帖子*/
                if (object instanceof BbsRecordBean) {
                    BbsRecordBean bbsRecord = (BbsRecordBean) object;

                    // A class status of 0 blocks the post before the deletion check is made.
                    if (bbsRecord.getClassStatus()==0){
                        ToastUtils.showShort("该班级已过期，不能继续学习");
                        return;
                    }

                    // Any non-zero delType counts as deleted.
                    if (bbsRecord.getDelType() != 0) {
                        ToastUtils.showShort("内容已被删除");
                        return;
                    }
                    if (!NetWorkUtils.hasNetWorkConection(AppContextHolder5.context())) {
                        ToastUtils.showShort("请检查网络");
                        return;
                    }
                    // When the creator matches the current user id, the post detail opens.
                    // Otherwise it opens on delType 0, which the earlier check already guarantees,
                    // so both branches reach the detail page.
                    if (CommonUtils2.checkString(bbsRecord.getCreator()) && bbsRecord.getCreator().equals(UserInfoHelper.getUserId() + "")) {
                        jumpToPasteDetail(getActivity(), bbsRecord);
                    } else {
                        if (bbsRecord.getDelType() == 0) {
                            jumpToPasteDetail(getActivity(), bbsRecord);

                        }
                    }
                }

                break;
        }


    }
}
