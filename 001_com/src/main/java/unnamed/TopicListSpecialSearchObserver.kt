/*
 * Turns the share/search response into callbacks on an OnHttpResponseListenner2 that only ever
 * sees the resInfo list of TopicSpecial. The ApiObserver base drives it: onSubscribe passes the
 * Disposable through, onSuccess unwraps the payload, and onFailure logs the stack trace. It then
 * reports the error with either the failed response's data or a cached copy. The constructor's
 * lguid, gid, topic, idx and len are kept only to rebuild the query for that cache lookup.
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
import com.evdanix.duiba.luntan.topiclist.entity.TopicSpecial
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.Disposable

class TopicListSpecialSearchObserver(private val listener: OnHttpResponseListenner2<List<TopicSpecial>>?,
                                     private val lguid:Long, private val gid:Long, private val topic:String, private val idx:Int, private val len:Int
):ApiObserver<BaseModle<List<TopicSpecial>>>(
        mIsShowErrorToast = false
){

    override fun onComplete() {
    }

    override fun onFailure(t: BaseModle<List<TopicSpecial>>?, e: Throwable) {
        XlogApi.e("TopicListModuleImp","getTopicListSpecialSearch onFailure e = "+Log.getStackTraceString(e))
        // NO_INFO and WRONGSTATE failures forward the server's own resInfo, which is null if t is
        // null; any other cause reads the cache instead.
        if (e.httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_NO_INFO || e.httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE){
            listener?.onFailure(t?.resInfo,e)
        }else{
            // fall back to the cached response of the same request
            val url = HttpUrlUtils.baseUrl + "share/search"
            val params = mapOf("lguid" to lguid,"gid" to gid,"topic" to topic,"idx" to idx,"len" to len)
            val info = HttpCacheHelper.getCacheObject(url, params,object : TypeToken<BaseModle<List<TopicSpecial>>>(){})
            listener?.onFailure(info?.resInfo,e)
        }
    }

    override fun onSubscribe(d: Disposable) {
        listener?.onSubscribe(d)
    }

    override fun onSuccess(t: BaseModle<List<TopicSpecial>>) {
        t.resInfo?.let { info ->
            listener?.onSuccsess(info)
        }
    }
}
