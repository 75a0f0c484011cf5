/*
 * Declares the video module's HTTP endpoints for Retrofit. Each method's annotations set the verb,
 * path and parameters, and each returns an RxJava Observable of a response wrapper, so a request
 * goes out only on subscription. Ad, navigation and barrage calls either take a full @Url or carry
 * a Domain-Name header naming videoAd, and the daily summary names Ai. Other paths resolve against
 * the client's base URL, and a leading slash replaces that URL's path part.
 */
package unnamed

import com.evdanix.duiavideomiddle.base.viewModel.AiBaseModel
import com.evdanix.duiavideomiddle.base.viewModel.BaseModle
import com.evdanix.duiavideomiddle.bean.BaseAdModle
import com.evdanix.duiavideomiddle.bean.EveryDay
import com.evdanix.duiavideomiddle.bean.NormalShareInfo
import com.evdanix.duiavideomiddle.bean.UploadBean
import com.evdanix.duiavideomiddle.bean.Video
import com.evdanix.duiavideomiddle.bean.VideoAdRespBean
import com.evdanix.duiavideomiddle.bean.VideoDanmuBean
import com.evdanix.duiavideomiddle.bean.VideoHudongBean
import com.evdanix.duiavideomiddle.bean.VideoNavigationSrtBean
import com.evdanix.duiavideomiddle.bean.VideoUrlBean
import com.evdanix.duiavideomiddle.bean.VideoUrlInfoBean
import com.evdanix.duiavideomiddle.net.UrlManager
import com.evdanix.videotransfer.entity.DuiaSmallVideoBean
import io.reactivex.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * 视频专用Api接口
 */
interface VideoApi {

    /**信息流广告**/

    @GET
    @Headers("Domain-Name:videoAd")
    fun getVideoAd(@Url url: String = UrlManager.videoAdUrl + "/video/ad/findAd", @Query("sectionId") sectionId: Int, @Query("appType") appType: Int, @Query("sku") sku: Int): Observable<BaseAdModle<VideoAdRespBean>>

    /**
     * As with getVideoAd, Kotlin fills in the default url from UrlManager.videoAdUrl at each call
     * site, so Retrofit always receives a full address. A caller may pass another url instead. The
     * three query values are appended to whichever url is used, and the reply is wrapped in
     * BaseAdModle.
     */
    @GET
    @Headers("Domain-Name:videoAd")
    fun updateVideoAdData(@Url url: String = UrlManager.videoAdUrl + "/video/ad/updateData", @Query("advertId") advertId: Int, @Query("source") source: Int, @Query("type") type: Int): Observable<BaseAdModle<VideoAdRespBean>>



    /**视频**/
    @FormUrlEncoded
    @POST("/video/getVideoUrl")
    fun getVideoUrl(@Field("courseId") courseId: Int, @Field("lectureId") lectureId: Int, @Field("videoLine") videoLine: Int = 1, @Field("videoType") videoType: Int = 1): Observable<BaseModle<List<VideoUrlInfoBean>>>

    /**航海**/
    @GET
    @Headers("Domain-Name:videoAd")
    fun getNavigationSrt(@Url url: String = UrlManager.videoAdUrl + "/video/getNavigationSrt",
                         @Query("sectionId") sectionId: Int): Observable<BaseAdModle<VideoNavigationSrtBean>>

    /**弹幕**/
    @FormUrlEncoded
    @Headers("Domain-Name:videoAd")
    @POST("app/barrage/getBarrageData")
    fun appGetBarrageData(
        @Field("sectionId") sectionId: Int,
        @Field("time") time: Int,
        @Field("timeInterval") timeInterval: Int
    ): Observable<BaseAdModle<List<VideoDanmuBean>>>

    /**互动**/
    @FormUrlEncoded
    @Headers("Domain-Name:videoAd")
    @POST("app/barrage/getBarrageConfig")
    fun appGetHudongData(
        @Field("sectionId") sectionId: Int,
        @Field("userId") userId: Int
    ): Observable<BaseAdModle<List<VideoHudongBean>>>

    /**发送弹幕**/
    @FormUrlEncoded
    @Headers("Domain-Name:videoAd")
    @POST("app/barrage/saveBarrageData")
    fun saveBarrageData(
            @Field("content") content: String,
            @Field("phoneNumber") phoneNumber: String,
            @Field("sectionId") sectionId: Int,
            @Field("time") time: Int,
            @Field("type") type: Int,
            @Field("userId") userId: Int,
            @Field("userNickname") userNickname: String,
            @Field("interactionId") interactionId: Int?): Observable<BaseAdModle<List<VideoDanmuBean>>>

    /**新视频全部接口**/
    @FormUrlEncoded
    @POST("video/collectFeedBack")
    fun collectFeedBack(@Field("appType") appType: Int,
            @Field("skuId") skuId: Int,
            @Field("courseId") courseId: Int,
            @Field("userId") userId: Int,
            @Field("classify") classify: Int,
            @Field("type") type: Int,
            @Field("content") content: String,
            @Field("platform") platform: Int,
            @Field("version") version: String,
            @Field("modelNo") modelNo: String,
            @Field("system") system: String,
            @Field("mobile") mobile: String): Observable<BaseModle<String>>

    /**
     * Posts the same path and single form field as getCourseLectures below, and both yield
     * BaseModle<Video>. The path has no leading slash, so it resolves under the base URL's path.
     */
    @FormUrlEncoded
    @POST("video/getCourseLectures")
    fun getVideoCourseLectures(@Field("courseId") courseId: Int): Observable<BaseModle<Video>>

    /**
     * Hits the same endpoint as getVideoUrl above, but without the leading slash. The two differ
     * only when the base URL has a path. This variant takes a Long lectureId, has no defaults,
     * adds a videofrom field and yields VideoUrlBean items.
     */
    @FormUrlEncoded
    @POST("video/getVideoUrl")
    fun getVideoDownUrl(@Field("courseId") courseId: Int,
            @Field("lectureId") lectureId: Long,
            @Field("videoLine") videoLine: Int,
            @Field("videoType") videoType: Int,
            @Field("videofrom") videofrom: Int): Observable<BaseModle<List<VideoUrlBean>>>

    /**
     * Sends the caller-built body unchanged, with JSON Content-Type and Accept headers, so the
     * caller must serialize the JSON. The reply is wrapped in AiBaseModel rather than BaseModle.
     */
    @POST("/rule/api/report/summaryvideo/everyDay")
    @Headers("Domain-Name:Ai", "Content-Type: application/json", "Accept: application/json")
    fun getEveryDay(@Body requestBody: RequestBody): Observable<AiBaseModel<EveryDay>>

    /**
     * Form-encoded lookup by app type and share type id. The Observable emits one NormalShareInfo
     * inside BaseModle.
     */
    @FormUrlEncoded
    @POST("appShare/findCommonShareList")
    fun getNormalShareInfo(
            @Field("appType") appType: Int,
            @Field("shareTypeId") shareTypeId: Int
    ): Observable<BaseModle<NormalShareInfo>>

    /**下载讲义**/
    @Streaming
    @GET
    fun downPDfResume(@Url url: String): Observable<ResponseBody>

    /**
     * Same path, field and response type as getVideoCourseLectures, so either method returns the
     * same data.
     */
    @FormUrlEncoded
    @POST("video/getCourseLectures")
    fun getCourseLectures(@Field("courseId") courseId: Int): Observable<BaseModle<Video>>

    /**
     * Sends videoId as a String form field, unlike the numeric ids in the other calls. The reply
     * is a list of DuiaSmallVideoBean items.
     */
    @FormUrlEncoded
    @POST("smaliVideo/getVideIdUrl")
    fun getVideoIdUrl(@Field("videoLine") videoLine: Int,
            @Field("videoType") videoType: Int,
            @Field("videoId") videoId: String): Observable<BaseModle<List<DuiaSmallVideoBean>>>

    /**下载学习历史**/
    @FormUrlEncoded
    @POST("video/downloadTakingHistory")
    fun downloadTakingHistory(@Field("userId") userId: Int, @Field("synchronousTime") synchronousTime: Long, @Field("appType") appType: Int): Observable<BaseModle<List<UploadBean>>>

    /**上传视频上次刷新列表的时间与记录的学习历史**/
    @FormUrlEncoded
    @POST("video/uploadVideoHistory")
    fun uploadVideoHistory(@Field("userId") userId: Int,
            @Field("userTakings") userTakings: String,
            @Field("channel") channel: String,
            @Field("step") step: Int,
            @Field("appVersion") appVersion: String,
            @Field("platform") platform: Int): Observable<BaseModle<Any>>
}
