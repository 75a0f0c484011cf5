/*
 * Retrofit interface for forum endpoints; each is a form-encoded POST whose fields go out as
 * URL-encoded form data and whose reply arrives as an RxJava Observable of a BaseModle wrapper.
 */
package unnamed

import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.duiabang_core.bean.HottestAdvertiseInfo
import com.evdanix.duiba.duiabang_core.bean.TextbookAreaInfo
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Defaults taken from SkuHelper let callers leave out the group and SKU ids.
 */
interface ForumApi {
    @POST("topic/pushClickRecord")
    @FormUrlEncoded
    fun ClickAdd(
        @Field("groupId") groupId: Int = SkuHelper.GROUP_ID
    ): Observable<BaseModle<String>>

    @POST("topic/push")
    @FormUrlEncoded
    fun getTip(@Field("skuId") skuId: Int = SkuHelper.SKU_ID_CURRENT, @Field("groupId") groupId: Int = SkuHelper.GROUP_ID): Observable<BaseModle<TopicGeneral>>


    /**
     * The bazuId argument is sent under the form field name skuId, and platform is 1 unless given.
     */
    @POST("appBanner/getAppBanner")
    @FormUrlEncoded
    fun getLunTanAdv(
            @Field("skuId") bazuId: Long, @Field("appType") appType: Int,
            @Field("position") position: Int, @Field("platform") platform: Int = 1
    ): Observable<BaseModle<HottestAdvertiseInfo>>

    /**
     * Unlike the other paths, this one begins with a slash, so Retrofit resolves it from the host
     * root of the base URL rather than appending it to the base URL's path.
     */
    @POST("/api/individualStudy/initBookOrPrefectureData")
    @FormUrlEncoded
    fun getTextBookArea(@Field("userId") userId: Long, @Field("skuId") skuId: Int,
                        @Field("appType") appType: Int, @Field("commodityId") commodityId: String): Observable<BaseModle<TextbookAreaInfo>>
}
