/*
 * Relays the result of a request for a TopicSpecial list, parameterised by lguid, gid, t, mid and
 * len, to an optional listener. Subscribe and success pass straight through. A failure is logged
 * and then reported with either the failed response's list or a cached copy read back under the
 * same URL and parameters.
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

import com.google.gson.reflect.TypeToken

import io.reactivex.disposables.Disposable

/**
 * @Description:专项话题
 */
class TopicSpecialListObserver(private val listener: OnHttpResponseListenner2<List<TopicSpecial>>?,
                               private val lguid: Long,
                               private val gid: Long,
                               private val t: Int,
                               private val mid: Long,
                               private val len: Int)
    : ApiObserver<BaseModle<List<TopicSpecial>>>(false) {
    /**
     * Completion sends nothing to the listener, which is notified only through onSuccess and
     * onFailure.
     */
    override fun onComplete() {
    }

    override fun onSuccess(baseModule: BaseModle<List<TopicSpecial>>) {
        baseModule.resInfo?.also {
            listener?.onSuccsess(it)
        }
    }

    override fun onSubscribe(d: Disposable) {
        listener?.onSubscribe(d)
    }

    override fun onFailure(baseModule: BaseModle<List<TopicSpecial>>?, e: Throwable) {
        // Log.getStackTraceString turns the throwable into text so the whole trace is written to
        // the log.
        XlogApi.e("TopicListModuleImp", "getTopicListSpecial onFailure e = ${Log.getStackTraceString(e)}")
        //是否返回数据
        val isResultInfo = (e.getHttpApiFailureCause() == HttpApiWrongState.FAILURE_CAUSE_NO_INFO)
                || (e.getHttpApiFailureCause() == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE)
        if (isResultInfo) {
            listener?.onFailure(baseModule?.resInfo, e)
        } else {
            // Every other cause reads the cache, and a miss gives the listener null.
            var url = HttpUrlUtils.baseUrl + "share/gs-t"
            val params = mapOf("lguid" to lguid, "gid" to gid, "t" to t, "mid" to mid, "len" to len)
            listener?.onFailure(HttpCacheHelper.getCacheObject(url, params, TopicSpecialListTypeToken())?.resInfo, e)
        }
    }

    /**
     * A named subclass is needed because TypeToken captures its generic argument only through
     * subclassing.
     */
    private class TopicSpecialListTypeToken : TypeToken<BaseModle<List<TopicSpecial>>>()
}
