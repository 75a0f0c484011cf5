/*
 * Loads the home page's data for a fragment and pushes it to a HomeView. startLoad clears the six
 * data fields and fetches subjects. When that request ends, it starts the ad, daily practice and
 * textbook area requests. A successful daily practice result starts the video list and rank list
 * requests, and each of those sends every field to the view. Failures fall back to cached
 * responses, and the view gets either partial data or FailData. The ServerClock companion keeps a
 * server-time offset shared by all instances.
 */
package unnamed

import android.os.SystemClock
import android.util.Log

import com.evdanix.duiabang.bean.PriticeRank
import com.evdanix.duiabang.bean.QbankTimestamp
import com.evdanix.duiabang.bean.qbank.QbankASList
import com.evdanix.duiabang.bean.qbank.QbankBaseModle
import com.evdanix.duiabang.bean.qbank.QbankSubject
import com.evdanix.duiba.base_core.api.xlog.XlogApi
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.base_core.http.ResponseCode
import com.evdanix.duiba.base_core.http.cache.HttpCacheHelper
import com.evdanix.duiba.duiabang_core.bean.CourseList
import com.evdanix.duiba.duiabang_core.bean.HottestAdvertiseInfo
import com.evdanix.duiba.duiabang_core.bean.HottestEverydayPriceInfo
import com.evdanix.duiba.duiabang_core.bean.TextbookAreaInfo
import com.google.gson.reflect.TypeToken
import com.trello.rxlifecycle2.components.support.RxFragment

import duia.duiaapp.login.core.helper.LoginUserInfoHelper

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HomeDataPresenter  constructor(view1: HomeView, ctx1: RxFragment) : ReloadablePresenter {
    /**
     * These fields are shared by all the asynchronous callbacks. Each SuccessData call passes
     * whatever has arrived so far, so anything still loading is null.
     */
    private var subjects: QbankASList<QbankSubject>? = null
    private var courseList: MutableList<CourseList>? = null
    private var everydayPrice: HottestEverydayPriceInfo? = null
    private var rankList: MutableList<PriticeRank>? = null
    private var textbookArea: TextbookAreaInfo? = null
    private var advertise: HottestAdvertiseInfo? = null

    private var view: HomeView? = view1
    private var model: DuiabangApiRepository? = DuiabangApiRepository()
    private var fragment: RxFragment = ctx1

    /**
     * 获取每日一练失败，读取缓存数据
     */
    fun failgetEveryCacheData(isNoNet: Boolean) {
        // The cache is looked up by URL plus this parameter map. The !! conversions sit outside
        // the try block, so a missing user or group id throws to the caller.
        val map = HashMap<String, Any>()
        map["uid"] = (LoginUserInfoHelper.getInstance().userId!!.toLong())
        map["gid"] = SkuHelper.GROUP_ID!!.toLong()
        try {
            val modle = HttpCacheHelper.getCacheObject(HttpUrlUtils.baseUrl + "practice/g-cr", map, EverydayPriceTypeToken())
            // A missing cache entry makes modle!! throw. The catch swallows it and everydayPrice
            // keeps its previous value.
            if (modle!!.state == ResponseCode.STATE_SUCCESS) {
                everydayPrice = modle.resInfo
            }
        } catch (e: Exception) {

        }
        // noNetFindCache passes true because it reads the video cache itself. Otherwise the flow
        // continues to the network video request.
        if (!isNoNet) {
            getVideoList()
        }
    }

    /**
     * 获取首页视频数据失败，读取缓存数据
     */
    fun failgetVideoCacheData() {
        val map = HashMap<String, Any>()
        map["appType"] = AppTypeHelper.APP_TYPE.toString()
        map["skuId"] = SkuHelper.SKU_ID_CURRENT.toString()
        try {
            val modle = HttpCacheHelper.getCacheObject(HttpUrlUtils.keTang + "/appVideo/findCourseList", map, CourseListTypeToken())
            if (modle != null && modle.state == ResponseCode.STATE_SUCCESS) {
                courseList = modle.resInfo
            }
            // Only subjects, courseList and everydayPrice decide between success and failure.
            // Example: offline, daily practice found in cache, course cache empty still gives
            // SuccessData with a null courseList.
            if (subjects != null || courseList != null || everydayPrice != null) {
                view?.SuccessData(subjects, courseList, everydayPrice, rankList, textbookArea, advertise)
            } else {
                view?.FailData()
            }
        } catch (e: Exception) {
            view?.FailData()
        }

    }


    /**
     * 获取每日一练
     */
    fun getEveryPrace() {
        // On success, this request also starts the video and rank requests. On a bad state or a
        // failure, it goes to the cache path, which still reaches the video request.
        model?.getEverydayPrise(LoginUserInfoHelper.getInstance().userId.toLong(), SkuHelper.GROUP_ID.toLong(), fragment, object : ApiObserver<BaseModle<HottestEverydayPriceInfo?>>(false) {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onSuccess(value: BaseModle<HottestEverydayPriceInfo?>) {
                if (value.state == ResponseCode.STATE_SUCCESS) {
                    // This must be set before getPraticeRankList runs, because that request reads
                    // everydayPrice.paperId. The video and rank requests then run in parallel, so
                    // SuccessData can arrive twice.
                    everydayPrice = value.resInfo
                    getVideoList()
                    getPraticeRankList()
                } else {
                    failgetEveryCacheData(false)
                }
            }

            override fun onFailure(value: BaseModle<HottestEverydayPriceInfo?>?, e: Throwable) {
                XlogApi.e("getLearnEvery", "getLearnEvery onFailure e = " + Log.getStackTraceString(e))
                failgetEveryCacheData(false)
            }
        })
    }

    /**
     * 每日一练可变化数据
     */
    fun getEveryPraceOnResume() {
        // This refresh starts no follow-up requests. SuccessEveryPrace gets the previous value
        // when the state is not success, and network failures are ignored.
        model?.getEverydayPrise(LoginUserInfoHelper.getInstance().userId.toLong(), SkuHelper.GROUP_ID.toLong(), fragment, object : ApiObserver<BaseModle<HottestEverydayPriceInfo?>>(false) {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onSuccess(value: BaseModle<HottestEverydayPriceInfo?>) {
                if (value.state == ResponseCode.STATE_SUCCESS) {
                    everydayPrice = value.resInfo
                }
                view?.SuccessEveryPrace(everydayPrice)
            }

            override fun onFailure(value: BaseModle<HottestEverydayPriceInfo?>?, e: Throwable) {
            }
        })
    }

    /**
     * 获取学习页轮播图
     */
    fun getLearnAd() {
        model?.getLearnAd(fragment, object : Observer<BaseModle<HottestAdvertiseInfo?>> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(data: BaseModle<HottestAdvertiseInfo?>) {
                // This is stored without a state check and never sent to the view here. It reaches
                // the view only through a later SuccessData call from the video or rank callbacks.
                advertise = data.resInfo
            }

            override fun onError(e: Throwable) {
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * 获取练习排行榜
     */
    fun getPraticeRankList() {
        // The view is updated only on a success state, and failures are just logged.
        model?.getRankList(fragment, object : ApiObserver<BaseModle<MutableList<PriticeRank>?>>() {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onSuccess(value: BaseModle<MutableList<PriticeRank>?>) {
                if (value.state == ResponseCode.STATE_SUCCESS) {
                    rankList = value.resInfo
                    view?.SuccessData(subjects, courseList, everydayPrice, rankList, textbookArea, advertise)
                }
            }

            override fun onFailure(value: BaseModle<MutableList<PriticeRank>?>?, e: Throwable) {
                XlogApi.e("getPraticeRankList", "getPraticeRankList onFailure e = " + Log.getStackTraceString(e))
            }
        }, "" + everydayPrice?.paperId)
    }

    /**
     * 获取教材区域信息
     */
    fun getTextBookArea() {
        // The result is only stored. It reaches the view with the next SuccessData call.
        model?.getTextbookArea(LoginUserInfoHelper.getInstance().userId.toLong(), SkuHelper.SKU_ID_CURRENT, AppTypeHelper.APP_TYPE, "", object : ApiObserver<BaseModle<TextbookAreaInfo?>>(false) {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onSuccess(value: BaseModle<TextbookAreaInfo?>) {

                if (value.state == ResponseCode.STATE_SUCCESS) {
                    textbookArea = value.resInfo
                }
            }

            override fun onFailure(value: BaseModle<TextbookAreaInfo?>?, e: Throwable) {
                XlogApi.e("getLearnEvery", "getLearnEvery onFailure e = " + Log.getStackTraceString(e))
            }

        })
    }

    /**
     * 刷新教材区域信息并通知界面
     */
    fun getTextBookAreaOnResume() {
        // This variant pushes the textbook area to the view directly through SuccessBookArea, and
        // failures are ignored.
        model?.getTextbookArea(LoginUserInfoHelper.getInstance().userId.toLong(), SkuHelper.SKU_ID_CURRENT, AppTypeHelper.APP_TYPE, "", object : ApiObserver<BaseModle<TextbookAreaInfo?>>(false) {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onSuccess(value: BaseModle<TextbookAreaInfo?>) {

                if (value.state == ResponseCode.STATE_SUCCESS) {
                    textbookArea = value.resInfo
                    view?.SuccessBookArea(textbookArea)
                }
            }

            override fun onFailure(value: BaseModle<TextbookAreaInfo?>?, e: Throwable) {
            }

        })
    }

    /**
     * 获取首页视频列表
     */
    fun getVideoList() {
        // A bad state or a failure goes to failgetVideoCacheData, which then chooses between
        // SuccessData and FailData.
        model?.getVideoList(fragment, object : ApiObserver<BaseModle<MutableList<CourseList>?>>(false) {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onSuccess(value: BaseModle<MutableList<CourseList>?>) {
                if (value.state == ResponseCode.STATE_SUCCESS) {
                    courseList = value.resInfo
                    view?.SuccessData(subjects, courseList, everydayPrice, rankList, textbookArea, advertise)
                } else {
                    failgetVideoCacheData()
                }
            }

            override fun onFailure(value: BaseModle<MutableList<CourseList>?>?, e: Throwable) {
                XlogApi.e("getLearnHomeVideoList", "getLearnHomeVideoList onFailure e = " + Log.getStackTraceString(e))
                failgetVideoCacheData()
            }

        })
    }

    /**
     * 无网络状态获取本地缓存
     */
    fun noNetFindCache() {
        // Only the three fields that decide success are cleared, so the rank list, textbook area
        // and ad keep their earlier values. The daily practice cache is read first so that
        // failgetVideoCacheData can count it.
        subjects = null
        courseList = null
        everydayPrice = null
        failgetEveryCacheData(true)
        failgetVideoCacheData()
    }

    override fun reLoad() {
        startLoad()
    }

    override fun startLoad() {
        // All fields are reset so that data from an earlier load cannot appear in this load's
        // SuccessData.
        subjects = null
        courseList = null
        everydayPrice = null
        rankList = null
        textbookArea = null
        advertise = null
        model?.getHeavyBodyList(fragment, object : QbankObserver<QbankBaseModle<QbankASList<QbankSubject>>>(false) {
            // The other requests start from onComplete rather than onSuccess. A failed subject
            // request may never complete, so onFailure starts the ad, daily practice and
            // textbook area requests as well.
            override fun onComplete() {
                getLearnAd()
                getEveryPrace()
                getTextBookArea()
            }

            override fun onFailure(baseModule: QbankBaseModle<QbankASList<QbankSubject>>?, e: Throwable) {
                e.printStackTrace()
                getLearnAd()
                getEveryPrace()
                getTextBookArea()
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onSuccess(value: QbankBaseModle<QbankASList<QbankSubject>>) {
                // Subjects are only stored here. They reach the view with a later SuccessData
                // call.
                subjects = value.data
            }

        })
    }

    /**
     * Gson needs these TypeToken subclasses to keep the full generic type when it deserializes the
     * cached responses.
     */
    private class EverydayPriceTypeToken : TypeToken<BaseModle<HottestEverydayPriceInfo>>()
    private class CourseListTypeToken : TypeToken<BaseModle<MutableList<CourseList>>>()


    /**
     * This companion state is shared by every presenter instance.
     */
    companion object ServerClock {

        fun getCorrectionTime(): String {
            return currentTimeMillis().toString()
        }

        /**
         * timeOffset is the server timestamp minus elapsedRealtime at the moment of receipt. Zero
         * means no offset is known yet.
         */
        private var timeOffset = 0L
        private var timeSynced = false
        fun currentTimeMillis(): Long {
            // While unsynced, each call starts another asynchronous request and returns at once,
            // so this call does not use its result.
            if (!timeSynced) {
                getSystemTime()
            }
            // Example: server time 1,000,000 received at elapsedRealtime 400 gives an offset of
            // 999,600. At elapsedRealtime 450 the method returns 1,000,050, unaffected by changes
            // to the device wall clock.
            return if (timeOffset == 0L) {
                System.currentTimeMillis()
            } else {
                timeOffset + SystemClock.elapsedRealtime()
            }
        }

        /**
         * The request runs on the io scheduler, and its callbacks run on the main thread, where
         * they update the companion fields.
         */
        fun getSystemTime() {
            ApiManager
                    .duia
                    .getTimestamp()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(TimestampObserver())
        }


        private class TimestampObserver : ApiObserver<QbankTimestamp>(false) {
            override fun onSubscribe(d: Disposable) {
            }
            override fun onSuccess(qbankTimestamp: QbankTimestamp) {
                // Only this path sets timeSynced, which stops later calls from requesting again.
                if (qbankTimestamp.state == 0 && qbankTimestamp.resInfo != null) {
                    timeSynced = true
                    timeOffset = qbankTimestamp.resInfo!!.timestamp - SystemClock.elapsedRealtime()
                }
            }

            override fun onComplete() {
            }
            /**
             * The cached timestamp is looked up with empty parameters. The safe cast returns early
             * when nothing is cached or the object has another type. timeSynced stays false, so
             * the next currentTimeMillis call requests again.
             */
            override fun onFailure(qbankTimestamp: QbankTimestamp?, e: Throwable) {
                val map = HashMap<String, Any>()
                val modle = HttpCacheHelper.getCacheObject(HttpUrlUtils.duiaUrl + "duiaApp/getTimestamp", map, TimestampTypeToken()) as? QbankTimestamp ?: return
                if (modle.state == ResponseCode.STATE_SUCCESS && modle.resInfo != null) {
                    timeOffset = modle.resInfo!!.timestamp - SystemClock.elapsedRealtime()
                }
            }

            class TimestampTypeToken : TypeToken<QbankTimestamp>()
        }
    }
}
