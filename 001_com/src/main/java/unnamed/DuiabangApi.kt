/*
 * Retrofit service for ads, daily price, textbook area, SKU lists and shelf, practice rankings,
 * shop entry, score status and community topics. Every method is a form-encoded POST that returns
 * an RxJava Observable. With Retrofit's RxJava adapter, the HTTP call runs only when the
 * Observable is subscribed, so callers choose the threads and the disposal. Each @Field name, such
 * as "gid" or "at", is the key sent on the wire, so it must match the server whatever the Kotlin
 * parameter is called.
 */
package unnamed

import com.evdanix.duiabang.bean.PriticeRank
import com.evdanix.duiabang.bean.RankSelfInfo
import com.evdanix.duiabang.bean.ShopBean
import com.evdanix.duiabang.sku.bean.SkuDetailInfo
import com.evdanix.duiabang.sku.bean.SkuInfo
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.BaseModleNoinfo
import com.evdanix.duiba.duiabang_core.bean.HottestAdvertiseInfo
import com.evdanix.duiba.duiabang_core.bean.HottestEverydayPriceInfo
import com.evdanix.duiba.duiabang_core.bean.TextbookAreaInfo
import com.evdanix.duiba.luntan.reply.bean.ScoreBean
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface DuiabangApi {

    //首页广告位
    @FormUrlEncoded
    @POST("ad/g-new-ads")
    fun getMainAdv(@Field("groupId") bazuId:Long, @Field("appType") appType: Int, @Field("appVersion") appVersion:String): Observable<BaseModle<List<HottestAdvertiseInfo>>>

    //我的页面广告位
    @FormUrlEncoded
    @POST("appBanner/getAppBanner")
    fun getMineAdv(@Field("skuId") bazuId:Long, @Field("appType") appType: Int,@Field("position") position:Int,@Field("platform") platform:Int=1): Observable<BaseModle<HottestAdvertiseInfo>>

    //首页每日一价
    @FormUrlEncoded
    @POST("practice/g-cr")
    fun getMainEverydayprice(@Field("uid") userId:Long, @Field("gid") bazuId:Long): Observable<BaseModle<HottestEverydayPriceInfo>>

    //获取教材专区数据
    @FormUrlEncoded
    @POST("/api/individualStudy/initBookOrPrefectureData")
    fun getTextBookArea(@Field("userId") userId:Long, @Field("skuId") skuId: Int,@Field("appType") appType: Int,@Field("commodityId") commodityId:String): Observable<BaseModle<TextbookAreaInfo>>

    //获取邦组对应的商品列表
    @FormUrlEncoded
    @POST("duiba/g-gps-app")
    fun getBangSku(@Field("at") apptype:Int): Observable<BaseModle<List<SkuInfo>>>

    //货架页
    @FormUrlEncoded
    @POST("duiba/g-gp")
    fun getBangSkuDetail(@Field("gid") groupId:Int): Observable<BaseModle<SkuDetailInfo>>

    //换取兑吧cookie并且重定向
    @FormUrlEncoded
    @POST
    fun getCookieAndRedict(@Url str:String,@Field("m") phone:String,@Field("p") pass:String,@Field("r") url:String,@Field("s") frome:String="wap",@Field("isrem") isrem:Boolean=false): Observable<BaseModle<String>>

    //获取做题排行
    @FormUrlEncoded
    @POST("practice/rank")
    fun getPraticeRank(@Field("pid") pid:String, @Field("len") len:Int): Observable<BaseModle<List<PriticeRank>>>

    //获取我的排名和分数
    @FormUrlEncoded
    @POST("practice/m-rank")
    fun getSelfRankDetile(@Field("pid") pid:Long, @Field("uid") uid:Long): Observable<BaseModle<RankSelfInfo>>

    //获取商城入口数据
    @FormUrlEncoded
    @POST("app-config/f-d-a")
    fun getShopListEntrance(@Field("at") bazuId:Int=AppTypeHelper.APP_TYPE): Observable<BaseModle<ShopBean>>

    //获取积分
    @FormUrlEncoded
    @POST("/api/user/u-g-m")
    fun getScoreStatus(@Field("uid") uid:Long): Observable<BaseModle<ScoreBean>>

    //添加积分状态
    @FormUrlEncoded
    @POST("/api/mon/s-a")
    fun addScoreStatus(@Field("uid") uid:Long,@Field("t")  t:Int): Observable<BaseModleNoinfo>

    /**
     * 社区获取话题
     */
    @FormUrlEncoded
    @POST("topic/push")
    fun getTip(@Field("skuId") skuId: Int = SkuHelper.SKU_ID_CURRENT,@Field("groupId") groupId: Int = SkuHelper.GROUP_ID): Observable<BaseModle<TopicGeneral>>



    /**
     * 积分变动
     * uid: 用户id
     * appType: 应用类型
     * t: 积分类型
     * n: 签到天数
     */
    @FormUrlEncoded
    @POST("mon/s-c-m")
    fun StarsCHangeJf( @Field("uid") uid: Long, @Field("appType") appType: Int, @Field("t") t:Int, @Field("n") n:Int ): Observable<BaseModleNoinfo>
}
