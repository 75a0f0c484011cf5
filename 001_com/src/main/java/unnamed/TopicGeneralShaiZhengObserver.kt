/*
 * Reports the outcome of a request for a TopicGeneral list, built from lguid, gid, mid and len, to
 * an optional listener. Subscription and success are forwarded directly, and completion is
 * ignored. A failure is logged and then reported together with a fallback list, which comes either
 * from the failed response or from the cache entry for the request's URL and parameters.
 */
package unnamed

import android.util.Log

import com.evdanix.duiba.base_core.api.xlog.XlogApi
import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner2
import com.evdanix.duiba.base_core.http.cache.HttpCacheHelper
import com.evdanix.duiba.base_core.kt.ext.HttpApiWrongState
import com.evdanix.duiba.base_core.kt.ext.getHttpApiFailureCause
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral

import com.google.gson.reflect.TypeToken

import io.reactivex.disposables.Disposable

/**
 * @Description:一般话题
 */
class TopicGeneralShaiZhengObserver(private val listener: OnHttpResponseListenner2<List<TopicGeneral>>?, private val lguid: Long,
                                    private val gid: Long,
                                    private val mid: Long,
                                    private val len: Int)
    : ApiObserver<BaseModle<List<TopicGeneral>>>(false) {
    override fun onComplete() {
    }

    override fun onSuccess(baseModule: BaseModle<List<TopicGeneral>>) {
        baseModule.resInfo?.also {
            listener?.onSuccsess(it)
        }
    }

    override fun onSubscribe(d: Disposable) {
        // Forwarding the Disposable lets the listener cancel the request.
        listener?.onSubscribe(d)
    }

    override fun onFailure(baseModule: BaseModle<List<TopicGeneral>>?, e: Throwable) {
        // The tag is shared with the other observers, and the message prefix names this request.
        XlogApi.e("TopicListModuleImp", "getTopicListShaiZheng onFailure e = ${Log.getStackTraceString(e)}")
        //是否返回数据
        val isResultInfo = (e.getHttpApiFailureCause() == HttpApiWrongState.FAILURE_CAUSE_NO_INFO)
                || (e.getHttpApiFailureCause() == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE)
        // For NO_INFO or WRONGSTATE the response's own resInfo is passed on, and every other cause
        // uses the cache.
        if (isResultInfo) {
            listener?.onFailure(baseModule?.resInfo, e)
        } else {
            var url = HttpUrlUtils.baseUrl + "topic/g-c-list"
            var params = mapOf("lguid" to lguid, "gid" to gid, "mid" to mid, "len" to len)
            // Example: a cause other than those two with no cached entry calls onFailure(null, e).
            listener?.onFailure(HttpCacheHelper.getCacheObject(url, params, TopicGeneralShaiZhengTypeToken())?.resInfo, e)
        }
    }

    private class TopicGeneralShaiZhengTypeToken : TypeToken<BaseModle<List<TopicGeneral>>>()
}
