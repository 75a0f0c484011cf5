/*
 * Handles the result of the topic/g-t-list request for a group's topic list and passes it to an
 * optional listener. onSubscribe forwards the disposable. onSuccess forwards resInfo only when it
 * is non-null. onFailure logs the error, then reports it directly for no-info or wrong-state
 * causes, and otherwise alongside data read from the cache. The constructor values exist only to
 * rebuild the cache key for that lookup.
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
import io.reactivex.disposables.Disposable

class TopicListHomeMainObserver(private val listenner: OnHttpResponseListenner2<List<TopicGeneral>>?,
                                private val lguid:Long,
                                private val groupId:Long,
                                private val mid:Long,
                                private val len:Int,
                                private val type:Int,
                                private val mmid:Long
) :ApiObserver<BaseModle<List<TopicGeneral>>>(false){
    override fun onSubscribe(d: Disposable) {
        listenner?.onSubscribe(d)
    }

    /**
     * A set listener gets exactly one onFailure call. Its data comes from the response for the two
     * excluded causes and from the cache otherwise, and may be null.
     */
    override fun onFailure(t: BaseModle<List<TopicGeneral>>?, e: Throwable) {
        val log = Log.getStackTraceString(e)
        XlogApi.e("TopicListModuleImp", "getTopicListLunTanHomeMain onFailure e = $log")
        //无数据或状态错误时不读缓存
        if (e.getHttpApiFailureCause() == HttpApiWrongState.FAILURE_CAUSE_NO_INFO
                ||e.getHttpApiFailureCause() == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE) {
            listenner?.onFailure(t?.resInfo, e)
            return
        }

        //加载缓存
        val cacheUrl = HttpUrlUtils.baseUrl+"topic/g-t-list"
        // Unlike the topic/search filters, this key has no idx and adds mid and mmid. The cache
        // lookup uses the URL plus this map, so all six entries have to match the stored request.
        val cacheParam = mapOf<String,Any?>("lguid" to  lguid,"gid" to groupId
                ,"mid" to  mid,"len" to len,"t" to type,"mmid" to mmid)
        listenner?.let {
            val cache = HttpCacheHelper.getCacheObject<BaseModle<List<TopicGeneral>>>(cacheUrl, cacheParam,HomeMainTypeToken())
            it.onFailure(cache?.resInfo, e)
        }
    }

    override fun onComplete() {

    }

    override fun onSuccess(res: BaseModle<List<TopicGeneral>>) {
        // A response with a null resInfo produces no callback at all.
        res.resInfo?.let {
            listenner?.onSuccsess(it)
        }
    }
}
