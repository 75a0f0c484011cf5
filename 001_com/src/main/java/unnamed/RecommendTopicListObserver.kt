/*
 * Relays the outcome of a TopicGeneral list request, built from gid, topic, idx and len, to an
 * optional OnHttpResponseListenner2; unlike the other observers beside it, it carries no lguid. A
 * non-null resInfo goes to onSuccsess. On failure the stack trace is logged. No-data and
 * wrong-state causes report the failed response's own list. Other causes report the list of a
 * BaseModle read via HttpCacheHelper for baseUrl plus newIndex/getRecommendTopicList.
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

class RecommendTopicListObserver(private val listenner: OnHttpResponseListenner2<List<TopicGeneral>>?,private val gid: Long,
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
            // The listener may get null data here; the error is always passed so it can tell why.
            listenner?.onFailure(baseModule?.resInfo,e)
            return
        }
        //读取缓存
        val baseUrl = HttpUrlUtils.baseUrl
        val futrueUrl = "${baseUrl}newIndex/getRecommendTopicList"
        // The String topic sits beside numeric values, so the map is typed Any; e.g. gid 7, topic
        // "abc", idx 0, len 20 give four entries.
        val futrueParams = mapOf<String, Any>("gid" to gid,"topic" to topic,"idx" to idx,"len" to len)
        if (listenner != null) {
            val cacheObject = HttpCacheHelper.getCacheObject<BaseModle<List<TopicGeneral>>>(futrueUrl, futrueParams, RecommendTopicListType())
            listenner.onFailure(cacheObject?.resInfo,e)
        }
    }

    override fun onComplete() {

    }
}
