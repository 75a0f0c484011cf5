/*
 * Relays the share/c-ts request for a user's collected TopicSpecial list to an
 * OnHttpResponseListenner2, stripping the BaseModle wrapper. Its flow matches the other topic list
 * observers: pass-through subscription, empty completion and resInfo-only success. Failures are
 * logged, then reported with server or cached data. Besides uid, lguid, mid and len, it keeps an
 * Int t that becomes part of the cache lookup.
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

class TopicListUserCollectSpecialObserver(private val listener: OnHttpResponseListenner2<List<TopicSpecial>>?,
                                          private val uid:Long, private val lguid:Long,private val t:Int, private val mid:Long, private val len:Int
):ApiObserver<BaseModle<List<TopicSpecial>>>(false){

    override fun onComplete() {

    }

    override fun onFailure(t: BaseModle<List<TopicSpecial>>?, e: Throwable) {
        XlogApi.e("TopicListModuleImp","getTopicListThisUserCellectSpecial onFailure e = "+Log.getStackTraceString(e))
        // Only these two causes skip the cache; every other cause tries it.
        if (e.httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_NO_INFO || e.httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE){
            listener?.onFailure(t?.resInfo,e)
        }else{
            // fall back to the cached response of the same request
            val url = HttpUrlUtils.baseUrl + "share/c-ts"
            // Inside onFailure the parameter t, the failed BaseModle, shadows the constructor's
            // Int t, so this.t is required to put the Int into the map.
            val params = mapOf("uid" to uid,"lguid" to lguid,"t" to this.t,"mid" to mid,"len" to len)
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
