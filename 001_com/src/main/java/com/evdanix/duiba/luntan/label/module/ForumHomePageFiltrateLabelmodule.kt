/*
 * Fetches a forum group's search labels from the forum HTTP API, and home-page ad posters from the
 * poster manager, delivering both on the main thread. The label request runs on the IO scheduler
 * and is bound to the fragment lifecycle. A private observer forwards the server's resInfo to the
 * listener. On most failures it instead reads a cached response keyed by the label URL and group
 * id, and passes that list to onFailure. The ad fetch wraps a callback-based poster call in an
 * Observable that emits one list, empty on failure, then completes.
 */
package com.evdanix.duiba.luntan.label.module

import android.util.Log
import com.evdanix.duiba.base_core.api.xlog.XlogApi
import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner
import com.evdanix.duiba.base_core.http.cache.HttpCacheHelper
import com.evdanix.duiba.base_core.kt.ext.HttpApiWrongState
import com.evdanix.duiba.base_core.kt.ext.httpApiFailureCause
import com.evdanix.duiba.luntan.http.ForumHttpServer
import com.evdanix.duiba.luntan.label.entity.LabelLunTanHomeSearch
import com.evdanix.posters.model.PosterBean
import com.evdanix.posters.utils.PosterManager
import com.google.gson.reflect.TypeToken
import com.trello.rxlifecycle2.components.support.RxFragment
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ForumHomePageFiltrateLabelmodule {

    /**
     * 获取论坛首页 搜索分类 标签
     * @param rxFragment RxFragment
     * @param onHttpResponseListenner OnHttpResponseListenner<List<LabelLunTanHomeSearch>>?
     * @return Observable<BaseModle<List<LabelLunTanHomeSearch>>>
     */
    fun getTopicListLunTanHomeMainFiltrateLabel(rxFragment: RxFragment, groupId: Long, onHttpResponseListenner: OnHttpResponseListenner<List<LabelLunTanHomeSearch>>?): Observable<BaseModle<List<LabelLunTanHomeSearch>>> {

        val observable: Observable<BaseModle<List<LabelLunTanHomeSearch>>> = ForumHttpServer.ForumUrlBuilder.getForumHttpApi().getTopicListLunTanHomeMainFiltrateLabel(groupId)

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(rxFragment.bindToLifecycle<BaseModle<List<LabelLunTanHomeSearch>>>())
                .subscribe(TopicListObserver(onHttpResponseListenner,groupId))

        // Each operator builds a new observable, so this returns the bare source. A caller that
        // subscribes to it gets none of the scheduling or lifecycle binding set up above.
        return observable
    }

    private class TopicListObserver(val listener: OnHttpResponseListenner<List<LabelLunTanHomeSearch>>?,val groupId: Long) : ApiObserver<BaseModle<List<LabelLunTanHomeSearch>>>() {

        /**
         * A subclass keeps the generic type at runtime, so Gson can rebuild
         * BaseModle<List<LabelLunTanHomeSearch>> from the cached data.
         */
        private class TopicListTypeToken : TypeToken<BaseModle<List<LabelLunTanHomeSearch>>>() {}

        override fun onSuccess(baseModule: BaseModle<List<LabelLunTanHomeSearch>>) {
            // When resInfo is null, neither listener method is called, so the caller hears nothing
            // for that response.
            baseModule.resInfo?.let {
                listener?.onSuccsess(it)
            }
        }

        override fun onFailure(baseModule: BaseModle<List<LabelLunTanHomeSearch>>?, e: Throwable) {
            XlogApi.e("ForumHomePageFiltrateLabelmodule", "getTopicListLunTanHomeMainFiltrateLabel onFailure e = " + Log.getStackTraceString(e))
            // These two causes pass the server's own resInfo, which may be null. Every other cause
            // takes the cache path below.
            if (e.httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_NO_INFO || e.httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE) {
                listener?.onFailure(baseModule?.resInfo, e)
            } else {
                // 其他失败时回退到缓存数据
                listener?.onFailure(HttpCacheHelper.getCacheObject<BaseModle<List<LabelLunTanHomeSearch>>>(HttpUrlUtils.baseUrl + "label/g-lbs", mapOf("gid" to groupId), TopicListTypeToken())?.resInfo, e)
            }
        }

        override fun onSubscribe(d: Disposable) {

        }

        override fun onComplete() {

        }
    }
    /**
     * 获取论坛首页 广告
     * @param rxFragment RxFragment
     * @param subscriber Observer<List<PosterBean>>
     */
    fun getLunTanAd(rxFragment: RxFragment, subscriber: Observer<List<PosterBean>>) {
        Observable.create<List<PosterBean>> {
            // requireContext throws if the fragment is not attached when the IO thread runs this.
            // Unlike the label request, this chain is not bound to the lifecycle.
            PosterManager.fetchBannerData(rxFragment.requireContext(), "0", 4, {
                    bean->
                it.onNext(bean)
                it.onComplete()
            }, { _ ->
                it.onNext(emptyList())//拉取不到数据也要刷新列表
                it.onComplete()
            })
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber)
    }
}
