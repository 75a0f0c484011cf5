/*
 * Connects the shared push adapter contract to the Heytap push SDK and to its tag web API. init
 * must run first, because it creates the tag sets, the SDK callback object and the API client that
 * the other methods use. turnOnPush registers through the SDK. The tag methods, under a lock on
 * the adapter, only queue tags into pending add and delete sets and then call requestAllTags. That
 * method runs one chain at a time: fetch the server's tags, reconcile the local sets against them,
 * subscribe the pending adds, then unsubscribe the pending deletes, resetting the stored token on
 * certain errors. The registration callbacks start a sync after a successful register or
 * unregister.
 */
package com.evdanix.push.alliance.oppo

import android.content.Context
import com.evdanix.push.alliance.BasePushAdapter
import com.evdanix.push.alliance.network.HttpObserver
import com.evdanix.push.alliance.network.SchedulerTransformer
import com.evdanix.push.alliance.oppo.beans.BaseResultBean
import com.evdanix.push.alliance.oppo.beans.OppoTagBean
import com.evdanix.push.alliance.oppo.beans.RegIdBodyBean
import com.evdanix.push.alliance.oppo.beans.SubTagBodyBean
import com.evdanix.push.alliance.oppo.netapi.BaseResultException
import com.evdanix.push.alliance.oppo.netapi.FunctionRespRowData
import com.evdanix.push.alliance.oppo.netapi.HeytapMobileApi
import com.evdanix.push.alliance.oppo.netapi.HeytapMobileApiFactory
import com.evdanix.push.alliance.oppo.netapi.OppoTokenHelper
import com.evdanix.push.alliance.oppo.utils.OppoSpUtils
import com.evdanix.push.alliance.utils.FilterTagUtils
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import com.tencent.mars.xlog.Log
import com.vivo.push.util.VivoPushException
import io.reactivex.Observable
import retrofit2.HttpException

/**
 * appKey and appSecret go to the SDK register and unregister calls, while appKey and
 * appMasterSecret go to the token helper behind the tag API.
 */
class OppoAdapter(private var context: Context, private val appId: String, private var appKey: String, private var appSecret: String, private val appMasterSecret: String) :
    BasePushAdapter() {

    /**
     * Set by turnOnPush and cleared by turnOffPush or a failed registration. The tag methods only queue work while it is
     * true.
     */
    private var isRegister = false //是否注册过才能申请标签

    /**
     * One callback object is shared by register and unregister, so both results land in
     * BackResultService.
     */
    private lateinit var backResult: BackResultService
    /**
     * Built in init from the token helper, and used by every tag request in requestAllTags and
     * unSubscribeAllTags.
     */
    private lateinit var pushApi: HeytapMobileApi

    /**
     * 本地期待添加标签 排重使用（成功了再从这里删除到mAddSuccessTags中）
     */
    private lateinit var mNeedAddTags: HashSet<String>

    /**
     * 本地期待删除标签 排重使用
     */
    private lateinit var mNeedDelTags: HashSet<String>

    /**
     * 添加成功标签
     */
    private lateinit var mAddSuccessTags: HashSet<String>


    /**
     * All lateinit fields are assigned here, so this must run before turnOnPush or any tag method;
     * touching them earlier throws UninitializedPropertyAccessException.
     */
    @Throws(VivoPushException::class)
    override fun init() {
        super.init()
        Log.d("PushAlliance", "OppoAdapter init")
        mNeedAddTags = HashSet()
        mNeedDelTags = HashSet()
        mAddSuccessTags = HashSet()

        backResult = BackResultService()
        // The token is requested before the API client is created from the same helper.
        val tokenHelper = OppoTokenHelper(context, appKey, appMasterSecret)
        tokenHelper.requestToken()
        pushApi =
            HeytapMobileApiFactory.create(tokenHelper)
        HeytapPushManager.init(context, false)
    }

    /**
     * 是否支持该推送渠道
     */
    override fun isSupport(): Boolean {
        return HeytapPushManager.isSupportPush(context)
    }

    override fun turnOnPush() {
        super.turnOnPush()
        Log.d("PushAlliance", "OppoAdapter turnOnPush")
        register()
    }

    override fun turnOffPush() {
        super.turnOffPush()
        Log.d("PushAlliance", "OppoAdapter turnOffPush")
        unRegister()
    }

    override fun pausePush() {
        super.pausePush()
        Log.d("PushAlliance", "OppoAdapter pausePush call")
        HeytapPushManager.pausePush()
    }

    override fun resumePush() {
        super.resumePush()
        Log.d("PushAlliance", "OppoAdapter resumePush call")
        HeytapPushManager.resumePush()
    }

    /**
     * Guarded by isRegister, so repeated turnOnPush calls register once. The flag is set before
     * the SDK answers, so tags queued in the meantime are kept for the sync that onRegister
     * starts, and onRegister clears the flag again on a non-zero code.
     */
    private fun register() {
        Log.d("PushAlliance", "OppoAdapter register isRegister=$isRegister,isSupport=${isSupport()}")
        if (isRegister) {
            return
        }
        isRegister = true
        // Read only for the log line below.
        val regId = HeytapPushManager.getRegisterID()
        Log.d("PushAlliance", "OppoAdapter register appKey=$appKey,regId=$regId")
        HeytapPushManager.register(context, appKey, appSecret, backResult)
    }

    /**
     * Does nothing unless registered and clears the flag at once; emptying the local tag sets is
     * left to onUnRegister once the SDK reports success.
     */
    private fun unRegister() {
        Log.d("PushAlliance", "OppoAdapter unRegister isRegister=$isRegister,isSupport=${isSupport()}")
        if (!isRegister) {
            return
        }
        isRegister = false
        val regId = HeytapPushManager.getRegisterID()
        Log.d("PushAlliance", "OppoAdapter unRegister appKey=$appKey,regId=$regId")
        HeytapPushManager.unRegister(context, appKey, appSecret, null, backResult)
    }


    /**
     * Queues both sets and starts one sync; the lock covers the queueing and the start of the
     * chain, while the chain's later steps change the sets from its Rx callbacks.
     */
    override fun addAndDelTags(addTags: Set<String>, delTags: Set<String>) {
        synchronized(this) {
            super.addAndDelTags(addTags, delTags)
            if (isRegister) {
                Log.d("PushAlliance", "OppoAdapter addAndDelTags，start mNeedAddTags=$mNeedAddTags")
                mNeedAddTags.addAll(addTags)
                Log.d("PushAlliance", "OppoAdapter addAndDelTags，end mNeedAddTags=$mNeedAddTags")
                Log.d("PushAlliance", "OppoAdapter addAndDelTags，start mNeedDelTags=$mNeedDelTags")
                mNeedDelTags.addAll(delTags)
                Log.d("PushAlliance", "OppoAdapter addAndDelTags，end mNeedDelTags=$mNeedDelTags")
                requestAllTags()
            } else {
                Log.e("PushAlliance", "请调用turnOnPush()打开推送功能！")
            }
        }
    }

    override fun addTags(tags: Set<String>) {
        synchronized(this) {
            super.addTags(tags)
            if (isRegister) {
                Log.d("PushAlliance", "OppoAdapter addTags，start mNeedAddTags=$mNeedAddTags")
                mNeedAddTags.addAll(tags)
                Log.d("PushAlliance", "OppoAdapter addTags，end mNeedAddTags=$mNeedAddTags")
                requestAllTags()
            } else {
                Log.e("PushAlliance", "请调用turnOnPush()打开推送功能！")
            }
        }
    }


    /**
     * Queues nothing locally; passing true makes requestAllTags replace both pending sets with the
     * tags the server returns, so local state is cleared only after that answer.
     */
    override fun cleanAllTags() {
        synchronized(this) {
            super.cleanAllTags()
            if (isRegister) {
                Log.d("PushAlliance", "OppoAdapter cleanAllTags")
                requestAllTags(true)
            } else {
                Log.e("PushAlliance", "请调用turnOnPush()打开推送功能！")
            }
        }
    }

    override fun cleanTags(tags: Set<String>) {
        synchronized(this) {
            super.cleanTags(tags)
            if (isRegister) {
                Log.d("PushAlliance", "OppoAdapter cleanTags，start mNeedDelTags=$mNeedDelTags")
                mNeedDelTags.addAll(tags)
                Log.d("PushAlliance", "OppoAdapter cleanTags，end mNeedDelTags=$mNeedDelTags")
                requestAllTags()
            } else {
                Log.e("PushAlliance", "请调用turnOnPush()打开推送功能！")
            }
        }
    }


    /**
     * Runs one reconcile chain: the server list becomes mAddSuccessTags, the pending sets are
     * pruned in syncTags, what remains of the adds is subscribed, then what remains of the deletes
     * is unsubscribed, and each success moves the sent tags out of the pending sets.
     */
    private fun requestAllTags(isDelAllTags: Boolean = false) {
        //注册前不刷新标签，只提供当注册了才会有mRegId
        val regId = HeytapPushManager.getRegisterID()
        // Without a register id nothing is sent; queued tags stay put until the sync that
        // onRegister starts.
        if (regId == null) {
            Log.d("PushAlliance", "OppoAdapter requestAllTags，RegId=$regId")
            return
        }
        // Only one sync chain runs at a time, so calls that arrive during a sync are not started
        // separately. Tags they add to the pending sets stay there and go out with the next sync;
        // a clean-all request that arrives here is kept and run again once the sync completes.
        if (isGetTags) {
            if (isDelAllTags) {
                isPendingDelAll = true
            }
            Log.e("PushAlliance", "OppoAdapter 正在获取服务器中的标签！")
            return
        }
        // Cleared only by this chain's error and completion handlers.
        isGetTags = true
        // These snapshots hold what each request sends, so tags queued while a request is in
        // flight are not removed when it succeeds and go out with the next sync.
        val sentAddTags = HashSet<String>()
        val sentDelTags = HashSet<String>()
        Log.e("PushAlliance", "OppoAdapter 开始获取服务器中已添加的标签！")
        pushApi.getAllTags(RegIdBodyBean(regId))?.let {
            it.flatMap { it ->
                Log.e(
                    "PushAlliance",
                    "OppoAdapter getAllTags it=$it,th=${Thread.currentThread().name}"
                )
                // Any non-zero code becomes a BaseResultException, which skips both later requests
                // and goes straight to the error handler.
                if (it.code == 0) {
                    // delAllTags must run before syncTags: it fills mNeedDelTags from the same
                    // server list, and syncTags then prunes that set.
                    if (isDelAllTags) {
                        //当isDelAllTags=true 则表示mNeedDelTags列表都需要删除！
                        delAllTags(it.data)
                    }
                    //同步tags，排重处理，得到mNeedAddTags和mNeedDelTags
                    syncTags(it.data)
                    //订阅处理，由于排重等一系列操作，所以这里先订阅！然后再删除！
                    sentAddTags.addAll(mNeedAddTags)
                    // An empty add set gets a local code 0 reply, so the chain still reaches the
                    // unsubscribe step.
                    return@flatMap subscribeTags(regId, sentAddTags)
                } else {
                    return@flatMap Observable.create<BaseResultBean<String>> { e ->
                        e.onError(BaseResultException(it.code, "request getAllTags error code=${it.code}"))
                    }
                }
            }
                .flatMap {
                    Log.e(
                        "PushAlliance",
                        "OppoAdapter subscribeTags it=$it,th=${Thread.currentThread().name}"
                    )
                    if (it.code == 0) {
                        //由于排重等一系列操作，所以这里先订阅！然后再删除！
                        if (sentAddTags.isNotEmpty()) {
                            // The sent adds are recorded as successful as soon as subscribe answers 0.
                            // When nothing was sent, nothing is recorded.
                            mAddSuccessTags.addAll(sentAddTags)
                            mNeedAddTags.removeAll(sentAddTags)
                        }
                        // The delete snapshot is taken only after the subscribe step answered 0.
                        sentDelTags.addAll(mNeedDelTags)
                        return@flatMap unSubscribeTags(regId, sentDelTags)

                    } else {
                        return@flatMap Observable.create<BaseResultBean<String>> { e ->
                            e.onError(BaseResultException(it.code, "request subscribeTags error code=${it.code}"))
                        }
                    }
                }
                .compose(SchedulerTransformer())
                .subscribe(HttpObserver({
                    Log.e(
                        "PushAlliance",
                        "OppoAdapter unSubscribeTags it=$it,th=${Thread.currentThread().name}"
                    )
                    // A non-zero code here arrives in onNext rather than the error handler, so the
                    // pending deletes stay queued for the next sync.
                    if (it.code == 0) {
                        //申请成功,需要删除的标签成功 then 成功删除后在move addSuccessTags
                        if (sentDelTags.isNotEmpty()) {
                            mAddSuccessTags.removeAll(sentDelTags)
                            mNeedDelTags.removeAll(sentDelTags)
                        }
                    }

                }, {
                    // Clears the busy flag but not isPendingDelAll, so a clean-all that arrived
                    // during this run waits for a later sync's completion.
                    isGetTags = false
                    Log.e("PushAlliance", "OppoAdapter err=$it,th=${Thread.currentThread().name}")
                    when (it) {
                        is BaseResultException -> {
                            //request getAllTags error code=11    {"code":11,"message":"invalid accessToken."} Token失效,就删除本地Token然后再增加接口更新，因为耗时操作在IO线程处理，运行不知哪些地方有调用appToken()接口，防止报错
                            if (it.code == 11) {
                                OppoSpUtils.cleanToken(context)
                                return@HttpObserver
                            }
                        }
                        is HttpException -> {
                            // Any HTTP status other than 200 also clears the token; other
                            // exception types are only logged.
                            if (it.code() != 200) {
                                OppoSpUtils.cleanToken(context)
                            }
                        }
                    }

                }, {
                    isGetTags = false
                    Log.d(
                        "PushAlliance",
                        "OppoAdapter onComplete!,th=${Thread.currentThread().name}"
                    )
                    // A clean-all that arrived while this chain ran starts now, after the busy
                    // flag is cleared, so the guard does not reject it.
                    if (isPendingDelAll) {
                        isPendingDelAll = false
                        requestAllTags(true)
                    }


                }))
        }
    }

    /**
     * Used only for clean-all. Both pending sets are emptied, so queued adds are dropped, then
     * every tag the server reported is queued for deletion. Example: server {a,b} with pending
     * adds {c} gives adds {} and deletes {a,b}. A null or empty list leaves both sets empty.
     */
    private fun delAllTags(data: OppoTagBean?) {
        mNeedDelTags.clear()
        mNeedAddTags.clear()
        data?.tags?.let {
            if (it.isNotEmpty()) {
                for (bean in it) {
                    mNeedDelTags.add(bean.tag)
                }
            }
        }
    }

    /**
     * Replaces mAddSuccessTags with the server list, then prunes the pending sets in three steps
     * whose order matters. Adds are pruned against the server list, then deletes against the
     * server list, then deletes against the adds as the first step left them. Each step removes
     * whatever FilterTagUtils returns for that pair.
     */
    private fun syncTags(data: OppoTagBean?) {
        mAddSuccessTags.clear()
        data?.tags?.let {
            if (it.isNotEmpty()) {
                for (bean in it) {
                    mAddSuccessTags.add(bean.tag)
                }
            }
        }
        Log.e("PushAlliance", "OppoAdapter start needAddTags=$mNeedAddTags")
        val needRemoveAddTags = FilterTagUtils.filterTags(mAddSuccessTags, mNeedAddTags)
        mNeedAddTags.removeAll(needRemoveAddTags)
        Log.e("PushAlliance", "OppoAdapter end needAddTags=$mNeedAddTags")

        Log.e("PushAlliance", "OppoAdapter start1 needDelTags=$mNeedDelTags")
        val needRemoveDelTags = FilterTagUtils.nonFilterTags(mAddSuccessTags, mNeedDelTags)
        mNeedDelTags.removeAll(needRemoveDelTags)
        Log.e("PushAlliance", "OppoAdapter end1 needDelTags=$mNeedDelTags")

        Log.e("PushAlliance", "OppoAdapter start2 needDelTags=$mNeedDelTags")
        val needRemoveDelTags1 = FilterTagUtils.filterTags(mNeedAddTags, mNeedDelTags)
        mNeedDelTags.removeAll(needRemoveDelTags1)
        Log.e("PushAlliance", "OppoAdapter end2 needDelTags=$mNeedDelTags")
    }

    /**
     * For an empty set this returns a local code 0 reply so flatMap can continue; otherwise it
     * joins the tags and sends one subscribe request.
     */
    private fun subscribeTags(
        regId: String,
        tags: HashSet<String>
    ): Observable<BaseResultBean<String>> {
        return if (tags.isEmpty()) {
            Observable.just(
                BaseResultBean(
                    0,
                    null,
                    "没有订阅tag！"
                )
            )
        } else {
            val strTags = getStrByTags(tags)
            Log.e("PushAlliance", "OppoAdapter subscribeTags strTags=$strTags")
            pushApi.subscribeTags(SubTagBodyBean(regId, strTags))
        }
    }

    /**
     * Same shape as subscribeTags: an empty set yields a local code 0 reply, so the final onNext
     * sees an empty sentDelTags and changes nothing.
     */
    private fun unSubscribeTags(
        regId: String,
        tags: HashSet<String>
    ): Observable<BaseResultBean<String>> {
        return if (tags.isEmpty()) {
            Observable.just(
                BaseResultBean(
                    0,
                    null,
                    "没有取消tag！"
                )
            )
        } else {

            val strTags = getStrByTags(tags)
            Log.e("PushAlliance", "OppoAdapter unSubscribeTags strTags=$strTags")
            pushApi.unSubscribeTags(SubTagBodyBean(regId, strTags))
        }
    }

    /**
     * Joins with ';' and cuts the trailing separator: {a,b} gives "a;b;" and then "a;b", in
     * HashSet iteration order. Callers pass only non-empty sets, since an empty one would make
     * substring(0, -1) throw.
     */
    private fun getStrByTags(tags: HashSet<String>): String {
        val builder = StringBuilder()
        for (tag in tags) {
            builder.append(tag).append(";")
        }
        return builder.substring(0, builder.length - 1)

    }

    /**
     * Fetches the server tags through FunctionRespRowData and unsubscribes them all in one
     * request, independent of the local sets and of the isGetTags guard.
     */
    private fun unSubscribeAllTags(regId: String) {
        Log.e("PushAlliance", "OppoAdapter unSubscribeAllTags call")
        pushApi.getAllTags(RegIdBodyBean(regId))?.flatMap(FunctionRespRowData())?.flatMap {
            Log.e("PushAlliance", "OppoAdapter getAllTags bean=$it")
            if (it.tags?.isNotEmpty() == true) {
                val builder = StringBuilder()
                for (tag in it.tags) {
                    builder.append(tag).append(";")
                }
                val strTags = builder.substring(0, builder.length - 1)
                pushApi.unSubscribeTags(SubTagBodyBean(regId, strTags))
            } else {
                // An empty server list becomes an error with code 0, which matches neither token
                // branch below, so only the log is written.
                Observable.create<BaseResultBean<String>> { e ->
                    e.onError(BaseResultException(code = 0, message = "getAllTags data field is null"))
                }
            }
        }?.compose(SchedulerTransformer())?.subscribe(HttpObserver({
            Log.e("PushAlliance", "OppoAdapter unSubscribeAllTags bean=$it")
            // A non-zero unsubscribe reply also clears the token.
            if (it.code != 0) {
                OppoSpUtils.cleanToken(context)
            }
        }, {
            Log.e("PushAlliance", "OppoAdapter unSubscribeAllTags err=$it")
            when (it) {
                is BaseResultException -> {
                    //request getAllTags error code=11    {"code":11,"message":"invalid accessToken."} Token失效,那么就删除本地Token然后再增加接口更新，因为耗时操作在IO线程处理，运行不知哪些地方有调用appToken()接口，防止报错
                    if (it.code == 11) {
                        OppoSpUtils.cleanToken(context)
                        return@HttpObserver
                    }
                }
                is HttpException -> {
                    if (it.code() != 200) {
                        OppoSpUtils.cleanToken(context)
                        return@HttpObserver
                    }
                }
            }

        }))
    }


    /**
     * True while a requestAllTags chain runs; only requestAllTags sets it, and only that chain's
     * error and completion handlers reset it.
     */
    private var isGetTags = false

    /**
     * Records a clean-all that hit the busy guard; the completion handler consumes it.
     */
    private var isPendingDelAll = false


    /**
     * Receives the SDK results; only onRegister and onUnRegister change adapter state, while the
     * others only log.
     */
    inner class BackResultService : ICallBackResultService {

        override fun onError(errorCode: Int, message: String?) {
            Log.d("PushAlliance", "OppoAdapter onError p0=$errorCode,p1=$message")
        }

        /**
         * 暂停推送与恢复推送回调
         * @param responseCode 0代表成功
         */
        override fun onGetPushStatus(responseCode: Int, status: Int) {
            Log.e("PushAlliance", "OppoAdapter onGetPushStatus responseCode=$responseCode,status=$status")
        }

        /**
         * Success with an id starts a sync so tags queued before the id existed go out. A non-zero
         * code clears isRegister so turnOnPush can try again. Code 0 with a null id changes
         * nothing.
         */
        override fun onRegister(responseCode: Int, registerId: String?) {
            Log.d("PushAlliance", "OppoAdapter onRegister thread=${Thread.currentThread().name}")
            Log.d("PushAlliance", "OppoAdapter onRegister responseCode=$responseCode")
            Log.d("PushAlliance", "OppoAdapter onRegister regId=$registerId")
            if (responseCode == 0 && registerId != null) {
                requestAllTags()
            } else if (responseCode != 0) {
                isRegister = false
            }
        }

        override fun onSetPushTime(responseCode: Int, pushTime: String) {
            Log.e("PushAlliance", "OppoAdapter onSetPushTime responseCode=$responseCode,pushTime=$pushTime")
        }

        override fun onGetNotificationStatus(responseCode: Int, status: Int) {
            Log.e("PushAlliance", "OppoAdapter onGetNotificationStatus responseCode=$responseCode,pushTime=$status")
        }

        override fun onUnRegister(responseCode: Int) {
            Log.d("PushAlliance", "OppoAdapter onUnRegister thread=${Thread.currentThread().name}")
            Log.d("PushAlliance", "OppoAdapter onUnRegister responseCode=$responseCode")
            // The local sets describe the old id's tags, so all three are emptied before syncing
            // again.
            if (responseCode == 0) {
                Log.d("PushAlliance", "OppoAdapter onUnRegister regId=${HeytapPushManager.getRegisterID()}")
                Log.d("PushAlliance", "OppoAdapter onUnRegister 重新再同步一次！")
                //因为regId已经注销所以客户端需要清空标签，然后重新同步一次
                mNeedAddTags.clear()
                mNeedDelTags.clear()
                mAddSuccessTags.clear()
                requestAllTags()
            }
        }
    }

}
