package unnamed

import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.BaseModleNoinfo
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap

/**
 * 发帖回复、回帖、回帖回复
 */
interface ForumSendTopicApi {
    /**
     * 如果要发帖，不带音频的构造body
     */
    @FormUrlEncoded
    @POST("topic/publish")
    fun sendTopicOnlyText(@Field("uid") userId: Long, @Field("gid") gid: Long,
                          @Field("t") t: Int, @Field("cid") cid: Int, @Field("tl") tl: String?, @Field("ct") ct: String?,
                          @Field("s") s: Int, @Field("at") at: Int ,@Field("aus") aus: Int)
            : Observable<BaseModle<String>>


    /**
     * 如果要发帖，不带音频的构造body
     */
    @Multipart
    @POST("topic/publish")

    fun sendTopicOnlyPic(@QueryMap map: Map<String, String>
                         , @Part parts: List<MultipartBody.Part>) : Observable<BaseModle<String>>

    /**
     * 帖子分享成功打点
     */
    @FormUrlEncoded
    @POST("/api/topic/share/recode")

    fun shareSuccessAndRecord(@Field("tid") tid: Long, @Field("uid") uid: String, @Field("type") type: Int, @Field("groupId") groupId: Int = SkuHelper.GROUP_ID)
            : Observable<BaseModle<Boolean>>

    /**
     * 如果要发帖，带音频的构造body
     */
    @Multipart
    @POST("topic/publish")

    fun sendTopicOnlyAudio(@QueryMap map: Map<String, String>
                           , @Part("au\"; filename=\"audio.aac") audio: RequestBody) : Observable<BaseModle<String>>

    /**
     * 如果要发帖，带音频的构造body
     */
    @Multipart
    @POST("topic/publish")

    fun sendTopic(@QueryMap map: Map<String, String>
                            , @Part parts: List<MultipartBody.Part>
                            , @Part("au\"; filename=\"audio.aac") audio: RequestBody) : Observable<BaseModle<String>>

    /**
     * 回复发帖人回答，构造body
     */
    @Multipart
    @POST("reply/publish")

    fun replyTopic(@QueryMap queryMap: Map<String, String>
                   , @Part parts: List<MultipartBody.Part>
                   , @Part("au\"; filename=\"audio.aac") audioRequestBody: RequestBody?) : Observable<BaseModleNoinfo>

    /**
     * 回复发帖人回答，构造body
     */
    @Multipart
    @POST("st-reply/publish")

    fun replyTopicSpecial(@QueryMap queryMap: Map<String, String>
                   , @Part parts: List<MultipartBody.Part>
                   , @Part("au\"; filename=\"audio.aac") audioRequestBody: RequestBody?) : Observable<BaseModleNoinfo>
}
