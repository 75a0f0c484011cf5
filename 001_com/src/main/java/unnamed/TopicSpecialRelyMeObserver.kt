/*
 * Forwards the result of a request for a TopicSpecialRelyMe list to an optional listener, with
 * completion ignored. On failure it logs the error, then reports it together with either the
 * failed response's list or a cached one. The cached list is looked up by the URL and uid, t, mid,
 * len and appType.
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
import com.evdanix.duiba.luntan.topiclist.entity.TopicSpecialRelyMe

import com.google.gson.reflect.TypeToken

import io.reactivex.disposables.Disposable

/**
 * @Description:专项话题查询回复我的帖子
 */
class TopicSpecialRelyMeObserver(private val listener: OnHttpResponseListenner2<List<TopicSpecialRelyMe>>?, private val uid: Long,
                                 private val t: Int,
                                 private val mid: Long,
                                 private val len: Int,
                                 private val appType: Int)
    : ApiObserver<BaseModle<List<TopicSpecialRelyMe>>>(false) {
    override fun onComplete() {
    }

    override fun onSuccess(baseModule: BaseModle<List<TopicSpecialRelyMe>>) {
        // Only a non-null resInfo is forwarded, so a success with no payload is silent.
        baseModule.resInfo?.also {
            listener?.onSuccsess(it)
        }
    }

    override fun onSubscribe(d: Disposable) {
        // The listener receives the Disposable and can dispose of the request.
        listener?.onSubscribe(d)
    }

    override fun onFailure(baseModule: BaseModle<List<TopicSpecialRelyMe>>?, e: Throwable) {
        XlogApi.e("TopicListModuleImp", "getTopicListRplyThisUserSpecial onFailure e = ${Log.getStackTraceString(e)}")
        //是否返回数据
        val isResultInfo = (e.getHttpApiFailureCause() == HttpApiWrongState.FAILURE_CAUSE_NO_INFO)
                || (e.getHttpApiFailureCause() == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE)
        if (isResultInfo) {
            // With these two causes the cache is skipped even if an entry exists.
            listener?.onFailure(baseModule?.resInfo, e)
        } else {
            var url = HttpUrlUtils.baseUrl + "reply/f-m-replys"
            // The map, not just the URL, selects the cache entry, so changing any key or value
            // changes which stored response comes back.
            var params = mapOf("uid" to uid, "t" to t, "mid" to mid, "len" to len, "appType" to appType)
            listener?.onFailure(HttpCacheHelper.getCacheObject(url, params, TopicSpecialRelyMeTypeToken())?.resInfo, e)
        }
    }

    private class TopicSpecialRelyMeTypeToken : TypeToken<BaseModle<List<TopicSpecialRelyMe>>>()
}
