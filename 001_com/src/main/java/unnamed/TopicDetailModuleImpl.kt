/*
 * Sends forum topic-detail requests: collecting and uncollecting topics, deleting replies, loading
 * topic and reply details, joining, accepting, praising, replying and reporting. Every method
 * follows one path. It takes an Observable from ForumHttpServer, runs the request on the io
 * scheduler and delivers results on the Android main thread, and ties the subscription to the
 * activity lifecycle when an activity is given. It then subscribes an ApiObserver that forwards
 * results to the caller's listener, with most methods logging failures through XlogApi first, and
 * returns the same chain. The class keeps no state, so calls are independent and may come in any
 * order. Methods whose response type is BaseModleNoinfo report null data to the listener on both
 * success and failure.
 */
package unnamed

import android.text.TextUtils
import android.util.Log

import com.evdanix.duiba.base_core.api.xlog.XlogApi
import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.BaseModleNoinfo
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner2
import com.evdanix.duiba.base_core.http.cache.HttpCacheHelper
import com.evdanix.duiba.base_core.kt.ext.HttpApiWrongState
import com.evdanix.duiba.base_core.kt.ext.getHttpApiFailureCause
import com.evdanix.duiba.luntan.http.ForumHttpServer
import com.evdanix.duiba.luntan.topicdetail.entity.PraiseTopicResInfo
import com.evdanix.duiba.luntan.topicdetail.entity.TopicGeneralDetail
import com.evdanix.duiba.luntan.topicdetail.entity.TopicReplyDetailObject
import com.evdanix.duiba.luntan.topicdetail.entity.TopicSpecialDetail
import com.google.gson.reflect.TypeToken
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Implements TopicDetailModule. Each method subscribes to its chain before returning it, so
 * results reach the caller through the listener and the caller need not subscribe to the returned
 * Observable; any further subscription is a second subscriber to that chain. Most methods come in
 * general and special pairs that call matching ForumHttpServer endpoints, so a change to one
 * usually belongs in its twin as well.
 */
class TopicDetailModuleImpl : TopicDetailModule {
    /**
     * Asks the server to remove topic topicId from the user's collection. rxAppCompatActivity may
     * be null. In that case no lifecycle binding is added, nothing here ends the subscription, and
     * the callbacks run whenever the response arrives, even after the screen that started the call
     * has gone.
     */
    override fun cancelCollectTopic(
        userId: Long,
        topicId: Long,
        rxAppCompatActivity: RxAppCompatActivity?,
        onHttpResponseListenner: OnHttpResponseListenner<Any>?
    ): Observable<BaseModleNoinfo> {

        // subscribeOn keeps the network call off the main thread, and observeOn delivers every
        // callback below on the main thread, so listeners may touch views directly.
        var observable = ForumHttpServer.getForumHttpApi()
            .cancelCollectTopic(userId, topicId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The chain is held in a var so that the lifecycle-bound version can replace it.
        // bindUntilEvent(DESTROY) ends the stream when the activity is destroyed, and the empty
        // onComplete is then the only callback, so the listener hears nothing. When an activity is
        // given, the chain returned below is this bound one.
        rxAppCompatActivity?.apply {
            observable = observable.compose(rxAppCompatActivity.bindUntilEvent(ActivityEvent.DESTROY))
        }
        // Only onSuccess and onFailure reach the listener. onComplete and onSubscribe are left
        // empty, so this listener never receives the Disposable and cannot cancel the request
        // itself.
        observable.subscribe(object : ApiObserver<BaseModleNoinfo>() {
            override fun onComplete() {


            }

            // The stack trace is logged before the listener is told. The listener then always gets
            // null as data, whatever baseModule holds, and only e describes what went wrong.
            override fun onFailure(baseModule: BaseModleNoinfo?, e: Throwable) {

                XlogApi.e(
                    "TopicDetailActivityModuleImps",
                    "cancelCollectTopic onFailure e = ${Log.getStackTraceString(e)}"
                )
                // With a null listener the call is fire-and-forget: the request still runs and
                // failures are still logged.
                onHttpResponseListenner?.apply {

                    onHttpResponseListenner.onFailure(null, e)
                }

            }

            override fun onSubscribe(d: Disposable) {


            }

            // Success is reported with null data, so the caller learns only that the request
            // succeeded and must update any local collected flag itself.
            override fun onSuccess(baseModule: BaseModleNoinfo) {

                onHttpResponseListenner?.apply {
                    onHttpResponseListenner.onSuccsess(null)
                }


            }

        })

        // The request has already been subscribed above. The returned chain is useful for
        // composing, not for starting the call.
        return observable
    }

    /**
     * Special-topic twin of cancelCollectTopic. It has the same optional activity, the same
     * DESTROY binding and the same null-data callbacks.
     */
    override fun cancelCollectTopicSpecial(
        userId: Long,
        topicId: Long,
        rxAppCompatActivity: RxAppCompatActivity?,
        onHttpResponseListenner: OnHttpResponseListenner<Any>?
    ): Observable<BaseModleNoinfo> {
        var observable = ForumHttpServer.getForumHttpApi()
            .cancelCollectTopicSpecial(userId, topicId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        rxAppCompatActivity?.apply {
            observable = observable.compose(rxAppCompatActivity.bindUntilEvent(ActivityEvent.DESTROY))
        }
        observable.subscribe(object : ApiObserver<BaseModleNoinfo>() {
            override fun onComplete() {


            }

            override fun onFailure(baseModule: BaseModleNoinfo?, e: Throwable) {
                XlogApi.e(
                    "TopicDetailActivityModuleImps",
                    "cancelCollectTopicSpecial onFailure e = ${Log.getStackTraceString(e)}"
                )
                onHttpResponseListenner?.apply {
                    onHttpResponseListenner.onFailure(null, e)

                }



            }

            override fun onSubscribe(d: Disposable) {


            }

            override fun onSuccess(baseModule: BaseModleNoinfo) {
                onHttpResponseListenner?.apply {
                    onHttpResponseListenner.onSuccsess(null)

                }


            }

        })

        return observable
    }

    //收藏帖子
    override fun collectTopic(
        userId: Long,
        topicId: Long,
        rxAppCompatActivity: RxAppCompatActivity,
        onHttpResponseListenner: OnHttpResponseListenner<Any>?
    ): Observable<BaseModleNoinfo> {

        // Unlike the cancel calls, this method requires an activity and uses bindToLifecycle.
        // RxLifecycle ends the stream at the event that mirrors the one current when it was
        // composed. For example, a call made while the activity is resumed is cut off at pause, so
        // leaving the screen before the response arrives means the listener gets no callback.
        val observable = ForumHttpServer.getForumHttpApi().collectTopic(userId, topicId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(rxAppCompatActivity.bindToLifecycle())

        observable.subscribe(object : ApiObserver<BaseModleNoinfo>() {
            override fun onComplete() {


            }

            // The log text names the operation, and the listener again receives null data with the
            // error.
            override fun onFailure(baseModule: BaseModleNoinfo?, e: Throwable) {
                XlogApi.e(
                    "TopicDetailActivityModuleImps",
                    "collectTopic onFailure e = ${Log.getStackTraceString(e)}"
                )
                onHttpResponseListenner?.apply {
                    onHttpResponseListenner.onFailure(null, e)

                }


            }

            override fun onSubscribe(d: Disposable) {


            }

            override fun onSuccess(baseModule: BaseModleNoinfo) {
                onHttpResponseListenner?.apply {
                    onHttpResponseListenner.onSuccsess(null)

                }

            }

        })
        return observable
    }

    /**
     * Special-topic twin of collectTopic, with the same bindToLifecycle binding and null-data
     * callbacks.
     */
    override fun collectTopicSpecial(
        userId: Long,
        topicId: Long,
        rxAppCompatActivity: RxAppCompatActivity,
        onHttpResponseListenner: OnHttpResponseListenner<Any>?
    ): Observable<BaseModleNoinfo> {
        val observable = ForumHttpServer.getForumHttpApi().collectTopicSpecial(userId, topicId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(rxAppCompatActivity.bindToLifecycle())

        observable.subscribe(object : ApiObserver<BaseModleNoinfo>() {
            override fun onComplete() {


            }

            override fun onFailure(baseModule: BaseModleNoinfo?, e: Throwable) {
                XlogApi.e(
                    "TopicDetailActivityModuleImps",
                    "collectTopic onFailure e = ${Log.getStackTraceString(e)}"
                )
                onHttpResponseListenner?.apply {
                    onHttpResponseListenner.onFailure(null, e)

                }


            }

            override fun onSubscribe(d: Disposable) {


            }

            override fun onSuccess(baseModule: BaseModleNoinfo) {
                onHttpResponseListenner?.apply {
                    onHttpResponseListenner.onSuccsess(null)

                }

            }

        })
        return observable
    }

    /**
     * Deletes reply replyId in a general topic as userId. The listener gets null data on both
     * outcomes, so removing the reply from any on-screen list on success is left to the caller.
     */
    override fun deleteTopicReplyGeneral(
        userId: Long,
        replyId: Long,
        rxAppCompatActivity: RxAppCompatActivity,
        onHttpResponseListenner: OnHttpResponseListenner<Any>?
    ): Observable<BaseModleNoinfo> {

        // Bound with bindToLifecycle, so when the stream is cut off depends on the lifecycle state
        // at the moment this method runs.
        val observable: Observable<BaseModleNoinfo> =
            ForumHttpServer.getForumHttpApi().deleteTopicReplyGeneral(userId, replyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(rxAppCompatActivity.bindToLifecycle())

        observable.subscribe(object : ApiObserver<BaseModleNoinfo>() {
            override fun onComplete() {


            }

            override fun onFailure(baseModule: BaseModleNoinfo?, e: Throwable) {
                XlogApi.e(
                    "TopicDetailActivityModuleImps",
                    "deleteTopicReplyGeneral onFailure e = ${Log.getStackTraceString(e)}"
                )
                onHttpResponseListenner?.apply {
                    onHttpResponseListenner.onFailure(null, e)

                }


            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onSuccess(baseModule: BaseModleNoinfo) {

                onHttpResponseListenner?.apply {
                    onHttpResponseListenner.onSuccsess(null)

                }

            }

        })
        return observable
    }


    /**
     * Special-topic twin of deleteTopicReplyGeneral, with identical binding and callbacks.
     */
    override fun deleteTopicReplySpecial(
        userId: Long,
        replyId: Long,
        rxAppCompatActivity: RxAppCompatActivity,
        onHttpResponseListenner: OnHttpResponseListenner<Any>?
    ): Observable<BaseModleNoinfo> {

        val observable: Observable<BaseModleNoinfo> =
            ForumHttpServer.getForumHttpApi().deleteTopicReplySpecial(userId, replyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(rxAppCompatActivity.bindToLifecycle())

        observable.subscribe(object : ApiObserver<BaseModleNoinfo>() {
            override fun onComplete() {

            }

            override fun onFailure(baseModule: BaseModleNoinfo?, e: Throwable) {
                XlogApi.e(
                    "TopicDetailActivityModuleImps",
                    "deleteTopicReplySpecial onFailure e = ${Log.getStackTraceString(e)}"
                )
                onHttpResponseListenner?.apply {
                    onHttpResponseListenner.onFailure(null, e)

                }


            }

            override fun onSubscribe(d: Disposable) {


            }

            override fun onSuccess(baseModule: BaseModleNoinfo) {
                onHttpResponseListenner?.apply {
                    onHttpResponseListenner.onSuccsess(null)

                }

            }

        })
        return observable
    }


    /**
     * Loads a general topic's detail. On success the listener receives resInfo. On failure it may
     * receive data read from HttpCacheHelper together with the error, so an onFailure call can
     * carry non-null content that the caller is able to show.
     */
    override fun getTopicDetailGeneral(
        userId: Long,
        topicId: Long,
        rxAppCompatActivity: RxAppCompatActivity,
        onHttpResponseListenner: OnHttpResponseListenner<TopicGeneralDetail>?
    ): Observable<BaseModle<TopicGeneralDetail>> {

        // The third argument is always the constant 0, and it is not part of the cache lookup
        // built in onFailure.
        val observable: Observable<BaseModle<TopicGeneralDetail>> =
            ForumHttpServer.getForumHttpApi().getTopicDetailGeneral(userId, topicId, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(rxAppCompatActivity.bindToLifecycle())

        // Passes true to ApiObserver, while getTopicDetailSpecial uses the default constructor.
        // Keep this in mind when aligning the two methods.
        observable.subscribe(object : ApiObserver<BaseModle<TopicGeneralDetail>>(true) {
            override fun onComplete() {

            }

            override fun onFailure(baseModule: BaseModle<TopicGeneralDetail>?, e: Throwable) {
                XlogApi.e(
                    "TopicDetailActivityModuleImp",
                    "getTopicDetailGeneral onFailure e = ${Log.getStackTraceString(e)}"
                )


                //无数据或状态错误：直接回调
                if (e.getHttpApiFailureCause() == HttpApiWrongState.FAILURE_CAUSE_NO_INFO || e.getHttpApiFailureCause() == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE) {
                    // In these two cases no cache is read. The response model's own resInfo is
                    // forwarded, and it is null whenever baseModule or its resInfo is absent.
                    onHttpResponseListenner?.onFailure(baseModule?.resInfo, e)
                } else {
                    //其他错误走缓存  各种code
                    val httpUrl = HttpUrlUtils.baseUrl + "topic/g-t-d"
                    val hashMapParameter: Map<String, Long> = mapOf(
                        "uid" to userId,
                        "tid" to topicId
                    )
                    // getCacheObject can return null when nothing matches. The ?. then passes null
                    // data, so the listener sees the same shape as a plain failure.
                    onHttpResponseListenner?.onFailure(
                        HttpCacheHelper.getCacheObject(
                            httpUrl,
                            hashMapParameter,
                            object : TypeToken<BaseModle<TopicGeneralDetail>>() {}
                        )?.resInfo, e
                    )
                }

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onSuccess(baseModule: BaseModle<TopicGeneralDetail>) {
                // The listener is called only when resInfo is non-null. If the server reports
                // success with null resInfo, neither onSuccsess nor onFailure runs, and the caller
                // gets no callback at all.
                baseModule?.resInfo?.apply {
                    onHttpResponseListenner?.onSuccsess(baseModule.resInfo)

                }
            }

        })
        return observable
    }

    /**
     * Special twin of getTopicDetailGeneral. It uses the "share/g-t-d" path for its cache fallback
     * and the default ApiObserver constructor.
     */
    override fun getTopicDetailSpecial(
        userId: Long,
        topicId: Long,
        rxAppCompatActivity: RxAppCompatActivity,
        onHttpResponseListenner: OnHttpResponseListenner<TopicSpecialDetail>?
    ): Observable<BaseModle<TopicSpecialDetail>> {

        val observable: Observable<BaseModle<TopicSpecialDetail>> =
            ForumHttpServer.getForumHttpApi().getTopicDetailSpecial(userId, topicId, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(rxAppCompatActivity.bindToLifecycle())

        observable.subscribe(object : ApiObserver<BaseModle<TopicSpecialDetail>>() {
            override fun onComplete() {

            }

            override fun onFailure(baseModule: BaseModle<TopicSpecialDetail>?, e: Throwable) {
                XlogApi.e(
                    "TopicDetailActivityModuleImp",
                    "getTopicDetailSpecial onFailure e = ${Log.getStackTraceString(e)}"
                )
                //无数据或状态错误：直接回调
                if (e.getHttpApiFailureCause() == HttpApiWrongState.FAILURE_CAUSE_NO_INFO || e.getHttpApiFailureCause() == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE) {
                    onHttpResponseListenner?.onFailure(baseModule?.resInfo, e)
                } else {
                    //其他错误走缓存  各种code
                    val httpUrl = HttpUrlUtils.baseUrl + "share/g-t-d"
                    val hashMapParameter: Map<String, Long> = mapOf(
                        "uid" to userId,
                        "tid" to topicId
                    )
                    onHttpResponseListenner?.onFailure(
                        HttpCacheHelper.getCacheObject(
                            httpUrl,
                            hashMapParameter,
                            object : TypeToken<BaseModle<TopicSpecialDetail>>() {}
                        )?.resInfo, e
                    )
                }

            }

            override fun onSubscribe(d: Disposable) {


            }

            override fun onSuccess(baseModule: BaseModle<TopicSpecialDetail>) {
                // As in the general loader, a success with null resInfo produces no callback.
                baseModule?.resInfo?.apply {
                    onHttpResponseListenner?.onSuccsess(baseModule.resInfo)

                }
            }

        })
        return observable
    }


    /**
     * Loads one reply's detail. signtoken is passed straight to the endpoint. Failures are not
     * logged here. The listener receives baseModule?.resInfo, which is null when there is no
     * response model.
     */
    override fun getTopicReplyDetailGeneral(
        replyId: Long,
        topicId: Long,
        userId: Long,
        signtoken: String,
        rxAppCompatActivity: RxAppCompatActivity,
        onHttpResponseListenner: OnHttpResponseListenner<TopicReplyDetailObject>?
    ): Observable<BaseModle<TopicReplyDetailObject>> {
        val observable =
            ForumHttpServer.getForumHttpApi().getTopicReplyDetailGeneral(
                replyId,
                topicId,
                userId,
                signtoken
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(rxAppCompatActivity.bindToLifecycle())

        // Uses the same ApiObserver(true) constructor as getTopicDetailGeneral.
        observable.subscribe(object : ApiObserver<BaseModle<TopicReplyDetailObject>>(true) {
            override fun onComplete() {


            }

            override fun onFailure(baseModule: BaseModle<TopicReplyDetailObject>?, e: Throwable) {
                onHttpResponseListenner?.onFailure(baseModule?.resInfo, e)

            }

            override fun onSubscribe(d: Disposable) {


            }

            override fun onSuccess(baseModule: BaseModle<TopicReplyDetailObject>) {

                // A success without resInfo is dropped silently, just as in the topic detail
                // loaders.
                baseModule?.resInfo?.apply {
                    onHttpResponseListenner?.onSuccsess(baseModule.resInfo)

                }
            }

        })

        return observable
    }

    /**
     * Special-topic twin of getTopicReplyDetailGeneral, with identical callback handling.
     */
    override fun getTopicReplyDetailSpecial(
        replyId: Long,
        topicId: Long,
        userId: Long,
        signtoken: String,
        rxAppCompatActivity: RxAppCompatActivity,
        onHttpResponseListenner: OnHttpResponseListenner<TopicReplyDetailObject>?
    ): Observable<BaseModle<TopicReplyDetailObject>> {
        val observable =
            ForumHttpServer.getForumHttpApi().getTopicReplyDetailSpecial(
                replyId,
                topicId,
                userId,
                signtoken
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(rxAppCompatActivity.bindToLifecycle())

        observable.subscribe(object : ApiObserver<BaseModle<TopicReplyDetailObject>>(true) {
            override fun onComplete() {


            }

            override fun onFailure(baseModule: BaseModle<TopicReplyDetailObject>?, e: Throwable) {
                onHttpResponseListenner?.onFailure(baseModule?.resInfo, e)

            }

            override fun onSubscribe(d: Disposable) {


            }

            override fun onSuccess(baseModule: BaseModle<TopicReplyDetailObject>) {

                baseModule?.resInfo?.apply {
                    onHttpResponseListenner?.onSuccsess(baseModule.resInfo)

                }
            }

        })

        return observable
    }

    //参与活动
    override fun joinHuoDong(
        userId: Long,
        topicId: Long,
        rxAppCompatActivity: RxAppCompatActivity,
        onHttpResponseListenner: OnHttpResponseListenner<Int>?
    ): Observable<BaseModle<Int>> {

        // The server's Int payload is passed to the listener unchanged; this class does not
        // interpret its value.
        val observable = ForumHttpServer.getForumHttpApi().joinHuoDong(userId, topicId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(rxAppCompatActivity.bindToLifecycle())

        observable.subscribe(object : ApiObserver<BaseModle<Int>>() {
            override fun onComplete() {


            }

            override fun onFailure(baseModule: BaseModle<Int>?, e: Throwable) {
                XlogApi.e(
                    "TopicDetailActivityModuleImps",
                    "praiseTopic onFailure e = ${Log.getStackTraceString(e)}"
                )
                // Unlike the no-payload calls, failure forwards whatever Int the response model
                // holds, or null when there is none.
                onHttpResponseListenner?.onFailure(baseModule?.resInfo, e)

            }

            override fun onSubscribe(d: Disposable) {


            }

            override fun onSuccess(baseModule: BaseModle<Int>) {

                // Because resInfo is an Int, this check skips the callback only for null. A
                // payload of 0 is still delivered to onSuccsess.
                baseModule?.resInfo?.apply {
                    onHttpResponseListenner?.onSuccsess(baseModule.resInfo)

                }


            }

        })
        return observable

    }


    /**
     * Sends louZhuAccept for reply replyId as userId. The response carries no payload, so the
     * listener gets null data on both outcomes.
     */
    override fun louZhuAccept(
        userId: Long,
        replyId: Long,
        rxAppCompatActivity: RxAppCompatActivity,
        onHttpResponseListenner: OnHttpResponseListenner<Any>?
    ): Observable<BaseModleNoinfo> {

        // Bound with bindToLifecycle like the other calls that require an activity.
        val observable = ForumHttpServer.getForumHttpApi().louZhuAccept(userId, replyId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(rxAppCompatActivity.bindToLifecycle())
        observable.subscribe(object : ApiObserver<BaseModleNoinfo>() {
            override fun onComplete() {


            }

            override fun onFailure(baseModule: BaseModleNoinfo?, e: Throwable) {
                XlogApi.e(
                    "TopicDetailActivityModuleImps",
                    "louZhuAccept onFailure e = ${Log.getStackTraceString(e)}"
                )
                onHttpResponseListenner?.apply {
                    onHttpResponseListenner.onFailure(null, e)

                }


            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onSuccess(baseModule: BaseModleNoinfo) {
                onHttpResponseListenner?.apply {
                    onHttpResponseListenner.onSuccsess(null)

                }


            }

        })

        return observable
    }

    /**
     * Praises a topic. It takes OnHttpResponseListenner2, which also receives the Disposable, and
     * an optional activity that, when given, is bound until DESTROY like the cancel calls.
     */
    override fun praiseTopic(
        userId: Long,
        topicId: Long,
        rxAppCompatActivity: RxAppCompatActivity?,
        onHttpResponseListenner: OnHttpResponseListenner2<PraiseTopicResInfo>?
    ): Observable<BaseModle<PraiseTopicResInfo>> {
        var observable = ForumHttpServer.getForumHttpApi().praiseTopic(userId, topicId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        rxAppCompatActivity?.apply {
            // Without an activity the chain stays unbound, and only the Disposable passed to the
            // listener can stop it early.
            observable = observable.compose(rxAppCompatActivity.bindUntilEvent(ActivityEvent.DESTROY))
        }
        observable.subscribe(object : ApiObserver<BaseModle<PraiseTopicResInfo>>() {
            override fun onComplete() {


            }

            override fun onFailure(baseModule: BaseModle<PraiseTopicResInfo>?, e: Throwable) {
                XlogApi.e(
                    "TopicDetailActivityModuleImps",
                    "praiseTopic onFailure e = ${Log.getStackTraceString(e)}"
                )
                // Failure passes the response model's PraiseTopicResInfo when there is one, so a
                // failed response that still carries resInfo reaches the caller.
                onHttpResponseListenner?.onFailure(baseModule?.resInfo, e)

            }

            override fun onSubscribe(d: Disposable) {
                // Forwarding the Disposable lets the caller dispose the request itself. This
                // matters most when rxAppCompatActivity is null and nothing else ends the
                // subscription.
                onHttpResponseListenner?.onSubscribe(d)
            }

            override fun onSuccess(baseModule: BaseModle<PraiseTopicResInfo>) {

                // A success with null resInfo produces no callback.
                baseModule?.resInfo?.apply {
                    onHttpResponseListenner?.onSuccsess(baseModule.resInfo)

                }


            }

        })
        return observable
    }

    /**
     * Special-topic twin of praiseTopic, with the same optional binding and Disposable forwarding.
     */
    override fun praiseTopicSpecial(
        userId: Long,
        topicId: Long,
        rxAppCompatActivity: RxAppCompatActivity?,
        onHttpResponseListenner: OnHttpResponseListenner2<PraiseTopicResInfo>?
    ): Observable<BaseModle<PraiseTopicResInfo>> {

        var observable = ForumHttpServer.getForumHttpApi().praiseTopicSpecial(userId, topicId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        rxAppCompatActivity?.apply {
            observable = observable.compose(rxAppCompatActivity.bindUntilEvent(ActivityEvent.DESTROY))
        }
        observable.subscribe(object : ApiObserver<BaseModle<PraiseTopicResInfo>>() {
            override fun onComplete() {


            }

            override fun onFailure(baseModule: BaseModle<PraiseTopicResInfo>?, e: Throwable) {
                XlogApi.e(
                    "TopicDetailActivityModuleImps",
                    "praiseTopicSpecial onFailure e = ${Log.getStackTraceString(e)}"
                )
                onHttpResponseListenner?.onFailure(baseModule?.resInfo, e)

            }

            override fun onSubscribe(d: Disposable) {
                onHttpResponseListenner?.onSubscribe(d)

            }

            override fun onSuccess(baseModule: BaseModle<PraiseTopicResInfo>) {

                baseModule?.resInfo?.apply {
                    onHttpResponseListenner?.onSuccsess(baseModule.resInfo)

                }


            }

        })
        return observable

    }


    /**
     * Posts a reply to a topic, with optional images and audio. Without attachments it calls the
     * plain endpoint with scalar arguments. With any attachment it sends a multipart request built
     * from requestBodyMap, the image parts and the audio part. isSpicialTopic picks the special or
     * general endpoint in both branches.
     */
    override fun replyTopic(
        isSpicialTopic: Boolean,
        userId: Long,
        topicId: Long,
        appType: Int,
        replyId: Long,
        content: String,
        clintId: Int,
        everyDayPriseTiNo: Int,
        everyDayPriseTiId: Long,
        audioLength: Long,
        imageRequestBodyFileList: ArrayList<File>,
        audioFilePath: String?,
        rxAppCompatActivity: RxAppCompatActivity,
        onHttpResponseListenner: OnHttpResponseListenner<Any>?
    ): Observable<BaseModleNoinfo> {

        // A fresh helper is created for each call. It turns imageRequestBodyFileList into request
        // parts and supplies the MIME type for audioFilePath.
        val fileUploadHelper = FileUploadHelper()

        val imageRequestBodyList =
            fileUploadHelper.getRequestBodyMapByFileList(imageRequestBodyFileList)
        var requestFile2: RequestBody? = null

        // Any non-null path produces an audio body, even an empty one, and that forces the
        // multipart branch; the overload below also requires a non-empty path. The file body reads
        // the file when the request is written on the io thread, so the file must still exist
        // then. If MediaType.parse cannot read the guessed type, the body has no content type.
        audioFilePath?.apply {
            requestFile2 =
                RequestBody.create(MediaType.parse(fileUploadHelper.guessMimeType(audioFilePath)), File(audioFilePath)
                    )

        }


        // This map is used only by the multipart branch; the plain branch passes the same values
        // as arguments. Numbers are sent as decimal strings, so topicId 1024 becomes "1024".
        val requestBodyMap = HashMap<String, String>()
        requestBodyMap["uid"] = userId.toString()
        requestBodyMap["tid"] = topicId.toString()
        requestBodyMap["at"] = appType.toString()
        requestBodyMap["frid"] = replyId.toString()
        requestBodyMap["ct"] = content
        requestBodyMap["s"] = clintId.toString()
        // audioLength travels only in this map, because the plain endpoints take no audio length.
        requestBodyMap["aus"] = audioLength.toString()
        requestBodyMap["tno"] = everyDayPriseTiNo.toString()
        requestBodyMap["stid"] = everyDayPriseTiId.toString()

        // 无图片和音频时走普通接口，否则走多段上传接口
        val observable = (if (imageRequestBodyList.size <= 0 && requestFile2 == null) {
            if (isSpicialTopic) {
                ForumHttpServer.getForumHttpApi().replyTopicSpecial(
                    userId,
                    topicId,
                    appType,
                    replyId,
                    content,
                    clintId,
                    everyDayPriseTiNo,
                    everyDayPriseTiId
                )

            } else {
                ForumHttpServer.getForumHttpApi().replyTopic(
                    userId,
                    topicId,
                    appType,
                    replyId,
                    content,
                    clintId,
                    everyDayPriseTiNo,
                    everyDayPriseTiId
                )
            }

        } else {
            if (isSpicialTopic) {
                ForumHttpServer.getForumSendTopicApi().replyTopicSpecial(
                    requestBodyMap,
                    imageRequestBodyList,
                    requestFile2

                )
            } else {
                ForumHttpServer.getForumSendTopicApi().replyTopic(
                    requestBodyMap,
                    imageRequestBodyList,
                    requestFile2
                )
            }


        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(rxAppCompatActivity.bindToLifecycle())
        // Scheduling and lifecycle binding wrap the whole if-expression, so both routes run on io
        // and report on the main thread. The listener gets null data on both outcomes.
        observable.subscribe(object : ApiObserver<BaseModleNoinfo>(true) {
            override fun onComplete() {


            }

            override fun onFailure(baseModule: BaseModleNoinfo?, e: Throwable) {
                XlogApi.e(
                    "TopicDetailActivityModuleImps",
                    "replyTopic onFailure e = ${Log.getStackTraceString(e)}"
                )
                onHttpResponseListenner?.apply {
                    onHttpResponseListenner.onFailure(null, e)

                }


            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onSuccess(baseModule: BaseModleNoinfo) {
                onHttpResponseListenner?.apply {
                    onHttpResponseListenner.onSuccsess(null)

                }


            }

        })

        return observable
    }

    /**
     * Overload without the everyDayPriseTi values. It leaves tno and stid out of requestBodyMap
     * and calls the six-argument plain endpoints; otherwise it follows the same routing as the
     * overload above.
     */
    override fun replyTopic(
        isSpicialTopic: Boolean,
        userId: Long,
        topicId: Long,
        appType: Int,
        replyId: Long,
        content: String,
        clintId: Int,
        audioLength: Long,
        imageRequestBodyFileList: ArrayList<File>,
        audioFilePath: String?,
        rxAppCompatActivity: RxAppCompatActivity,
        onHttpResponseListenner: OnHttpResponseListenner<Any>?
    ): Observable<BaseModleNoinfo> {

        val fileUploadHelper = FileUploadHelper()
        val imageRequestBodyList =
            fileUploadHelper.getRequestBodyMapByFileList(imageRequestBodyFileList)
        var requestFile2: RequestBody? = null
        audioFilePath?.apply {
            // Here an empty path counts as no audio. A reply with no images and an empty path
            // therefore still takes the plain route.
            if (!TextUtils.isEmpty(audioFilePath)) {
                requestFile2 = RequestBody.create(
                    MediaType.parse(
                        fileUploadHelper.guessMimeType(
                            audioFilePath
                        )
                    ), File(audioFilePath)
                )

            }
        }


        val requestBodyMap = HashMap<String, String>()
        requestBodyMap["uid"] = userId.toString()
        requestBodyMap["tid"] = topicId.toString()
        requestBodyMap["at"] = appType.toString()
        requestBodyMap["frid"] = replyId.toString()
        requestBodyMap["ct"] = content
        requestBodyMap["s"] = clintId.toString()
        requestBodyMap["aus"] = audioLength.toString()


        // The same rule as above picks the route: no image parts and no audio body means plain,
        // and anything else means multipart.
        val observable = (if (imageRequestBodyList.size <= 0 && requestFile2 == null) {
            if (isSpicialTopic) {
                ForumHttpServer.getForumHttpApi().replyTopicSpecial(userId, topicId, appType, replyId, content, clintId)

            } else {
                ForumHttpServer.getForumHttpApi().replyTopic(userId, topicId, appType, replyId, content, clintId)
            }
        } else {
            if (isSpicialTopic) {
                ForumHttpServer.getForumSendTopicApi().replyTopicSpecial(requestBodyMap, imageRequestBodyList, requestFile2)

            } else {
                ForumHttpServer.getForumSendTopicApi().replyTopic(requestBodyMap, imageRequestBodyList, requestFile2)

            }

        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(rxAppCompatActivity.bindToLifecycle())

        observable.subscribe(object : ApiObserver<BaseModleNoinfo>(true) {
            override fun onComplete() {


            }

            override fun onFailure(baseModule: BaseModleNoinfo?, e: Throwable) {
                XlogApi.e(
                    "TopicDetailActivityModuleImps",
                    "replyTopic onFailure e = ${Log.getStackTraceString(e)}"
                )
                onHttpResponseListenner?.apply {
                    onHttpResponseListenner.onFailure(null, e)

                }


            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onSuccess(baseModule: BaseModleNoinfo) {
                onHttpResponseListenner?.apply {
                    onHttpResponseListenner.onSuccsess(null)

                }


            }

        })

        return observable

    }

    /**
     * Reports a topic or a reply. reportType and topicIdOrReplyId are passed through unchanged, so
     * the caller decides which kind of item the id refers to. The listener gets null data on both
     * outcomes.
     */
    override fun reportTopicOrReply(
        userId: Long,
        reportType: Int,
        topicIdOrReplyId: Long,
        rxAppCompatActivity: RxAppCompatActivity,
        onHttpResponseListenner: OnHttpResponseListenner<Any>?
    ): Observable<BaseModleNoinfo> {
        // Requires an activity and is bound with bindToLifecycle, so a report still pending when
        // its lifecycle window closes gives no callback.
        val observable =
            ForumHttpServer.getForumHttpApi().reportTopicOrReply(userId, reportType, topicIdOrReplyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(rxAppCompatActivity.bindToLifecycle())

        observable.subscribe(object : ApiObserver<BaseModleNoinfo>() {
            override fun onComplete() {
            }

            override fun onFailure(baseModule: BaseModleNoinfo?, e: Throwable) {
                XlogApi.e(
                    "TopicDetailActivityModuleImps",
                    "reportTopicOrReply onFailure e = ${Log.getStackTraceString(e)}"
                )
                onHttpResponseListenner?.apply {
                    onHttpResponseListenner.onFailure(null, e)

                }

            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onSuccess(baseModule: BaseModleNoinfo) {
                onHttpResponseListenner?.apply {
                    onHttpResponseListenner.onSuccsess(null)

                }


            }

        })

        return observable
    }
}
