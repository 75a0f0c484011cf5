/*
 * Declares Retrofit form-encoded POST calls for course lists, coupons, course-advisor notice and
 * share settings. Each call returns an RxJava Observable of a BaseModle wrapper. Paths with a
 * leading slash resolve from the host root, while the discount paths resolve relative to the base
 * URL.
 */
package unnamed

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.duiabang_core.bean.CouponInfo
import com.evdanix.duiba.duiabang_core.bean.CourseList

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CourseCouponApi {

    /**
     * 根据skuId查找该sku下所有对象
     * Sku下所有课程
     */
    @FormUrlEncoded
    @POST("/appVideo/findCourseList")
    fun findCourseList(@Field("appType") appType: Int, @Field("skuId") skuId: Int): Observable<BaseModle<List<CourseList>>>

    /**
     * 方法描述：获取优惠券信息
     */
    @FormUrlEncoded
    @POST("discount/sendDiscount")
    fun getCouponData(@Field("userId") userId: Long, @Field("appType") appType: Int, @Field("skuId") skuId: Int): Observable<BaseModle<CouponInfo>>

    /**
     * 获取用户特定产品的最大优惠券
     */
    @FormUrlEncoded
    @POST("discount/getMaxDiscount")
    fun getMineCouponData(@Field("userId") userId: Long, @Field("appType") appType: Int, @Field("skuId") skuId: Int): Observable<BaseModle<CouponInfo>>



    /**
     * 发送课程顾问
     */
    @FormUrlEncoded
    @POST("/area/startUpArea")
    fun setPaySuccess(@Field("userId") userId: Long, @Field("areaId") skuId: Int): Observable<BaseModle<String>>

    /**
     * 通用分享接口
     */
    @FormUrlEncoded
    @POST("/appShare/findCommonShareList")
    fun getShareConfig(@Field("appType") apptype: Int, @Field("shareTypeId") sharetype: Int): Observable<BaseModle<CommandShareInfo2>>
}
