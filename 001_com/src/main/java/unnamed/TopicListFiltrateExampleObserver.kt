/*
 * Handles the result of a topic/search request filtered by example id and relays it to an optional
 * listener. The disposable from onSubscribe is forwarded so the caller can dispose the request.
 * Successful data is forwarded only when resInfo is non-null. On failure the error is logged, and
 * cache is consulted only for causes other than no-info or wrong-state. The stored constructor
 * arguments serve solely as the cache lookup parameters.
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

class TopicListFiltrateExampleObserver(private val listenner: OnHttpResponseListenner2<List<TopicGeneral>>?,
                                       private val  lguid:Long,
                                       private val  type:Int,
                                       private val  groupId:Long,
                                       private val  exampleId:Long,
                                       private val  index:Int,
                                       private val  len:Int
):ApiObserver<BaseModle<List<TopicGeneral>>>(false){
    override fun onSubscribe(d: Disposable) {
        listenner?.onSubscribe(d)
    }

    /**
     * A set listener is told of the failure once, with data from the response for the no-info and
     * wrong-state causes, or otherwise from the cache; that data can be null.
     */
    override fun onFailure(t: BaseModle<List<TopicGeneral>>?, e: Throwable) {
        val log = Log.getStackTraceString(e)
        XlogApi.e("TopicListModuleImp", "getTopicListLunTanHomeMainFiltrateExample onFailure e = $log")
        //无数据或状态错误时不读缓存
        if (e.getHttpApiFailureCause() == HttpApiWrongState.FAILURE_CAUSE_NO_INFO
                ||e.getHttpApiFailureCause() == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE) {
            listenner?.onFailure(t?.resInfo, e)
            return
        }
        //加载缓存
        val cacheUrl = HttpUrlUtils.baseUrl+"topic/search"
        // The lookup key is the URL plus this map. For example, exampleId 3, index 0 and len 20
        // give eid=3, idx=0, len=20. Any mismatch with how the entry was stored finds nothing.
        val cacheParam = mapOf<String,Any?>("lguid" to  lguid,"t" to type
                ,"gid" to  groupId,"eid" to exampleId,"idx" to index,"len" to len)
        listenner?.let {
            val cache = HttpCacheHelper.getCacheObject<BaseModle<List<TopicGeneral>>>(cacheUrl, cacheParam,TopicListFiltrateExampleTypeToken())
            it.onFailure(cache?.resInfo, e)
        }
    }

    override fun onComplete() {

    }

    override fun onSuccess(res: BaseModle<List<TopicGeneral>>) {
        res.resInfo?.let {
           // If resInfo is null, the listener hears nothing at all for this response.
           listenner?.onSuccsess(it)
        }
    }

}
