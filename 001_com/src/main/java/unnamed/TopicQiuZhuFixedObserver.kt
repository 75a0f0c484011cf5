/*
 * Hands the result of a TopicGeneral list request that also carries s to an optional listener, in
 * the same way as the other list observers here. It forwards on subscribe and success and does
 * nothing on completion. On failure it pairs the error with a list from the response or from the
 * cache.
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

import com.google.gson.reflect.TypeToken

import io.reactivex.disposables.Disposable

/**
 * Apart from listener, the constructor values are read only when rebuilding the cache lookup on
 * failure.
 */
class TopicQiuZhuFixedObserver(private val listener: OnHttpResponseListenner2<List<TopicGeneral>>?,
                               private val lguid: Long,
                               private val gid: Long,
                               private val mid: Long,
                               private val len: Int,
                               private val s: Int
) :
    ApiObserver<BaseModle<List<TopicGeneral>>>(false) {
    override fun onComplete() {
    }

    override fun onSuccess(baseModule: BaseModle<List<TopicGeneral>>) {
        // If resInfo is null, the listener is never told the request succeeded.
        baseModule.resInfo?.also {
            listener?.onSuccsess(it)
        }
    }

    override fun onSubscribe(d: Disposable) {
        listener?.onSubscribe(d)
    }

    override fun onFailure(baseModule: BaseModle<List<TopicGeneral>>?, e: Throwable) {
        XlogApi.e("TopicListModuleImp", "getTopicListQiuZhuFixedNoFix onFailure e = ${Log.getStackTraceString(e)}")
        //是否返回数据
        val isResultInfo = (e.getHttpApiFailureCause() == HttpApiWrongState.FAILURE_CAUSE_NO_INFO)
                || (e.getHttpApiFailureCause() == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE)
        // Example: cause WRONGSTATE with baseModule null calls onFailure(null, e) without
        // consulting the cache.
        if (isResultInfo) {
            listener?.onFailure(baseModule?.resInfo, e)
        } else {
            var url = HttpUrlUtils.baseUrl + "topic/g-ques-list"
            var params = mapOf("lguid" to lguid, "gid" to gid, "mid" to mid, "len" to len, "s" to s)
            // The token gives getCacheObject the full type to rebuild from the cached data.
            listener?.onFailure(HttpCacheHelper.getCacheObject(url, params, TopicGeneralListType())?.resInfo, e)
        }
    }

    private class TopicGeneralListType : TypeToken<BaseModle<List<TopicGeneral>>>()
}
