/*
 * Relays the outcome of a TopicGeneral search request to an optional OnHttpResponseListenner2. The
 * search is built from lguid, t, gid, topic, idx and len. A success forwards a non-null resInfo to
 * onSuccsess, and a null resInfo produces no callback. A failure is logged with its stack trace.
 * Causes of no data or wrong state report the failed response's own list. Any other cause reads a
 * stored BaseModle for baseUrl plus topic/search and reports its list, or null, with the original
 * error.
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

class TopicSearchObserver(private val listenner: OnHttpResponseListenner2<List<TopicGeneral>>?,private val lguid: Long,
                          private val t: Int,
                          private val gid: Long,
                          private val topic: String,
                          private val idx: Int,
                          private val len: Int) : ApiObserver<BaseModle<List<TopicGeneral>>>(false) {

    override fun onSubscribe(d: Disposable) {
        listenner?.onSubscribe(d)
    }

    override fun onSuccess(baseModule: BaseModle<List<TopicGeneral>>) {
        baseModule.resInfo?.apply {
            listenner?.onSuccsess(this)
        }
    }

    override fun onFailure(baseModule: BaseModle<List<TopicGeneral>>?,e: Throwable) {
        XlogApi.e("TopicListModuleImp","getTopicListLunTanHomeMainSearchKeyWord onFailure e = ${Log.getStackTraceString(e)}")
        //无数据或状态错误时直接回调，否则尝试读取缓存
        if (e.httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_NO_INFO || e.httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE) {
            listenner?.onFailure(baseModule?.resInfo,e)
            return
        }
        //读取缓存
        val baseUrl = HttpUrlUtils.baseUrl
        val futrueUrl = "${baseUrl}topic/search"
        // Every constructor value except the listener appears in this map, including the Int t and
        // the String topic.
        val futrueParams = mapOf<String, Any>(
                "lguid" to lguid,"t" to t,"gid" to gid,"topic" to topic,"idx" to idx,"len" to len)
        if (listenner != null) {
            // The type argument here is TopicListFiltrateTypeToken(), not one of the tokens
            // declared beside this observer.
            val cacheObject = HttpCacheHelper.getCacheObject<BaseModle<List<TopicGeneral>>>(futrueUrl, futrueParams, TopicListFiltrateTypeToken())
            listenner.onFailure(cacheObject?.resInfo,e)
        }
    }

    override fun onComplete() {

    }
}
