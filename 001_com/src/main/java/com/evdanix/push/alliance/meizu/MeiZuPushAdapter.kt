/*
 * Implements the push adapter calls on top of the Meizu push SDK: it registers and unregisters the
 * device, switches delivery on and off, and keeps the device's subscribed tags in step with the
 * tags callers ask to add or remove. Tag calls only queue names into pending add and delete sets
 * and then ask the server for its current tag list. Each reply arrives through EventBus,
 * reconciles the pending sets against that list and moves the private handler's state machine one
 * step. The handler holds the same two pending sets, waits 500 ms before sending, and records what
 * it subscribed so the next reply drops exactly those. init must run before anything else, because
 * it creates the sets and handler and registers for events, and turnOnPush must run before tag
 * calls are accepted.
 */
package com.evdanix.push.alliance.meizu

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.evdanix.push.alliance.BasePushAdapter
import com.evdanix.push.alliance.meizu.event.RegisterStatusEvent
import com.evdanix.push.alliance.meizu.event.SubTagsStatusEvent
import com.evdanix.push.alliance.meizu.event.UnRegisterStatusEvent
import com.evdanix.push.alliance.meizu.utils.MeZuSpUtils
import com.evdanix.push.alliance.utils.FilterTagUtils
import com.meizu.cloud.pushsdk.PushManager
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus
import com.tencent.mars.xlog.Log
import com.vivo.push.util.VivoPushException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * appId and appKey are passed unchanged to every PushManager call; context is used for SDK calls
 * and for reading the stored push id.
 */
class MeiZuPushAdapter(var context: Context, var appId: String, var appKey: String) :
    BasePushAdapter() {
    /**
     * True from the moment registration is requested until unRegister runs or a failed register
     * reply arrives; every tag method rejects calls while it is false.
     */
    private var isRegister: Boolean = false
    /**
     * True while a check-and-sync cycle is running; requestAllTags will not start another while it
     * is set, so tag calls made mid-cycle only enlarge the pending sets.
     */
    private var isGetTags: Boolean = false
    /**
     * Set by cleanAllTags and consumed by the next tag list reply, which turns every tag the
     * server reports into a pending deletion.
     */
    private var isDelAllTags: Boolean = false
    private lateinit var mHandler: MeiZuHandler
    /**
     * These two sets are the same instances handed to MeiZuHandler, so a delayed send reads
     * whatever they hold when it runs, not what they held when it was scheduled.
     */
    private lateinit var mNeedAddTags: HashSet<String>
    private lateinit var mNeedDelTags: HashSet<String>
    /**
     * Rebuilt from each tag list reply to hold the tag names the server reported.
     */
    private lateinit var mAddSuccessTags: HashSet<String>


    override fun isSupport(): Boolean {
        return true
    }

    override fun turnOnPush() {
        super.turnOnPush()
        Log.d("PushAlliance", "MeiZuPushAdapter turnOnPush")
        register()
    }

    override fun turnOffPush() {
        super.turnOffPush()
        Log.d("PushAlliance", "MeiZuPushAdapter turnOffPush")
        unRegister()
    }

    /**
     * Switches delivery off but leaves isRegister true, so tag calls keep working while paused;
     * resumePush switches it back on with the same stored push id.
     */
    override fun pausePush() {
        super.pausePush()
        Log.d("PushAlliance", "MeiZuPushAdapter pausePush")
        val pushId = PushManager.getPushId(context)
        PushManager.switchPush(context, appId, appKey, pushId, 0, false)
    }

    override fun resumePush() {
        super.resumePush()
        Log.d("PushAlliance", "MeiZuPushAdapter resumePush")
        val pushId = PushManager.getPushId(context)
        PushManager.switchPush(context, appId, appKey, pushId, 0, true)
    }

    /**
     * Both sets are merged before a single check, so one server reply reconciles the additions and
     * the deletions together.
     */
    override fun addAndDelTags(addTags: Set<String>, delTags: Set<String>) {
        synchronized(this) {
            super.addAndDelTags(addTags, delTags)
            if (isRegister) {
                Log.d("PushAlliance", "MeiZuPushAdapter addAndDelTags，start mNeedAddTags=$mNeedAddTags")
                mNeedAddTags.addAll(addTags)
                Log.d("PushAlliance", "MeiZuPushAdapter addAndDelTags，end mNeedAddTags=$mNeedAddTags")

                Log.d("PushAlliance", "MeiZuPushAdapter addAndDelTags，start mNeedDelTags=$mNeedDelTags")
                mNeedDelTags.addAll(delTags)
                Log.d("PushAlliance", "MeiZuPushAdapter addAndDelTags，end mNeedDelTags=$mNeedDelTags")

                requestAllTags()
            } else {
                Log.e("PushAlliance", "请调用turnOnPush()打开推送功能！")
            }
        }
    }

    /**
     * If the push id is still empty, for example right after turnOnPush, the tags stay queued
     * because requestAllTags returns early; the successful register reply later calls
     * requestAllTags and sends them.
     */
    override fun addTags(tags: Set<String>) {
        synchronized(this) {
            super.addTags(tags)
            if (isRegister) {
                Log.d("PushAlliance", "MeiZuPushAdapter addTags，start mNeedAddTags=$mNeedAddTags")
                mNeedAddTags.addAll(tags)
                Log.d("PushAlliance", "MeiZuPushAdapter addTags，end mNeedAddTags=$mNeedAddTags")
                requestAllTags()
            } else {
                Log.e("PushAlliance", "请调用turnOnPush()打开推送功能！")
            }
        }
    }

    /**
     * The sets are not touched here, because the list of tags to delete is only known once the
     * server reply arrives.
     */
    override fun cleanAllTags() {
        synchronized(this) {
            super.cleanAllTags()
            if (isRegister) {
                Log.d("PushAlliance", "MeiZuPushAdapter cleanAllTags")
                isDelAllTags = true
                requestAllTags()
            } else {
                Log.e("PushAlliance", "请调用turnOnPush()打开推送功能！")
            }
        }
    }

    override fun cleanTags(tags: Set<String>) {
        synchronized(this) {
            super.cleanTags(tags)
            if (isRegister) {
                Log.d("PushAlliance", "MeiZuPushAdapter cleanTags，start mNeedDelTags=$mNeedDelTags")
                mNeedDelTags.addAll(tags)
                Log.d("PushAlliance", "MeiZuPushAdapter cleanTags，end mNeedDelTags=$mNeedDelTags")
                requestAllTags()
            } else {
                Log.e("PushAlliance", "请调用turnOnPush()打开推送功能！")
            }
        }
    }

    override fun destroy() {
        super.destroy()
        Log.d("PushAlliance", "MeiZuPushAdapter destroy")
        EventBus.getDefault().unregister(this)
    }

    @Throws(VivoPushException::class)
    override fun init() {
        super.init()
        Log.d("PushAlliance", "MeiZuPushAdapter init")
        EventBus.getDefault().register(this)
        mNeedAddTags = HashSet<String>()
        mNeedDelTags = HashSet<String>()
        mAddSuccessTags = HashSet<String>()
        mHandler = MeiZuHandler(context, appId, appKey, mNeedAddTags, mNeedDelTags)
    }

    /**
     * Replaces all pending work with deletion of every tag the server reported, so additions
     * queued earlier in the same cycle are discarded and never sent.
     */
    private fun delAllTags(tagList: List<SubTagsStatus.Tag>) {
        mNeedDelTags.clear()
        mNeedAddTags.clear()
        for (item in tagList) {
            mNeedDelTags.add(item.tagName)
        }
    }

    /**
     * Resetting the handler to state 0 before the check makes the reply that answers it start a
     * new cycle instead of following a leftover add or delete step. An empty push id returns
     * before isGetTags is set, so a later call can still start a check.
     */
    private fun requestAllTags() {
        val pushId = PushManager.getPushId(context)
        Log.d("PushAlliance", "MeiZuPushAdapter requestAllTags PushId=$pushId")
        if (TextUtils.isEmpty(pushId)) {
            return
        }
        if (isGetTags) {
            Log.e("PushAlliance", "MeiZuPushAdapter 正在获取服务器中的标签！")
        } else {
            Log.e("PushAlliance", "MeiZuPushAdapter 开始获取服务器中已添加的标签！")
            isGetTags = true
            mHandler.resetState()
            PushManager.checkSubScribeTags(context, appId, appKey, pushId)
        }
    }

    private fun register() {
        val pushId = PushManager.getPushId(context)
        // isRegister is set before the asynchronous result arrives; a failed registration clears it,
        // so a later turnOnPush registers again.
        Log.d("PushAlliance", "MeiZuPushAdapter register，isRegister=$isRegister,PushId=$pushId")
        if (isRegister) {
            return
        }
        isRegister = true
        PushManager.register(context, appId, appKey)
    }

    /**
     * Order matters: pending additions are trimmed against the server list first, so the last
     * step, which trims pending deletions against pending additions, sees the already trimmed
     * additions.
     */
    private fun syncTags(tagList: List<SubTagsStatus.Tag>) {
        Log.e("PushAlliance", "MeiZuPushAdapter start successTags=" + mAddSuccessTags)
        mAddSuccessTags.clear()
        if (!tagList.isEmpty()) {
            for (item in tagList) {
                mAddSuccessTags.add(item.tagName)
            }
        }
        Log.e("PushAlliance", "MeiZuPushAdapter end successTags=" + mAddSuccessTags)


        Log.e("PushAlliance", "MeiZuPushAdapter start needAddTags=" + mNeedAddTags)
        val addTags = FilterTagUtils.filterTags(mAddSuccessTags, mNeedAddTags)
        mNeedAddTags.removeAll(addTags)
        Log.e("PushAlliance", "MeiZuPushAdapter end needAddTags=" + mNeedAddTags)

        Log.e("PushAlliance", "MeiZuPushAdapter start1 needDelTags=" + mNeedDelTags)
        val delTags = FilterTagUtils.nonFilterTags(mAddSuccessTags, mNeedDelTags)
        mNeedDelTags.removeAll(delTags)
        Log.e("PushAlliance", "MeiZuPushAdapter end1 needDelTags=" + mNeedDelTags)

        Log.e("PushAlliance", "MeiZuPushAdapter start2 needDelTags=" + mNeedDelTags)
        val needAddNeedDelTags = FilterTagUtils.filterTags(mNeedAddTags, mNeedDelTags)
        mNeedDelTags.removeAll(needAddNeedDelTags)
        Log.e("PushAlliance", "MeiZuPushAdapter end2 needDelTags=" + mNeedDelTags)
    }

    /**
     * isRegister is cleared at once, so tag calls are rejected from here on even before the
     * unregister reply arrives.
     */
    private fun unRegister() {
        val pushId = PushManager.getPushId(context)
        Log.d("PushAlliance", "MeiZuPushAdapter unRegister，isRegister=$isRegister,PushId=$pushId")
        if (!isRegister) {
            return
        }
        isRegister = false
        PushManager.unRegister(context, appId, appKey)
    }

    @Subscribe
    fun onRegisterStatusEvent(event: RegisterStatusEvent) {
        val registerStatus = event.registerStatus
        Log.d("PushAlliance", "MeiZuPushAdapter onRegisterStatusEvent status=$registerStatus")
        //判断注册是否成功，code等于200代表注册成功
        if ("200" == registerStatus.code) {
            // The push id comes from the reply itself and is passed straight to switchPush.
            MeZuSpUtils.savePushIdExpireTime(context, registerStatus.getExpireTime())
            val pushId = registerStatus.getPushId()

            //打开push开关
            PushManager.switchPush(context, appId, appKey, pushId, 0, true)

            // Sends any tags that were queued while the push id was still empty.
            requestAllTags()
        } else {
            isRegister = false
        }
    }

    @Subscribe
    fun onSubTagsStatusEvent(event: SubTagsStatusEvent) {
        val subTagsStatus = event.subTagsStatus
        Log.d("PushAlliance", "onSubTagsStatusEvent")
        Log.e("PushAlliance", "onSubTagsStatusEvent")
        Log.d("PushAlliance", "MeiZuPushAdapter onSubTagsStatusEvent status=$subTagsStatus")
        // delAllTags must run before syncTags so the trimming steps see the full deletion list.
        if (isDelAllTags) {
            delAllTags(subTagsStatus.getTagList())
            isDelAllTags = false
        }
        syncTags(subTagsStatus.getTagList())
        val state = mHandler.getState()
        Log.d("PushAlliance", "MeiZuPushAdapter onSubTagsStatusEvent state=$state")
        // Each server tag list reply advances one step: state 0 sends additions, state 1 means
        // additions were sent so those tags are dropped, any added meanwhile are sent next and
        // deletions follow, state 2 ends the cycle.
        // Every branch that does not send a message clears isGetTags so the next requestAllTags
        // can start a new check.
        when (state) {
            0 -> {
                if (!mNeedAddTags.isEmpty()) {
                    mHandler.sendAddTags()
                } else if (!mNeedDelTags.isEmpty()) {
                    mHandler.sendDelTags()
                } else {
                    isGetTags = false
                    mHandler.resetState()
                }

            }
            1 -> {
                // Example: {a,b} was subscribed and c was queued after that send, so a, b and c
                // are pending; removing the sent {a,b} leaves {c}, which is sent with the state
                // still 1.
                mNeedAddTags.removeAll(mHandler.sentAddTags)
                if (!mNeedAddTags.isEmpty()) {
                    mHandler.sendAddTags()
                } else if (!mNeedDelTags.isEmpty()) {
                    mHandler.sendDelTags()
                } else {
                    isGetTags = false
                    mHandler.resetState()
                }

            }
            2 -> {
                // Clears every pending deletion, including any queued after the unsubscribe was
                // sent; additions queued during this step stay pending until a later
                // requestAllTags starts a new cycle.
                mNeedDelTags.clear()
                isGetTags = false
                mHandler.resetState()
            }
        }


    }

    @Subscribe
    fun onUnRegisterStatusEvent(event: UnRegisterStatusEvent) {
        val unRegisterStatus = event.unRegisterStatus
        Log.d("PushAlliance", "MeiZuPushAdapter onUnRegisterStatusEvent status=$unRegisterStatus")
        //判断是否取消注册成功
        if (unRegisterStatus.isUnRegisterSuccess()) {
            Log.d(
                "PushAlliance",
                "MeiZuPushAdapter onUnRegisterStatusEvent success！pushId=${PushManager.getPushId(
                    context
                )}"
            )
            Log.d("PushAlliance", "MeiZuPushAdapter 重新再同步一次！")
            mNeedAddTags.clear()
            mNeedDelTags.clear()
            mAddSuccessTags.clear()
            requestAllTags()
        }
    }


    /**
     * Bound to the main looper, so handleMessage, and with it the subscribe and unsubscribe calls,
     * runs on the main thread.
     */
    private class MeiZuHandler(
        private val context: Context,
        private val appId: String,
        private val appKey: String,
        private val mNeedAddTags: HashSet<String>,
        private val mNeedDelTags: HashSet<String>
    ) : Handler(Looper.getMainLooper()) {
        companion object {
            private const val TAGS_ADD = 1
            private const val TAGS_DEL = 2

        }

        // 0: idle, 1: adding tags, 2: deleting tags
        private var state = 0

        /**
         * Copy of the set most recently passed to subScribeTags; the adapter reads it in state 1
         * to drop only tags that were actually sent.
         */
        val sentAddTags = HashSet<String>()

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val pushId = PushManager.getPushId(context)
            when (msg.what) {
                TAGS_ADD -> {
                    callTags(pushId, mNeedAddTags, true)
                }
                TAGS_DEL -> {
                    callTags(pushId, mNeedDelTags, false)
                }
            }
        }

        fun getState(): Int {
            return state
        }

        fun resetState() {
            state = 0
        }

        /**
         * Removing a pending TAGS_ADD first means repeated calls within 500 ms collapse into one
         * send. The state becomes 1 when the send is scheduled, not when it runs.
         */
        fun sendAddTags() {
            if (this.hasMessages(TAGS_ADD)) {
                this.removeMessages(TAGS_ADD)
            }
            state = 1
            this.sendEmptyMessageDelayed(TAGS_ADD, 500)
        }

        /**
         * Same collapsing as sendAddTags; state 2 tells the next reply that the deletions were
         * sent and the cycle can end.
         */
        fun sendDelTags() {
            if (this.hasMessages(TAGS_DEL)) {
                this.removeMessages(TAGS_DEL)
            }
            state = 2
            this.sendEmptyMessageDelayed(TAGS_DEL, 500)
        }


        private fun callTags(pushId: String, tags: HashSet<String>, isSubscribe: Boolean) {
            val builder = StringBuilder()
            for (tag in tags) {
                builder.append(tag)
                builder.append(",")
            }
            // An empty set is skipped; callers only send a message after checking the matching
            // set is non-empty, though it may be emptied before the delayed message runs.
            if (builder.isEmpty()) return
            // Drops the trailing comma, for example {a,b} becomes "a,b," and then "a,b"; the order
            // follows HashSet iteration.
            val strTags = builder.substring(0, builder.length - 1)
            Log.e(
                "PushAlliance",
                "MeiZuPushAdapter callTags strTags=" + strTags + ";state=" + (if (isSubscribe) "订阅标签" else "取消标签")
            )
            if (isSubscribe) {
                // Only subscriptions are recorded, because the state 2 reply clears the whole
                // deletion set and needs no record of what was sent.
                sentAddTags.clear()
                sentAddTags.addAll(tags)
                PushManager.subScribeTags(context, appId, appKey, pushId, strTags)
            } else {
                PushManager.unSubScribeTags(context, appId, appKey, pushId, strTags)
            }
        }
    }
}
