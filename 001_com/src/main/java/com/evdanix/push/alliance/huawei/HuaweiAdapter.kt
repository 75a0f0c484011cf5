/*
 * Keeps the device's HMS push topic subscriptions in line with the tags callers request. Tag calls
 * first fill pending add and delete sets. requestAllTags then makes sure an HMS push token is at
 * hand, asks the server API which topics are already subscribed and prunes the pending sets
 * against that list. A main-thread handler then subscribes and unsubscribes each remaining tag
 * through HmsMessaging, and it shares the same three sets with the adapter. init must run first
 * because it builds the sets, handler and API, and tag calls are ignored until turnOnPush has set
 * isTurnOn.
 */
package com.evdanix.push.alliance.huawei

import android.app.PendingIntent
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.evdanix.push.alliance.BasePushAdapter
import com.evdanix.push.alliance.huawei.beans.ReqPushToken
import com.evdanix.push.alliance.huawei.beans.TopicResultBean
import com.evdanix.push.alliance.huawei.event.PushTokenEvent
import com.evdanix.push.alliance.huawei.netapi.HwPushApi
import com.evdanix.push.alliance.huawei.netapi.HwPushApiFactory
import com.evdanix.push.alliance.huawei.netapi.HwTokenHelper
import com.evdanix.push.alliance.huawei.utils.HwSpUtils
import com.evdanix.push.alliance.network.HttpObserver
import com.evdanix.push.alliance.network.SchedulerTransformer
import com.evdanix.push.alliance.utils.FilterTagUtils
import com.huawei.hmf.tasks.OnCompleteListener
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException
import com.huawei.hms.common.ResolvableApiException
import com.huawei.hms.push.HmsMessaging
import com.huawei.hms.support.log.HMSLog
import com.tencent.mars.xlog.Log
import com.vivo.push.util.VivoPushException
import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.HttpException

/**
 * oa2ClientId serves as the app ID for both HmsInstanceId.getToken and the server topic query, and
 * together with oa2ClientSecret it builds the HwTokenHelper used for server calls.
 */
class HuaweiAdapter(private val context: Context, private val oa2ClientId: String, private val oa2ClientSecret: String) : BasePushAdapter() {
    private lateinit var hwPushApi: HwPushApi

    /**
     * This flag is set before the HMS turn-on or turn-off task finishes and is reverted if that
     * task fails, so a second call made in the meantime returns early instead of starting another
     * task.
     */
    private var isTurnOn = false
    private lateinit var mHandler: HuaweiHandler

    /**
     * The token is filled lazily by requestAllTags or by onPushTokenEvent, and a null or empty
     * value makes the next sync fetch it first.
     */
    private var pushToken: String? = null

    private  var isGetAllTags = false

    /**
     * Records a clean-all that arrived while a query was running; the flag is checked only in the
     * query's completion callback.
     */
    private var isPendingDelAll = false

    /**
     * A tag leaves the pending sets only when its HMS task succeeds or when syncTags prunes it, so
     * a tag whose task failed is retried on the next sync.
     */
    private lateinit var mNeedAddTags: HashSet<String>
    private lateinit var mNeedDelTags: HashSet<String>

    /**
     * Each server query replaces this set wholesale, and the handler's callbacks then update it
     * one tag at a time.
     */
    private lateinit var mAddSuccessTags: HashSet<String>

    @Throws(VivoPushException::class)
    override fun init() {
        super.init()
        Log.d("PushAlliance", "HuaweiAdapter init")
        EventBus.getDefault().register(this)
        mNeedAddTags = HashSet()
        mNeedDelTags = HashSet()
        mAddSuccessTags = HashSet<String>()
        // The handler receives these exact set instances, not copies, so the sets must exist
        // before it is built and must never be reassigned afterwards.
        mHandler = HuaweiHandler(context, mAddSuccessTags, mNeedAddTags, mNeedDelTags)
        // 请求服务端接口的鉴权token，并用它创建接口实例
        val updateToken = HwTokenHelper(context, oa2ClientId, oa2ClientSecret)
        updateToken.requestToken()
        hwPushApi = HwPushApiFactory.create(updateToken)
        HmsMessaging.getInstance(context).isAutoInitEnabled = true
    }

    override fun isSupport(): Boolean {
        return true
    }

    override fun destroy() {
        super.destroy()
        Log.d("PushAlliance", "HuaweiAdapter destroy")
        EventBus.getDefault().unregister(this)
    }


    override fun resumePush() {
        super.resumePush()
        Log.d("PushAlliance", "HuaweiAdapter resumePush")
        turnOnPush()
    }

    override fun pausePush() {
        super.pausePush()
        Log.d("PushAlliance", "HuaweiAdapter pausePush")
        turnOffPush()
    }

    override fun turnOnPush() {
        super.turnOnPush()
        Log.d("PushAlliance", "HuaweiAdapter turnOnPush isTurnOn=$isTurnOn")
        if (isTurnOn) return
        isTurnOn = true
        // A successful turn-on fetches the server topic list so pending tags get applied; a
        // failure resets isTurnOn so the next call tries again.
        HmsMessaging.getInstance(context).turnOnPush().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                isTurnOn = true
                Log.d("PushAlliance", "HuaweiAdapter turnOnPush is Successful task")
                requestAllTags()
            } else {
                Log.d("PushAlliance", "HuaweiAdapter turnOnPush is failure" + task.exception.message)
                isTurnOn = false
            }
        }
    }

    override fun turnOffPush() {
        super.turnOffPush()
        Log.d("PushAlliance", "HuaweiAdapter turnOffPush isTurnOn=$isTurnOn")
        if (!isTurnOn) return
        isTurnOn = false
        HmsMessaging.getInstance(context).turnOffPush().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                isTurnOn = false
                Log.d("PushAlliance", "HuaweiAdapter turnOffPush is Successful，重新再同步一次！")
                // After push is turned off, the local sets are emptied and the server is queried
                // again, so mAddSuccessTags comes from what the server still holds rather than
                // from stale local state.
                mNeedAddTags.clear()
                mNeedDelTags.clear()
                mAddSuccessTags.clear()
                requestAllTags()
            } else {
                // On failure the flag is restored, so push still counts as on.
                isTurnOn = true
                Log.d("PushAlliance", "HuaweiAdapter turnOffPush is failure" + task.exception.message)
            }
        }

    }


    @Synchronized
    override fun addAndDelTags(addTags: Set<String>, delTags: Set<String>) {
        super.addAndDelTags(addTags, delTags)
        // Tags passed while push is off are dropped, not queued.
        if (!isTurnOn) {
            Log.e("PushAlliance", "请调用turnOnPush()打开推送功能！")
            return
        }
        Log.d("PushAlliance", "HuaweiAdapter addAndDelTags，start mNeedAddTags=$mNeedAddTags")
        // Adds and deletes go into the pending sets before a single sync, so one server query
        // covers both.
        mNeedAddTags.addAll(addTags)
        Log.d("PushAlliance", "HuaweiAdapter addAndDelTags，end mNeedAddTags=$mNeedAddTags")
        Log.d("PushAlliance", "HuaweiAdapter addAndDelTags，start mNeedDelTags=$mNeedDelTags")
        mNeedDelTags.addAll(delTags)
        Log.d("PushAlliance", "HuaweiAdapter addAndDelTags，end mNeedDelTags=$mNeedDelTags")
        requestAllTags()
    }

    @Synchronized
    override fun addTags(tags: Set<String>) {
        super.addTags(tags)
        if (!isTurnOn) {
            Log.e("PushAlliance", "请调用turnOnPush()打开推送功能！")
            return
        }
        Log.d("PushAlliance", "HuaweiAdapter addTags，start mNeedAddTags=$mNeedAddTags")
        mNeedAddTags.addAll(tags)
        Log.d("PushAlliance", "HuaweiAdapter addTags，end mNeedAddTags=$mNeedAddTags")
        requestAllTags()
    }


    @Synchronized
    override fun cleanTags(tags: Set<String>) {
        super.cleanTags(tags)
        if (!isTurnOn) {
            Log.e("PushAlliance", "请调用turnOnPush()打开推送功能！")
            return
        }

        Log.d("PushAlliance", "HuaweiAdapter addTags，start mNeedDelTags=$mNeedDelTags")
        mNeedDelTags.addAll(tags)
        Log.d("PushAlliance", "HuaweiAdapter addTags，end mNeedDelTags=$mNeedDelTags")
        requestAllTags()
    }

    @Synchronized
    override fun cleanAllTags() {
        super.cleanAllTags()
        if (!isTurnOn) {
            Log.e("PushAlliance", "请调用turnOnPush()打开推送功能！")
            return
        }

        Log.d("PushAlliance", "HuaweiAdapter cleanAllTags")

        // No tags are passed here; delAllTags builds the delete list from the server's topic list.
        requestAllTags(true)
    }

    /**
     * Entry point of every sync. Without a push token, it fetches one on an IO coroutine and calls
     * itself again on the main thread with the same isDelAllTag. If no token can be obtained, the
     * sync ends silently. With a token, it runs at most one server query at a time and applies the
     * result.
     */
    fun requestAllTags(isDelAllTag: Boolean = false) {
        Log.d("PushAlliance", "HuaweiAdapter requestAllTags PushToken=$pushToken")
        if (TextUtils.isEmpty(pushToken)) {
            GlobalScope.launch(Dispatchers.IO) {
                pushToken = try {
                    // This is a blocking HMS call, hence the IO dispatcher; any exception it
                    // throws becomes a null token.
                    HmsInstanceId.getInstance(context).getToken(oa2ClientId, "HCM")
                } catch (e: Exception) {
                    Log.e("PushAlliance", "HuaweiAdapter launch IO getPushToken onError=$e")
                    null
                }
                Log.d("PushAlliance", "HuaweiAdapter launch IO getPushToken=$pushToken")
                if (!TextUtils.isEmpty(pushToken)) {
                    // The re-entry runs on the main thread and, now that a token is set, skips
                    // this branch and goes on to the server query.
                    GlobalScope.launch(Dispatchers.Main) {
                        requestAllTags(isDelAllTag)
                    }
                }
            }

            return
        }

        // isGetAllTags keeps only one topic query in flight. A call arriving meanwhile is dropped,
        // not queued, and its tags wait in the pending sets until the next sync; a clean-all
        // request is kept and run again once the query completes.
        if (isGetAllTags) {
            if (isDelAllTag) {
                isPendingDelAll = true
            }
            Log.d("PushAlliance", "HuaweiAdapter 正在获取服务器中的标签！")
            return
        }
        Log.d("PushAlliance", "HuaweiAdapter 开始获取服务器中已添加的标签！")
        isGetAllTags = true
        // The !! holds because the empty-token branch above has already returned.
        hwPushApi.getAllTopic(oa2ClientId, ReqPushToken(pushToken!!))
                .compose(SchedulerTransformer())
                .subscribe(HttpObserver(Consumer {
                    Log.e("PushAlliance", "HuaweiAdapter requestAllTags bean=$it")
                    // Only code 80000000 counts as success; any other code or a null body clears
                    // the stored server token through HwSpUtils. Example: cleanAllTags with server
                    // topics {a, b} makes delAllTags empty both pending sets and queue {a, b} for
                    // deletion. syncTags then sets mAddSuccessTags to {a, b} and prunes, and the
                    // handler unsubscribes whatever remains.
                    if (it != null && it.code == 80000000) {
                        if (isDelAllTag) {
                            delAllTags(it)
                        }
                        syncTags(it)
                        mHandler.sendAddTags()
                    } else {
                        HwSpUtils.cleanToken(context)
                    }
                    isGetAllTags = false
                }, Consumer {
                    Log.e("PushAlliance", "HuaweiAdapter requestAllTags onError=$it")
                    // Only an HTTP error with a non-200 status clears the stored token; other
                    // errors leave it in place.
                    if (it is HttpException) {
                        if (it.code() != 200) {
                            HwSpUtils.cleanToken(context)
                        }
                    }
                    isGetAllTags = false
                }, Action {
                    Log.e("PushAlliance", "HuaweiAdapter requestAllTags onComplete！")
                    isGetAllTags = false
                    // A clean-all deferred during this query runs here as a fresh query. The error
                    // callback does not do this, so after a failed query the flag stays set until
                    // a later query completes.
                    if (isPendingDelAll) {
                        isPendingDelAll = false
                        requestAllTags(true)
                    }
                }))
    }

    /**
     * This variant fetches the push token inside the Rx chain on every call instead of caching it
     * in pushToken, and an empty token becomes an error. It has no clean-all handling and clears
     * no stored token on failure.
     */
    private fun requestAllTags1() {
        if (isGetAllTags) {
            Log.e("PushAlliance", "HuaweiAdapter 正在获取服务器中的标签！")
            return
        }
        Log.e("PushAlliance", "HuaweiAdapter 开始获取服务器中已添加的标签！")
        isGetAllTags = true
        Observable.just(1)
                .flatMap {
                    var observable = try {
                        val pushToken = HmsInstanceId.getInstance(context).getToken(oa2ClientId, "HCM")
                        Log.e("PushAlliance", "HuaweiAdapter requestAllTags PushToken=$pushToken")
                        if (TextUtils.isEmpty(pushToken)) {
                            throw Exception("PushToken=null")
                        }
                        hwPushApi.getAllTopic(oa2ClientId, ReqPushToken(pushToken!!))
                    } catch (e: Exception) {
                        Observable.error<TopicResultBean>(e)
                    }
                    return@flatMap observable
                }
                .compose(SchedulerTransformer())
                .subscribe(HttpObserver(Consumer {
                    Log.e("PushAlliance", "HuaweiAdapter requestAllTags bean=$it")
                    if (it != null && it.code == 80000000) {
                        syncTags(it)
                        mHandler.sendAddTags()
                    }
                    isGetAllTags = false
                }, Consumer {
                    Log.e("PushAlliance", "HuaweiAdapter requestAllTags onError=$it")
                    isGetAllTags = false
                }, Action {
                    Log.e("PushAlliance", "HuaweiAdapter requestAllTags onComplete！")
                    isGetAllTags = false
                }))
    }

    /**
     * Turns a clean-all into explicit deletes. Both pending sets are emptied, so queued adds are
     * dropped, and then every topic name the server returned is queued for deletion. A null bean
     * or a null topic list leaves both sets empty.
     */
    private fun delAllTags(bean: TopicResultBean?) {
        mNeedDelTags.clear()
        mNeedAddTags.clear()
        if (bean == null) return
        bean.topics?.let {
            for (topicsBean in it) {
                mNeedDelTags.add(topicsBean.name)
            }
        }
    }

    /**
     * Order matters here. mAddSuccessTags must be rebuilt from the server list before the first
     * two filters read it, and the third filter compares deletes against the add set that the
     * first filter has already pruned.
     */
    private fun syncTags(bean: TopicResultBean?) {
        Log.e("PushAlliance", "HuaweiAdapter start successTags=$mAddSuccessTags")
        mAddSuccessTags.clear()
        bean?.topics?.let {
            for (topicsBean in it) {
                mAddSuccessTags.add(topicsBean.name)
            }
        }
        Log.e("PushAlliance", "HuaweiAdapter end successTags=$mAddSuccessTags")
        //过滤待添加的标签
        Log.e("PushAlliance", "HuaweiAdapter start needAddTags=$mNeedAddTags")
        val needDelTags = FilterTagUtils.filterTags(mAddSuccessTags, mNeedAddTags)
        mNeedAddTags.removeAll(needDelTags)
        Log.e("PushAlliance", "HuaweiAdapter end needAddTags=$mNeedAddTags")

        //过滤要删除的标签
        Log.e("PushAlliance", "HuaweiAdapter start1 needDelTags=$mNeedDelTags")
        val needDelTags1 = FilterTagUtils.nonFilterTags(mAddSuccessTags, mNeedDelTags)
        mNeedDelTags.removeAll(needDelTags1)
        Log.e("PushAlliance", "HuaweiAdapter end1 needDelTags=$mNeedDelTags")

        //过滤需要删除的标签，是否在待添加的标签中
        Log.e("PushAlliance", "HuaweiAdapter start2 needDelTags=$mNeedDelTags")
        val needDelTags2 = FilterTagUtils.filterTags(mNeedAddTags, mNeedDelTags)
        mNeedDelTags.removeAll(needDelTags2)
        Log.e("PushAlliance", "HuaweiAdapter end2 needDelTags=$mNeedDelTags")
    }

    /**
     * The handler runs on the main looper and works on the adapter's own set instances. ADD_TAGS
     * subscribes the pending adds and then schedules DEL_TAGS, so unsubscribes start about 500 ms
     * after the subscribes were issued, not after they finish.
     */
    private class HuaweiHandler(private val context: Context,
                                private val mAddSuccessTags: HashSet<String>,
                                private val mNeedAddTags: HashSet<String>,
                                private val mNeedDelTags: HashSet<String>
    ) : Handler(Looper.getMainLooper()) {
        companion object {
            private const val ADD_TAGS = 1
            private const val DEL_TAGS = 2
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                ADD_TAGS -> {
                    if (!mNeedAddTags.isEmpty()) callTags(mNeedAddTags, true)
                    sendDelTags()
                }
                DEL_TAGS -> {
                    if (!mNeedDelTags.isEmpty()) callTags(mNeedDelTags, false)
                }
            }
        }

        /**
         * Debounce: any pending ADD_TAGS is dropped and re-posted. For example, three syncs
         * finishing within 500 ms trigger a single subscribe pass, 500 ms after the last one.
         */
        fun sendAddTags() {
            if (hasMessages(ADD_TAGS)) removeMessages(ADD_TAGS)
            sendEmptyMessageDelayed(ADD_TAGS, 500)
        }

        fun sendDelTags() {
            if (hasMessages(DEL_TAGS)) removeMessages(DEL_TAGS)
            sendEmptyMessageDelayed(DEL_TAGS, 500)
        }

        /**
         * Each tag gets its own HMS task. On success the tag moves between the sets; on failure it
         * stays pending and is tried again on a later sync.
         */
        private fun callTags(tags: HashSet<String>, isSubscribe: Boolean) {
            if (tags.isEmpty()) {
                Log.e("PushAlliance", "HuaweiAdapter callTags tags is null！")
                return
            }
            Log.e("PushAlliance", "MeiZuPushAdapter callTags state=${if (isSubscribe) "订阅标签" else "取消标签"}")
            for (tag in tags) {
                val hmsMessaging = HmsMessaging.getInstance(context)
                val task = if (isSubscribe) {
                    hmsMessaging.subscribe(tag);
                } else hmsMessaging.unsubscribe(tag)

                task.addOnCompleteListener(OnCompleteListener<Void> { task2 ->
                    if (task2.isSuccessful) {
                        if (isSubscribe) {
                            Log.e("PushAlliance", "HuaweiAdapter subscribe successfully,tag=$tag")
                            mAddSuccessTags.add(tag)
                            mNeedAddTags.remove(tag)
                        } else {
                            Log.e("PushAlliance", "HuaweiAdapter unsubscribe successfully,tag=$tag")
                            mAddSuccessTags.remove(tag)
                            mNeedDelTags.remove(tag)
                        }

                    } else {
                        Log.e("PushAlliance", "HuaweiAdapter ${if (isSubscribe) "subscribe" else "unsubscribe"} failed,tag=$tag,err=$task2")
                    }
                })
            }
        }

    }


    /**
     * Only a ResolvableApiException with a non-null resolution is acted on, by firing its
     * PendingIntent. Other exceptions are ignored, and a cancelled intent is only logged.
     */
    private fun updateHMSCoreApk(exception: ApiException) {
        if (exception is ResolvableApiException) {
            val resolution = exception.resolution
            // 当存在resolution时，说明可以通过HMS core处理
            if (resolution != null) {
                try {
                    HMSLog.e("PushAlliance", "HuaweiAdapter has resolution by pendingIntent")
                    resolution.send()
                } catch (e: PendingIntent.CanceledException) {
                    Log.i("PushAlliance", "HuaweiAdapter Failed to resolve, " + exception.message)
                }

            }
        }
    }

    @Subscribe
    fun onPushTokenEvent(event: PushTokenEvent) {
        Log.d("PushAlliance", "HuaweiAdapter onPushTokenEvent event=$event")
        // The handler returns early only when the event carries the same non-empty token already
        // held. An empty token is still stored, and requestAllTags then fetches a token itself.
        if (!TextUtils.isEmpty(event.pushToken) && pushToken == event.pushToken) return
        pushToken = event.pushToken
        requestAllTags()
    }
}
