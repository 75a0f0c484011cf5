/*
 * Wraps remote calls for ads, daily price, subject list, practice rank, textbook area, payment and
 * courses in RxJava pipelines. Each pipeline does network work off the main thread and delivers
 * results to the caller's observer on the Android main thread. Most methods also bind the
 * subscription to an RxFragment lifecycle. The rank list passes through a cache layer first. No
 * state is kept between calls, and each method starts a fresh request.
 */
package unnamed

import com.evdanix.duiabang.bean.PriticeRank
import com.evdanix.duiabang.bean.qbank.QbankASList
import com.evdanix.duiabang.bean.qbank.QbankBaseModle
import com.evdanix.duiabang.bean.qbank.QbankSubject
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.duiabang_core.bean.CourseList
import com.evdanix.duiba.duiabang_core.bean.HottestAdvertiseInfo
import com.evdanix.duiba.duiabang_core.bean.HottestEverydayPriceInfo
import com.evdanix.duiba.duiabang_core.bean.TextbookAreaInfo
import com.google.gson.reflect.TypeToken
import com.trello.rxlifecycle2.components.support.RxFragment
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Covers the casts below, which turn an observer of a nullable payload into one of the non-null
 * type the API returns; generics are erased at runtime, so these casts do not fail there.
 */
@Suppress("UNCHECKED_CAST")
class DuiabangApiRepository {

    fun getLearnAd(
        rxFragment: RxFragment?,
        subscriber: Observer<BaseModle<HottestAdvertiseInfo?>>
    ) {
        // SKU and app type are read from global helpers when this runs, so the request follows
        // whichever SKU is current; bindToLifecycle disposes the subscription at the matching
        // fragment lifecycle event.
        ApiManager.bang
            .getMineAdv(SkuHelper.SKU_ID_CURRENT.toLong(), AppTypeHelper.APP_TYPE, 5)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(rxFragment?.bindToLifecycle<BaseModle<HottestAdvertiseInfo>>())
            .subscribe(subscriber as Observer<BaseModle<HottestAdvertiseInfo>>)
    }

    fun getEverydayPrise(
        userId: Long,
        bazuid: Long,
        context: RxFragment?,
        subscriber: Observer<BaseModle<HottestEverydayPriceInfo?>>
    ) {
        ApiManager.bang
            .getMainEverydayprice(userId, bazuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(context?.bindToLifecycle())
            .subscribe(subscriber as Observer<BaseModle<HottestEverydayPriceInfo>>)
    }

    fun getHeavyBodyList(
        context: RxFragment?,
        observer: Observer<QbankBaseModle<QbankASList<QbankSubject>>>
    ) {
        // Form parameters carry the current SKU id under "a" and a fixed "1" under "c".
        val params: java.util.HashMap<String, Any> = java.util.HashMap()
        params.put("a", SkuHelper.SKU_ID_CURRENT.toString())
        params.put("c", "1")

        // The clock is read twice, so the two time arguments can differ by a millisecond;
        // subscribeOn still moves subscription to the IO scheduler even though it follows compose.
        QbankSubjectServiceFactory.getService()
            .getSwitchSubjectList(
                System.currentTimeMillis().toString(),
                params, SkuHelper.SKU_ID_CURRENT.toString(),
                UserHelper.USERID.toString(), System.currentTimeMillis().toString()
            )
            .compose(context?.bindToLifecycle<QbankBaseModle<QbankASList<QbankSubject>>>())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * A named subclass keeps the full generic type at runtime, so the cache can rebuild
     * BaseModle<List<PriticeRank>> from stored data.
     */
    class RankListTypeToken : TypeToken<BaseModle<List<PriticeRank>>>()

    /**
     * The cache key embeds the paper id and length 5, so each paper is cached separately; map then
     * unwraps the cache transformer's result to hand the observer the BaseModle itself.
     */
    fun getRankList(
        context: RxFragment?,
        observer: ApiObserver<BaseModle<MutableList<PriticeRank>?>>,
        paperId: String
    ) {
        // cached request: remote result first, cache as fallback
        ApiManager.bang
            .getPraticeRank(paperId, 5)
            .compose(
                RxCache.getDefault().transformObservable<BaseModle<List<PriticeRank>>>(
                    "getRankList#id={$paperId}?len=5}",
                    RankListTypeToken().type,
                    CacheStrategies.firstRemote()
                )
            )
            .map { it.data }
            .compose(context?.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer as ApiObserver<BaseModle<List<PriticeRank>>>)

    }

    fun getTextbookArea(
        userId: Long,
        skuId: Int,
        appType: Int,
        commodityId: String,
        subscriber: Observer<BaseModle<TextbookAreaInfo?>>
    ) {
        // Unlike the fragment-bound calls, this subscription is tied to no lifecycle and lasts
        // until the request ends or the observer disposes it.
        ApiManager.bang
            .getTextBookArea(userId, skuId, appType, commodityId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber as Observer<BaseModle<TextbookAreaInfo>>)
    }

    fun setPaySuccess(
        userId: Long,
        skuId: Int,
        subscriber: Observer<BaseModle<String>>
    ) {
        ApiManager.keTang
            .setPaySuccess(userId, skuId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    fun getVideoList(
        context: RxFragment?,
        observer: ApiObserver<BaseModle<MutableList<CourseList>?>>
    ) {
        // Schedulers.newThread starts a fresh thread for each subscription instead of reusing the
        // IO pool.
        ApiManager.keTang
            .findCourseList(AppTypeHelper.APP_TYPE, SkuHelper.SKU_ID_CURRENT)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(context?.bindToLifecycle())
            .subscribe(observer as ApiObserver<BaseModle<List<CourseList>>>)
    }

}
