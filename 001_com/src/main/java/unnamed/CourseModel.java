/*
 * Implements the course data source over HTTP: most methods send one request through the shared
 * API service and subscribe with an observer that, on error or exception, runs the base observer's
 * handling first and then forwards to the caller's MVPModelCallbacks. getClassCourse also passes
 * the chapter list through convertData, which copies purchase, question-bank and download state
 * onto each course and posts an event when the class can show downloads. getScheduleUserInfo is
 * the one request built by hand, as a signed JSON body sent to a separate base URL. The class
 * keeps no fields, so download state is read fresh from DownTaskManager on each call.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.ai_class.api.AiClassApi;
import com.evdanix.ai_class.api.ReuseAiClassApi;
import com.evdanix.ai_class.entity.ChapterBean;
import com.evdanix.ai_class.entity.ChapterListEntity;
import com.evdanix.ai_class.entity.ClassInterViewBean;
import com.evdanix.ai_class.entity.ClassLearnReportBean;
import com.evdanix.ai_class.entity.ClassShortInfo;
import com.evdanix.ai_class.entity.CourseBean;
import com.evdanix.ai_class.entity.EntryTimeBean;
import com.evdanix.ai_class.entity.MengKeLiveInfo;
import com.evdanix.ai_class.entity.MockExamPackBean;
import com.evdanix.ai_class.entity.ProUpParamBean;
import com.evdanix.ai_class.entity.ScheduleUserInfoBean;
import com.evdanix.ai_class.entity.UserReceiveTokenEntity;
import com.evdanix.ai_class.entity.WorkAndProgressEntity;
import com.evdanix.ai_class.event.HandleDownShowEvent;
import com.evdanix.ai_class.hepler.AiClassHelper;
import com.evdanix.ai_class.net.QBankModel;
import com.evdanix.ai_class.net.QBankObserver;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.module_frame.ai_class.ClassListBean;
import com.evdanix.signature.MD5;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.evdanix.onlineconfig.api.SystemTimeHelper;
import com.evdanix.tool_core.helper.EventBusHelper;

/**
 * 课程model实现类
 */
public class CourseModel implements AiClassDataSource {

    /**
     * 数据转换
     */
    @Override
    public void convertData(int classStudentId, List<ChapterBean> listData) {
        getDownloadMap();
        // Download tasks are read once here and rescanned for every course below, each scan
        // stopping at the course's first matching task.
        Collection<DownTaskEntity> values = DownTaskManager.getDownTasks().values();
        List<CourseBean> listAllCourses = new ArrayList<>();
        ClassListBean classListBean = null;
        // Finds the class with this classStudentId in the cached class list; the first match wins,
        // and an empty list or no match leaves classListBean null, which turns the download check
        // off.
        List<ClassListBean> list = AiClassFrameHelper.getClassList();
        if (CommonUtils2.checkList(list)) {
            for (ClassListBean item : list) {
                if (item.getClassStudentId() == classStudentId) {
                    classListBean = item;
                    break;
                }
            }
        }
        // isShowDown says whether this class may show downloads at all; isHasDownShow records
        // whether any course of a downloadable type has been seen.
        boolean isShowDown = false;
        boolean isHasDownShow = false;
        // Only class course type 11 enables the download check; for any other type, or no matching
        // class, no HandleDownShowEvent is posted.
        if (classListBean != null && classListBean.getClassCourseType() == 11) {
            isShowDown = true;
        }
        // Chapters and courses are changed in place, so the list passed in carries every new flag
        // back to the caller.
        for (ChapterBean chapterBean : listData) {
            List<CourseBean> courseList = chapterBean.getCourseList();
            // Per-chapter flags for whether any course has aiStatus 1 or 0; they are reset for
            // each chapter.
            boolean isQBankBuild = false;
            boolean isQBankNotBuild = false;
            for (CourseBean courseBean : courseList) {

                // Once a course of type 1, 2, 99 or 95 has been seen in any chapter, this check is
                // skipped for the rest of the call; other types never set the flag.
                if (isShowDown && !isHasDownShow) {
                    int type = courseBean.getType();
                    if (type == 1) {
                        isHasDownShow = true;
                    } else if (type == 2) {
                        isHasDownShow = true;
                    } else if (type == 99) {
                        isHasDownShow = true;
                    } else if (type == 95) {
                        isHasDownShow = true;
                    }
                }

                // Only aiStatus 0 and 1 feed the chapter's question-bank state below; any other
                // value counts toward neither flag.
                if (courseBean.getAiStatus() == 0) {
                    isQBankNotBuild = true;
                } else if (courseBean.getAiStatus() == 1) {
                    isQBankBuild = true;
                }
                // An unbought course marks its chapter as not bought for the rest of the call. A
                // bought course copies the chapter flag as it stands at that moment, so if the
                // third course of a chapter is unbought, the first two keep the chapter's earlier
                // value while later courses get false.
                if (!courseBean.getCourseIsBuy()) {
                    chapterBean.setChapterIsBuy(false);
                    courseBean.setChapterIsBuy(false);
                } else {
                    courseBean.setChapterIsBuy(chapterBean.isChapterIsBuy());
                }
                courseBean.setChapterId(chapterBean.getChapterId());
                courseBean.setChapterName(chapterBean.getChapterName());

                // copy the download state of the matching download task onto the course
                for (DownTaskEntity down : values) {
                    // Types 1 and 2 match a task by course id (the task's long id cast to int) and
                    // by class id compared as text; e.g. course 123 in class 45 matches a task
                    // with courseId 123 and classID "45".
                    if (1 == courseBean.getType() ||
                            2 == courseBean.getType()) {
                        if ((int) down.getCourseId() == courseBean.getCourseId()
                                && down.getClassID().equals(courseBean.getClassId() + "")) {
                            // Fields are copied only when the state differs, and the first
                            // matching task ends the search, so a second task for the same course
                            // is never read; the group id comes from the task's column2 for these
                            // two types only.
                            if (courseBean.getDown_state() != down.getStatus()) {
                                courseBean.setDown_state(down.getStatus());
                                courseBean.setFileName(down.getFileName());
                                courseBean.setFilePath(down.getFilePath());
                                courseBean.setGroupId(down.getColumn2());
                            }
                            break;
                        }
                    } else if (95 == courseBean.getType()) {
                        // Type 95 matches when the course's video id equals the task's download
                        // URL string.
                        if (CommonUtils2.isStringSame(courseBean.getCourseVideoId(), down.getDownUrl())) {
                            if (courseBean.getDown_state() != down.getStatus()) {
                                courseBean.setDown_state(down.getStatus());
                                courseBean.setFileName(down.getFileName());
                                courseBean.setFilePath(down.getFilePath());
                            }
                            break;
                        }
                    } else {
                        // Every other type matches its lecture id, turned into text, against the
                        // download URL; e.g. lecture 88 matches a task whose URL is "88".
                        if (CommonUtils2.isStringSame("" + courseBean.getLectureId(), down.getDownUrl())) {
                            if (courseBean.getDown_state() != down.getStatus()) {
                                courseBean.setDown_state(down.getStatus());
                                courseBean.setFileName(down.getFileName());
                                courseBean.setFilePath(down.getFilePath());
                            }
                            break;
                        }
                    }
                }
            }
            // Question-bank state: some courses built and some not gives 1, all built gives 2,
            // only unbuilt gives 3, and 0 when no course has aiStatus 0 or 1, an empty chapter
            // included.
            if (isQBankBuild) {
                if (isQBankNotBuild) {
                    chapterBean.setQBankState(1);
                } else {
                    chapterBean.setQBankState(2);
                }
            } else {
                if (!isQBankNotBuild) {
                    chapterBean.setQBankState(0);
                } else {
                    chapterBean.setQBankState(3);
                }
            }
            listAllCourses.addAll(courseList);
        }
        // Posted at most once per call, and only after every chapter has been processed.
        if (isShowDown && isHasDownShow) {
            EventBusHelper.post(new HandleDownShowEvent());
        }
    }

    /**
     * 获取班级课程
     */
    @Override
    public void getClassCourse(final int subjectId, final int chapterType, final int classStudentId, int examType, int classTypeSubtype, final MVPModelCallbacks<List<ChapterBean>> modelCallbacks, final MVPModelCallbacks<String> tokenCallback) {
        // Subtype 0 uses the regular chapter-list endpoint and parses by chapterType; any other
        // subtype uses the other endpoint and passes the subtype itself to handleChapterData.
        if (classTypeSubtype == 0) {
            ServiceGenerator.getService(AiClassApi.class)
                    .getChapterList(classStudentId, chapterType, subjectId, examType)
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<ChapterListEntity>() {
                        @Override
                        protected void onSuccess(ChapterListEntity chapterListEntity) {
                            // A null or empty parsed list is reported as success with null and no
                            // token; a non-empty list is annotated in place by convertData before
                            // the caller sees it.
                            List<ChapterBean> listData = AiClassHelper.handleChapterData(chapterListEntity, chapterType);
                            if (CommonUtils2.checkList(listData)) {
                                convertData(classStudentId, listData);
                                modelCallbacks.onSuccess(listData);
                                // The token goes only to a non-null tokenCallback, and only after
                                // modelCallbacks has received the list.
                                if (chapterListEntity != null && tokenCallback != null) {
                                    tokenCallback.onSuccess(chapterListEntity.getToken());
                                }
                            } else {
                                modelCallbacks.onSuccess(null);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The base observer runs first; modelCallbacks has no null check here,
                            // so callers must always pass one.
                            super.onError(e);
                            modelCallbacks.onError(e);
                        }

                        @Override
                        protected void onException(BaseModel baseModel) {
                            super.onException(baseModel);
                            modelCallbacks.onException(baseModel);
                        }
                    });
        } else {
            ServiceGenerator.getService(AiClassApi.class)
                    .getOtherChapterList(classTypeSubtype, classStudentId, chapterType, subjectId, examType)
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<ChapterListEntity>() {
                        @Override
                        protected void onSuccess(ChapterListEntity chapterListEntity) {
                            // Same flow as the branch above, except parsing uses classTypeSubtype
                            // instead of chapterType.
                            List<ChapterBean> listData = AiClassHelper.handleChapterData(chapterListEntity, classTypeSubtype);
                            if (CommonUtils2.checkList(listData)) {
                                convertData(classStudentId, listData);
                                modelCallbacks.onSuccess(listData);
                                if (chapterListEntity != null && tokenCallback != null) {
                                    tokenCallback.onSuccess(chapterListEntity.getToken());
                                }
                            } else {
                                modelCallbacks.onSuccess(null);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            modelCallbacks.onError(e);
                        }

                        @Override
                        protected void onException(BaseModel baseModel) {
                            super.onException(baseModel);
                            modelCallbacks.onException(baseModel);
                        }
                    });
        }
    }

    /**
     * 获取面授信息
     */
    @Override
    public void getClassInterViewInfo(int courseType, int classStudentId, MVPModelCallbacks modelCallbacks) {
        // The raw callback receives the interview bean unchanged; errors and exceptions go through
        // the base observer before being forwarded.
        ServiceGenerator.getService(AiClassApi.class)
                .getClassInterView(courseType, classStudentId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ClassInterViewBean>() {
                    @Override
                    protected void onSuccess(ClassInterViewBean classInterViewBeanBaseModel) {
                        modelCallbacks.onSuccess(classInterViewBeanBaseModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        modelCallbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        modelCallbacks.onException(baseModel);
                    }
                });
    }

    @Override
    public void getClassShortInfo(int classStudentId, long startTime, long endTime, MVPModelCallbacks<ClassShortInfo> modelCallbacks) {
        // Fetches short class info for the class student between startTime and endTime and
        // forwards the result unchanged.
        ServiceGenerator.getService(AiClassApi.class)
                .getClassShortInfo(classStudentId, startTime, endTime)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ClassShortInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        modelCallbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        modelCallbacks.onException(baseModel);
                    }

                    @Override
                    protected void onSuccess(ClassShortInfo shortInfoBaseModel) {
                        modelCallbacks.onSuccess(shortInfoBaseModel);
                    }
                });
    }

    @Override
    public void getCourseWorkProgress(String markId, final MVPModelCallbacks<WorkAndProgressEntity> callbacks) {
        // Progress is looked up by markId alone; the callback receives the entity unchanged.
        ServiceGenerator.getService(AiClassApi.class)
                .getCourseWorkProgress(markId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<WorkAndProgressEntity>() {
                    @Override
                    protected void onSuccess(WorkAndProgressEntity workAndProgressEntity) {
                        callbacks.onSuccess(workAndProgressEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callbacks.onException(baseModel);
                    }
                });
    }

    @Override
    public void getEntryTime(int classId, final MVPModelCallbacks<EntryTimeBean> callbacks) {
        // Entry time is fetched by class id and forwarded unchanged; the onSubscribe override only
        // defers to the base observer.
        ServiceGenerator.getService(AiClassApi.class)
                .getEntryTime(classId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<EntryTimeBean>() {
                    @Override
                    protected void onSuccess(EntryTimeBean entryTimeBean) {
                        callbacks.onSuccess(entryTimeBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callbacks.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable s) {
                        super.onSubscribe(s);
                    }
                });
    }

    @Override
    public void getLearnReportData(int classStudentId, int duiaClassId, String yearMonth, Long customTime, final MVPModelCallbacks<ClassLearnReportBean> callbacks) {
        // The current user's id from UserInfoHelper is added to the request; unlike most methods
        // here, a null callbacks is tolerated and results are then dropped.
        ServiceGenerator.getService(AiClassApi.class)
                .classLearnReport(classStudentId, duiaClassId, yearMonth, customTime, UserInfoHelper.getUserId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ClassLearnReportBean>() {
                    @Override
                    protected void onSuccess(ClassLearnReportBean classLearnReportBeanDuiaResponse) {
                        if (callbacks != null)
                            callbacks.onSuccess(classLearnReportBeanDuiaResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callbacks != null)
                            callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        if (callbacks != null)
                            callbacks.onException(baseModel);
                    }
                });

    }

    @Override
    public void getMengKeLiveInfo(final long liveId, final String status, final MVPModelCallbacks<MengKeLiveInfo> callbacks) {
        // liveId and status go to the request as given; callbacks must be non-null.
        ServiceGenerator.getService(AiClassApi.class)
                .getMengKeLiveInfo(liveId, status)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<MengKeLiveInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callbacks.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    protected void onSuccess(MengKeLiveInfo mengKeLiveInfo) {
                        callbacks.onSuccess(mengKeLiveInfo);
                    }
                });
    }

    //--------------------获取模考------------
    @Override
    public void getMockList(final long classID, long cCode, long mockID, final MVPModelCallbacks<MockExamPackBean> callbacks) {
        // Arguments reach the mock-exam request in the same order; a null callbacks is tolerated
        // in every branch.
        ServiceGenerator.getService(AiClassApi.class)
                .getMockExaminations(classID, cCode, mockID)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<MockExamPackBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callbacks != null) {
                            callbacks.onError(e);
                        }
                    }

                    @Override
                    protected void onException(BaseModel BaseModel) {
                        super.onException(BaseModel);
                        if (callbacks != null) {
                            callbacks.onException(BaseModel);
                        }
                    }

                    @Override
                    protected void onSuccess(MockExamPackBean mockExamPackBean) {
                        if (callbacks != null) {
                            callbacks.onSuccess(mockExamPackBean);
                        }
                    }
                });


    }

    @Override
    public void getProUpParam(MVPModelCallbacks<ProUpParamBean> callbacks) {
        // Delegates entirely to ReuseAiClassApi with the same callbacks.
        ReuseAiClassApi.getProUpParam(callbacks);
    }

    @Override
    public void getScheduleUserInfo(long currentScheduleId, String serialNum, long attendClassId, final MVPModelCallbacks<List<ScheduleUserInfoBean>> callback) {
        // Five fields plus a signature go into the JSON body; the user id comes from
        // UserInfoHelper and the timestamp from SystemTimeHelper.
        ArrayList<SignatureUtils.Param> params = new ArrayList<>();
        params.add(new SignatureUtils.Param("attendClassId", attendClassId + ""));
        params.add(new SignatureUtils.Param("scheduleSerialNum", serialNum));
        params.add(new SignatureUtils.Param("currentScheduleId", currentScheduleId + ""));
        params.add(new SignatureUtils.Param("userId", UserInfoHelper.getUserId() + ""));
        params.add(new SignatureUtils.Param("timestamp", SystemTimeHelper.getInstance().currentTimeMillis() + ""));
        // signature: MD5 of the key-sorted "key=value" pairs joined by "&", followed by the secret
        Collections.sort(params, new Comparator<SignatureUtils.Param>() {
            @Override
            public int compare(SignatureUtils.Param param1, SignatureUtils.Param param2) {
                // Keys compare case-sensitively; for these five the order is attendClassId,
                // currentScheduleId, scheduleSerialNum, timestamp, userId.
                return param1.getKey().compareTo(param2.getKey());
            }
        });
        StringBuilder builder = new StringBuilder();
        for (SignatureUtils.Param param : params) {
            builder.append(param.getKey());
            builder.append("=");
            builder.append(param.getValue());
            builder.append("&");
        }
        // Drops the trailing "&"; the list always holds five entries here, so the builder is never
        // empty. E.g.
        // "attendClassId=7&currentScheduleId=3&scheduleSerialNum=A1&timestamp=1000&userId=9".
        builder.deleteCharAt(builder.length() - 1);
        String signature = MD5.GetMD5Code(builder.append("YOUR_SIGN_SECRET").toString());
        // The signature entry is added only after hashing, so it is never part of its own input.
        params.add(new SignatureUtils.Param("signature", signature));
        // Every parameter, signature included, becomes a string-valued field of the fastjson
        // object, then is sent as a UTF-8 JSON request body.
        JSONObject requestData = new JSONObject();
        for (SignatureUtils.Param param : params) {
            requestData.put(param.getKey(), param.getValue());
        }
        String contentJson = JSON.toJSONString(requestData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), contentJson);

        // This request goes to the aiQbank base URL instead of the default service, subscribes on
        // the IO scheduler with results delivered on the Android main thread, and uses
        // QBankObserver rather than BaseObserver.
        ServiceGenerator.getCustomService(ApiUrls.aiQbank(), AiClassApi.class)
                .getScheduleUserInfo(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QBankObserver<List<ScheduleUserInfoBean>>() {
                    @Override
                    protected void onSuccess(List<ScheduleUserInfoBean> scheduleUserInfoBean) {
                        callback.onSuccess(scheduleUserInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(QBankModel baseModel) {
                        super.onException(baseModel);
                        // Callers get null instead of the QBankModel on exception, so its details
                        // do not reach them.
                        callback.onException(null);
                    }
                });
    }

    @Override
    public void getUserReceiveToken(long userId, int currentScheduleId, final MVPModelCallbacks<UserReceiveTokenEntity> callback) {
        // The API takes currentScheduleId first and userId second, the reverse of this method's
        // parameter order.
        ServiceGenerator.getService(AiClassApi.class)
                .getUserReceiveToken(currentScheduleId, userId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<UserReceiveTokenEntity>() {
                    @Override
                    protected void onSuccess(UserReceiveTokenEntity userReceiveTokenEntity) {
                        callback.onSuccess(userReceiveTokenEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callback.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    @Override
    public void saveAuditRecord(int scheduleId, int contentType, long contentId, MVPModelCallbacks modelCallbacks) {
        // The current user's id is added from UserInfoHelper; the response string goes to the raw
        // callback unchanged.
        ServiceGenerator.getService(AiClassApi.class)
                .saveAuditRecord(scheduleId, contentType, contentId, UserInfoHelper.getUserId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        modelCallbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        modelCallbacks.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    protected void onSuccess(String s) {
                        modelCallbacks.onSuccess(s);
                    }
                });
    }

    /**
     * 获取下载任务的集合
     */
    private Map<Integer, DownTaskEntity> getDownloadMap() {
        // Builds a map keyed by the task's course id cast to int; tasks sharing an id overwrite
        // earlier ones, so the last one iterated wins, and no tasks give an empty map.
        Map<Integer, DownTaskEntity> downTasks = new HashMap<>();
        Collection<DownTaskEntity> values = DownTaskManager.getDownTasks().values();
        if (values != null && !values.isEmpty()) {
            for (DownTaskEntity task : values) {
                downTasks.put(new Integer((int) task.getCourseId()), task);
            }
        }
        return downTasks;
    }
}
