/*
 * Forwards the topic/top-list result to a listener as a bare list of TopicGeneralTop3, unwrapping
 * resInfo from BaseModle. Subscription is passed straight through and completion is ignored.
 * Failures are logged, then reported along with either the failed response's data or the cached
 * response for the same lguid and gid.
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
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralTop3
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.Disposable

class TopicListTopObserver( private val listener: OnHttpResponseListenner2<List<TopicGeneralTop3>>?, private val lguid:Long, private val gid:Long):ApiObserver<BaseModle<List<TopicGeneralTop3>> >(
        mIsShowErrorToast = false
){
    override fun onComplete() {

    }

    override fun onFailure(t: BaseModle<List<TopicGeneralTop3>>?, e: Throwable) {
        XlogApi.e("TopicListModuleImp","getTopicListTop onFailure e = "+Log.getStackTraceString(e))
        if (e.httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_NO_INFO || e.httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE){
            // For these two causes t may itself be null, in which case the listener receives null
            // data with the error.
            listener?.onFailure(t?.resInfo,e)
        }else{
            // fall back to the cached response of the same request
            val url = HttpUrlUtils.baseUrl + "topic/top-list"
            val params = mapOf("lguid" to lguid,"gid" to gid)
            // The anonymous TypeToken subclass keeps the full generic type past erasure, so the
            // cache helper receives BaseModle<List<TopicGeneralTop3>> rather than a raw type.
            val info = HttpCacheHelper.getCacheObject(url, params,object : TypeToken<BaseModle<List<TopicGeneralTop3>> >(){})
            listener?.onFailure(info?.resInfo,e)
        }
    }

    override fun onSubscribe(d: Disposable) {
        listener?.onSubscribe(d)
    }

    override fun onSuccess(t: BaseModle<List<TopicGeneralTop3>> ) {
        t.resInfo?.let { info ->
            listener?.onSuccsess(info)
        }
    }

}
