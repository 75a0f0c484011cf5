package unnamed

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.duiabang_core.bean.HottestEverydayPriceInfo
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The daily practice list request (EveryDayPriseHttpServer): the practices of a SKU group with the
 * user's answers. The path is named after the method.
 */
interface EveryDayPriseHttpApi {

    @FormUrlEncoded
    @POST("practice/getEverydayPrise")
    fun getEverydayPrise(@Field("gid") gid: Long, @Field("uid") uid: Long): Observable<BaseModle<List<HottestEverydayPriceInfo>>>
}
