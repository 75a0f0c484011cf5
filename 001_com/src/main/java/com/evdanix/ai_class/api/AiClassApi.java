/*
 * Declares, as a Retrofit service interface, the HTTP endpoints for class lists, study records,
 * messages, activities and student profiles; Retrofit builds the implementation at runtime and
 * turns each call into one request. Most methods are form-encoded POSTs: each annotated parameter
 * becomes one form field named by its annotation key, often one of the String constants at the
 * top. Their results arrive as RxJava Observables wrapping BaseModel, and with Retrofit's RxJava
 * adapter each subscription sends its own request. A few methods post a JSON body under fixed
 * headers; two of these unwrap into QBankModel and one returns the push-template result bare. The
 * single GET returns a plain Call of an unwrapped bean, so its caller must execute or enqueue it.
 * Nothing is shared between methods except the constant keys.
 */
package com.evdanix.ai_class.api;

import com.evdanix.ai_class.entity.BbsRecordBean;
import com.evdanix.ai_class.entity.CalendarDayDataBean;
import com.evdanix.ai_class.entity.CalendarMonthDataBean;
import com.evdanix.ai_class.entity.ChapterListEntity;
import com.evdanix.ai_class.entity.ClassBBSInfoBean;
import com.evdanix.ai_class.entity.ClassChapterBeam;
import com.evdanix.ai_class.entity.ClassInterViewBean;
import com.evdanix.ai_class.entity.ClassLearnHWBean;
import com.evdanix.ai_class.entity.ClassLearnReportBean;
import com.evdanix.ai_class.entity.ClassLearnTkuBean;
import com.evdanix.ai_class.entity.ClassListTmpBean;
import com.evdanix.ai_class.entity.ClassLittleInfo;
import com.evdanix.ai_class.entity.ClassServiceAndStatusBean;
import com.evdanix.ai_class.entity.ClassShortInfo;
import com.evdanix.ai_class.entity.ClassesTopEntity;
import com.evdanix.ai_class.entity.CourseVideoBean;
import com.evdanix.ai_class.entity.CoursewareRecordBean;
import com.evdanix.ai_class.entity.DakaInfoEntity;
import com.evdanix.ai_class.entity.DakaShareMsgEntity;
import com.evdanix.ai_class.entity.EntryTimeBean;
import com.evdanix.ai_class.entity.ExtensionEntranceBean;
import com.evdanix.ai_class.entity.FeedbackBean;
import com.evdanix.ai_class.entity.FiltStatusBean;
import com.evdanix.ai_class.entity.MNCCDownInfoBean;
import com.evdanix.ai_class.entity.MengKeLiveInfo;
import com.evdanix.ai_class.entity.MockExamBean;
import com.evdanix.ai_class.entity.MockExamPackBean;
import com.evdanix.ai_class.entity.MyNewsBean;
import com.evdanix.ai_class.entity.NoticeBean;
import com.evdanix.ai_class.entity.OpenWeChatPushTemplateResult;
import com.evdanix.ai_class.entity.OtherClassBean;
import com.evdanix.ai_class.entity.OtherClassListBean;
import com.evdanix.ai_class.entity.ProUpParamBean;
import com.evdanix.ai_class.entity.PushTemplate;
import com.evdanix.ai_class.entity.RollIsFillBean;
import com.evdanix.ai_class.entity.ScheduleUserInfoBean;
import com.evdanix.ai_class.entity.TBookRecordEntity;
import com.evdanix.ai_class.entity.TikuRecordBeanV3;
import com.evdanix.ai_class.entity.UserReceiveTokenEntity;
import com.evdanix.ai_class.entity.VideoRecordingBean;
import com.evdanix.ai_class.entity.WorkAndProgressEntity;
import com.evdanix.ai_class.net.QBankModel;
import com.evdanix.ai_class.ui.classaction.entity.ClassAction;
import com.evdanix.ai_class.ui.home.event.VideoUrlBean;
import com.evdanix.ai_class.ui.mycertificate.bean.CertificateEntity;
import com.evdanix.ai_class.ui_new.course_home.bean.InsuranceBean;
import com.evdanix.module_frame.ai_class.ResumeJobIntensionBean;
import com.evdanix.ai_class.entity.RollCardInfoEntity;
import com.evdanix.module_frame.ai_class.TeacherDialogueBean;
import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Holds no state besides the constants below, so any number of callers can use the one instance
 * Retrofit creates; a method's signature alone fixes its request, so changing a parameter's
 * annotation key or type changes what goes over the wire.
 */
public interface AiClassApi {

    String USERID = "userId";
    String APPTYPE = "appType";

    /**
     * Sent as the form key by rollIsFill and both updateStudentInfo overloads; getClassLittleInfo
     * writes the same "id" key as a literal instead of using this constant.
     */
    String ID = "id";
    /**
     * Form key for the sku value in getEntryTime, getFamousDialogue, getFamousDialogueList and
     * getMockExaminations; other methods spell "skuId" as a literal, and the update calls send
     * their sku under "sid" instead.
     */
    String SKUID = "skuId";
    String USERNAME = "username";
    String SEX = "sex";
    String BIRTHDATE = "birthDate";
    String EDU = "edu";
    String JOB = "job";
    String PROFESSION = "profession";
    String SCHOOL = "school";
    String SATIONID = "sationId";
    String COMPANY = "company";
    String POSITION = "position";
    String SALARY = "salary";
    String PROVINCE = "province";
    String CITY = "city";
    String EMAIL = "email";
    String MOBILE = "mobile";
    String WORKTYPE = "workType";
    String GRADUDATE = "graduDate";
    String STARTDATE = "startDate";
    String ENDDATE="endDate";
    String RESUMEID="resumeId";
    /**
     * CID, PID and CATEID are the city, province and category keys that saveJobPurposeNew sends
     * next to the CITY and PROVINCE names, so each place goes over the wire as both a name and an
     * id string.
     */
    String CID="cid";
    String PID="pid";
    String CATEID="cateId";
    String TITLE="title";
    String CONTENT="content";
    /**
     * Shared by getResumeInfo and getMessageNum, which both send an int under this same "type" key
     * to different paths.
     */
    String TYPE="type";


    /**
     * 获取Ulink服务器的token
     */
    @FormUrlEncoded
    @POST("wechat/access_token")
    Observable<BaseModel<String>> getAccessToken(@Field(APPTYPE) int appType);


       /**
     * 保存微信模版的openId、type、userId等信息
     * @param rid
     * @param type
     * @param userId
     * @param businessType
     * @return
     */
    @FormUrlEncoded
    @POST("classes/saveUserSubscribe")
    Observable<BaseModel<String>> saveUserSubscribe(
            @Field("rid") long rid,
            @Field("type") int type,
            @Field("userId") long userId,
            @Field("businessType") String businessType
    );


    /**
     * 请求微信提供的接口推送消息
     * @param accessToken
     * @param body
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("cgi-bin/message/template/subscribe")
    Observable<OpenWeChatPushTemplateResult> pushTemplate(@Query("access_token") String accessToken, @Body PushTemplate body);

    /**
     * 学员在班级中的星级排名 (path named after the method: the tree gives none).
     */
    @FormUrlEncoded
    @POST("classes/getUserStaryRankNum")
    Observable<BaseModel<Long>> getUserStaryRankNum(@Field("classId") long classId, @Field(USERID) long userId);

    /**
     * Sends five form fields; classId and classSku are int while currentScheduleId and userId are
     * long, and all of them go out as decimal text in the body, so widening a Java type does not
     * change the request format.
     */
    @FormUrlEncoded
    @POST("classes/classLearningReportNew_V2")
    Observable<BaseModel<ClassLearnReportBean>> classLearnReport(@Field("classId") int classId,@Field("classSku") int classSku, @Field("scheduleSerialNum") String scheduleSerialNum,
                                                                 @Field("currentScheduleId") long currentScheduleId, @Field("userId") long userId);

    /**
     * 作业记录接口
     *
     * @param scheduleSerialNum
     * @param skuId
     * @return
     */
    @FormUrlEncoded
    @POST("tiku/homework/list")
    Observable<BaseModel<ClassLearnHWBean>> homeWorkRecord(@Field("scheduleSerialNum") String scheduleSerialNum,
                                                           @Field("skuId") int skuId,
                                                           @Field("userId") long userId,
                                                           @Field("classStudentId") int classStudentId,
                                                           @Field("classId") long classId,
                                                           @Field("studentId") long studentId,
                                                           @Field("scheduleId") long scheduleId
    );

    /**
     * 刷题记录接口
     *
     * @param skuId
     * @param userId
     * @param limit
     * @param pageIndex
     * @return
     */
    @FormUrlEncoded
    @POST("tiku/recordOfDoing")
    Observable<BaseModel<List<ClassLearnTkuBean>>> recordOfDoing(@Field("skuId") int skuId,
                                                                 @Field("userId") long userId,
                                                                 @Field("limit") int limit,
                                                                 @Field("pageIndex") int pageIndex);

    /**
     * 题库做题记录
     */
    @FormUrlEncoded
    @POST("tiku/tikuRecord-V3")
    Observable<BaseModel<List<TikuRecordBeanV3>>> getTikuRecord(@Field(USERID) int userId, @Field("studentId") int studentId);

    /**
     * @param userId
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("resume/getMyResumeData")
    Observable<BaseModel<ResumeJobIntensionBean>> getResumeInfo(@Field(USERID) long userId,@Field(TYPE) int type);

    /**
     * 获取学员信息--如果有信息直接跳转，没有dialog
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("classes/getStudent")
    Observable<BaseModel<RollCardInfoEntity>> getStudentName(@Field(USERID) long userId);
    /**
     * 获取班级置顶Top
     */
    @FormUrlEncoded
    @POST("classes/userClassTopList")
    Observable<BaseModel<ClassesTopEntity>> getClassTopList(@Field(USERID) long userId);

    /**
     * 保存班级置顶状态
     */
    @FormUrlEncoded
    @POST("classes/saveTop")
    Observable<BaseModel<ClassesTopEntity>> saveClassTopStatus(@Field(USERID) long userId,
                                                               @Field("classStudentId") int classStudentId,
                                                               @Field("topStatus") int topStatus);

    /**
     * 查询述业班班级信息
     */
    @FormUrlEncoded
    @POST("classes/shortInfo")
    Observable<BaseModel<ClassShortInfo>> getClassShortInfo(@Field(USERID) int userId,
                                                            @Field("studentId") long studentId,
                                                            @Field("classStudentId") long classStudentId
    );


    /**
     * Pages through messages by sending the page number as the "page" field; each further page
     * needs a new call with a new page value, and the list for that page comes back inside
     * BaseModel.
     */
    @FormUrlEncoded
    @POST("classes/getAllMessage")
    Observable<BaseModel<List<MyNewsBean>>> getAllMassage(@Field("page") int page, @Field(USERID) int userId);

    /**
     * Acts on a single message chosen by msgId with no user field, and returns that message's bean
     * in BaseModel.
     */
    @FormUrlEncoded
    @POST("classes/readMessage")
    Observable<BaseModel<MyNewsBean>> readMessage(@Field("msgId") int msgId);

    /**
     * Sends only the user id, so the read mark covers all of that user's messages in one request
     * rather than one call per message.
     */
    @FormUrlEncoded
    @POST("classes/readAllMessage")
    Observable<BaseModel<String>> readAllMessage(@Field(USERID) int userId);

    /**
     * Same single-field request as readAllMessage but posted to the delete path, so it affects all
     * of the user's messages at once.
     */
    @FormUrlEncoded
    @POST("classes/delAllMessage")
    Observable<BaseModel<String>> delAllMessage(@Field(USERID) int userId);

    /**
     * Posts to getMessageState and returns an Integer; the int type is sent under the TYPE key, so
     * one path serves every type value the caller passes.
     */
    @FormUrlEncoded
    @POST("classes/getMessageState")
    Observable<BaseModel<Integer>> getMessageNum(@Field(USERID) long userId, @Field(TYPE) int type);


    /**
     * Both overloads post to the same path; this one adds isExpire, which Retrofit writes as the
     * text true or false.
     */
    @FormUrlEncoded
    @POST("classes/class/list")
    Observable<BaseModel<ClassListTmpBean>> getClassList(@Field(USERID) int userId, @Field("isExpire") boolean isExpire);
    /**
     * Omits the isExpire key entirely, so the server gets no such field at all rather than a false
     * value.
     */
    @FormUrlEncoded
    @POST("classes/class/list")
    Observable<BaseModel<ClassListTmpBean>> getClassList(@Field(USERID) int userId);

    /**
     * 获取公开课列表数量
     * @param classTypeId
     * @param classId
     * @param startTime
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("classes/getSitInOnClasses")
    Observable<BaseModel<OtherClassListBean>> getSitInOnClasses(@Field("classTypeId")  int classTypeId,
                                                                @Field("classId")  int classId,
                                                                @Field("startDate")  long startTime,
                                                                @Field(USERID) long userId);
    /**
     * 根据课程type查询过期班级和服务期内的公开课
     */
    @FormUrlEncoded
    @POST("classes/getSitInOnExpireClasses")
    Observable<BaseModel<List<OtherClassBean>>> getSitInOnExpireClasses(@Field("classTypeId") long type,
                                                                   @Field("classStudentId") int classStudentId);
    /**
     * 在观察期，班级开课当天，上传公开课
     */
    @FormUrlEncoded
    @POST("classes/saveAuditRecord")
    Observable<BaseModel<String>> saveAuditRecord(@Field("classTypeId")  long classTypeId,
                                                                @Field("classId")  long classId,
                                                                @Field("startDate")  long startTime,
                                                                @Field(USERID) long userId);

    /**
     * Sends the class id under the literal key "id" rather than "classId", which most other class
     * calls use.
     */
    @FormUrlEncoded
    @POST("classes/class/littleInfo")
    Observable<BaseModel<ClassLittleInfo>> getClassLittleInfo(@Field("id") long classId);

    /**
     * The leading slash makes Retrofit resolve this path against the host root and drop any path
     * segment in the base URL, whereas paths without a slash are appended to the base URL's path.
     */
    @FormUrlEncoded
    @POST("/classes/getClassInterviewAppoint")
    Observable<BaseModel<ClassInterViewBean>> getClassInterView(@Field("classId") int classId, @Field(USERID) int userId);

    /**
     * Also root-relative because of the leading slash; posts three int ids and returns only a
     * String in BaseModel.
     */
    @FormUrlEncoded
    @POST("/classes/validateClass")
    Observable<BaseModel<String>> validateClass(@Field("studentId") int studentId, @Field("classId") int classId, @Field(USERID) int userId);


    /**
     * Takes a single long moment as todayTime and returns that day's course data; the time unit is
     * whatever the caller passes, since nothing here converts it.
     */
    @FormUrlEncoded
    @POST("classes/day/course")
    Observable<BaseModel<CalendarDayDataBean>> getDayCourse(@Field(USERID) int userId, @Field("todayTime") long today);

    /**
     * Asks for one range in a single request, startDate sent as startTime and endDate as endTime;
     * the month data that comes back covers whatever span the caller passes.
     */
    @FormUrlEncoded
    @POST("classes/month/course")
    Observable<BaseModel<CalendarMonthDataBean>> getMonthCourse(@Field(USERID) int userId, @Field("startTime") long startDate, @Field("endTime") long endDate);


    /**
     * Only the annotation keys travel: userId goes as uid, noticeId as nid and classId as ci,
     * while the Java parameter names are never sent; a is passed through unchanged.
     */
    @FormUrlEncoded
    @POST("duiaBbs/classBbsNotice/n-a")
    Observable<BaseModel<String>> saveNotice(@Field("uid") int userId, @Field("a") int a, @Field("nid") int noticeId, @Field("ci") int classId);


    /**
     * Same short-key scheme as saveNotice: status goes as s, classType as ct, classId as ci and
     * userId as uid.
     */
    @FormUrlEncoded
    @POST("duiaBbs/classBbsNotice/f-n-n")
    Observable<BaseModel<NoticeBean>> getNewNotice(@Field("s") int status, @Field("ct") int classType, @Field("ci") int classId, @Field("uid") int userId);

    /**
     * Mixes a full key, classId, with short ones, uid and ut; userType is sent as an int under ut.
     */
    @FormUrlEncoded
    @POST("duiaBbs/classBbs/gt-cls-bbs")
    Observable<BaseModel<ClassBBSInfoBean>> getClassBBS(@Field("classId") long classId, @Field("uid") long userId, @Field("ut") int userType);

    /**
     * Sends only classStudentId and returns a String, so any result detail must be read from that
     * String or from the BaseModel wrapper.
     */
    @FormUrlEncoded
    @POST("salefission/saleFissionDelay")
    Observable<BaseModel<String>> getSaleFissionDelay(@Field("classStudentId") long classStudentId);

    /**
     * Root-relative path because of the leading slash; all four ids are long and each must be
     * supplied, because primitive fields cannot be left out.
     */
    @FormUrlEncoded
    @POST("/classes/closeClass")
    Observable<BaseModel<String>> closeClass(@Field("classStudentId") long classStudentId, @Field(USERID) long userId, @Field("studentId") long studentId, @Field("classTypeId") long classTypeId);

    /**
     * The method name and the path differ (delPastClass posts to delEndClass); one classStudentId
     * picks the record to remove.
     */
    @FormUrlEncoded
    @POST("classes/delEndClass")
    Observable<BaseModel<String>> delPastClass(@Field("classStudentId") long classStudentId);


    /**
     * Uses the same uid and ut short keys as getClassBBS, here with int userId.
     */
    @FormUrlEncoded
    @POST("duiaBbs/bbsTopic/m-v-t")
    Observable<BaseModel<List<BbsRecordBean>>> getBbsRecord(@Field("uid") int userId, @Field("ut") int userType);


    /**
     * Together with uploadClassRecord this forms a sync pair: this call asks for records for a
     * student, passing updatetime as "time", and receives them as a list of beans.
     */
    @FormUrlEncoded
    @POST("classes/downLoadClassRecord")
    Observable<BaseModel<List<VideoRecordingBean>>> downLoadClassRecord(@Field("studentId") int studentId, @Field("time") long updatetime);


    /**
     * The records travel as one already-serialized String in the classRecords field; this
     * interface adds only form URL-encoding, so the caller must build that String in whatever
     * format the server parses.
     */
    @FormUrlEncoded
    @POST("classes/uploadClassRecord")
    Observable<BaseModel<String>> uploadClassRecord(@Field(USERID) int userId, @Field("classRecords") String classRecords);


    /**
     * Same shape as uploadClassRecord, one pre-serialized classRecords string per user, but posted
     * to the Tbook path, pairing with downLoadTbookRecord.
     */
    @FormUrlEncoded
    @POST("classes/uploadClassTbookRecord")
    Observable<BaseModel<String>> uploadClassTBookRecord(@Field(USERID) int userId, @Field("classRecords") String classRecords);

    /**
     * Courseware counterpart of downLoadClassRecord: it sends studentId and the time field and
     * returns courseware record beans.
     */
    @FormUrlEncoded
    @POST("classes/downLoadCoursewareRecord")
    Observable<BaseModel<List<CoursewareRecordBean>>> downLoadCourseWareRecord(@Field("studentId") int studentId, @Field("time") long updateTime);

    /**
     * Uploads courseware records in the same single classRecords string form used by the other
     * upload calls.
     */
    @FormUrlEncoded
    @POST("classes/uploadClassCoursewareRecord")
    Observable<BaseModel<String>> uploadClassCourseWareRecord(@Field(USERID) int userId, @Field("classRecords") String classRecords);

    /**
     * Completes the Tbook sync pair with uploadClassTBookRecord; unlike most calls here, studentId
     * is an int.
     */
    @FormUrlEncoded
    @POST("classes/downLoadTbookRecord")
    Observable<BaseModel<List<TBookRecordEntity>>> downLoadTbookRecord(@Field("studentId") int studentId, @Field("time") long updateTime);

    /**
     * Each map entry becomes one form field, with its value written through toString; Retrofit
     * rejects a null key or null value in a FieldMap at call time, so callers must leave absent
     * parameters out of the map instead of storing null.
     */
    @FormUrlEncoded
    @POST("classes/getWrokCollect")
    Observable<BaseModel<List<ClassChapterBeam>>> getWrokCollect(@FieldMap HashMap<String, Object> paramsMap);

    /**
     * Despite the name, it posts to countInvalidClass and returns a String, sending courseType and
     * the boolean isExpire as text.
     */
    @FormUrlEncoded
    @POST("classes/class/countInvalidClass")
    Observable<BaseModel<String>> hasClassPast(@Field(USERID) int userId, @Field("courseType") int courseType, @Field("isExpire") boolean isExpire);

    /**
     * Shares its path with getOtherChapterList; this variant sends no auditClassId key.
     */
    @FormUrlEncoded
    @POST("classes/getCurrentChapterList")
    Observable<BaseModel<ChapterListEntity>> getChapterList(@Field("classStudentId") int classStudentId, @Field("classId") int classId
            , @Field(USERID) int userId, @Field("studentId") int studentId);

    /**
     * Adds auditClassId ahead of the other four fields on the same path, so the request carries
     * that id while getChapterList's does not.
     */
    @FormUrlEncoded
    @POST("classes/getCurrentChapterList")
    Observable<BaseModel<ChapterListEntity>> getOtherChapterList(@Field("auditClassId") int auditClassId, @Field("classStudentId") int classStudentId
            , @Field("classId") int classId, @Field(USERID) int userId, @Field("studentId") int studentId);

    /**
     * 作业和进度和直播数据接口
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("classes/getClassHomeWorkAndStudyProgress")
    Observable<BaseModel<WorkAndProgressEntity>> getCourseWorkProgress(@Field("token") String token);

    /**
     * Passes the line and type as ints and the video id as a String, and gets back a list of URL
     * beans.
     */
    @FormUrlEncoded
    @POST("video/getInsuranceVideoUrl")
    Observable<BaseModel<List<VideoUrlBean>>> getInsuranceVideoUrl(@Field("videoLine") int videoLine,
                                                                 @Field("videoType") int videoType ,
                                                                 @Field("videoId") String videoId);

    /**
     * Root-relative path because of the leading slash, unlike the video/getInsuranceVideoUrl call
     * above it.
     */
    @FormUrlEncoded
    @POST("/video/getCourseState")
    Observable<BaseModel<String>> getCourseState(@Field("courseId") int courseId, @Field(USERID) int userId);
    /**
     * 班级列表获取服务期
     */
    @FormUrlEncoded
    @POST("classes/getStudentServiceAndStatus")
    Observable<BaseModel<ClassServiceAndStatusBean>> getStudentServiceAndStatus(@Field("studentId") long studentId,
                                                                                @Field("classId") long classId,
                                                                                @Field("classStudentId") long classStudentId,
                                                                                @Field("skuId") long skuId);

    /**
     * 课程迷弟课程视频
     */
    @FormUrlEncoded
    @POST("/classes/getScheduleCourse")
    Observable<BaseModel<CourseVideoBean>> getScheduleCourse(@Field("classId") int classId,
                                                             @Field("studentId") int studentId,
                                                             @Field("scheduleCourseId") int scheduleCourseId,
                                                             @Field(USERID) int userId);
    /**
     * Returns a Long inside BaseModel for the given user and class pair.
     */
    @FormUrlEncoded
    @POST("classes/findUserPosition")
    Observable<BaseModel<Long>> findUserPosition(@Field(USERID) long userId, @Field("classId") long classId);




    /**
     * 课程迷弟活动
     */
    @POST("activity/getActivityList")
    Observable<BaseModel<List<ClassAction>>> getActivityList();


    /**
     * Sends only the activity id; no user field goes with it.
     */
    @FormUrlEncoded
    @POST("activity/partakeActivity")
    Observable<BaseModel<String>> partakeActivity(@Field("activityId") int activityId);


    /**
     * 获取服务&质量评价
     * userId   用户id
     * @return
     */
    @FormUrlEncoded
    @POST("member/getServiceFeedback")
    Observable<BaseModel<FeedbackBean>> getServiceFeedback(@Field(USERID) long userId);

    /**
     * 保存服务&质量评价
     * @return
     */
    @FormUrlEncoded
    @POST("member/saveServiceEvaluate")
    Observable<BaseModel<Boolean>> saveServiceEvaluate(@Field(USERID) long userId,
                                                       @Field("recordId") int recordId,
                                                       @Field("evaluation") int evaluation,
                                                       @Field("star") int star,
                                                       @Field("feeling") String feeling);
    /*获取打卡状态信息*/
    @FormUrlEncoded
    @POST("activity/getSignInState")
    Observable<BaseModel<DakaInfoEntity>> getSignInStatus(@Field(USERID) int userId);

    /*签到*/
    @FormUrlEncoded
    @POST("activity/signIn")
    Observable<BaseModel<String>> signIn(@Field(USERID) int userId);

    /*获取分享的信息和内容*/
    @POST("activity/getShareTitle")
    Observable<BaseModel<DakaShareMsgEntity>> getDakaShareMsg();
    /*获取分享的内容*/
    @FormUrlEncoded
    @POST("activity/card/doc")
    Observable<BaseModel<DakaShareMsgEntity.DakaShareContentEntity>> getPunchCardShareContent(@Field("dayNum") int dayNum);

    /**
     * 获取我是班级的保险需要参数
     * @return
     */
    @FormUrlEncoded
    @POST("privilege/getProUpParam")
    Observable<BaseModel<ProUpParamBean>> getProUpParam(@Field(USERID) long userId);

    /**
     * 查询入学时间接口
     * @return
     */
    @FormUrlEncoded
    @POST("common/getEntryTime")
    Observable<BaseModel<EntryTimeBean>> getEntryTime(@Field(SKUID) int skuId);

    /**
     * 查询学生奖学金信息
     * @return
     */
    @FormUrlEncoded
    @POST("salefission/getUserReceiveToken")
    Observable<BaseModel<UserReceiveTokenEntity>> getUserReceiveToken(@Field(USERID) int userId,@Field("classStudentId") long classStudentId);

    /**
     * 查询是否延期
     * @return
     */
    @FormUrlEncoded
    @POST("classes/findClassDelayEntrance")
    Observable<BaseModel<ExtensionEntranceBean>> getExtensionEntrance(@Field(USERID) int userId,
                                                                      @Field("classStudentId") long classStudentId);

    /**
     * 获取助学金过滤状态
     * @return
     */
    @FormUrlEncoded
    @POST("classes/checkClassAgreementStatus")
    Observable<BaseModel<FiltStatusBean>> getFiltStatus(@Field("classStudentId") int classStudentId);

    /*获取专业证书*/
    @FormUrlEncoded
    @POST("classes/getProfessionalCertificate")
    Observable<BaseModel<List<CertificateEntity>>> getProfessionalCertificate(@Field(USERID) int userId);

    /**
     * 获取孟可直播视频相关信息
     * @param userId
     * @param videoId
     * @return
     */
    @FormUrlEncoded
    @POST("/video/getMengKeLiveInfo")
    Observable<BaseModel<MengKeLiveInfo>> getMengKeLiveInfo(@Field(USERID) long userId,@Field("videoId") String videoId);


    /**
     * 一次会谈
     * @param classId
     * @param skuId
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("classes/classfamousDialogue")
    Observable<BaseModel<TeacherDialogueBean>> getFamousDialogue(@Field("classId") long classId,
                                                                            @Field(SKUID) int skuId,
                                                                            @Field(USERID) long userId);

    /**
     * 大咖会谈列表
     * @param classId
     * @param skuId
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("classes/classfamousDialogueList")
    Observable<BaseModel<ArrayList<TeacherDialogueBean>>> getFamousDialogueList(@Field("classId") long classId,
                                                                                @Field(SKUID) int skuId,
                                                                                @Field(USERID) long userId);

    /**
     * 模考点评
     * @param classId
     * @param skuId
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("classes/classMockExam")
    Observable<BaseModel<MockExamPackBean>> getMockExaminations(@Field("classId") long classId,
                                                                            @Field(SKUID) long skuId,
                                                                            @Field(USERID) long userId);

    /**
     * 获取回播地址
     * @param mockId
     * @return
     */
    @FormUrlEncoded
    @POST("classes/getMockPlay")
    Observable<BaseModel<MockExamBean>> getMockplay(@Field("mockId") long mockId);

    /**
     * Root-relative path because of the leading slash; the order id is sent as a String.
     */
    @FormUrlEncoded
    @POST("/order/discount/getPayInfo")
    Observable<BaseModel<String>> getPayInfo(@Field("orderId")String orderId);

    @GET("v2/record/search")
    Call<MNCCDownInfoBean> getMNCCReocrdInfo(@Query("recordid")String recordId,
                                    @Query("userid")String userId,
                                    @Query("time")String time,
                                    @Query("hash")String hash);
    /**
     * Returns the same RollCardInfoEntity type as getStudentName but posts to a different path.
     */
    @FormUrlEncoded
    @POST("classes/student/free/info")
    Observable<BaseModel<RollCardInfoEntity>> getStudentInfo(@Field(USERID) long userId);


    /**
     * Sends insureId and studentId, both long, to fetch one insurance bean.
     */
    @FormUrlEncoded
    @POST("studentInsurance/findStudentInsure")
    Observable<BaseModel<InsuranceBean>> getNewInsurance(@Field("insureId") long insureId,
                                                         @Field("studentId") long studentId);

    /**
     * The result's data is typed only as Object, so callers get no typed payload; note that
     * satinoId is sent under SATIONID, and the cateId and satinoId ints cannot be omitted.
     */
    @FormUrlEncoded
    @POST("resume/recommendJob/resumeJobIntension/save")
    Observable<BaseModel<Object>> saveJobPurposeNew(@Field(USERID) long userId,
                                                    @Field(JOB) String job,
                                                    @Field(SALARY) int salary,
                                                    @Field(PROVINCE)String province,
                                                    @Field(PID) String pid,
                                                    @Field(CITY) String city,
                                                    @Field(CID) String cid,
                                                    @Field(CATEID) int cateId,
                                                    @Field(SATIONID) int satinoId
    );

    /**
     * Posts to the same path as updateStudentInfo but without the ID field; the sku goes as "sid",
     * the birth date under the literal "birthdate" (BIRTHDATE holds "birthDate"), and the
     * education under "degree" rather than EDU.
     */
    @FormUrlEncoded
    @POST("classStudentDetail/updateStudentInfo-V3")
    Observable<BaseModel<String>> updateStudentInfoFree(
                                                        @Field("sid") String skuId,
                                                        @Field(USERID) int userId,
                                                        @Field("name") String userName,
                                                        @Field(SEX) int sex,
                                                        @Field("birthdate") long birthDate,
                                                        @Field("degree") String edu,
                                                        @Field("degreeId")int eduId,
                                                        @Field(PROVINCE) String province,
                                                        @Field("provinceId") int provinceId,
                                                        @Field(CITY) String city,
                                                        @Field("cityId") int cityId,
                                                        @Field(PROFESSION) String profession,
                                                        @Field("professionId") int professionId,
                                                        @Field("maritalStatus") String maritalStatus,
                                                        @Field("maritalStatusId") int maritalStatusId,
                                                        @Field("level") String level,
                                                        @Field("levelId") int levelId,
                                                        @Field("recommendWork") int recommendWork);

    /**
     * Sends one int id under the ID key and returns the fill-state bean.
     */
    @FormUrlEncoded
    @POST("classStudentDetail/getFill")
    Observable<BaseModel<RollIsFillBean>> rollIsFill(@Field(ID) int id);

    /**
     * 更新用户信息
     * @param id 周次班关联id
     * @param sku 科目id
     * @param userId 用户id
     * @return
     */
    @FormUrlEncoded
    @POST("classStudentDetail/updateStudentInfo-V3")
    Observable<BaseModel<String>> updateStudentInfo(
            @Field(ID) Long id,                    // **主键id 由后台返回**
            @Field("sid") String sku,            // **科目id**
            @Field(USERID) int userId,            // **用户id**
            @Field("name") String userName,       // **学生姓名**
            @Field(SEX) int sex,                // **性别 0,男1,女**
            @Field("birthdate") long birthDate,     // 出生日期
            @Field("degree") String edu,        // 学历（如：本科）
            @Field("degreeId")int eduId,           // **学历序号**
            @Field(PROVINCE) String province,  // 省份，如广东省
            @Field("provinceId") int provinceId,        // **省份序号**
            @Field(CITY) String city,           // 城市，如深圳市
            @Field("cityId") int cityId,          // **城市序号**
            @Field(PROFESSION) String profession,  // 毕业专业
            @Field("professionId") int professionId,        // **毕业专业序号**
            @Field("maritalStatus") String maritalStatus,  // 婚姻状况 已婚,未婚
            @Field("maritalStatusId") int maritalStatusId,        // **婚姻状况序号 1,已婚;2,未婚**
            @Field("level") String level,  // 执业级别
            @Field("levelId") int levelId,
            @Field("recommendWork") int recommendWork
    );

    /**
     * 更新用户信息
     * @param id 周次班关联id
     * @param sku 科目id
     * @param userId 用户id
     * @return
     */
    @FormUrlEncoded
    @POST("classStudentDetail/updateStudentInfo-V3")
    Observable<BaseModel<String>> updateStudentInfo(
            @Field(ID) Long id,                    // **主键id 由后台返回**
            @Field("sid") String sku,            // **科目id**
            @Field(USERID) int userId,            // **用户id**
            @Field("name") String userName, // 学生姓名
            @Field("level") String level, // 执业级别
            @Field("levelId") int levelId,
            @Field("recommendWork") int recommendWork
    );

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("/track/v2/oclick")
    Observable<BaseModel<String>> mockAiStatistic(@Body RequestBody body);


    /**
     * Unwraps into QBankModel instead of BaseModel, so the caller reads the list through that
     * type; the path is root-relative, and the JSON body is built by the caller.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("/rule/api/scheduleUserInfo/000000001")
    Observable<QBankModel<List<ScheduleUserInfoBean>>> getScheduleUserInfo(@Body RequestBody body);



    /**
     * Uses the same JSON headers and QBankModel wrapper as getScheduleUserInfo, but the payload
     * here is a String.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("/rule/api/downloadCourseware/000000001")
    Observable<QBankModel<String>> downloadCourseware(@Body RequestBody body);




}
