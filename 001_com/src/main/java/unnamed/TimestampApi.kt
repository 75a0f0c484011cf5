/*
 * Retrofit endpoint returning the server timestamp as an Observable from a bodiless POST.
 */
package unnamed

import com.evdanix.duiabang.bean.QbankTimestamp

import io.reactivex.Observable

import retrofit2.http.POST

interface TimestampApi {
    /**
     * 获取时间戳接口
     */
    @POST("duiaApp/getTimestamp")
    fun getTimestamp(): Observable<QbankTimestamp>
}
