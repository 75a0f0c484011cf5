/*
 * Static helpers for the class and course module. They turn server chapter data into local
 * CourseBean lists and merge homework and watch-progress data into them. They also build request
 * and statistics payloads, record or replay playback progress, and start the screens for classes,
 * videos, audio and web pages. Audio playback runs through the shared AudioAllBean instance: the
 * setClassAudioList overloads and playAudioCache fill it and hand it to
 * AiClassFrameHelper.setAudioData before the audio page reads it. Chapter data is built in order:
 * handleChapterData(entity, classId) creates the beans, handleChapterData(list, workAndProgress)
 * fills them, and the (old, new) overload copies refreshed fields into an existing list.
 */
package com.evdanix.ai_class.hepler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.ai_class.api.ReuseAiClassApi;
import com.evdanix.ai_class.dao.CourseBeanDao;
import com.evdanix.ai_class.dialog.PayBuKuanDialog;
import com.evdanix.ai_class.entity.ChapterBean;
import com.evdanix.ai_class.entity.ChapterListEntity;
import com.evdanix.ai_class.entity.ChaptersBean;
import com.evdanix.ai_class.entity.ClassHomeWorkListBean;
import com.evdanix.ai_class.entity.CourseBean;
import com.evdanix.ai_class.entity.CourseListBean;
import com.evdanix.ai_class.entity.CourseProgressListBean;
import com.evdanix.ai_class.entity.HomeWorkListBean;
import com.evdanix.ai_class.entity.LearnParamBean;
import com.evdanix.ai_class.entity.NoteBean;
import com.evdanix.ai_class.entity.OtherClassBean;
import com.evdanix.ai_class.entity.RecordUploadEntity;
import com.evdanix.ai_class.entity.StudyProgressListBean;
import com.evdanix.ai_class.entity.VideoRecordingBean;
import com.evdanix.ai_class.entity.WorkAndProgressEntity;
import com.evdanix.ai_class.ui.addofflinecache.view.VideoAndPdfCacheActivity;
import com.evdanix.ai_class.ui_new.course_home.AiClassWebViewActivity;
import com.evdanix.ai_class.ui.home.InsuranceVideoActivity;
import com.evdanix.ai_class.ui.mynews.view.MyNewsActivity;
import com.evdanix.ai_class.ui.queryresult.QueryResultWebActivity;
import com.evdanix.ai_class.ui_new.course.view.special.SpecialActivity;
import com.evdanix.ai_class.ui_new.course_home.CourseHomeActivity;
import com.evdanix.library.duia_utils.SystemUtils;
import com.evdanix.mock.entity.AIMockStatisticRequestEntity;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.module_frame.ai_class.AudioAllBean;
import com.evdanix.module_frame.ai_class.AudioInfo;
import com.evdanix.module_frame.ai_class.ClassListBean;
import com.evdanix.ai_class.frame.CourseExtraInfoBean;
import com.evdanix.module_frame.ai_class.ExamPointsEntity;
import com.evdanix.module_frame.ai_class.VideoTJByCourseExtrainfoBean;
import com.evdanix.module_frame.living.APPLivingVodBean;
import com.evdanix.module_frame.living.APPLivingVodHelper;
import com.evdanix.module_frame.offline.ClassDownedBean;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.tool_core.entity.TimeMangerEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.videotransfer.VideoTransferHelper;
import com.evdanix.videotransfer.entity.VideoCustomController;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;

import pay.clientZfb.paypost.creater.PayCreater;
import pay.freelogin.NewWapLoginUrlUtil;
import pay.freelogin.WapJumpUtils;
import pay.freelogin.WapLoginFree;

import unnamed.ActivityNavigator;
import unnamed.AppContextHolder5;
import unnamed.CommonUtils2;
import unnamed.ConfigFacade;
import unnamed.DateTimeUtils;
import unnamed.DesClassListStore;
import unnamed.DownTaskManager;
import unnamed.InterviewTagHelper;
import unnamed.MemberInfoFacade;
import unnamed.OnViewClickListener2;
import unnamed.PicUrlHelper2;
import unnamed.StatisticsHelper;
import unnamed.ToastUtils;
import unnamed.UserInfoHelper;

public class AiClassHelper {

    /**
     * Sends a mock-exam statistic for the current user. The SKU id is narrowed to int and the user
     * id is sent as text, for example 123 becomes "123". The callback is null, so the request's
     * result is never read here.
     */
    public static void MockExamTongJi(String activityUid, String extParam) {
        AIMockStatisticRequestEntity entity = new AIMockStatisticRequestEntity();
        entity.skuCode = (int)MemberInfoFacade.getSkuId(AppContextHolder5.context());
        entity.activityUid = activityUid;
        entity.buryPosition = extParam;
        entity.userId = UserInfoHelper.getUserId() + "";

        ReuseAiClassApi.mockAIStatistic(entity, null);
    }

    /**
     * Returns 1 or 0 only when the class is found and its courseType is exactly that value. It
     * returns -1 when the class is unknown or has any other type; for example, courseType 2 gives
     * -1.
     */
    public static int findCourseType(int classId) {
        ClassListBean c = AiClassFrameHelper.findClassById(classId);
        if (c != null) {
            if (c.getCourseType() == 1) {
                return 1;
            } else if (c.getCourseType() == 0) {
                return 0;
            }
        }
        return -1;
    }

    /**
     * Reads three ints from a course's extra-info JSON and returns them as {videoId, videoStatus,
     * ai}, each 0 when absent. The outer text is read with Gson, then its "extra" string and the
     * "video" entry inside it are each parsed again with fastjson. For example, ai 1 with a video
     * entry holding id 12 and status 1 gives {12, 1, 1}. Callers read index 0 as a note id and
     * index 2 as the AI status.
     */
    private static int[] getAudioArguments(String string) {

        int ai = 0;
        int videoStatus = 0;
        int videoId = 0;

        if(CommonUtils2.checkString(string)){

            CourseExtraInfoBean courseExtraInfoBean =  new Gson().fromJson(string, CourseExtraInfoBean.class);
            if(courseExtraInfoBean != null){
                ai = courseExtraInfoBean.getAi();
                if(CommonUtils2.checkString(courseExtraInfoBean.getExtra())){

                    JSONObject extraJson = JSON.parseObject(courseExtraInfoBean.getExtra());
                    if(extraJson != null && CommonUtils2.checkString(extraJson.getString("video"))){

                        JSONObject extraVideo = JSON.parseObject(extraJson.getString("video"));
                        // Both the null check and the read go through getInteger, so a missing
                        // "status" or "id" key yields 0 instead of an unboxing error.
                        videoStatus = extraVideo != null && extraVideo.getInteger("status") != null ? extraVideo.getInteger("status") : 0;
                        videoId = extraVideo != null && extraVideo.getInteger("id") != null ? extraVideo.getInteger("id") : 0;
                    }
                }
            }
        }
        return new int[] { videoId , videoStatus, ai };
    }

    /**
     * Returns the first locally stored CourseBean whose CourseId matches, or null when no row
     * matches. If several rows share the id, the first in query order is returned.
     */
    public static CourseBean getCourseById(int courseId) {
        List<CourseBean> list = DBHelper
            .getInstance()
            .getDaoSession()
            .getCourseBeanDao()
            .queryBuilder()
            .where(CourseBeanDao.Properties.CourseId.eq(courseId))
            .list();
        if (CommonUtils2.checkList(list)) {
            return list.get(0);
        }

        return null;
    }

    /**
     * Parses a JSON array of exam points into a list of their epId values. Blank input or any
     * parse failure is swallowed and yields an empty list, so the result is never null.
     * getQBankParamsMap uses this as the "pointOfAI" value.
     */
    public static ArrayList<Long> getExamPointId(String str) {
        ArrayList<Long> ret = new ArrayList<>();
        try {
            if (CommonUtils2.checkString(str)) {
                List<ExamPointsEntity> exampBean = new Gson().fromJson(
                    str,
                    new TypeToken<List<ExamPointsEntity>>() {
                    }.getType()

                );
                if (CommonUtils2.checkList(exampBean)) {
                    for (ExamPointsEntity bean : exampBean) {
                        ret.add(new Long(bean.getEpId()));
                    }
                }
            }
        } catch (Exception e) {

        }

        return ret;
    }

    /**
     * Joins the epId values of the exam-point array with commas and no trailing separator: two
     * points with ids 5 and 9 give "5,9". Blank or unparseable input returns the empty initial
     * value.
     */
    public static String getExamPointIds(String str) {
        String ids = "";
        try {
            if (CommonUtils2.checkString(str)) {
                List<ExamPointsEntity> exampBean = new Gson().fromJson(
                    str,
                    new TypeToken<List<ExamPointsEntity>>() {
                    }.getType()

                );
                if (CommonUtils2.checkList(exampBean)) {
                    for (int i = 0;i < exampBean.size();i++) {
                        // The last element is appended without a comma. This keeps the separator
                        // only between ids.
                        if (i == exampBean.size() - 1) {
                            ids = ids + exampBean.get(i).getEpId();
                        } else {
                            ids=ids + exampBean.get(i).getEpId()+",";
                        }
                    }
                }
            }
        } catch (Exception e) {

        }

        return ids;
    }


    /**
     * Parses a class from JSON and delegates the interview-tag calculation to InterviewTagHelper.
     */
    public static int getInterviewTag(String str) {
        ClassListBean classListBean = new Gson().fromJson(str,ClassListBean.class);
        int interviewTag = InterviewTagHelper.getInterviewTag(classListBean);
        return interviewTag;
    }


    /**
     * Builds the learning parameters that are passed between screens. When an OtherClassBean is
     * given, its class id becomes the audit class id, and its class number and schedule ids are
     * used. Otherwise the audit id is 0 and those fields come from classBean. Every other field
     * always comes from classBean, so classBean must not be null. getQBankParamsMap later reads a
     * non-zero audit id as meaning "attending another class".
     */
    @NonNull
    public static LearnParamBean getLearnParamBean(ClassListBean classBean, OtherClassBean bean) {
        LearnParamBean learnParamBean = new LearnParamBean();
        if (bean != null) {
            learnParamBean.setAuditClassId(bean.getClassId());
            learnParamBean.setClassNo(bean.getClassNo());
            learnParamBean.setClassScheduleId(bean.getClassScheduleId());
            learnParamBean.setBaseScheduleUuid(bean.getBaseScheduleUuid());
        } else {
            learnParamBean.setAuditClassId(0);
            learnParamBean.setClassNo(classBean.getClassNo());
            learnParamBean.setClassScheduleId(classBean.getClassScheduleId());
            learnParamBean.setBaseScheduleUuid(classBean.getBaseScheduleUuid());
        }


        // User and student ids are kept as long by UserInfoHelper and narrowed to int here.
        learnParamBean.setUserId((int)UserInfoHelper.getUserId());
        learnParamBean.setStudentId((int)UserInfoHelper.getStudentId());
        learnParamBean.setSkuId(classBean.getSkuId());
        learnParamBean.setClassId(classBean.getClassId());
        learnParamBean.setClassStudentId(classBean.getClassStudentId());
        learnParamBean.setPayTermsStatus(classBean.getPayTermsStatus());
        learnParamBean.setClassTypeId(classBean.getClassTypeId());
        learnParamBean.setClassName(classBean.getClassTypeTitle());
        learnParamBean.setClassImg(classBean.getClassTypeCoverAppUrl());
        learnParamBean.setClassTypeCoverWebUrl(classBean.getClassTypeCoverWebUrl());
        learnParamBean.setInterviewTag(InterviewTagHelper.getInterviewTag(classBean));
        learnParamBean.setDownloadInterval(classBean.getDownloadInterval());
        return learnParamBean;
    }

    /**
     * Reads the "note" entry of an extra-info JSON string into a NoteBean with a status and an id.
     * It always returns a bean, left at its defaults when the text or key is missing. This is why
     * the setClassAudioList overloads can call getId() on the result without a null check.
     */
    public static NoteBean getNotBean(String str) {
        NoteBean bean = new NoteBean();
        if (CommonUtils2.checkString(str)) {
            JSONObject json = JSON.parseObject(str);
            if (json != null && CommonUtils2.checkString(json.getString("note"))) {
                JSONObject noteJson = JSON.parseObject(json.getString("note"));
                if (noteJson != null && noteJson.getInteger("status") != null) {
                    bean.setStatus(noteJson.getInteger("status"));
                }
                if (noteJson != null && noteJson.getInteger("id") != null) {
                    bean.setId(noteJson.getInteger("id"));
                }
            }
        }
        return bean;
    }

    /**
     * Builds the parameter map for question-bank requests. Missing base schedule ids (0) and a
     * blank schedule uuid are sent as -1. For example, baseScheduleLectureId 0 gives
     * standardLectureId -1 and isStandardClass 2. With a non-zero audit class id, attendClassId
     * takes the audit id and isAttend is 2; otherwise it takes the class id and isAttend is 1.
     * orderId is a String when present and the Integer -1 when blank, so the map values are of
     * mixed types.
     */
    public static Map<String, Object> getQBankParamsMap(CourseExtraInfoBean extraInfoBean, LearnParamBean learnParamBean, int lectureId) {
        Map<String, Object> map = new HashMap<>();

        map.put("scheduleSerialNum", CommonUtils2.checkString(extraInfoBean.getScheduleUuid()) ? extraInfoBean.getScheduleUuid() : "-1");
        map.put("standardScheduleId", extraInfoBean.getBaseScheduleId() != 0 ? extraInfoBean.getBaseScheduleId() : -1);
        map.put("standardChapterId", extraInfoBean.getBaseScheduleChapterId() != 0 ? extraInfoBean.getBaseScheduleChapterId() : -1);
        map.put("standardLectureId", extraInfoBean.getBaseScheduleLectureId() != 0 ? extraInfoBean.getBaseScheduleLectureId() : -1);

        map.put("currentScheduleId", extraInfoBean.getScheduleId());
        map.put("currentChapterId", extraInfoBean.getScheduleChapterId());
        map.put("currentLectureId", lectureId);
        map.put("attendClassId", learnParamBean.getAuditClassId() != 0 ? learnParamBean.getAuditClassId() : learnParamBean.getClassId());
        map.put("lectureSerialNum", extraInfoBean.getScheduleLectureUuid());
        map.put("isStandardClass", extraInfoBean.getBaseScheduleLectureId() == 0 ? 2 : 1);
        map.put("userId", learnParamBean.getUserId());
        map.put("studentId", learnParamBean.getStudentId());
        map.put("studentClassId", learnParamBean.getClassStudentId());
        map.put("defaultClassId", learnParamBean.getClassId());
        map.put("classSource", extraInfoBean.getTransNum());

        map.put("isAttend", learnParamBean.getAuditClassId() != 0 ? 2 : 1);
        map.put("pointOfAI", AiClassHelper.getExamPointId(extraInfoBean.getExamPoints()));
        map.put("courseOfAI", extraInfoBean.getAi() == 1 ? 1 : 2); // 1 智能录播课程， 2 普通课程
        map.put("orderId", CommonUtils2.checkString(extraInfoBean.getOrderId()) ? extraInfoBean.getOrderId() : -1);
        //渠道号
        map.put("channel", CommonUtils2.checkString(ConfigFacade.getChannel()) ? ConfigFacade.getChannel() : "oppo");
        //版本号
        map.put("version", SystemUtils.getVersionName(AppContextHolder5.context()));

        map.put("appType", 1);
        //platform：1-APP，2-PC
        map.put("platform", 1);

        return map;
    }

    /**
     * Same map as the LearnParamBean overload, but built from a ClassListBean. Here attendClassId
     * is always the class id, isAttend is always 1, the user and student ids come straight from
     * UserInfoHelper, and currentLectureId is stored as the given String.
     */
    public static Map<String, Object> getQBankParamsMap(CourseExtraInfoBean extraInfoBean, ClassListBean learnParamBean, String lectureId) {
        Map<String, Object> map = new HashMap<>();

        map.put("scheduleSerialNum", CommonUtils2.checkString(extraInfoBean.getScheduleUuid()) ? extraInfoBean.getScheduleUuid() : "-1");
        map.put("standardScheduleId", extraInfoBean.getBaseScheduleId() != 0 ? extraInfoBean.getBaseScheduleId() : -1);
        map.put("standardChapterId", extraInfoBean.getBaseScheduleChapterId() != 0 ? extraInfoBean.getBaseScheduleChapterId() : -1);
        map.put("standardLectureId", extraInfoBean.getBaseScheduleLectureId() != 0 ? extraInfoBean.getBaseScheduleLectureId() : -1);

        map.put("currentScheduleId", extraInfoBean.getScheduleId());
        map.put("currentChapterId", extraInfoBean.getScheduleChapterId());
        map.put("currentLectureId", lectureId);
        map.put("attendClassId", learnParamBean.getClassId());
        map.put("lectureSerialNum", extraInfoBean.getScheduleLectureUuid());
        map.put("isStandardClass", extraInfoBean.getBaseScheduleLectureId() == 0 ? 2 : 1);
        map.put("userId", (int)UserInfoHelper.getUserId());
        map.put("studentId", (int)UserInfoHelper.getStudentId());
        map.put("studentClassId", learnParamBean.getClassStudentId());
        map.put("defaultClassId", learnParamBean.getClassId());
        map.put("classSource", extraInfoBean.getTransNum());

        map.put("isAttend", 1);
        map.put("pointOfAI", AiClassHelper.getExamPointId(extraInfoBean.getExamPoints()));
        map.put("courseOfAI", extraInfoBean.getAi() == 1 ? 1 : 2); // 1 智能录播课程， 2 普通课程
        map.put("orderId", CommonUtils2.checkString(extraInfoBean.getOrderId()) ? extraInfoBean.getOrderId() : -1);
        //渠道号
        map.put("channel", CommonUtils2.checkString(ConfigFacade.getChannel()) ? ConfigFacade.getChannel() : "oppo");
        //版本号
        map.put("version", SystemUtils.getVersionName(AppContextHolder5.context()));
        //appType：1-APP，2-PC
        map.put("appType", 1);
        //platform：1-APP，2-PC
        map.put("platform", 1);

        return map;
    }

    /**
     * Works like getNotBean but reads the "video" entry. It returns null, not an empty bean, when
     * the text or that entry is missing.
     */
    public static NoteBean getVideoBean(String str) {
        if (CommonUtils2.checkString(str)) {
            JSONObject json = JSON.parseObject(str);
            if (json != null && CommonUtils2.checkString(json.getString("video"))) {
                NoteBean bean = new NoteBean();

                JSONObject noteJson = JSON.parseObject(json.getString("video"));
                if (noteJson != null && noteJson.getInteger("status") != null) {
                    bean.setStatus(noteJson.getInteger("status"));
                }
                if (noteJson != null && noteJson.getInteger("id") != null) {
                    bean.setId(noteJson.getInteger("id"));
                }
                return bean;
            }
        }
        return null;
    }


    /**
     * Returns the local playback record for this class, course and student as JSON, or null when
     * none exists.
     */
    public static String getVideoRecordById(int classId, long courseId, int studentId) {
        VideoRecordingBean recordingBean = CourseRecordHelper
            .getInstance()
            .getRecordById(classId, courseId, studentId);
        if (recordingBean != null) {
            return new Gson().toJson(recordingBean);
        }
        return null;
    }

    /**
     * Converts the server chapter list into ChapterBean objects for class classId, keeping the
     * server order. It returns null for a null entity or an empty chapter list. Each chapter's
     * course list is iterated directly, so it must not be null. Each course is copied through
     * handleCourseData and given its chapter's purchase flag.
     */
    @Nullable
    public static List<ChapterBean> handleChapterData(ChapterListEntity chapterListEntity, int classId) {
        if (chapterListEntity == null || !CommonUtils2.checkList(chapterListEntity.getChapters())) {
            return null;
        }

        List<ChapterBean> result = new ArrayList<>();

        for (ChaptersBean chapters : chapterListEntity.getChapters()) {
            ChapterBean chapterBean = new ChapterBean();
            chapterBean.setChapterId(chapters.getChapterId());
            chapterBean.setChapterIsBuy(chapters.isChapterIsBuy());
            chapterBean.setChapterName(chapters.getChapterName());

            List<CourseBean> courseBeans = new ArrayList<>();
            for (CourseListBean courseListBean : chapters.getCourseList()) {
                CourseBean course = new CourseBean();
                handleCourseData(course, courseListBean, chapters.isChapterIsBuy(), classId);
                courseBeans.add(course);
            }

            chapterBean.setCourseList(courseBeans);
            result.add(chapterBean);
        }
        return result;
    }

    /**
     * Fills homework and watch-progress fields into the given chapters in place and returns the
     * same list; a null or empty list is returned unchanged. For each chapter, only the first
     * homework entry and the first progress entry with its chapterId are used. Within them, every
     * entry matching a course is applied in turn, so with duplicates the last one wins.
     * workAndProgressEntity and its two lists must not be null when there are chapters.
     */
    public static List<ChapterBean> handleChapterData(List<ChapterBean> chapterBeans,
                                                      WorkAndProgressEntity workAndProgressEntity) {
        if (!CommonUtils2.checkList(chapterBeans)) {
            return chapterBeans;
        }

        for (ChapterBean chapters : chapterBeans) {
            ClassHomeWorkListBean classHomeWorkListBean = null;
            StudyProgressListBean studyProgressListBean = null;

            for (ClassHomeWorkListBean workBean : workAndProgressEntity.getClassHomeWorkList()) {
                if (workBean.getChapterId() == chapters.getChapterId()) {
                    classHomeWorkListBean = workBean;
                    break;
                }
            }

            for (StudyProgressListBean progressBean : workAndProgressEntity.getStudyProgressList()) {
                if (progressBean.getChapterId() == chapters.getChapterId()) {
                    studyProgressListBean = progressBean;
                    break;
                }
            }


            // A course with no matching homework or progress entry keeps the values it already
            // has.
            for (CourseBean course : chapters.getCourseList()) {
                if (classHomeWorkListBean != null) {
                    for (HomeWorkListBean work : classHomeWorkListBean.getHomeWorkList()) {
                        if (work.getCourseId() == course.getCourseId()) {
                            handleWorkData(course, work);
                        }
                    }
                }

                if (studyProgressListBean != null) {
                    for (CourseProgressListBean progressListBean : studyProgressListBean.getCourseProgressList()) {
                        if (progressListBean.getCourseId() == course.getCourseId()) {
                            handleProgressData(course, progressListBean);
                        }
                    }
                }
            }
        }

        return chapterBeans;
    }

    /**
     * Copies refreshed homework and progress fields from newBeans into the matching courses of
     * oldBeans, matching chapters and then courses by id. Only the first match is used at each
     * level. Courses without a counterpart are left as they are, and nothing from newBeans is
     * added, so oldBeans keeps its own order and size. Course names and other metadata are not
     * copied.
     */
    public static void handleChapterData(List<ChapterBean> oldBeans, List<ChapterBean> newBeans) {
        if (!CommonUtils2.checkList(oldBeans) || !CommonUtils2.checkList(newBeans)) {
            return ;
        }

        for (ChapterBean oldBean : oldBeans) {
            for(ChapterBean newChapter : newBeans){
                if(oldBean.getChapterId() == newChapter.getChapterId()){
                    for (CourseBean oldCourse : oldBean.getCourseList()) {
                        for(CourseBean newCourse : newChapter.getCourseList()){
                            if(oldCourse.getCourseId() == newCourse.getCourseId()){
                                oldCourse.setHomeworkStatus(newCourse.getHomeworkStatus());
                                oldCourse.setHomeworkTime(newCourse.getHomeworkTime());
                                oldCourse.setTestPaperId(newCourse.getTestPaperId());
                                oldCourse.setDoTestPaperStatus(newCourse.getDoTestPaperStatus());
                                oldCourse.setDoTestPaperId(newCourse.getDoTestPaperId());
                                oldCourse.setAccuracy(newCourse.getAccuracy());
                                oldCourse.setRecite(newCourse.getRecite());

                                oldCourse.setWatchProgress(newCourse.getWatchProgress());
                                oldCourse.setWatchPercentage(newCourse.getWatchPercentage());
                                oldCourse.setWatchTime(newCourse.getWatchTime());
                                oldCourse.setlWatchPercentage(newCourse.getlWatchPercentage());
                                oldCourse.setlWatchTime(newCourse.getlWatchTime());
                                oldCourse.setrWatchPercentage(newCourse.getrWatchPercentage());
                                oldCourse.setrWatchTime(newCourse.getrWatchTime());
                                oldCourse.setvWatchPercentage(newCourse.getvWatchPercentage());
                                oldCourse.setvWatchTime(newCourse.getvWatchTime());
                                oldCourse.setmWatchPercentage(newCourse.getmWatchPercentage());
                                oldCourse.setmWatchTime(newCourse.getmWatchTime());
                                oldCourse.setOldDataStatus(newCourse.getOldDataStatus());
                                oldCourse.setVideoTime(newCourse.getVideoTime());
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        }

    }

    /**
     * Copies one server course into a local CourseBean and ties it to classId. The chapter's
     * purchase flag is stored separately from the course's own purchase flag.
     */
    private static void handleCourseData(@NonNull CourseBean course,
                                         @NonNull CourseListBean courseListBean,
                                         boolean chapterIsBuy,
                                         int classId) {
        course.setClassId(classId);
        course.setChapterId(courseListBean.getChapterId());
        course.setChapterName(courseListBean.getChapterName());

        course.setCourseId(courseListBean.getCourseId());
        course.setCourseName(courseListBean.getCourseName());
        course.setCourseDate(courseListBean.getCourseDate());
        course.setCourseStartTime(courseListBean.getCourseStartTime());
        course.setCourseEndTime(courseListBean.getCourseEndTime());
        course.setClassroomType(courseListBean.getClassroomType());
        course.setCourseStatus(courseListBean.getCourseStatus());
        course.setType(courseListBean.getType());
        course.setPlayType(courseListBean.getPlayType());
        course.setExampointStatus(courseListBean.getExampointStatus());
        course.setExamPoints(courseListBean.getExamPoints());
        course.setExamPointsNum(courseListBean.getExamPointsNum());
        course.setAiStatus(courseListBean.getAiStatus());
        course.setCourseIsBuy(courseListBean.isCourseIsBuy());

        // courseUnlock is stored as text by string concatenation, for example 1 becomes "1".
        course.setCourseUnlock(courseListBean.getCourseUnlock() + "");
        course.setClassOrder(courseListBean.getClassOrder());
        course.setHasReplayCourseVideo(courseListBean.isHasReplayCourseVideo());
        course.setCourseUUID(courseListBean.getCourseUUID());
        course.setHasPdf(courseListBean.isHasPdf());
        course.setPdfUrl(courseListBean.getPdfUrl());
        course.setHasBigClassData(courseListBean.isHasBigClassData());
        course.setBigClassDataList(courseListBean.getBigClassDataList());
        course.setCourseVideoId(courseListBean.getCourseVideoId());
        course.setLectureId(courseListBean.getLectureId());
        course.setVideoLength(courseListBean.getVideoLength());
        course.setBaseClassScheduleCourseId(courseListBean.getBaseClassScheduleCourseId());
        course.setLiveRoomId(courseListBean.getLiveRoomId());
        course.setPlayerType(courseListBean.getPlayerType());
        course.setChapterOrder(courseListBean.getChapterOrder());
        course.setExtra(courseListBean.getExtra());


        course.setChapterIsBuy(chapterIsBuy);
    }

    /**
     * 处理课程录播记录通知
     *
     * @param intent 传递过来的参数
     */
    public static void handleCourseRecordReceiver(Intent intent) {
        int studentId;
        int userId;
        int classId;
        int lastVideoLength;
        int lastMaxProgress;
        int watchProgress;
        int courseId;
        String courseName;
        String chapterName;
        String lectureType;
        int type;
        int isFinish;
        int isSitInOnLesson;
        int calculateMaxProgress;

        //如果存在customJson类型的值抽出进行判断
        String customJson = intent.getStringExtra("customJson");
        // The customJson branch takes the student and user ids from the logged-in user rather than
        // from the intent, and always starts with type 1.
        if (CommonUtils2.checkString(customJson)) {

            VideoTJByCourseExtrainfoBean tjBean = new Gson().fromJson(customJson, VideoTJByCourseExtrainfoBean.class);

            studentId = (int)UserInfoHelper.getStudentId();
            if (studentId == 0) return;

            userId = (int)UserInfoHelper.getUserId();
            classId = tjBean.getClassId();
            //视频的总时长是毫秒数
            lastVideoLength = (int)(tjBean.getVideoTimeByMillisecond() / 1000);
            lastMaxProgress = tjBean.getMaxProgress();

            courseId = (int)tjBean.getCourseId();
            courseName = tjBean.getCourseName();
            chapterName = tjBean.getChapterName();
            lectureType = tjBean.getType() + "";
            isSitInOnLesson = tjBean.getIsSitInOnLesson();
            type = 1;
        } else {
            //所有的类型都是相同的值，但是传递过来的key并不统一
            studentId = intent.getIntExtra("studentId", 0);
            if (studentId == 0) return;

            userId = intent.getIntExtra("userId", 0);
            classId = intent.getIntExtra("classId", 0);
            lastVideoLength = intent.getIntExtra("lastVideoLength", 0);
            lastMaxProgress = intent.getIntExtra("lastMaxProgress", 0);
            courseId = intent.getIntExtra("courseId", 0);
            courseName = intent.getStringExtra("courseName");
            chapterName = intent.getStringExtra("chapterName");
            lectureType = intent.getStringExtra("lectureType");

            type = intent.getIntExtra("type", 1);
            // The default of -1 means a missing extra never counts as sit-in, so type keeps its
            // own value (default 1).
            isSitInOnLesson = intent.getIntExtra("isSitInOnLesson", -1);


        }

        watchProgress = intent.getIntExtra("watchProgress", 0);
        // The max progress uploaded is the full video length when the video is finished, and the
        // last max progress otherwise. For example, isFinish 1, length 125 and lastMaxProgress 90
        // upload 125. A sit-in lesson (isSitInOnLesson 1) then forces type 2.
        isFinish = intent.getIntExtra("isFinish", 0);

        //最大的进度值，如果是完成状态，我会把当前的视频总时长赋值给最大进度值
        calculateMaxProgress = isFinish == 1 ? lastVideoLength : lastMaxProgress;

        //如果是坐班的转成2给ai
        type = isSitInOnLesson == 1 ? 2 : type;
        // courseId fills the class-schedule course id of the upload entity. Video length and max
        // progress are in seconds.
        RecordUploadEntity recordUploadEntity = new RecordUploadEntity();
        recordUploadEntity.setStudentId(studentId);
        recordUploadEntity.setClassId(classId);
        recordUploadEntity.setClassScheduleCourseId(courseId);
        recordUploadEntity.setVideoLength(lastVideoLength);
        recordUploadEntity.setWatchProgress(watchProgress);
        recordUploadEntity.setMaxProgress(calculateMaxProgress);
        recordUploadEntity.setIsFinish(isFinish);
        recordUploadEntity.setType(type);
        recordUploadEntity.setLectureType(lectureType);

        // userId and the course and chapter names are passed next to the entity rather than inside
        // it.
        CourseRecordHelper
            .getInstance()
            .uploadRecord(
                userId,
                recordUploadEntity,
                courseName,
                chapterName
            );
    }

    /**
     * 获取精细到课程的最近的一节，一段时间的课程
     *
     * @param timeSp 只要在这个时间段之后的，需要将数据从老到新进行排序
     */
    public static TimeMangerEntity handleCourseTimeTip(long timeSp) {

        // Queries local courses with courseStatus 0, courseIsBuy 1 and courseDate at or after
        // timeSp.
        QueryBuilder<CourseBean> courseBeanQueryBuilder = DBHelper
            .getInstance()
            .getDaoSession()
            .getCourseBeanDao()
            .queryBuilder();

        //正常状态 && 已经购买
        courseBeanQueryBuilder.where(
            CourseBeanDao.Properties.CourseStatus.eq(0),
            CourseBeanDao.Properties.CourseIsBuy.eq(1),
            CourseBeanDao.Properties.CourseDate.ge(timeSp)
        );
        List<CourseBean> courseBeanList = courseBeanQueryBuilder.list();

        if (CommonUtils2.checkList(courseBeanList)) {

            //按照日期排序，最近的在前面
            Collections.sort(courseBeanList, new Comparator<CourseBean>() {
                @SuppressLint("NewApi")
                @Override
                public int compare(CourseBean o1, CourseBean o2) {
                    long courseBeanOneCurrentTimeSp = DateTimeUtils.date2Long(o1.getCourseDate(), "yyyy-MM-dd");
                    long courseBeanOneTimeSp = DateTimeUtils.getDate(courseBeanOneCurrentTimeSp, o1.getCourseStartTime());

                    long courseBeanTwoCurrentTimeSp = DateTimeUtils.date2Long(o2.getCourseDate(), "yyyy-MM-dd");
                    long courseBeanTwoTimeSp = DateTimeUtils.getDate(courseBeanTwoCurrentTimeSp, o2.getCourseStartTime());

                    return Long.compare(courseBeanOneTimeSp, courseBeanTwoTimeSp);
                }
            });

            //最近的一节课
            CourseBean courseBean = courseBeanList.get(0);

            if (courseBean != null) {

                courseBean.getId().toString();

                throw null;
            }

        }

        // When no stored course matches the filter, the method returns null.
        return null;
    }

    /**
     * Stores a new download interval on the given class and on the matching entry in the cached
     * class lists; equal values return at once. The given bean may be a separate object from the
     * list entries, so entries are matched by classId. Each changed list is written back through
     * DesClassListStore under its suffix and pushed into AiClassFrameHelper.
     */
    public static void handleDownloadInterval(ClassListBean bean, int downloadInterval) {
        if (bean.getDownloadInterval() == downloadInterval) {
            return;
        }
        bean.setDownloadInterval(downloadInterval);
        // With app type 1 the classes are kept in a work list and a past list. The work list is
        // searched first, and the past list only when the class was not found there. The work list
        // is persisted whenever it is non-empty, even if no entry changed.
        if (ConfigFacade.getAppType() == 1) {
            List<ClassListBean> work = AiClassFrameHelper.getInstance().getWorkLists();
            boolean hav = false;
            if (CommonUtils2.checkList(work)) {
                for (ClassListBean bean1 : work) {
                    if (bean1.getClassId() == bean.getClassId()) {
                        bean1.setDownloadInterval(downloadInterval);
                        hav = true;
                        break;
                    }
                }
                DesClassListStore.setDESData(AppContextHolder5.context(), new Gson().toJson(work), "_work");
                AiClassFrameHelper.getInstance().setWorkLists(work);
                AiClassFrameHelper.getInstance().setClassLists();
            }

            if (!hav) {
                List<ClassListBean> past = AiClassFrameHelper.getInstance().getPastLists();
                if (CommonUtils2.checkList(past)) {
                    for (ClassListBean bean1 : past) {
                        if (bean1.getClassId() == bean.getClassId()) {
                            bean1.setDownloadInterval(downloadInterval);
                            break;
                        }
                    }
                    DesClassListStore.setDESData(AppContextHolder5.context(), new Gson().toJson(past), "_past");
                    AiClassFrameHelper.getInstance().setPastLists(past);
                    AiClassFrameHelper.getInstance().setClassLists();
                }
            }
        } else {
            // Other app types keep one class list, persisted with an empty suffix.
            List<ClassListBean> list = AiClassFrameHelper.getClassList();
            if (CommonUtils2.checkList(list)) {
                for (ClassListBean bean1 : list) {
                    if (bean1.getClassId() == bean.getClassId()) {
                        bean1.setDownloadInterval(downloadInterval);
                        break;
                    }
                }
                DesClassListStore.setDESData(AppContextHolder5.context(), new Gson().toJson(list), "");
               AiClassFrameHelper.getInstance().setClassLists(list);
            }
        }
    }

    /**
     * Copies the last progress, max progress and video length from the local record into the
     * replay bean before opening replay, so playback can resume. Without a record, the bean's own
     * values are used.
     */
    public static void handleMockToRecord(APPLivingVodBean bean) {
        VideoRecordingBean recordingBean = CourseRecordHelper
            .getInstance()
            .getRecordById(bean.classID, bean.courseId, bean.studentId);
        if (recordingBean != null) {
            bean.lastProgress = recordingBean.getProgress();
            bean.lastMaxProgress = recordingBean.getMaxProgress();
            bean.lastVideoLength = recordingBean.getVideoLength();
        }
        APPLivingVodHelper.jumpLivingHuiFang(bean);
    }

    /**
     * Copies per-course watch progress. oldDataStatus and videoTime are stored as text, for
     * example 0 becomes "0".
     */
    private static void handleProgressData(@NonNull CourseBean course,
                                           @NonNull CourseProgressListBean courseProgressListBean) {
        course.setWatchProgress(courseProgressListBean.getWatchProgress());
        course.setWatchPercentage(courseProgressListBean.getWatchPercentage());
        course.setWatchTime(courseProgressListBean.getWatchTime());
        course.setlWatchPercentage(courseProgressListBean.getlWatchPercentage());
        course.setlWatchTime(courseProgressListBean.getlWatchTime());
        course.setrWatchPercentage(courseProgressListBean.getrWatchPercentage());
        course.setrWatchTime(courseProgressListBean.getrWatchTime());
        course.setvWatchPercentage(courseProgressListBean.getvWatchPercentage());
        course.setvWatchTime(courseProgressListBean.getvWatchTime());
        course.setmWatchPercentage(courseProgressListBean.getmWatchPercentage());
        course.setmWatchTime(courseProgressListBean.getmWatchTime());
        course.setOldDataStatus(courseProgressListBean.getOldDataStatus() + "");
        course.setVideoTime(courseProgressListBean.getVideoTime() + "");


    }

    /**
     * Copies homework results. recite arrives as text and is parsed; a null or non-numeric value
     * is caught and leaves the previous recite value in place.
     */
    private static void handleWorkData(@NonNull CourseBean course,
                                       @NonNull HomeWorkListBean homeWorkListBean) {
        course.setHomeworkStatus(homeWorkListBean.getHomeworkStatus());
        course.setHomeworkTime(homeWorkListBean.getHomeworkTime());
        course.setTestPaperId(homeWorkListBean.getTestPaperId());
        course.setDoTestPaperStatus(homeWorkListBean.getDoTestPaperStatus() + "");
        course.setDoTestPaperId(homeWorkListBean.getDoTestPaperId());
        course.setAccuracy(homeWorkListBean.getAccuracy());
        try {
            course.setRecite(Integer.parseInt(homeWorkListBean.getRecite()));
        } catch (Exception e) {

        }
    }

    /**
     * Opens the cache page for a class. If no class bean is passed it is looked up by classId;
     * when that also fails, the miss is logged and nothing opens. The learning parameters are
     * built from the class and the optional other class.
     */
    public static void jumpAddOfflineCacheActivity(Context context,
                                                   int classId,
                                                   ClassListBean classListBean,
                                                   OtherClassBean otherClassBean,
                                                   boolean isVideoAndPdf) {
        if (classListBean == null) {
            classListBean = AiClassFrameHelper.findClassById(classId);
        }

        if (classListBean == null) {
            Log.e("LG", "跳转下载缓存失败，不能找到班级" + classId);
            return;
        }

        // the add-offline-cache page and the video-and-PDF cache page are one page (downType 1: a class)
        Intent intent = new Intent(context, VideoAndPdfCacheActivity.class);
        //downType:1班级
        intent.putExtra("downType", 1);
        intent.putExtra("learnParamBean", AiClassHelper.getLearnParamBean(classListBean, otherClassBean));

        context.startActivity(intent);
    }

    /**
     * Decodes a class from JSON and opens the special-course screen when courseType is 1, or the
     * course home screen otherwise. NEW_TASK and CLEAR_TOP let a non-Activity context start it,
     * and CLEAR_TOP drops screens above an existing instance.
     */
    public static void jumpAiClassActivity(Context context, String bean) {
        ClassListBean classListBean = new Gson().fromJson(bean, ClassListBean.class);
        Intent intent;
        if(classListBean.getCourseType() == 1) {
            intent = new Intent(context, SpecialActivity.class);
        }else{
            intent = new Intent(context, CourseHomeActivity.class);
        }
        intent.putExtra("classBean", classListBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 跳转保险
     */
    public static void jumpBaoxianActivity() {

        // The intent comes from ActivityNavigator for the given scheme code. The two extras
        // configure the target page.
        Intent intent = ActivityNavigator.getSchemeIntent(61552, null);
        intent.putExtra("h5js", 1);
        intent.putExtra("projectType", 3);
        AppContextHolder5.context().startActivity(intent);
    }

    /**
     * 跳转班级切换
     */
    public static void jumpClassChangeActivity(Context context) {
        // For example, app type 1 gives the "mlist" base URL followed by
        // "exchangecourse/input?appType=1&os=2". NEW_TASK allows a non-Activity context to start
        // the web view.
        Intent intent = new Intent(context, AiClassWebViewActivity.class);
        intent.putExtra("url", NewWapLoginUrlUtil.getBaseUrl("mlist") +
            "exchangecourse/input" + "?appType=" + ConfigFacade.getAppType() + "&os=2");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 保险视频页
     */
    public static void jumpInsuranceVideoActivity(String url, String type) {
        // Started from the application context, so FLAG_ACTIVITY_NEW_TASK is required; Android
        // refuses to start an activity from a non-Activity context without it.
        Intent intent = new Intent(AppContextHolder5.context(), InsuranceVideoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("urlType", type);

        AppContextHolder5.context().startActivity(intent);
    }

    /**
     * 跳转我的消息
     */
    public static void jumpMyNewsActivity() {

        // Same rule as above: the application context needs FLAG_ACTIVITY_NEW_TASK to start the
        // page.
        Intent intent = new Intent(AppContextHolder5.context(), MyNewsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder5.context().startActivity(intent);
    }

    /**
     * Plays cached audio for a course and always opens the audio page at the end. The shared audio
     * data is rebuilt only when it is missing or belongs to another class or course. Otherwise the
     * existing playlist is reused and only the page opens.
     */
    public static void playAudioCache(
        int classId,
        long courseId,
        String customJson,
        long skuId,
        String className,
        long chapterId,
        String chapterName,
        int chapterOrder,
        String videoTime,
        String videoId
    ) {
        //需要根据classId和courseId进行对比
        AudioAllBean audioAllBean = AiClassFrameHelper.getInstance().getAudioData();
        // courseId is narrowed to int before being compared with the stored course id.
        if (audioAllBean == null ||
            classId != audioAllBean.getClassId() ||
            (int)courseId != audioAllBean.getCourseId()) {
            // The player is reset before a new playlist is built, so it does not keep the previous
            // course's state.
            AiClassFrameHelper.getInstance().initAudioPlayer();
            List<DownTaskEntity> tasks = new ArrayList<>();
            if (DownTaskManager.getDownTasks() != null) {
                // Playlist candidates are download tasks with downType 30 and status 400 whose
                // class id text equals classId. Their order follows the iteration order of the
                // task map's values.
                for (DownTaskEntity task : DownTaskManager.getDownTasks().values()) {
                    if (task.getDownType() == 30 &&
                        task.getClassID().equals(classId + "") &&
                        task.getStatus() == 400
                    ) {
                        tasks.add(task);
                    }
                }
            }

            String imgUrl = "";
            // The cover image comes from column1 of the download task keyed by videoId. It stays
            // empty when that task is not found.
            DownTaskEntity mainDownTask = DownTaskManager.getDownEntity(videoId);
            if (mainDownTask != null) {
                imgUrl = mainDownTask.getColumn1();
            }

            // Gson returns null for a null or empty customJson. The fallbacks below then fill the
            // shared fields from the method's parameters.
            CourseExtraInfoBean bean = new Gson().fromJson(customJson, CourseExtraInfoBean.class);

            //找到当前班级，取学生班级id
            ClassListBean currentClass = AiClassFrameHelper.findClassById(classId);
            // The student class id is 0 when the class is not in the cached lists.
            int studentId = currentClass != null ? currentClass.getClassStudentId() : 0;

            List<AudioInfo> audioInfos = new ArrayList<>();
            if (CommonUtils2.checkList(tasks)) {
                List<VideoRecordingBean> videoRecordingBeans = null;
                // Local playback records are read only for a logged-in user. Logged-out playback
                // starts every item from its beginning.
                if (UserInfoHelper.isLogin()) {
                    videoRecordingBeans = CourseRecordHelper
                        .getInstance()
                        .getVideoRecordingList(classId, (int)UserInfoHelper.getStudentId());
                }
                DownTaskEntity task;
                for (int i = 0;i < tasks.size();i++) {
                    task = tasks.get(i);
                    // Index 0 of the parsed extra becomes the note id and index 2 the AI status,
                    // as returned by getAudioArguments.
                    int[] arr = getAudioArguments(task.getCustomJson());
                    AudioInfo audioInfo = new AudioInfo();
                    audioInfo.setCourseVideoId(task.getDownUrl());
                    audioInfo.setChapterId((int)task.getChapterId());
                    audioInfo.setChapterName(task.getChapterName());
                    audioInfo.setCourseName(task.getCourseName());
                    // The class id is kept as text on the task and parsed here. A non-numeric
                    // value throws NumberFormatException.
                    audioInfo.setClassId(Integer.parseInt(task.getClassID()));
                    audioInfo.setCourseId((int)task.getCourseId());
                    audioInfo.setNoteId(arr[0]);
                    audioInfo.setImgUrl(PicUrlHelper2.getPicUrl(imgUrl));
                    audioInfo.setVideoLength(videoTime);
                    audioInfo.setAiStatus(arr[2]);
                    audioInfo.setSkuId((int)skuId);
                    audioInfo.setClassName(className);
                    // A task with classArg1 2 uses its own class id as the audit class id; any
                    // other value gives 0. For a logged-out user it is then overwritten with 1.
                    audioInfo.setAuditClassId(
                        task.getClassArg1() == 2 ? Integer.parseInt(task.getClassID()) : 0
                    );
                    if(!UserInfoHelper.isLogin()){
                        audioInfo.setAuditClassId(1);
                    }
                    if (currentClass != null) {
                        audioInfo.setCs(currentClass.getCs());
                        audioInfo.setClassTypeId(currentClass.getClassTypeId());
                    }

                    if (CommonUtils2.checkList(videoRecordingBeans)) {
                        for (VideoRecordingBean videoRecordingBean : videoRecordingBeans) {
                            if (videoRecordingBean != null &&
                                videoRecordingBean.getClassScheduleCourseId().longValue() == task.getCourseId()) {
                                // Records hold seconds and the player uses milliseconds: progress
                                // 75 becomes position 75000. If several records match the course,
                                // the last one wins.
                                audioInfo.setPosition(videoRecordingBean.getProgress() * 1000);
                                audioInfo.setDuration(videoRecordingBean.getVideoLength() * 1000);
                            }
                        }
                    }
                    // Sets the previous and next flags by position. With three tasks, the first
                    // gets (no previous, next), the middle gets both, and the last gets (previous,
                    // no next). A single task gets neither.
                    if (tasks.size() == 1) {
                        audioInfo.setHasLast(false);
                        audioInfo.setHasNext(false);
                    } else {
                        if (i == 0) {
                            audioInfo.setHasLast(false);
                        } else {
                            audioInfo.setHasLast(true);
                        }
                        if (i == tasks.size() - 1) {
                            audioInfo.setHasNext(false);
                        } else {
                            audioInfo.setHasNext(true);
                        }
                    }
                    audioInfos.add(audioInfo);
                }
            }

            // The course-level AI status comes from the requested course's own customJson, not
            // from any task.
            int[] arr = getAudioArguments(customJson);
            AudioAllBean audioAll = AudioAllBean.getInstance();
            //课程id
            audioAll.setCourseId((int)courseId);
            //课程classId
            audioAll.setClassId(classId);
            //是否是缓存
            audioAll.setCache(true);
            //课程Ai话术的标志
            audioAll.setAiStatus(arr[2]);
            //学生班级id
            audioAll.setStudentClassId(studentId);
            // Without parsed extra info, chapterId fills the base chapter, base schedule and base
            // lecture ids, and the chapter name fills both name fields.
            audioAll.setBaseScheduleChapterId(bean != null ? bean.getBaseScheduleChapterId() : (int)chapterId);
            audioAll.setBaseScheduleId(bean != null ? bean.getBaseScheduleId() : (int)chapterId);

            audioAll.setBaseScheduleLectureId(bean != null ? bean.getBaseScheduleLectureId() : (int)chapterId);

            // The course type falls back to 1 when the extra info could not be parsed.
            audioAll.setClassCourseType(bean != null ? bean.getCourseType() : 1);

            audioAll.setScheduleUuid(bean != null ? bean.getScheduleUuid() : "");
            audioAll.setScheduleLectureUuid(bean != null ? bean.getScheduleLectureUuid() : "");

            // 当前讲座名称
            audioAll.setScheduleLectureName(bean != null ? bean.getScheduleLectureName() : chapterName);
            audioAll.setScheduleId(bean != null ? bean.getScheduleId() : 0);
            // 当前讲座的章节名称
            audioAll.setScheduleChapterName(bean != null ? bean.getScheduleChapterName() : chapterName);
            audioAll.setScheduleChapterId(bean != null ? bean.getScheduleChapterId() : (int)chapterId);
            // The order id falls back to the chapter order as text, for example 3 becomes "3".
            audioAll.setOrderId(bean != null ? bean.getOrderId() : chapterOrder + "");
            // 考点
            audioAll.setExamPoints(bean != null ? bean.getExamPoints() : "");

            // The audit class id follows the main download task (its class id when classArg1 is 2,
            // else 0). It is 1 when the task is missing or no user is logged in.
            if (mainDownTask != null) {
                audioAll.setAuditClassId(
                    mainDownTask.getClassArg1() == 2 ? Integer.parseInt(mainDownTask.getClassID()) : 0
                );
            } else {
                audioAll.setAuditClassId(1);
            }
            if(!UserInfoHelper.isLogin()){
                audioAll.setAuditClassId(1);
            }
            //课程列表
            audioAll.setInfo(audioInfos);
            // Storing the bean here is what the next call compares against to skip rebuilding for
            // the same class and course.
            AiClassFrameHelper.getInstance().setAudioData(audioAll);
        }

        AiClassFrameHelper.getInstance().jumpAudioPage(AppContextHolder5.context());
    }

    /**
     * Unpacks a downloaded item into the full overload. The file name is the key for the main
     * download task, and video_length becomes the playlist's video time.
     */
    public static void playAudioCache(ClassDownedBean bean) {
       playAudioCache(
            Integer.parseInt(bean.getClassID()),
            bean.getCourseId(),
            bean.getCustomJson(),
            bean.getSkuId(),
            bean.getClassName(),
            bean.getChapterId(),
            bean.getChapterName(),
            bean.getChapterOrder(),
            bean.getVideo_length(),
            bean.getFileName()
        );
    }

    /**
     * Plays a course found only by its id. It returns silently when the course is not stored
     * locally or its class is not cached. Extra info is then fetched asynchronously, and errors
     * and exceptions from that request are ignored.
     */
    public static void playCourseVideoByCourseId(int courseId) {
        CourseBean courseBean = AiClassHelper.getCourseById(courseId);
        if (courseBean == null) {
            return;
        }

        ClassListBean classListBean = AiClassFrameHelper.findClassById(courseBean.getClassId());
        if (classListBean == null) {
            return;
        }

        AiClassFrameHelper.getCourseExtraInfo(
            courseBean.getCourseId(),
            classListBean.getClassStudentId(),
            classListBean.getClassTypeId(),
            new MVPModelCallbacks<CourseExtraInfoBean>() {
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onException(BaseModel baseModel) {

                }

                @Override
                public void onSuccess(CourseExtraInfoBean courseExtraInfoBean) {
                    if (courseExtraInfoBean == null) {
                        return;
                    }

                    // Interview classes are matched case-insensitively by class type. Their type-2
                    // courses only show a centred message and are not played. Other interview
                    // courses open small-class living, and all remaining classes go to the normal
                    // course living entry with the class's chat, red-packet and SKU settings.
                    if ("INTERVIEW_CLASS".equalsIgnoreCase(courseExtraInfoBean.getClassType())) {
                        if (courseBean.getType() == 2) {
                            ToastUtils.showCenterMessage("请到官网上课");
                            return;
                        }

                        LivingVodHelperProxy.toMNChapterLiving(
                            courseBean.getClassId(),
                            courseBean.getCourseId(),
                            courseExtraInfoBean
                        );
                        StatisticsHelper.tjClassLivingUmg("班级小班课课表", "1");
                    } else {
                        AiClassFrameHelper.playCourseLiving(
                            false,
                            0,
                            courseBean.getClassId(),
                                courseBean.getCourseId(),
                            classListBean.getClassTypeTitle(),
                            courseBean.getChapterName(),
                            courseBean.getCourseName(),
                           null,
                           null,
                            classListBean.getClassTypeId() + "",
                            classListBean.getClassChat() == 1,
                            classListBean.getRedpackNotice(),
                            courseExtraInfoBean.getType(),
                            courseExtraInfoBean,
                            classListBean.getSkuId()
                        );

                        StatisticsHelper.tjClassLivingUmg("正课预约弹框", "1");
                    }
                }
            }
        );

    }

    /**
     * Starts video playback from a local record using its progress in seconds. A null extra info
     * shows a short error toast and plays nothing.
     */
    public static void playVideoByRecord(VideoRecordingBean recordingBean, CourseExtraInfoBean setCustomInfo) {
        String videoJson;
        if (setCustomInfo != null) {
            int progress = recordingBean.getProgress();
            int maxProgress = recordingBean.getMaxProgress();
            int videoLength = recordingBean.getVideoLength();

            DownTaskEntity mDownTaskEntity = null;

            // Type 96 never uses a download. For other types, the first download task whose class
            // id and download URL equal the record's class id and the course lecture id is used.
            if (setCustomInfo.getType() != 96) {
                for (DownTaskEntity downTaskEntity : DownTaskManager.getDownTasks().values()) {
                    if (CommonUtils2.isStringSame(recordingBean.getClassId() + "", downTaskEntity.getClassID()) &&
                        CommonUtils2.isStringSame(setCustomInfo.getCourseLectureId(), downTaskEntity.getDownUrl())) {
                        mDownTaskEntity = downTaskEntity;
                        break;
                    }
                }
            }

            //如果是系列课的播放
            int videoType;
            String fileId;
            String imgUrl;
            // The player source is chosen in this order: type 96 plays its video id as type 2, a
            // finished download (status 400) plays its file path and cover as type 3, and anything
            // else plays the lecture id online as type 1.
            if (setCustomInfo.getType() == 96) {
                videoType = 2;
                fileId = setCustomInfo.getVideoId();
                imgUrl = "";
            } else if (mDownTaskEntity != null && 400 == mDownTaskEntity.getStatus()) {
                //如果下载的状态OK，播放本地缓存文件
                videoType = 3;
                fileId = mDownTaskEntity.getFilePath();
                imgUrl = mDownTaskEntity.getColumn2();
            } else {
                //普通播放
                videoType = 1;
                fileId = setCustomInfo.getCourseLectureId() + "";
                imgUrl = "";
            }

            /**
             * 行为统计参数
             */
            VideoTJByCourseExtrainfoBean videoTJByCourseExtrainfoBean = new VideoTJByCourseExtrainfoBean(
                recordingBean.getType() == 2 ? 1 : -1,
                recordingBean.getCourseName(),
                recordingBean.getChapterName(),
                recordingBean.getClassId(),
                recordingBean.getType() == 2 ? 1 : 0,
                recordingBean.getClassScheduleCourseId(),
                Integer.parseInt(setCustomInfo.getCourseLectureId()),
                setCustomInfo.getType(),
                videoLength * 1000,
                maxProgress,
                setCustomInfo
            );
            // The player title falls back to the record's course name when the schedule lecture
            // name is blank.
            String scheduleLectureName = setCustomInfo.scheduleLectureName;
            // The statistics bean gets the video length in milliseconds (length × 1000) and the
            // lecture id parsed as int. A record of type 2 is marked with 1 in its first and fifth
            // arguments, otherwise -1 and 0.
            videoJson = new Gson().toJson(videoTJByCourseExtrainfoBean);

            scheduleLectureName = CommonUtils2.checkString(scheduleLectureName) ? scheduleLectureName : recordingBean.getCourseName();
            VideoCustomController videoCustomController = new VideoCustomController(
                recordingBean.getClassScheduleCourseId().longValue(),
                scheduleLectureName,
                videoLength,
                progress,
                videoType,
                fileId,
                imgUrl,
                videoJson);

            VideoTransferHelper.getInstance().gotoVideoPlay(videoCustomController);
        } else {
            ToastUtils.showShort("数据异常");
        }
    }

    /**
     * Plays a downloaded video from its local file as type 3, resuming from the current student's
     * record when one exists and from 0 otherwise. The stored length text is converted to an int
     * with DateTimeUtils.getMinuteSecond.
     */
    public static void playVideoOffline(@NonNull DownTaskEntity downedBean) {
        String fileName = downedBean.getFilePath();
        String  imgUrl = downedBean.getColumn2();
        int videoLength = DateTimeUtils.getMinuteSecond(downedBean.getVideo_videoLength());
        VideoRecordingBean recordingBean = CourseRecordHelper
            .getInstance()
            .getRecordById(
                Integer.parseInt(downedBean.getClassID()),
                downedBean.getCourseId(),
                (int)UserInfoHelper.getStudentId()
            );

        int progress = 0;
        int maxProgress = 0;
        if (recordingBean != null) {
            progress = recordingBean.getProgress();
            maxProgress = recordingBean.getMaxProgress();
        }

        // The extra info is parsed only when customJson is non-blank; otherwise null is passed on
        // to the statistics bean.
        CourseExtraInfoBean setCustomInfo = null;
        if (CommonUtils2.checkString(downedBean.getCustomJson())) {
             setCustomInfo = new Gson().fromJson(downedBean.getCustomJson(), CourseExtraInfoBean.class);

        }

        // Statistics use a fixed type of 99 and mark the item by classArg1 2. The download URL is
        // parsed as the lecture id, so it must be numeric.
        VideoTJByCourseExtrainfoBean videoTJByCourseExtrainfoBean = new VideoTJByCourseExtrainfoBean(
            downedBean.getClassArg1() == 2 ? 1 : -1,
            downedBean.getCourseName(),
            downedBean.getChapterName(),
            Integer.parseInt(downedBean.getClassID()),
            downedBean.getClassArg1() == 2 ? 1 : 0,
            downedBean.getCourseId(),
            Integer.parseInt(downedBean.getDownUrl()),
            99,
            videoLength * 1000,
            maxProgress,
            setCustomInfo
        );
        String videoJson = new Gson().toJson(videoTJByCourseExtrainfoBean);

        String scheduleLectureName = setCustomInfo != null ? setCustomInfo.scheduleLectureName : null;
        // The title is chosen in this order: the schedule lecture name, then the record's course
        // name, then the download's course name.
        scheduleLectureName = CommonUtils2.checkString(scheduleLectureName) ? scheduleLectureName
            : (recordingBean != null ? recordingBean.getCourseName() : downedBean.getCourseName());
        VideoCustomController videoCustomController = new VideoCustomController(
            recordingBean != null ? recordingBean.getClassScheduleCourseId().longValue() : downedBean.getCourseId(),
            scheduleLectureName,
            videoLength,
            progress,
            3,
            fileName,
            imgUrl,
            videoJson);

        VideoTransferHelper.getInstance().gotoVideoPlay(videoCustomController);
    }

    /**
     * Builds the class audio playlist from stored courses: bought and with playType 7, from the
     * audited class when audit is non-zero and from ClassId otherwise. Items keep the database
     * query order and are stored in the shared AudioAllBean. The cache flag is true only when
     * videoMap has a record for the current course. The bean's class id is the audited class when
     * there is one.
     */
    public static void setClassAudioList(CourseExtraInfoBean bean, int ClassId, int courseId, Map<Integer, VideoRecordingBean> videoMap, String column2, int audit) {
        AudioAllBean audioAllBean = AudioAllBean.getInstance();
        ClassListBean classListBean = AiClassFrameHelper.findClassById(ClassId);
        QueryBuilder<CourseBean> qb = DBHelper
            .getInstance()
            .getDaoSession()
            .getCourseBeanDao()
            .queryBuilder();

        if (audit == 0) {
            qb.where(CourseBeanDao.Properties.ClassId.eq(ClassId),
                CourseBeanDao.Properties.CourseIsBuy.eq(true),
                CourseBeanDao.Properties.PlayType.eq(7));
        } else {
            qb.where(CourseBeanDao.Properties.ClassId.eq(audit),
                CourseBeanDao.Properties.CourseIsBuy.eq(true),
                CourseBeanDao.Properties.PlayType.eq(7));
        }

        List<CourseBean> list = qb.list();
        List<AudioInfo> audioInfos = new ArrayList<>();
        if (CommonUtils2.checkList(list)) {
            for (int i = 0;i < list.size();i++) {
                CourseBean courseBean = list.get(i);
                AudioInfo audioInfo = new AudioInfo();
                audioInfo.setCourseVideoId(courseBean.getCourseVideoId());
                audioInfo.setChapterId(courseBean.getChapterId());
                audioInfo.setChapterName(courseBean.getChapterName());
                audioInfo.setCourseName(courseBean.getCourseName());
                audioInfo.setClassId(courseBean.getClassId());
                audioInfo.setCourseId(courseBean.getCourseId());
                // getNotBean never returns null, so a course without a note entry gets the bean's
                // default id.
                audioInfo.setNoteId(getNotBean(courseBean.getExtra()).getId());
                audioInfo.setImgUrl(PicUrlHelper2.getPicUrl(column2));
                audioInfo.setVideoLength(courseBean.getVideoLength());
                audioInfo.setAiStatus(courseBean.getAiStatus());

                audioInfo.setAuditClassId(audit);
                if (classListBean != null) {
                    audioInfo.setSkuId(classListBean.getSkuId());
                    audioInfo.setCs(classListBean.getCs());
                    audioInfo.setClassTypeId(classListBean.getClassTypeId());
                    audioInfo.setClassName(classListBean.getClassTypeTitle());
                }
                // Record values are in seconds and are scaled to milliseconds for the player, for
                // example 40 becomes 40000.
                if (videoMap != null && videoMap.get(new Integer(courseBean.getCourseId())) != null) {
                    VideoRecordingBean recordingBean = videoMap.get(new Integer(courseBean.getCourseId()));
                    audioInfo.setPosition(recordingBean.getProgress() * 1000);
                    audioInfo.setDuration(recordingBean.getVideoLength() * 1000);
                }
                if (list.size() == 1) {
                    audioInfo.setHasLast(false);
                    audioInfo.setHasNext(false);
                } else {
                    if (i == 0) {
                        audioInfo.setHasLast(false);
                    } else {
                        audioInfo.setHasLast(true);
                    }
                    if (i == list.size() - 1) {
                        audioInfo.setHasNext(false);
                    } else {
                        audioInfo.setHasNext(true);
                    }
                }
                audioInfos.add(audioInfo);
            }
        }

        audioAllBean.setInfo(audioInfos);
        if (videoMap != null && videoMap.get(new Integer(courseId)) != null) {
            audioAllBean.setCache(true);
        } else {
            audioAllBean.setCache(false);
        }
        audioAllBean.setCourseId(courseId);
        audioAllBean.setAiStatus(bean.ai);
        audioAllBean.setClassId(audit != 0 ? audit : ClassId);
        audioAllBean.setBaseScheduleChapterId(bean.baseScheduleChapterId);
        audioAllBean.setBaseScheduleId(bean.baseScheduleId);
        audioAllBean.setBaseScheduleLectureId(bean.baseScheduleLectureId);
        audioAllBean.setClassCourseType(bean.courseType);
        //学生班级id
        if (classListBean != null) {
            audioAllBean.setStudentClassId(classListBean.getClassStudentId());
        }
        audioAllBean.setScheduleUuid(bean.scheduleUuid);
        audioAllBean.setScheduleLectureUuid(bean.getScheduleLectureUuid());
        // 讲座名字
        audioAllBean.setScheduleLectureName(bean.scheduleLectureName);
        audioAllBean.setScheduleId(bean.scheduleId);
        // 讲座章节名字
        audioAllBean.setScheduleChapterName(bean.scheduleChapterName);
        audioAllBean.setScheduleChapterId(bean.getScheduleChapterId());
        //orderId
        audioAllBean.setOrderId(bean.orderId);
        //考点
        audioAllBean.setExamPoints(bean.examPoints);
        audioAllBean.setAuditClassId(audit);
        AiClassFrameHelper.getInstance().setAudioData(audioAllBean);
    }

    /**
     * Builds a single-item audio playlist for one course from its extra info. Chapter id is fixed
     * to 1, there is no previous or next item, nothing is cached, and there is no audit class.
     * Progress comes from the current student's record when one exists.
     */
    public static void setClassAudioList(CourseExtraInfoBean bean, int classId, long courseId) {
        ClassListBean classListBean = AiClassFrameHelper.findClassById(classId);
        AudioAllBean audioAllBean = AudioAllBean.getInstance();
        audioAllBean.setCourseId((int)courseId);
        List<AudioInfo> audioInfos = new ArrayList<>();
        AudioInfo audioInfo = new AudioInfo();
        audioInfo.setCourseVideoId(bean.getVideoId());
        audioInfo.setChapterId(1);
        audioInfo.setChapterName(bean.scheduleChapterName);
        audioInfo.setCourseName(bean.scheduleLectureName);
        audioInfo.setClassId(classId);
        audioInfo.setCourseId((int)courseId);
        audioInfo.setNoteId(getNotBean(bean.getExtra()).getId());
        audioInfo.setAuditClassId(0);
        if (classListBean != null) {
            audioInfo.setImgUrl(PicUrlHelper2.getPicUrl(classListBean.getClassTypeCoverWebUrl()));
            audioInfo.setSkuId(classListBean.getSkuId());
            audioInfo.setCs(classListBean.getCs());
            audioInfo.setClassTypeId(classListBean.getClassTypeId());
            audioInfo.setClassName(classListBean.getClassTypeTitle());
        }
        VideoRecordingBean bean2 = CourseRecordHelper
            .getInstance()
            .getRecordById(classId, courseId, (int)UserInfoHelper.getStudentId());
        if (bean2 != null) {
            audioInfo.setPosition(bean2.getProgress() * 1000);
            audioInfo.setDuration(bean2.getVideoLength() * 1000);
        }
        audioInfo.setHasLast(false);
        audioInfo.setHasNext(false);
        audioInfos.add(audioInfo);
        audioAllBean.setAiStatus(bean.ai);
        audioAllBean.setClassId(classId);
        audioAllBean.setBaseScheduleChapterId(bean.baseScheduleChapterId);
        audioAllBean.setBaseScheduleId(bean.baseScheduleId);
        audioAllBean.setBaseScheduleLectureId(bean.baseScheduleLectureId);
        audioAllBean.setClassCourseType(bean.courseType);
        if (classListBean != null) {
            audioAllBean.setStudentClassId(classListBean.getClassStudentId());
        }
        audioAllBean.setScheduleUuid(bean.scheduleUuid);
        audioAllBean.setScheduleLectureUuid(bean.getScheduleLectureUuid());
        audioAllBean.setScheduleLectureName(bean.scheduleLectureName);
        audioAllBean.setScheduleId(bean.scheduleId);
        audioAllBean.setScheduleChapterName(bean.scheduleChapterName);
        audioAllBean.setScheduleChapterId(bean.getScheduleChapterId());
        audioAllBean.setOrderId(bean.orderId);
        audioAllBean.setExamPoints(bean.examPoints);
        audioAllBean.setCache(false);
        audioAllBean.setAuditClassId(0);
        audioAllBean.setInfo(audioInfos);
        AiClassFrameHelper.getInstance().setAudioData(audioAllBean);
    }

    /**
     * Single-item playlist like the overload above, but the course id, names and progress come
     * from the given record, which must not be null. Its course id is narrowed to int.
     */
    public static void setClassAudioList(CourseExtraInfoBean bean, VideoRecordingBean recordingBean) {
        ClassListBean classListBean = AiClassFrameHelper.findClassById(recordingBean.getClassId());
        AudioAllBean audioAllBean = AudioAllBean.getInstance();
        audioAllBean.setCourseId(recordingBean.getClassScheduleCourseId().intValue());
        List<AudioInfo> audioInfos = new ArrayList<>();
        AudioInfo audioInfo = new AudioInfo();
        audioInfo.setCourseVideoId(bean.getVideoId());
        audioInfo.setChapterId(1);
        audioInfo.setChapterName(recordingBean.getChapterName());
        audioInfo.setCourseName(recordingBean.getCourseName());
        audioInfo.setClassId(recordingBean.getClassId());
        audioInfo.setCourseId(recordingBean.getClassScheduleCourseId().intValue());
        audioInfo.setNoteId(getNotBean(bean.getExtra()).getId());
        audioInfo.setAuditClassId(0);
        if (classListBean != null) {
            audioInfo.setImgUrl(PicUrlHelper2.getPicUrl(classListBean.getClassTypeCoverWebUrl()));
            audioInfo.setSkuId(classListBean.getSkuId());
            audioInfo.setCs(classListBean.getCs());
            audioInfo.setClassTypeId(classListBean.getClassTypeId());
            audioInfo.setClassName(classListBean.getClassTypeTitle());
        }
        audioInfo.setPosition(recordingBean.getProgress() * 1000);
        audioInfo.setDuration(recordingBean.getVideoLength() * 1000);
        audioInfo.setHasLast(false);
        audioInfo.setHasNext(false);
        audioInfos.add(audioInfo);
        audioAllBean.setAiStatus(bean.ai);
        audioAllBean.setClassId(recordingBean.getClassId());
        audioAllBean.setBaseScheduleChapterId(bean.baseScheduleChapterId);
        audioAllBean.setBaseScheduleId(bean.baseScheduleId);
        audioAllBean.setBaseScheduleLectureId(bean.baseScheduleLectureId);
        audioAllBean.setClassCourseType(bean.courseType);
        if (classListBean != null) {
            audioAllBean.setStudentClassId(classListBean.getClassStudentId());
        }
        audioAllBean.setScheduleUuid(bean.scheduleUuid);
        audioAllBean.setScheduleLectureUuid(bean.getScheduleLectureUuid());
        audioAllBean.setScheduleLectureName(bean.scheduleLectureName);
        audioAllBean.setScheduleId(bean.scheduleId);
        audioAllBean.setScheduleChapterName(bean.scheduleChapterName);
        audioAllBean.setScheduleChapterId(bean.getScheduleChapterId());
        audioAllBean.setOrderId(bean.orderId);
        audioAllBean.setExamPoints(bean.examPoints);
        audioAllBean.setCache(false);
        audioAllBean.setAuditClassId(0);
        audioAllBean.setInfo(audioInfos);
        AiClassFrameHelper.getInstance().setAudioData(audioAllBean);
    }

    /**
     * When payTermsStatus is 1, shows the instalment dialog and returns true so the caller can
     * stop. Its button opens the payment order for the class's order id and finishes the activity.
     * Any other status returns false and shows nothing.
     */
    public static boolean showPayTermsStatusDialog(final FragmentActivity activity,
                                              final ClassListBean classListBean) {
        if (classListBean.getPayTermsStatus() == 1) {
            PayBuKuanDialog
                .getInstance()
                .setListener(

                    new OnViewClickListener2() {
                        @Override
                        public void onClick(View view) {
                            PayInstalmentHelper.jumpToPaymentOrder(activity, classListBean.getOrderId() + "");
                            activity.finish();
                        }
                    }
                )
                .show(activity.getSupportFragmentManager(), "");

            return true;
        }

        return false;
    }

    /**
     * Uploads locally stored course playback records first. Courseware and book records are
     * uploaded afterwards from every callback, so they follow whether the first upload succeeds,
     * fails or reports an exception.
     */
    public static void syncCourseRecord() {
        CourseRecordHelper
            .getInstance()
            .uploadDBClassRecord(
                (int)UserInfoHelper.getUserId(),
                (int)UserInfoHelper.getStudentId(),
                new MVPModelCallbacks<List<VideoRecordingBean>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        AiClassHelper.uploadDBClassRecord();
                    }

                    @Override
                    public void onException(BaseModel baseModel) {
                        AiClassHelper.uploadDBClassRecord();
                    }

                    @Override
                    public void onSuccess(List<VideoRecordingBean> t) {
                        AiClassHelper.uploadDBClassRecord();
                    }
                }
            );
    }

    /**
     * 跳转到查询结果页面
     */
    public static void toQueryResult(int sku,int exttype) {
        // The query page URL is built by WapJumpUtils for the given page code from the SKU, the
        // payment app type and the extra type. SKU and extra type are also passed as extras.
        // NEW_TASK is needed because the application context starts the page.
        WapLoginFree params = new WapLoginFree();
        params.setSku(sku+"");
        params.setAppType(PayCreater.getInstance().appType);
        params.setExtType(exttype);
        String url = WapJumpUtils.getWapUrl("58", params);
        Intent intent = new Intent(AppContextHolder5.context(), QueryResultWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("skuId",sku);
        intent.putExtra("extType",exttype);

        AppContextHolder5.context().startActivity(intent);
    }

    /**
     * Parses a JSON array of playback records and re-serializes it before importing. The Gson
     * round trip keeps only the fields VideoRecordingBean defines. Blank input or an empty list
     * imports nothing.
     */
    public static void updateRecord(String json) {
        if (CommonUtils2.checkString(json)) {
            Gson g = new Gson();
            List<VideoRecordingBean> recordings = g.fromJson(json,
                new TypeToken<List<VideoRecordingBean>>() {
                }.getType());
            if (CommonUtils2.checkList(recordings)) {
                String j = g.toJson(recordings);
                if (CommonUtils2.checkString(j)) {
                    ImportDataHelper.RecordDataImport(j);
                }
            }
        }
    }

    /**
     * Runs the second stage of syncCourseRecord. Courseware records are uploaded with a null
     * callback, and book records are keyed by student id only.
     */
    private static void uploadDBClassRecord() {
        CourseWareRecordHelper
            .getInstance()
            .uploadDBClassRecord((int)UserInfoHelper.getUserId(), (int)UserInfoHelper.getStudentId(), null);

        TBookRecordHelper
            .getInstance()
            .uploadDBClassRecord((int)UserInfoHelper.getStudentId());
    }


}
