/*
 * Delivers the topic/m-ts list of TopicGeneral for a user to an OnHttpResponseListenner2,
 * unwrapping resInfo from BaseModle. onSubscribe forwards the Disposable, onComplete does nothing,
 * and onSuccess calls onSuccsess only when resInfo is non-null. onFailure logs the stack trace and
 * reports the error. For NO_INFO or WRONGSTATE causes it passes the response's data; otherwise it
 * passes the cached copy looked up from the constructor's values.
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

class TopicListUserSendRecordObserver(private val listener: OnHttpResponseListenner2<List<TopicGeneral>>?,
                                      private val uid:Long, private val mid:Long, private val len:Int, private val appType: Int
):ApiObserver<BaseModle<List<TopicGeneral>>>(false){

    override fun onComplete() {

    }

    override fun onFailure(t: BaseModle<List<TopicGeneral>>?, e: Throwable) {
        XlogApi.e("TopicListModuleImp","getTopicListThisUserSendTopicRecord onFailure e = "+Log.getStackTraceString(e))
        // Here the cache is never consulted; the response's own resInfo, possibly null, is
        // reported.
        if (e.httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_NO_INFO || e.httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE){
            listener?.onFailure(t?.resInfo,e)
        }else{
            // fall back to the cached response of the same request
            val url = HttpUrlUtils.baseUrl + "topic/m-ts"
            val params = mapOf("uid" to uid,"lguid" to uid,"mid" to mid,"len" to len,"appType" to appType)
            val info = HttpCacheHelper.getCacheObject(url, params,object : TypeToken<BaseModle<List<TopicGeneral>> >(){})
            listener?.onFailure(info?.resInfo,e)
        }
    }

    override fun onSubscribe(d: Disposable) {
        listener?.onSubscribe(d)
    }

    override fun onSuccess(t: BaseModle<List<TopicGeneral>> ) {
        // If resInfo is null nothing reaches the listener.
        t.resInfo?.let { info ->
            listener?.onSuccsess(info)
        }
    }

}
