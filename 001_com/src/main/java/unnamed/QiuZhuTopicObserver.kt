/*
 * Relays the outcome of a TopicGeneral list request, built from lguid, gid, mid and len, to an
 * optional OnHttpResponseListenner2. A success forwards only a non-null resInfo to onSuccsess. A
 * failure logs the stack trace. It then either reports the failed response's list directly, or,
 * for any cause other than no data or wrong state, reads a stored BaseModle for baseUrl plus
 * topic/g-ques-list and reports that list.
 */
package unnamed

import android.util.Log

import com.evdanix.duiba.base_core.api.xlog.XlogApi
import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner2
import com.evdanix.duiba.base_core.http.cache.HttpCacheHelper
import com.evdanix.duiba.base_core.kt.ext.httpApiFailureCause
import com.evdanix.duiba.base_core.kt.ext.HttpApiWrongState
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral

import io.reactivex.disposables.Disposable

class QiuZhuTopicObserver(private val listenner: OnHttpResponseListenner2<List<TopicGeneral>>?,private val lguid: Long,
                          private val gid: Long,
                          private val mid: Long,
                          private val len: Int) : ApiObserver<BaseModle<List<TopicGeneral>>>(false) {

    override fun onSubscribe(d: Disposable) {
        listenner?.onSubscribe(d)
    }

    override fun onSuccess(baseModule: BaseModle<List<TopicGeneral>>) {
        baseModule.resInfo?.apply {
            listenner?.onSuccsess(this)
        }
    }

    override fun onFailure(baseModule: BaseModle<List<TopicGeneral>>?,e: Throwable) {
        XlogApi.e("TopicListModuleImp","getTopicListQiuZhu onFailure e = ${Log.getStackTraceString(e)}")
        //无数据或状态错误时直接回调，否则尝试读取缓存
        if (e.httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_NO_INFO || e.httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE) {
            listenner?.onFailure(baseModule?.resInfo,e)
            return
        }
        //读取缓存
        val baseUrl = HttpUrlUtils.baseUrl
        val futrueUrl = "${baseUrl}topic/g-ques-list"
        val futrueParams = mapOf<String, Any>("lguid" to lguid,"gid" to gid,"mid" to mid,"len" to len)
        if (listenner != null) {
            // If getCacheObject returns null, onFailure gets null data but still receives the
            // original error.
            val cacheObject = HttpCacheHelper.getCacheObject<BaseModle<List<TopicGeneral>>>(futrueUrl, futrueParams, QiuZhuTopicType())
            listenner.onFailure(cacheObject?.resInfo,e)
        }
    }

    override fun onComplete() {

    }
}
