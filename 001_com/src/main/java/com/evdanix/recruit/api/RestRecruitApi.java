/*
 * Declares the recruitment module's HTTP endpoints as a Retrofit service interface, along with the
 * path strings and form-field names that its annotations share. Callers get an implementation from
 * a Retrofit instance, as ReuseRecruitApi does through ServiceGenerator.getCustomService or
 * Retrofit.create, and relative paths resolve against that instance's base URL. Methods returning
 * Observable<BaseModel<T>> send nothing until they are subscribed. Methods returning
 * Call<ResponseBody> run on enqueue or execute and leave the caller to parse the raw body.
 * @FormUrlEncoded methods send their @Field values as a form body, while the two @Multipart
 * methods send an image part and put their other values in the query string.
 */
package com.evdanix.recruit.api;

import com.evdanix.recruit.entity.CheckSendResume;
import com.evdanix.recruit.entity.JobRecommendEntity;
import com.evdanix.recruit.entity.RecruitAdEntity;
import com.evdanix.recruit.entity.RecruitListEntity;
import com.evdanix.recruit.entity.ResumeDetailBean;
import com.evdanix.recruit.entity.ResumeEduExperienceBean;
import com.evdanix.recruit.entity.ResumeIdListEntity;
import com.evdanix.recruit.entity.ResumeInfoBean;
import com.evdanix.recruit.entity.ResumeIntroduceBean;
import com.evdanix.recruit.entity.ResumeJobIntensionBean;
import com.evdanix.recruit.entity.ResumeQualiCertBean;
import com.evdanix.recruit.entity.ResumeTrainExperienceBean;
import com.evdanix.recruit.entity.ResumeWorkExperienceBean;
import com.evdanix.recruit.entity.SelectorAddressEntity;
import com.evdanix.recruit.entity.SendRecordsEntity;
import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import pay.clientZfb.paypost.ShareContentEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RestRecruitApi {

    /**
     * Both praiseApp overloads post here; the only difference in their form bodies is the extra
     * jobWordsPraiseId field.
     */
    String PRAISEAPP = "api/jobWords/praiseApp";
    /**
     * Path for getNewestApp, which sends pageNum, pageSize, userId and uuid in the query string.
     */
    String GET_NEWEST_APP = "api/jobWords/page";

    /**
     * 完善简历提醒
     */
    String COMPLETE_RESUME_REMIND = "/api/job/activity/complete-resume-remind";

    /**
     * 求职意向保存（新接口）
     */
    String SAVE_JOB_PURPOSE_NEW = "resume/recommendJob/resumeJobIntension/save";
    /**
     * Path for postFastRecruitNotip, which posts userId and valid_time as form fields.
     */
    String POST_FAST_RECRUIT_NOTIP = "api/job/activity/record-user-remind";
    String GET_NEED_SHOW_FAST_RECRUIT = "api/job/activity/user-remind";
    String GET_RECRUIT_JPUSH_SWITCH = "api/user/msg-switch";
    String CHANGE_RECRUIT_JPUSH_SWITCH = "api/user/modify-msg-switch";
    /**
     * 岗位推荐列表
     */
    String GET_JOB_RECOMMEND_LIST = "api/job/msg/list";

    String SEL_SEND_STATUS = "api/job/activity/sel-send-status";
    /**
     * Path for getMyResume, which posts only userId, as an int.
     */
    String GET_RESUME = "resume/getMyResume";
    /**
     * Path for getResumeInfo, which posts userId and a type value and expects a
     * ResumeJobIntensionBean.
     */
    String GET_RESUME_INFO = "resume/getMyResumeData";
    public static final String CID = "cid";
    /**
     * Sent beside PROVINCE in saveBaseInfo and saveJobPurposeNew, so a province travels as both a
     * province string and a pid string.
     */
    public static final String PID = "pid";
    /**
     * Used by saveResumeTrain and saveWorkExperience, where the start date is a long in every
     * overload.
     */
    public static final String STARTDATE = "startDate";
    /**
     * Sent by saveWorkExperience, saveSelf and the second saveResumeTrain overload only.
     */
    public static final String CONTENT = "content";
    /**
     * Typed long in saveResumeTrain but String in saveWorkExperience. The saveWorkExperience
     * overload without this parameter leaves the field out of the form entirely.
     */
    public static final String ENDDATE = "endDate";
    /**
     * COMPANY and POSITION are sent only by the two saveWorkExperience overloads.
     */
    public static final String COMPANY = "company";
    public static final String POSITION = "position";
    /**
     * JOB and SALARY are posted by saveJobPurposeNew, with salary as an int.
     */
    public static final String JOB = "job";
    /**
     * Used by getResumeInfo and delResume; praiseApp writes the same key as the literal "type".
     */
    public static final String TYPE = "type";
    public static final String SALARY = "salary";
    /**
     * USERNAME, MOBILE and EMAIL are sent by saveBaseInfo as form fields and by saveHeadPic as
     * query parameters, each time alongside a literal encryption int.
     */
    public static final String USERNAME = "username";
    public static final String MOBILE = "mobile";
    public static final String EMAIL = "email";
    /**
     * PROVINCE and CITY appear in saveBaseInfo, saveHeadPic and saveJobPurposeNew; saveHeadPic
     * sends them without PID and CID.
     */
    public static final String PROVINCE = "province";
    public static final String CITY = "city";
    /**
     * The birth date is a long in both saveBaseInfo and saveHeadPic.
     */
    public static final String BIRTHDATE = "birthDate";
    /**
     * Sex is an int in both saveBaseInfo and saveHeadPic.
     */
    public static final String SEX = "sex";
    /**
     * First parameter of saveBaseInfo, saveHeadPic, saveEdu, saveResumeTrain, saveWorkExperience,
     * saveSelf and saveCertifitcate, typed int in each.
     */
    public static final String ID = "id";
    /**
     * Its Java type varies: it is an int in updResumePic, saveHeadPic, saveResumeTrain, saveTrain,
     * getFinishProgress, getResumeProgress and getMyResume, and a long in the other methods that
     * use it. Some methods spell the key as a literal "userId", while the switch and
     * recommendation endpoints use "user_id" instead.
     */
    public static final String USERID = "userId";
    /**
     * GRADUDATE, PROFESSION, EDU and SCHOOL are posted together by saveEdu, with edu as an int and
     * the graduation date as a long.
     */
    public static final String GRADUDATE = "graduDate";
    public static final String PROFESSION = "profession";
    public static final String EDU = "edu";
    public static final String SCHOOL = "school";
    /**
     * Used by both saveResumeTrain overloads and by saveCertifitcate.
     */
    public static final String TITLE = "title";
    /**
     * Kept spelled sationId because it is the literal form key. saveJobPurposeNew sends it as an
     * int together with CATEID.
     */
    public static final String SATIONID = "sationId";
    public static final String CATEID = "cateId";
    /**
     * Used by delResume as a long and by completeResumeRemind as an int; checkSendResume writes
     * the same key as a literal.
     */
    public static final String RESUMEID = "resumeId";
    public static final String WORKTYPE = "workType";

    /**
     * 获取岗位列表
     *
     * @param map 查询参数
     * @return
     */
    @POST("api/jcs/s-stations")
    @FormUrlEncoded
    Observable<BaseModel<RecruitListEntity>> getRecruitJobListNormal(@FieldMap Map<String, String> map);

    /**
     * 获取招聘消息推送开关
     *
     * @return
     */
    @GET("api/user/msg-switch")
    Call<ResponseBody> getRecruitJpushSwitch(@Query("user_id") long user_id);

    /**
     * 获取是否展示快速求职提醒
     *
     * @return
     */
    @GET("api/job/activity/user-remind")
    Call<ResponseBody> getNeedShowFastRecruit(@Query("userId") long userId);


    /**
     * 最新app
     *
     * @param pageNum
     * @param pageSize
     * @param userId
     * @param uuid
     * @return
     */
    @GET(GET_NEWEST_APP)
    Call<ResponseBody> getNewestApp(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("userId") long userId, @Query("uuid") String uuid);

    @GET
    Call<ResponseBody> getSendStatus(@Url String url);

    /**
     * 获取文件
     *
     * @return
     */
    @GET
    @Streaming
    Observable<ResponseBody> downPDfResume(@Url String url);
    /**
     * 获取是否已经发送简历到公司
     *
     * @param resumeId
     * @return
     */
    @POST("resume/checkSendResume")
    @FormUrlEncoded
    Observable<BaseModel<CheckSendResume>> checkSendResume(@Field("resumeId") long resumeId);

    /**
     * 获取轮播图
     *
     * @param t 广告类型
     * @return
     */
    @POST("api/ad/g-ads")
    @FormUrlEncoded
    Observable<BaseModel<List<RecruitAdEntity>>> getRecruitAD(@Field("t") int t);

    /**
     * 获取未读数量
     *
     * @return
     */
    @POST("api/resume/uread-count/{uid}")
    Observable<BaseModel<Integer>> getRecruitRedNum(@Path("uid") long uid);

    /**
     * 下载文件
     *
     * @return
     */
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    /**
     * 获取地址列表
     *
     * @return
     */
    @POST("api/city/g-areas")
    Observable<BaseModel<List<SelectorAddressEntity>>> getRecruitAddressList();

    /**
     * Posts appType and shareTypeId. ReuseRecruitApi.getShareContent fills appType from
     * ConfigFacade.getAppType() and hands the ShareContentEntity result straight to the caller's
     * observer.
     */
    @POST("appShare/findCommonShareList")
    @FormUrlEncoded
    Observable<BaseModel<ShareContentEntity>> getShareContent(@Field("appType") int appType, @Field("shareTypeId") int shareTypeId);

    /**
     * 发送简历
     *
     * @param uid  uid 用户id
     * @param said 发送状态
     * @param rid  岗位id
     * @return
     */
    @POST("api/resume/send")
    @FormUrlEncoded
    Observable<BaseModel<String>> resumeSend(@Field("uid") long uid, @Field("said") long said, @Field("rid") long rid);

    /**
     * 获取投递记录
     *
     * @param uid  用户id
     * @param rd   rd
     * @param len  长度
     * @param mid  模型类型
     * @return
     */
    @POST("api/resume/log")
    @FormUrlEncoded
    Observable<BaseModel<List<SendRecordsEntity>>> getSendRecords(@Field("uid") long uid, @Field("rd") long rd, @Field("len") int len, @Field("mid") int mid);

    /**
     * 获取更多投递记录
     *
     * @param uid 用户id
     * @param len 长度
     * @param mid 模型类型
     * @return
     */
    @POST("api/resume/log")
    @FormUrlEncoded
    Observable<BaseModel<List<SendRecordsEntity>>> getSendRecordsMore(@Field("uid") long uid, @Field("len") int len, @Field("mid") int mid);

    /**
     * 获取投递记录
     *
     * @param uid  用户id
     * @param rd   rd
     * @param len  长度
     * @return
     */
    @POST("api/resume/log")
    @FormUrlEncoded
    Observable<BaseModel<List<SendRecordsEntity>>> getSendRecordsByState(@Field("uid") long uid, @Field("rd") long rd, @Field("len") int len);

    /**
     * 获取投递记录
     *
     * @param uid 用户id
     * @param len 长度
     * @param mid 模型类型
     * @return
     */
    @POST("api/resume/log")
    @FormUrlEncoded
    Observable<BaseModel<List<SendRecordsEntity>>> getSendRecords(@Field("uid") long uid, @Field("len") int len, @Field("mid") int mid);


    /**
     * 上传简历头像
     *
     * @param userId
     * @param inputStream
     */
    @Multipart
    @POST("updResumePic")
    Observable<BaseModel<String>> updResumePic(@Query(USERID) int userId,
                                               @Part("inputStream\"; filename=\"image.png") RequestBody inputStream);

    /**
     * 保存简历头像
     *
     * @param id
     * @param userId
     * @param sex
     * @param username
     * @param birthdate
     * @param mobile
     * @param encryption
     * @param email
     * @param province
     * @param city
     * @param inputStream
     */
    @Multipart
    @POST("resume/saveResumeInfo")
    Observable<BaseModel<ResumeInfoBean>> saveHeadPic(@Query(ID) int id,
                                                      @Query(USERID) int userId,
                                                      @Query(SEX) int sex,
                                                      @Query(USERNAME) String username,
                                                      @Query(BIRTHDATE) long birthdate,
                                                      @Query(MOBILE) String mobile,
                                                      @Query("encryption") int encryption,
                                                      @Query(EMAIL) String email,
                                                      @Query(PROVINCE) String province,
                                                      @Query(CITY) String city,
                                                      @Part("inputStream\"; filename=\"image.png") RequestBody inputStream);

    /**
     * 保存简历基本信息
     *
     * @param id
     * @param userId
     * @param sex
     * @param username
     * @param birthdate
     * @param mobile
     * @param encryption
     * @param email
     * @param province
     * @param pid
     * @param city
     * @param cid
     */
    @POST("resume/saveResumeInfo")
    @FormUrlEncoded
    Observable<BaseModel<ResumeInfoBean>> saveBaseInfo(@Field(ID) int id,
                                                       @Field(USERID) long userId,
                                                       @Field(SEX) int sex,
                                                       @Field(USERNAME) String username,
                                                       @Field(BIRTHDATE) long birthdate,
                                                       @Field(MOBILE) String mobile,
                                                       @Field("encryption") int encryption,
                                                       @Field(EMAIL) String email,
                                                       @Field(PROVINCE) String province,
                                                       @Field(PID) String pid,
                                                       @Field(CITY) String city,
                                                       @Field(CID) String cid);


    /**
     * 保存教育经历
     *
     * @param id
     * @param userId
     * @param school
     * @param profession
     * @param edu
     * @param graduDate
     */
    @POST("resume/saveResumeEduExperience")
    @FormUrlEncoded
    Observable<BaseModel<ResumeEduExperienceBean>> saveEdu(@Field(ID) int id,
                                                           @Field(USERID) long userId,
                                                           @Field(SCHOOL) String school,
                                                           @Field(PROFESSION) String profession,
                                                           @Field(EDU) int edu,
                                                           @Field(GRADUDATE) long graduDate);

    /**
     * 保存培训经历
     *
     * @param id
     * @param userId
     * @param mark
     * @param classId
     * @param organ
     * @param title
     * @param startDate
     * @param endDate
     */
    @POST("resume/saveResumeTrainExperience")
    @FormUrlEncoded
    Observable<BaseModel<ResumeTrainExperienceBean>> saveResumeTrain(@Field(ID) int id,
                                                                     @Field(USERID) int userId,
                                                                     @Field("mark") int mark,
                                                                     @Field("classId") int classId,
                                                                     @Field("organ") String organ,
                                                                     @Field(TITLE) String title,
                                                                     @Field(STARTDATE) long startDate,
                                                                     @Field(ENDDATE) long endDate);

    /**
     * 保存培训经历（含内容）
     *
     * @param id
     * @param userId
     * @param mark
     * @param classId
     * @param organ
     * @param title
     * @param content
     * @param startDate
     * @param endDate
     */
    @POST("resume/saveResumeTrainExperience")
    @FormUrlEncoded
    Observable<BaseModel<ResumeTrainExperienceBean>> saveResumeTrain(@Field(ID) int id,
                                                                     @Field(USERID) int userId,
                                                                     @Field("mark") int mark,
                                                                     @Field("classId") int classId,
                                                                     @Field("organ") String organ,
                                                                     @Field(TITLE) String title,
                                                                     @Field(CONTENT) String content,
                                                                     @Field(STARTDATE) long startDate,
                                                                     @Field(ENDDATE) long endDate);

    /**
     * 保存多个培训经历
     *
     * @param duiaResumeTrainExperience
     * @param userId
     */
    @POST("resume/saveDuiaResumeTrainExperience")
    @FormUrlEncoded
    Observable<BaseModel<List<ResumeTrainExperienceBean>>> saveTrain(@Field("duiaResumeTrainExperience") String duiaResumeTrainExperience,
                                                                     @Field(USERID) int userId);

    /**
     * 保存工作经历
     *
     * @param id
     * @param userId
     * @param company
     * @param position
     * @param content
     * @param startDate
     * @param endDate
     */
    @POST("resume/saveResumeWorkExperience")
    @FormUrlEncoded
    Observable<BaseModel<ResumeWorkExperienceBean>> saveWorkExperience(@Field(ID) int id,
                                                                       @Field(USERID) long userId,
                                                                       @Field(COMPANY) String company,
                                                                       @Field(POSITION) String position,
                                                                       @Field(CONTENT) String content,
                                                                       @Field(STARTDATE) long startDate,
                                                                       @Field(ENDDATE) String endDate);

    /**
     * 保存工作经历（无结束时间）
     *
     * @param id
     * @param userId
     * @param company
     * @param position
     * @param content
     * @param startDate
     */
    @POST("resume/saveResumeWorkExperience")
    @FormUrlEncoded
    Observable<BaseModel<ResumeWorkExperienceBean>> saveWorkExperience(@Field(ID) int id,
                                                                       @Field(USERID) long userId,
                                                                       @Field(COMPANY) String company,
                                                                       @Field(POSITION) String position,
                                                                       @Field(CONTENT) String content,
                                                                       @Field(STARTDATE) long startDate);

    /**
     * 保存求职信息
     *
     * @param userId
     * @param job
     * @param salary
     * @param province
     * @param pid
     * @param city
     * @param cid
     * @param cateId
     * @param sationId
     */
    @POST(SAVE_JOB_PURPOSE_NEW)
    @FormUrlEncoded
    Observable<BaseModel<Object>> saveJobPurposeNew(
            @Field("userId") long userId,
            @Field(JOB) String job,
            @Field(SALARY) int salary,
            @Field(PROVINCE) String province,
            @Field(PID) String pid,
            @Field(CITY) String city,
            @Field(CID) String cid,
            @Field(CATEID) int cateId,
            @Field(SATIONID) int sationId
    );

    /**
     * 获取简历id
     *
     * @param userId
     */
    @POST("resume/getResumeIdByUserId")
    @FormUrlEncoded
    Observable<BaseModel<ResumeIdListEntity>> getResumeIdByUserId(@Field(USERID) long userId);

    /**
     * 获取简历地址
     *
     * @param userId
     */
    @POST("resume/getMyResumeUrl")
    @FormUrlEncoded
    Observable<BaseModel<String>> getMyResumeUrl(@Field(USERID) long userId);

    /**
     * 获取岗位推荐列表
     *
     * @param userId
     * @param pageIndex
     * @param pageSize
     */
    @POST(GET_JOB_RECOMMEND_LIST)
    @FormUrlEncoded
    Observable<BaseModel<JobRecommendEntity>> getJobRecommendList(@Field("user_id") long userId, @Field("page_index") int pageIndex, @Field("page_size") int pageSize);

    /**
     * 获取简历信息
     *
     * @param userId
     * @param type
     */
    @POST(GET_RESUME_INFO)
    @FormUrlEncoded
    Observable<BaseModel<ResumeJobIntensionBean>> getResumeInfo(@Field(USERID) long userId, @Field(TYPE) int type);

    /**
     * 获取简历完成度
     *
     * @param userId
     */
    @POST("resume/getFinishProgress")
    @FormUrlEncoded
    Observable<BaseModel<Integer>> getFinishProgress(@Field(USERID) int userId);

    /**
     * 获取简历完成度
     *
     * @param userId
     */
    @POST("resume/getFinishProgress")
    @FormUrlEncoded
    Observable<BaseModel<String>> getResumeProgress(@Field(USERID) int userId);

    /**
     * 获取我的简历
     *
     * @param userId
     */
    @POST(GET_RESUME)
    @FormUrlEncoded
    Observable<BaseModel<ResumeDetailBean>> getMyResume(@Field(USERID) int userId);

    /**
     * 删除简历
     *
     * @param type     类型
     * @param resumeId 简历ID
     * @param userId   用户ID
     */
    @POST("resume/delResume")
    @FormUrlEncoded
    Observable<BaseModel<String>> delResume(@Field(TYPE) int type, @Field(RESUMEID) long resumeId, @Field(USERID) long userId);

    /**
     * 保存简历自我介绍
     *
     * @param id
     * @param userId
     * @param content
     */
    @POST("resume/saveResumeIntroduce")
    @FormUrlEncoded
    Observable<BaseModel<ResumeIntroduceBean>> saveSelf(@Field(ID) int id,
                                                        @Field(USERID) long userId,
                                                        @Field(CONTENT) String content);

    /**
     * 保存简历证书
     *
     * @param id
     * @param userId
     * @param title
     */
    @POST("resume/saveResumeQualiCert")
    @FormUrlEncoded
    Observable<BaseModel<ResumeQualiCertBean>> saveCertifitcate(@Field(ID) int id,
                                                                @Field(USERID) long userId,
                                                                @Field(TITLE) String title);

    /**
     * 记录快速求职提醒
     *
     * @param userId
     * @param valid_time
     * @return
     */

    @POST(POST_FAST_RECRUIT_NOTIP)
    @FormUrlEncoded
    Observable<BaseModel<String>> postFastRecruitNotip(@Field("userId") long userId, @Field("valid_time") long valid_time);

    /**
     * 完善简历提醒
     *
     * @param userId
     * @param resumeId
     * @return
     */

    @POST(COMPLETE_RESUME_REMIND)
    @FormUrlEncoded
    Observable<BaseModel<String>> completeResumeRemind(@Field("userId") int userId, @Field(RESUMEID) int resumeId);

    /**
     * 提交企业入驻申请
     *
     * @param cname
     * @param uname
     * @param tel
     * @param encryption
     * @return
     */
    @POST("api/apply/join")
    @FormUrlEncoded
    Observable<BaseModel<String>> postJoinCompany(@Field("cname") String cname,
                                                  @Field("uname") String uname,
                                                  @Field("tel") String tel,
                                                  @Field("encryption") int encryption);

    /**
     * 修改招聘消息推送开关
     *
     * @param user_id
     * @param switch_status
     * @return
     */
    @POST("api/user/modify-msg-switch")
    @FormUrlEncoded
    Observable<BaseModel<String>> changeRecruitJpushSwitch(@Field("user_id") long user_id, @Field("switch_status") String switch_status);

    /**
     * 更新投递状态
     *
     * @param id
     * @return
     */
    @POST("api/jcs/m-read")
    @FormUrlEncoded
    Observable<BaseModel<String>> updateResumeStatus(@Field("id") long id);

    /**
     * 点赞请求
     *
     * @param id
     * @param type
     * @param userId
     * @param uuid
     * @return
     */
    @FormUrlEncoded
    @POST(PRAISEAPP)
    Observable<BaseModel<Integer>> praiseApp(@Field("jobWordsId") int id, @Field("type") int type, @Field("userId") long userId, @Field("uuid") String uuid);

    /**
     * 取消点赞请求
     *
     * @param id
     * @param jobWordsPraiseId
     * @param type
     * @param userId
     * @param uuid
     * @return
     */
    @FormUrlEncoded
    @POST(PRAISEAPP)
    Observable<BaseModel<Integer>> praiseApp(@Field("jobWordsId") int id, @Field("jobWordsPraiseId") long jobWordsPraiseId, @Field("type") int type, @Field("userId") long userId, @Field("uuid") String uuid);

}
