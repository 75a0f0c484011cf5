/*
 * Adapts the topic/c-ts call for a user's collected general topics to an OnHttpResponseListenner2
 * of List<TopicGeneral>. On success only a non-null resInfo is passed on. On every failure the
 * error is logged and the listener, if set, gets onFailure. It carries the response's data for
 * NO_INFO or WRONGSTATE causes, and otherwise whatever the cache holds for uid, lguid, mid and
 * len.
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
import com.evdanix.duiba.base_core.kt.ext.httpApiFailureCause
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.Disposable

class TopicListUserCollectGeneralObserver(private val listener: OnHttpResponseListenner2<List<TopicGeneral>>?, private val uid:Long,
                                          private val lguid:Long, private val mid:Long, private val len:Int
):ApiObserver<BaseModle<List<TopicGeneral>>>(false){

    override fun onComplete() {
    }

    override fun onFailure(t: BaseModle<List<TopicGeneral>>?, e: Throwable) {
        XlogApi.e("TopicListModuleImp","getTopicListThisUserCellectGeneral onFailure e = "+Log.getStackTraceString(e))
        if (e.httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_NO_INFO || e.httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE){
            listener?.onFailure(t?.resInfo,e)
        }else{
            // fall back to the cached response of the same request
            val url = HttpUrlUtils.baseUrl + "topic/c-ts"
            val params = mapOf("uid" to uid,"lguid" to lguid,"mid" to mid,"len" to len)
            val info = HttpCacheHelper.getCacheObject(url, params,object : TypeToken<BaseModle<List<TopicGeneral>>>(){})
            // On a cache miss info is null, so the listener still gets onFailure, with null data.
            listener?.onFailure(info?.resInfo,e)
        }
    }

    override fun onSubscribe(d: Disposable) {
        listener?.onSubscribe(d)
    }

    override fun onSuccess(t: BaseModle<List<TopicGeneral>>) {
        // A successful response whose resInfo is null triggers neither listener callback, leaving
        // the caller without a result.
        t.resInfo?.let { info ->
            listener?.onSuccsess(info)
        }
    }

}
