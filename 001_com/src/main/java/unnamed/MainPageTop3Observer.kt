/*
 * Relays the outcome of a request for a TopicSpecial list, built from lguid and gid, to an
 * optional OnHttpResponseListenner2. A non-null resInfo goes to onSuccsess. On failure the stack
 * trace is logged. If the cause marks no data or a wrong state, the failed response's own list,
 * which may be null, is reported. Any other cause reports the list from a BaseModle fetched
 * through HttpCacheHelper for baseUrl plus share/g-s-h.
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
import com.evdanix.duiba.luntan.topiclist.entity.TopicSpecial

import io.reactivex.disposables.Disposable

class MainPageTop3Observer(private val listenner: OnHttpResponseListenner2<List<TopicSpecial>>?,private val lguid: Long,
                           private val gid: Long) : ApiObserver<BaseModle<List<TopicSpecial>>>(false) {

    override fun onSubscribe(d: Disposable) {
        listenner?.onSubscribe(d)
    }

    override fun onSuccess(baseModule: BaseModle<List<TopicSpecial>>) {
        baseModule.resInfo?.apply {
            listenner?.onSuccsess(this)
        }
    }

    override fun onFailure(baseModule: BaseModle<List<TopicSpecial>>?, e: Throwable) {
        XlogApi.e("TopicListModuleImp","getTopicListMainPageTop3 onFailure e = ${Log.getStackTraceString(e)}")
        //无数据或状态错误时直接回调，否则尝试读取缓存
        if (e.httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_NO_INFO || e.httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE) {
            listenner?.onFailure(baseModule?.resInfo,e)
            return
        }
        //读取缓存
        val baseUrl = HttpUrlUtils.baseUrl
        val futrueUrl = "${baseUrl}share/g-s-h"
        // Example: lguid 12 and gid 3 give the map {lguid=12, gid=3}, with both values kept as
        // Long from the constructor.
        val futrueParams = mapOf<String, Any>("lguid" to lguid,"gid" to gid)
        if (listenner != null) {
            val cacheObject = HttpCacheHelper.getCacheObject<BaseModle<List<TopicSpecial>>>(futrueUrl, futrueParams, MainPageTop3Type())
            listenner.onFailure(cacheObject?.resInfo,e)
        }
    }

    override fun onComplete() {

    }
}
