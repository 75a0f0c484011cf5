/*
 * Adapts a special-topic ApiObserver response to an optional OnHttpResponseListenner2.
 * Subscriptions pass straight through, and a success is forwarded only when it carries a payload.
 * A failure is logged first. No-info and wrong-state causes then report the server's own payload.
 * Any other cause reports a cached response, looked up by request URL and parameters, along with
 * the error.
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
import com.evdanix.duiba.luntan.topiclist.entity.TopicSpecial
import io.reactivex.disposables.Disposable

internal class TopicListUserJoinHuoDongObserver(private val listener: OnHttpResponseListenner2<List<TopicSpecial>>?, private val uid: Long, private val mid: Long,  //显示内容开始的（mid）
                                private val len: Int) : ApiObserver<BaseModle<List<TopicSpecial>>>(false) {
    override fun onSuccess(baseModule: BaseModle<List<TopicSpecial>>) {
        // A null resInfo drops the success entirely, so the listener gets no callback at all.
        baseModule.resInfo?.let {
            listener?.onSuccsess(it)
        }
    }

    override fun onSubscribe(d: Disposable) {
        listener?.onSubscribe(d)
    }

    override fun onFailure(baseModule: BaseModle<List<TopicSpecial>>?, e: Throwable) {
        XlogApi.e("TopicListModuleImp", "getTopicListUserJoinHuoDong onFailure e = " + Log.getStackTraceString(e))
        //获取缓存
        if(e.getHttpApiFailureCause() == HttpApiWrongState.FAILURE_CAUSE_NO_INFO ||  e.getHttpApiFailureCause() == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE) {
            listener?.onFailure(baseModule?.resInfo, e)
        } else {
            val url = HttpUrlUtils.baseUrl + "share/g-j-st"

            @Suppress("RemoveExplicitTypeArguments")
            val map = mapOf<String, Any>("uid" to uid, "uid" to uid, "mid" to mid, "len" to len)
            // The cache is read only when someone will receive the result. If nothing is cached,
            // onFailure gets null data.
            if (listener != null) {
                val modle: BaseModle<List<TopicSpecial>>? = HttpCacheHelper.getCacheObject(url, map, TopicListSpecialTypeToken())
                listener.onFailure(modle?.resInfo, e)
            }
        }
    }

    override fun onComplete() {
    }
}
