/*
 * Requests the gift goods list, the user's points and a topic reward from the forum HTTP API, and
 * relays each result to an optional listener. Each public method builds an Observable that runs
 * the request on the io scheduler and delivers on the Android main thread. It subscribes one of
 * the nested observers to that Observable and returns the same Observable. The observers take
 * resInfo out of the response model on success, and log the full stack trace before reporting a
 * failure. Only the goods-list observer falls back to the HTTP cache, and only for failures other
 * than the two wrong-state causes.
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
import com.evdanix.duiba.luntan.giftgiving.entity.GoodsDetail
import com.evdanix.duiba.luntan.giftgiving.entity.UserIntegral
import com.evdanix.duiba.luntan.http.ForumHttpServer
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class GiftGivingModuleImp : GiftGivingApi {

    override fun getGoodsListWithGoodsType(
        userId: Long,
        goodsType: Int,
        minId: Long,
        goodsLenght: Int,
        onHttpResponseListenner: OnHttpResponseListenner2<List<GoodsDetail>>?
    ): Observable<BaseModle<List<GoodsDetail>>> {
        // Because of observeOn, the observer callbacks and every listener call run on the main
        // thread, while the request itself runs on an io thread.
        val observable = ForumHttpServer.ForumUrlBuilder.getForumHttpApi()
            .getGoodsListWithGoodsType(userId, goodsType, minId, goodsLenght)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The observer keeps all four request arguments so that, on failure, it can rebuild the
        // cache key of this exact request.
        observable.subscribe(
            GoodsListObserver(onHttpResponseListenner, userId, goodsType, minId, goodsLenght)
        )
        // The returned Observable is the one already subscribed above, so a caller that subscribes
        // to it adds a second subscriber to the same chain.
        return observable
    }

    override fun getUserIntegral(userId: Long, onHttpResponseListenner: OnHttpResponseListenner2<UserIntegral>?): Observable<BaseModle<UserIntegral>> {
        val observable = ForumHttpServer.ForumUrlBuilder.getForumHttpApi()
            .getUserIntegral(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(UserIntegralObserver(onHttpResponseListenner))
        return observable
    }

    override fun rewardsTopic(
        userId: Long,
        topicId: Long,
        goodsId: Long,
        onHttpResponseListenner: OnHttpResponseListenner2<Int>?
    ): Observable<BaseModle<Int>> {
        val observable = ForumHttpServer.ForumUrlBuilder.getForumHttpApi()
            .rewardsTopic(userId, topicId, goodsId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(RewardsTopicObserver(onHttpResponseListenner))
        return observable
    }


    class RewardsTopicObserver(
        private val listener: OnHttpResponseListenner2<Int>?
    ) : ApiObserver<BaseModle<Int>>() {
        override fun onComplete() {

        }

        /**
         * Unlike the other two observers, this one does not hand the Disposable to the listener.
         */
        override fun onSubscribe(d: Disposable) {}

        override fun onSuccess(baseModule: BaseModle<Int>) {
            // A response whose resInfo is null reaches neither onSuccsess nor onFailure, so the
            // listener hears nothing.
            baseModule.resInfo?.let { listener?.onSuccsess(it) }
        }

        override fun onFailure(baseModule: BaseModle<Int>?, e: Throwable) {
            XlogApi.e(
                "TopicDetailActivityModuleImps",
                "rewardsTopic onFailure e = ${Log.getStackTraceString(e)}"
            )
            // When baseModule is null, the listener receives null data alongside the throwable.
            listener?.onFailure((baseModule?.resInfo) ?: null, e)
        }

    }

    class UserIntegralObserver(
        private val listener: OnHttpResponseListenner2<UserIntegral>?
    ) : ApiObserver<BaseModle<UserIntegral>>() {
        override fun onComplete() {

        }

        override fun onSubscribe(d: Disposable) {
            // Forwarding the Disposable gives the caller a handle to dispose of the subscription.
            listener?.onSubscribe(d)
        }

        override fun onSuccess(baseModule: BaseModle<UserIntegral>) {
            baseModule.resInfo?.let { listener?.onSuccsess(it) }
        }

        override fun onFailure(baseModule: BaseModle<UserIntegral>?, e: Throwable) {
            XlogApi.e(
                "TopicDetailActivityModuleImp",
                "getUserIntegral onFailure e = ${Log.getStackTraceString(e)}"
            )
            listener?.onFailure((baseModule?.resInfo) ?: null, e)
        }

    }

    class GoodsListObserver(
        private val listener: OnHttpResponseListenner2<List<GoodsDetail>>?,
        private val userId: Long,
        private val goodsType: Int,
        private val minId: Long,
        private val goodsLenght: Int
    ) : ApiObserver<BaseModle<List<GoodsDetail>>>() {
        override fun onComplete() {

        }

        override fun onSubscribe(d: Disposable) {
            listener?.onSubscribe(d)
        }

        override fun onSuccess(baseModule: BaseModle<List<GoodsDetail>>) {
            baseModule.resInfo?.let { listener?.onSuccsess(it) }
        }

        /**
         * Subclassing TypeToken captures the full generic type BaseModle<List<GoodsDetail>>, which
         * erasure would otherwise lose, so Gson can rebuild the cached entry with its element
         * type.
         */
        class GoodsListTypeToken : TypeToken<BaseModle<List<GoodsDetail>>>() {

        }

        override fun onFailure(baseModule: BaseModle<List<GoodsDetail>>?, e: Throwable) {
            XlogApi.e(
                "TopicDetailActivityModuleImp",
                "getGoodsListWithGoodsType onFailure e = ${Log.getStackTraceString(e)}"
            )
            // For these two causes, the response model's resInfo is passed on as is. For any other
            // cause, baseModule is ignored and the cached response is used instead.
            if (e.getHttpApiFailureCause() == HttpApiWrongState.FAILURE_CAUSE_NO_INFO
                || e.getHttpApiFailureCause() == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE
            ) {
                listener?.onFailure((baseModule?.resInfo) ?: null, e)
            } else {
                // Other failures fall back to the cached response of the same request
                val url = HttpUrlUtils.baseUrl + "goods/g-list"
                // The lookup key is this URL plus these four parameter names and values, e.g.
                // uid=42, t=1, mid=0, len=20. It must match the key the cache was written under,
                // or nothing is found.
                val map = mapOf(
                    "uid" to userId,
                    "t" to goodsType,
                    "mid" to minId,
                    "len" to goodsLenght
                )
                // getCacheObject can return null when no entry exists; the listener then receives
                // null data together with the error.
                listener?.onFailure(HttpCacheHelper.getCacheObject<BaseModle<List<GoodsDetail>>>(url, map, GoodsListTypeToken())?.resInfo, e)
            }
        }

    }

}
