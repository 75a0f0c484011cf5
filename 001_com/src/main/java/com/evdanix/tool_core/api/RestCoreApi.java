/*
 * Declares the Retrofit endpoints for the core module. Apart from downloadFile, each method
 * returns an RxJava Observable of BaseModel wrapping its entity type. Most are form-encoded POSTs
 * whose @Field names become body keys. pollingVideo instead sends a raw JSON RequestBody with
 * explicit Content-Type and Accept headers. Paths that begin with a slash resolve from the host
 * root and drop any path part of the base URL, while the others are appended to it.
 */
package com.evdanix.tool_core.api;

import com.evdanix.tool_core.entity.AddressMarkEntity;
import com.evdanix.tool_core.entity.AudioUrlInfoEntity;
import com.evdanix.tool_core.entity.BannerEntity;
import com.evdanix.tool_core.entity.CityVersion;
import com.evdanix.ai_class.ui.classaction.entity.ClassAction;
import com.evdanix.ai_class.entity.DakaInfoEntity;
import com.evdanix.ai_class.entity.DakaShareMsgEntity;
import com.evdanix.tool_core.entity.OpenClassesEntity;
import com.evdanix.tool_core.entity.PunchCardCalendar;
import com.evdanix.tool_core.entity.SelectorJobEntity;
import com.evdanix.tool_core.entity.ServiceDetailEntity;
import com.evdanix.tool_core.entity.SingleSkuInfoEntity;
import com.evdanix.tool_core.entity.TimestampEntity;
import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The two getBanners overloads share one path and differ only in whether cityCode is sent.
 * Likewise, the two completeTasks overloads differ only in changeId, so callers choose the variant
 * by argument count. In getBanners the second int is posted as skuId and the third as position,
 * whatever the parameter names say. Ids are declared as int in some methods and long in others.
 * The form value is the decimal text either way, so a uid of 10 posts as uid=10. getRecruitJobList
 * sends its timestamp under the literal key timestrap.
 */
public interface RestCoreApi {
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    /**
     * 获取系统时间
     *
     * @return
     */
    @POST("common/getTimestamp")
    Observable<BaseModel<TimestampEntity>> getSystemTime();

    /**
     * API --- 获取skuinfo
     *
     * @return
     */
    @FormUrlEncoded
    @POST("common/getSkuDetail")
    Observable<BaseModel<SingleSkuInfoEntity>> getSkuInfoBySkuId(@Field("skuId") int skuId);

    /**
     * 广告栏
     *
     * @param type        b端2c端
     * @param productType 所属app
     * @param city        城市编码
     * @return
     */
    @FormUrlEncoded
    @POST("appBanner/findBannerList")
    Observable<BaseModel<List<BannerEntity>>> getBanners(@Field("appType") int productType, @Field("skuId") int type,
                                                         @Field("position") int pager, @Field("cityCode") String city, @Field("vip") int vip);

    /**
     * 广告栏
     *
     * @param productType 所属app
     * @param type        b端2c端
     * @param pager
     * @param vip
     * @return
     */
    @FormUrlEncoded
    @POST("appBanner/findBannerList")

    Observable<BaseModel<List<BannerEntity>>> getBanners(@Field("appType") int productType, @Field("skuId") int type,
                                                         @Field("position") int pager, @Field("vip") int vip);

    /**
     * 轮询视屏状态  是否在录制
     *
     * @param json
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("/track/v1/000000001/video")
    Observable<BaseModel<String>> pollingVideo(@Body RequestBody json);

    /**
     * 获取音频链接
     *
     * @return
     */
    @FormUrlEncoded
    @POST("video/getAudioUrl")
    Observable<BaseModel<AudioUrlInfoEntity>> getAudioUrl(@Field("lectureId") int lectureId, @Field("videoLine") int videoLine);

    /**
     * 获取城市 jSON 版本
     *
     * @return
     */
    @POST("common/city")
    Observable<BaseModel<CityVersion>> getCityJson();

    /**
     * 获取 模板详情
     *
     * @return
     */
    @FormUrlEncoded
    @POST("classes/templateContent")
    Observable<BaseModel<String>> templateContent(@Field("templateId") String templateId);

    /**
     * 获取模考大赛排行榜
     *
     * @param templateId
     * @return
     */
    @FormUrlEncoded
    @POST("liveConfig/examQuery")
    Observable<BaseModel<ArrayList<String>>> getExamQuery(@Field("templateId") int templateId);

    /**
     * 获取打卡信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("activity/getSignInState")
    Observable<BaseModel<DakaInfoEntity>> getDakaInfo(@Field("userId") int userId);

    /**
     * 打卡
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/activity/signIn")
    Observable<BaseModel<String>> signIn(@Field("userId") long userId);

    /**
     * 获取日历
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/activity/signInCalendar")
    Observable<BaseModel<PunchCardCalendar.ResInfoBean>> getSignInCalendar(@Field("userId") long userId, @Field("startDate") long startDate, @Field("endDate") long endDate);

    /**
     * 获取打卡
     *
     * @return
     */
    @POST("activity/getShareTitle")
    Observable<BaseModel<DakaShareMsgEntity>> getDakaShareMsg();

    /**
     * 完成领取任务
     *
     * @return
     */
    @FormUrlEncoded
    @POST("integral/completeTasks")
    Observable<BaseModel<Object>> completeTasks(@Field("uid") long uid, @Field("taskId") int taskId);


    /**
     * 完成领取任务
     *
     * @return
     */
    @FormUrlEncoded
    @POST("integral/completeTasks")
    Observable<BaseModel<Object>> completeTasks(@Field("uid") long uid, @Field("taskId") int taskId, @Field("changeId") int changeId);

    /**
     * 参与活动
     */
    @FormUrlEncoded
    @POST("activity/partakeActivity")
    Observable<BaseModel<String>> partakeActivity(@Field("activityId") int activityId);

    /**
     * 获取活动地址
     */
    @FormUrlEncoded
    @POST("activity/getAddressMark")
    Observable<BaseModel<AddressMarkEntity>> getAddressMark(@Field("userId") int userId, @Field("activityId") int activityId);

    /**
     * 获取活动列表
     */
    @POST("activity/getActivityList")
    Observable<BaseModel<List<ClassAction>>> getActivityList();

    /**
     * 根据skuId获取价格
     *
     * @param skuId
     * @return
     */
    @FormUrlEncoded
    @POST("common/getServiceDetail")
    Observable<BaseModel<ServiceDetailEntity>> getServiceDetail(@Field("skuId") long skuId);

    /**
     * 获取地图数据源
     *
     * @return
     */
    @POST("resume/getSalaryAndEdu")
    Observable<BaseModel<CityVersion>> getMapJson();


    /**
     * 获取直播详情
     *
     * @param lid
     * @return
     */
    @FormUrlEncoded
    @POST("live/findLiveById")
    Observable<BaseModel<OpenClassesEntity>> getLivingDateById(@Field("liveId") long lid);


    /**
     * 招聘---获取职位大类
     *
     * @param lastTimestamp
     * @return
     */
    @FormUrlEncoded
    @POST("api/sc/g-cates")
    Observable<BaseModel<List<SelectorJobEntity>>> getRecruitJobList(@Field("timestrap") long lastTimestamp);

}
