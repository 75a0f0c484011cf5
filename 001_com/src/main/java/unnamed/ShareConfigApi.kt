/*
 * Retrofit form POST that fetches the common share settings, sending apptype and sharetype as the
 * form fields appType and shareTypeId.
 */
package unnamed

import com.evdanix.duiabang.webivew.bean.CommandShareInfo
import com.evdanix.duiba.base_core.http.BaseModle
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ShareConfigApi {
    @FormUrlEncoded
    @POST("/appShare/findCommonShareList")
    fun getShareConfig(
            @Field("appType") apptype: Int,
            @Field("shareTypeId") sharetype: Int
    ): Observable<BaseModle<CommandShareInfo>>
}
