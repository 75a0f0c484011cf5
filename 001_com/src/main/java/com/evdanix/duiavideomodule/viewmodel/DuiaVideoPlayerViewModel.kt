/*
 * Backs the video player screen with network data: most loaders start an RxJava request on the io
 * scheduler and publish the outcome into their own UnPeekLiveData. They post null when the call
 * fails or returns nothing usable; barrage loading can post a placeholder instead. None of the
 * LiveData-feeding subscriptions has an observeOn, so their callbacks run off the main thread,
 * which is why results go through postValue. Barrage loading keeps a failure counter across calls,
 * ad loading also caches the last good response in adInfo, and the share and unlock methods hand
 * work to VideoPlayerHelper broadcasts instead of LiveData.
 */
package com.evdanix.duiavideomodule.viewmodel

import android.annotation.SuppressLint
import com.blankj.utilcode.util.ToastUtils
import com.evdanix.duiavideomiddle.base.getAppContext
import com.evdanix.duiavideomiddle.bean.BaseAdModle
import com.evdanix.duiavideomiddle.bean.EveryDay
import com.evdanix.duiavideomiddle.bean.NormalShareInfo
import com.evdanix.duiavideomiddle.player.UnPeekLiveData
import com.evdanix.duiavideomiddle.bean.VideoAdRespBean
import com.evdanix.duiavideomiddle.bean.VideoDanmuBean
import com.evdanix.duiavideomiddle.bean.VideoHudongBean
import com.evdanix.duiavideomiddle.bean.VideoNavigationSrtBean
import com.evdanix.duiavideomiddle.net.aiApiService
import com.evdanix.duiavideomiddle.net.apiService
import com.evdanix.qbank_transfer.QbankTransferHelper
import com.evdanix.qbank.bean.home.HomeSubjectEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import unnamed.AppContextHolder5
import unnamed.ConfigFacade
import unnamed.CourseSkuInfo
import unnamed.CommonUtils2
import unnamed.JsonUtils
import unnamed.MemberInfoFacade
import unnamed.ResultCallback
import unnamed.VideoResultObserver
import unnamed.UserInfoHelper
import unnamed.notNull
import unnamed.VideoPlayerHelper

class DuiaVideoPlayerViewModel : BaseViewModel() {
    /**
     * Counts consecutive failed barrage fetches and stays between 0 and 2: a success, or the third
     * failure in a row, resets it to 0.
     */
    var danmuPostErroTimes = 0
    val videoAdRespBeanLiveData = UnPeekLiveData<VideoAdRespBean>()
    val videoDanmuBeanList = UnPeekLiveData<List<VideoDanmuBean>>()
    val videoHudongBeanList = UnPeekLiveData<List<VideoHudongBean>>()
    val videoNavigationSrtBean = UnPeekLiveData<VideoNavigationSrtBean>()
    /**
     * Holds the last ad response that came back ok; a later failure posts null to the LiveData but
     * leaves this value untouched.
     */
    var adInfo: VideoAdRespBean? = null
    val everyDayLiveData: UnPeekLiveData<EveryDay> = UnPeekLiveData()

    /**
     * 获取 每日一练详情
     */
    fun getEveryDay(sku: Long) {

        val daysCurrent = System.currentTimeMillis()
        val nowTime = System.currentTimeMillis()
        // Both days and timestamp carry the current epoch milliseconds; the map is serialized to
        // JSON as the request body together with the sku and the current user id.
        val params: MutableMap<String, Any> = mutableMapOf<String, Any>("days" to daysCurrent, "timestamp" to nowTime, "sku" to sku, "userId" to UserInfoHelper.getUserId())
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.toJson(params))
        aiApiService.getEveryDay(requestBody)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // A non-ok reply, a null data field and a network error all reach observers as
                    // null.
                    if (it.isOk && it.data != null) {
                        everyDayLiveData.postValue(it.data)
                    } else {
                        everyDayLiveData.postValue(null)
                    }
                }, {
                    everyDayLiveData.postValue(null)
                })

    }

    /**
     * With a picture path, the share broadcast goes out at once with no share info. Without one,
     * the generic share info is fetched first and ShareCallback sends the broadcast on the main
     * thread.
     */
    fun getVideoShareInfo(appType: Int, platFromType: Int, title: String, content: String, picPath: String?, courseId: Long, playingVideoId: Long) {
        if (picPath != null) {
            VideoPlayerHelper.getInstence().sendBroadCastToAppShare(AppContextHolder5.context(), platFromType, title, content, picPath, courseId, playingVideoId, null)
        } else {
            apiService.getNormalShareInfo(appType,96)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ShareCallback(platFromType, title, content, picPath, courseId, playingVideoId))

        }
    }

    /**
     * Carries the share arguments across the async fetch; picPath is always null here, because
     * only the null branch creates this callback.
     */
    private class ShareCallback constructor(private val platFromType: Int, private val title: String, private val content: String, private val picPath: String?, private val courseId: Long, private val playingVideoId: Long) : VideoResultObserver<NormalShareInfo>() {
        /**
         * A fetch failure only shows a toast, and no share broadcast is sent.
         */
        override fun onFail(e: Throwable) {
            ToastUtils.showShort("分享失败,请检查您的网络!")
        }

        override fun onResult(result: NormalShareInfo) {
            VideoPlayerHelper.getInstence().sendBroadCastToAppShare(AppContextHolder5.context(), platFromType, title, content, picPath, courseId, playingVideoId, result)
        }
    }

    companion object {
        /**
         * Length of one barrage fetch window: every request asks for this span, and placeholders
         * and last entries end at time + 300.
         */
        private const val timeInterval:Int = 300
        val TIMEINTERVAL
            get() = timeInterval
    }

    @SuppressLint("CheckResult")
    fun initAdInfo(sectionId: Int) {
        apiService.getVideoAd(
                sectionId = sectionId,
                appType = ConfigFacade.getAppType(),
                sku = MemberInfoFacade.getSkuId(getAppContext()).toInt()
        )
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if (it.isOk()) {
                        adInfo = it.data
                        videoAdRespBeanLiveData.postValue(it.data)
                    } else {
                        videoAdRespBeanLiveData.postValue(null)
                    }
                }, {
                    videoAdRespBeanLiveData.postValue(null)
                })
    }

    fun initDanmuData(sectionId: Int, time: Int) {
        // At most two consecutive failures are counted; a third failure while the counter is 2
        // gives callers a placeholder through the failure branches below.
        if (danmuPostErroTimes <= 2) {
            apiService.appGetBarrageData(sectionId, time, TIMEINTERVAL)
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        if (it.isOk()) {
                            danmuPostErroTimes = 0
                            val videoDanmuBeans = it.data
                            // An empty or missing list still yields one placeholder with empty
                            // text whose times sit at time + TIMEINTERVAL, e.g. time 600 gives
                            // 900, so the list posted on success is never empty.
                            if (videoDanmuBeans == null || videoDanmuBeans.isEmpty()) {
                                videoDanmuBeanList.postValue(listOf(VideoDanmuBean("", sectionId, time + TIMEINTERVAL, 0, time + TIMEINTERVAL)))
                            } else {
                                // Stamps the last real entry with the window end, the same value
                                // as in the placeholder case (600 gives 900); this mutates the
                                // response bean before it is posted.
                                videoDanmuBeans.last().postEndTime = time + TIMEINTERVAL
                                videoDanmuBeanList.postValue(videoDanmuBeans)
                            }
                        } else {
                            if (danmuPostErroTimes == 2) {//第三次失败，直接构造一个占位弹幕
                                videoDanmuBeanList.postValue(listOf(VideoDanmuBean("", sectionId, time + TIMEINTERVAL, 0, time + TIMEINTERVAL)))
                                danmuPostErroTimes = 0
                                return@subscribe
                            }
                            // The first and second failures post null and raise the counter to 1
                            // and then 2.
                            danmuPostErroTimes++
                            videoDanmuBeanList.postValue(null)
                        }
                    }, {
                        // Network errors share the counter with non-ok replies, so two bad replies
                        // followed by an exception still produce the placeholder.
                        if (danmuPostErroTimes == 2) {
                            videoDanmuBeanList.postValue(listOf(VideoDanmuBean("", sectionId, time + TIMEINTERVAL, 0, time + TIMEINTERVAL)))
                            danmuPostErroTimes = 0
                            return@subscribe
                        }else{
                            danmuPostErroTimes++
                            videoDanmuBeanList.postValue(null)
                        }
                    })
        }
    }

    /**
     * Returns the request unsubscribed: nothing is sent until the caller subscribes, and the
     * caller decides which thread observes the result.
     */
    fun updateVideoAdData(advertId: Int, source: Int, type: Int): Observable<BaseAdModle<VideoAdRespBean>> {
        return apiService.updateVideoAdData(
                advertId = advertId,
                source = source,
                type = type
        ).subscribeOn(Schedulers.io())
    }


    fun postGetHudongData(sectionId: Int, userId: Int) {
        apiService.appGetHudongData(sectionId, userId)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // An empty list is reported as null, the same as a failure.
                    if (it.isOk() && it.data != null && it.data!!.isNotEmpty()) {
                        videoHudongBeanList.postValue(it.data)
                    } else {
                        videoHudongBeanList.postValue(null)
                    }
                }, {
                    videoHudongBeanList.postValue(null)
                })
    }


    fun postGetNavigationSrtInfo(sectionId: Int) {
        apiService.getNavigationSrt(
                sectionId = sectionId)
                .subscribeOn(Schedulers.io())
                .subscribe({ data ->
                    if (data.isOk()) {
                        data.data.notNull({
                            videoNavigationSrtBean.postValue(data.data)
                        },{
                            videoNavigationSrtBean.postValue(null)
                        })
                    } else {
                        videoNavigationSrtBean.postValue(null)
                    }
                }, {
                    videoNavigationSrtBean.postValue(null)
                })

    }

    fun saveDanmuData(content: String, phoneNumer: String, sectionId: Int, time: Int, type: Int, userId: Int, userNickname: String, interactionId: Int?) {
        // The phone number is passed through CommonUtils2.RSAEncrypt with a fixed key before
        // sending. type is remapped so that 0 becomes 1 and any other value becomes 2. Both
        // subscribe callbacks are empty, so neither success nor failure reaches the caller.
        apiService.saveBarrageData(
                userId = userId,
                userNickname = userNickname,
                sectionId = sectionId,
                phoneNumber = CommonUtils2.RSAEncrypt(phoneNumer, "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ=="),
                time = time,
                type = if (type == 0) {
                    1
                } else {
                    2
                },
                content = content,
                interactionId = interactionId)
                .subscribeOn(Schedulers.io())
                .subscribe({
                }, {
                })

    }

    /**
     * Both unlock paths set this to true, and nothing in this class sets it back to false.
     */
    var goUnLockVideo = false

    fun unLockVideo2POP() {
        goUnLockVideo = true
        VideoPlayerHelper.getInstence().sendBroadCastToApp(17)
    }

    fun unLockVideo2WX(location: Int) {
        goUnLockVideo = true
        VideoPlayerHelper.getInstence().sendBroadCastToAppUnLockVideo(16, location)
    }
    var subjectName = ""

    fun loadSubjectName(subjectId: Long) {
        // Cleared first, so it reads empty until the async lookup succeeds, and it stays empty for
        // ids of 0 or less.
        subjectName = ""
        if (subjectId<=0){
            return
        }
        QbankTransferHelper.getInstance().getSubjectDataOnLine(CourseSkuInfo.getSku(),
                object : ResultCallback<ArrayList<HomeSubjectEntity>> {
                    override fun onSuccess(data: ArrayList<HomeSubjectEntity>) {
                        if(data.size>0){
                            // The loop does not stop at the first match, so if several entries
                            // share the id the last one's name wins; no match leaves the name
                            // empty.
                            for (subject in data){
                                if(subject.id==subjectId){
                                    subjectName = subject.subName
                                }
                            }
                        }
                    }

                    override fun onError() {
                        subjectName = ""
                    }
                })
    }
}
