/*
 * Shows one chapter's lessons and acts on the taps that lesson rows post on the event bus. The
 * arguments supply the chapter, the learning parameters and a list type. Type 2 builds a
 * WorkAdapterNew; any other type builds a CourseAdapterNew fed with the class's watch records and
 * downloaded courseware. The fragment listens on the bus only between onStart and onStop. Every
 * registered chapter page receives the same events, so each handler first checks that the event
 * belongs to its own chapter before handleLesson plays, opens courseware, fetches homework or
 * opens recite questions.
 */
package com.evdanix.ai_class.ui.aiclass.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.ChapterBean;
import com.evdanix.ai_class.entity.CourseBean;
import com.evdanix.ai_class.entity.LearnParamBean;
import com.evdanix.ai_class.entity.VideoRecordingBean;
import com.evdanix.ai_class.hepler.AiClassHelper;
import com.evdanix.ai_class.hepler.CourseRecordHelper;
import com.evdanix.ai_class.ui.aiclass.adapter.CourseAdapterNew;
import com.evdanix.ai_class.ui.aiclass.adapter.WorkAdapterNew;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.ai_class.frame.CourseExtraInfoBean;
import com.evdanix.qbank_transfer.QbankTransferHelper;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityNavigator;
import unnamed.AiClassEvent;
import unnamed.ChapterClickEvent;
import unnamed.ClassCoursePresenter;
import unnamed.CoursewareDownloader;
import unnamed.CoursewareDownloadCallback;
import unnamed.PlayEvent;
import unnamed.QBankConstants;
import unnamed.ToastUtils;

/**
 * One chapter page of a class's course list (ChapterPagerAdapter): the chapter's lessons, with
 * CourseAdapterNew for the course list (type 1) and WorkAdapterNew for the homework list (type 2),
 * and the handler of what a lesson row asks for (play, courseware, homework, recite).
 */
public class ChapterFragmentNew extends DFragment {

    private ChapterBean chapter;
    private LearnParamBean learnParam;
    /**
     * Read from the arguments. The value 2 selects the homework list; any other value selects the
     * course list, and a missing argument reads as 0.
     */
    private int type;
    private RecyclerView recyclerView;
    private CourseAdapterNew courseAdapter;
    private WorkAdapterNew workAdapter;
    /**
     * Downloaded courseware, keyed by course id. It starts empty so openCourseware can look up
     * safely before initView runs or when learnParam is missing. It is replaced with a fresh map
     * from storage after each successful download.
     */
    private Map<Long, TextDownBean> textDownMap = new HashMap<>();

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_fragment_chapter_new;
    }

    @Override
    public void findView(View v, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) FBIF(R.id.rlv_chapter_lesson);
    }

    @Override
    public void initDataBeforeView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            chapter = (ChapterBean) bundle.getSerializable("chapter");
            learnParam = (LearnParamBean) bundle.getSerializable("learnParamBean");
            type = bundle.getInt("type");
        }
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // With no chapter no adapter is set, so the list stays empty. isMine also rejects every
        // event, so no handler acts.
        if (chapter == null) {
            return;
        }
        if (type == 2) {
            workAdapter = new WorkAdapterNew(chapter, type);
            recyclerView.setAdapter(workAdapter);
        } else {
            Map<Integer, VideoRecordingBean> recordMap = new HashMap<>();
            // Without learning parameters the course list gets no watch records and an empty
            // courseware map, because both are looked up by class and student.
            if (learnParam != null) {
                recordMap = CourseRecordHelper.getInstance().getClassRecordFromDB(classId(), learnParam.getStudentId());
                textDownMap = new ClassCoursePresenter().getDownCourseWare(classId());
            }
            courseAdapter = new CourseAdapterNew(chapter, recordMap, textDownMap, type);
            recyclerView.setAdapter(courseAdapter);
        }
    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check avoids a second registration, which EventBus rejects with an exception when
        // the subscriber is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Once unregistered, events posted while this page is stopped are not handled by it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records change while a lesson plays: the rings show the latest progress on return.
        if (courseAdapter != null && learnParam != null) {
            courseAdapter.setRecordMap(CourseRecordHelper.getInstance().getClassRecordFromDB(classId(), learnParam.getStudentId()));
        }
    }

    /** The class the records are kept under: an audit class's own id, else the class id. */
    private int classId() {
        // Example: an audit class id of 0 with class id 12 gives 12, while an audit class id of 30
        // gives 30. Callers must already have checked that learnParam is non-null.
        return learnParam.getAuditClassId() == 0 ? learnParam.getClassId() : learnParam.getAuditClassId();
    }

    private boolean isMine(ChapterBean bean) {
        // Chapter ids are compared, so a page answers only the events from its own rows. A null
        // event chapter matches nothing.
        return chapter != null && bean != null && bean.getChapterId() == chapter.getChapterId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChapterClick(ChapterClickEvent event) {
        if (isMine(event.getChapterBean())) {
            handleLesson(event.getCourseBean(), event.getType());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlay(PlayEvent event) {
        // Play events without a lesson are dropped here, because handleLesson reads the lesson
        // without checking it.
        if (event.getCourseBean() != null && isMine(event.getChapterBean())) {
            handleLesson(event.getCourseBean(), event.getType());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkClick(AiClassEvent event) {
        if (!isMine(event.getChapterBean())) {
            return;
        }
        // Action 4 never reaches handleLesson and only shows the upgrade message. Every other
        // action needs a lesson to go further.
        if (event.getType() == 4) {
            ToastUtils.showCenterMessage("请联系班主任进行升级");
        } else if (event.getCourseBean() != null) {
            handleLesson(event.getCourseBean(), event.getType());
        }
    }

    /**
     * 0 play the lesson, 1 its courseware, 2 its homework, 3 its recite questions.
     */
    void handleLesson(final CourseBean courseBean, int action) {
        // Any action value other than 0 to 3 does nothing.
        switch (action) {
            case 0:
                AiClassHelper.playCourseVideoByCourseId(courseBean.getCourseId());
                break;
            case 1:
                openCourseware(courseBean);
                break;
            case 2:
                openHomework(courseBean);
                break;
            case 3:
                // Recite questions open with the exam point ids of this lesson, and this fragment
                // is passed as the starting point.
                QbankTransferHelper.goReciteActivity(this, AiClassHelper.getExamPointIds(courseBean.getExamPoints()));
                break;
            default:
                break;
        }
    }

    private void openCourseware(final CourseBean courseBean) {
        // Course ids are ints but the map is keyed by Long, so the id is widened first; an Integer
        // key would never match an entry.
        TextDownBean down = textDownMap.get((long) courseBean.getCourseId());
        // State 1 opens the saved file in the viewer. An existing entry in any other state falls
        // through to the downloading message.
        if (down != null && down.getDownState() == 1) {
            Intent intent = ActivityNavigator.getSchemeIntent(61569, null);
            intent.putExtra("fileName", courseBean.getCourseName());
            intent.putExtra("source", 2);
            intent.putExtra("filePath", down.getFilepath());
            intent.putExtra("downType", 0);
            startActivity(intent);
            return;
        }
        if (down != null) {
            ToastUtils.showCenterMessage("课件下载中");
            return;
        }
        // A new download needs the class's name, number, image and type from the learning
        // parameters, so nothing starts without them.
        if (learnParam == null) {
            return;
        }
        CoursewareDownloader.start2Down(activity, courseBean, courseBean.getChapterName(), courseBean.getChapterId(),
                learnParam.getClassName(), learnParam.getClassNo(), learnParam.getClassImg(), learnParam.getClassTypeId(),
                classId(), textDownMap, new CoursewareDownloadCallback() {
                    @Override
                    public void onSuccess(com.evdanix.textdown.download.courseware.TextDownTaskInfo info) {
                        // On success the map is reloaded from storage and handed to the adapter,
                        // so the row shows its new state and the next tap opens the file. The
                        // homework list has no course adapter, so there nothing is refreshed.
                        if (courseAdapter != null) {
                            textDownMap = new ClassCoursePresenter().getDownCourseWare(classId());
                            courseAdapter.setTextDownMap(textDownMap);
                            courseAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void openHomework(final CourseBean courseBean) {
        if (learnParam == null) {
            return;
        }
        AiClassFrameHelper.getCourseExtraInfo(courseBean.getCourseId(), learnParam.getClassStudentId(), learnParam.getClassTypeId(),
                new MVPModelCallbacks<CourseExtraInfoBean>() {
                    @Override
                    public void onSuccess(CourseExtraInfoBean infoBean) {
                        // The reply may arrive after the page is gone; with no activity, nothing
                        // is opened.
                        if (infoBean == null || activity == null) {
                            return;
                        }
                        Map<String, Object> paramsMap = AiClassHelper.getQBankParamsMap(infoBean, learnParam, courseBean.getLectureId());
                        AiClassFrameHelper.getInstance().resetTkSkuInfo(learnParam.getSkuId());
                        // A missing or non-numeric test paper status falls back to 0. For example,
                        // "2" gives 2, while null or "abc" throws inside the try and leaves 0.
                        int state = 0;
                        try {
                            state = Integer.parseInt(courseBean.getDoTestPaperStatus());
                        } catch (Exception ignored) {
                        }
                        AiClassFrameHelper.getInstance().toAnswerPage(QBankConstants.Companion.getQBANK_SOURCE_AI(), state,
                                AiClassHelper.getExamPointIds(infoBean.getExamPoints()), courseBean.getDoTestPaperId(),
                                -1, -1, learnParam.getClassId(), (HashMap<String, Object>) paramsMap,
                                null, -1, "", AiClassHelper.findCourseType(learnParam.getClassId()));
                    }

                    @Override
                    public void onException(BaseModel model) {
                        // Both failure paths show the same message and leave the page unchanged.
                        ToastUtils.showCenterMessage("获取作业失败");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.showCenterMessage("获取作业失败");
                    }
                });
    }
}
