/*
 * Relays the outcome of a request for a TopicGeneral list to an optional OnHttpResponseListenner2.
 * A successful response passes its unwrapped resInfo to onSuccsess. A failure is logged with its
 * stack trace. Unless the cause is no data or wrong state, a stored BaseModle is then looked up
 * under baseUrl plus topic/g-hts with the four constructor values, and its list, or null, goes to
 * onFailure with the original error.
 */
package unnamed

import android.util.Log

import com.evdanix.duiba.base_core.api.xlog.XlogApi
import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner2
import com.evdanix.duiba.base_core.http.cache.HttpCacheHelper
import com.evdanix.duiba.base_core.kt.ext.httpApiFailureCause
import com.evdanix.duiba.base_core.kt.ext.HttpApiWrongState
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral

import io.reactivex.disposables.Disposable

class MainPageGeneralObserver(private val listenner: OnHttpResponseListenner2<List<TopicGeneral>>?,
                              private val lguid: Long,
                              private val gid: Long,
                              private val idx: Int,
                              private val len: Int) : ApiObserver<BaseModle<List<TopicGeneral>>>(false) {

    override fun onSubscribe(d: Disposable) {
        listenner?.onSubscribe(d)
    }

    /**
     * When resInfo is null, neither onSuccsess nor onFailure runs, so the listener gets no
     * callback for this response.
     */
    override fun onSuccess(baseModule: BaseModle<List<TopicGeneral>>) {
        baseModule.resInfo?.apply {
            listenner?.onSuccsess(this)
        }
    }

    override fun onFailure(baseModule: BaseModle<List<TopicGeneral>>?, e: Throwable) {
        XlogApi.e("TopicListModuleImp","getTopicListMainPageGeneral onFailure e = ${Log.getStackTraceString(e)}")
        //无数据或状态错误时直接回调，否则尝试读取缓存
        if (e.httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_NO_INFO || e.httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE) {
            listenner?.onFailure(baseModule?.resInfo,e)
            return
        }
        //读取缓存
        val baseUrl = HttpUrlUtils.baseUrl
        val futrueUrl = "${baseUrl}topic/g-hts"
        val futrueParams = mapOf<String, Any>("lguid" to lguid,"gid" to gid,"idx" to idx,"len" to len)
        // With no listener the cache is not read at all; the constructor values are used only to
        // build this lookup.
        if (listenner != null) {
            val cacheObject = HttpCacheHelper.getCacheObject<BaseModle<List<TopicGeneral>>>(futrueUrl, futrueParams, MainPageGeneralType())
            listenner.onFailure(cacheObject?.resInfo,e)
        }
    }

    override fun onComplete() {

    }
}
