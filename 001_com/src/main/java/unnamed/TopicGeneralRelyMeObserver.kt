/*
 * Passes the result of one request for a TopicGeneralRelyMe list to an optional listener. It
 * forwards the Disposable on subscribe and the list on success, and does nothing on completion. On
 * failure it logs the stack trace. It then gives the listener the error along with a list taken
 * from the failed response or, for other causes, from the cache.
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
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralRelyMe

import com.google.gson.reflect.TypeToken

import io.reactivex.disposables.Disposable

/**
 * @Description:一般话题查询回复我的帖子
 */
class TopicGeneralRelyMeObserver(private val listener: OnHttpResponseListenner2<List<TopicGeneralRelyMe>>?, private val uid: Long,
                                 private val mid: Long,
                                 private val len: Int,
                                 private val appType: Int)
    : ApiObserver<BaseModle<List<TopicGeneralRelyMe>>>(false) {

    override fun onComplete() {
    }

    override fun onSuccess(baseModule: BaseModle<List<TopicGeneralRelyMe>>) {
        // A null resInfo triggers no callback at all, while an empty list is still delivered.
        baseModule.resInfo?.also {
            listener?.onSuccsess(it)
        }
    }

    override fun onSubscribe(d: Disposable) {
        listener?.onSubscribe(d)
    }

    override fun onFailure(baseModule: BaseModle<List<TopicGeneralRelyMe>>?, e: Throwable) {
        XlogApi.e("TopicListModuleImp", "getTopicListRplyThisUserGeneral onFailure e = ${Log.getStackTraceString(e)}")
        //是否返回数据
        val isResultInfo = (e.getHttpApiFailureCause() == HttpApiWrongState.FAILURE_CAUSE_NO_INFO)
                || (e.getHttpApiFailureCause() == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE)
        // baseModule may be null here, so the listener can receive null alongside the error.
        if (isResultInfo) {
            listener?.onFailure(baseModule?.resInfo, e)
        } else {
            var url = HttpUrlUtils.baseUrl + "reply/f-m-replys"
            // These keys and the constructor values pick the cached entry, and a missing entry
            // yields null.
            var params = mapOf("uid" to uid, "mid" to mid, "len" to len, "appType" to appType)
            listener?.onFailure(HttpCacheHelper.getCacheObject(url, params, TopicGeneralRelyMeTypeToken())?.resInfo, e)
        }
    }

    /**
     * Keeps the full generic type for Gson despite erasure.
     */
    private class TopicGeneralRelyMeTypeToken : TypeToken<BaseModle<List<TopicGeneralRelyMe>>>()
}
