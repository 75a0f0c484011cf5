/*
 * Keeps three in-memory tag sets (tags waiting to be added, tags waiting to be removed, and the
 * last topic list returned by n.getAllTopic) and reconciles them. The synchronized tag methods act
 * only after turnOnPush has set isRegister. They merge the requested tags into the pending sets,
 * then requestAllTags refreshes the known list, trims the pending sets in syncTags and issues
 * per-tag calls through callTags. EventBus handlers, active once init has registered the adapter,
 * move single tags out of the pending sets or start a fresh sync. init must run before any tag
 * method or event, because the three lateinit sets are created there.
 */
package com.evdanix.push.alliance.mipush

import android.content.Context

import com.evdanix.push.alliance.BasePushAdapter
import com.evdanix.push.alliance.PushAlliance.Companion.TAG
import com.evdanix.push.alliance.mipush.event.RegisterEvent
import com.evdanix.push.alliance.mipush.event.SubscribeTopicEvent
import com.evdanix.push.alliance.mipush.event.UnRegisterEvent
import com.evdanix.push.alliance.mipush.event.UnSubscribeTopicEvent
import com.evdanix.push.alliance.utils.FilterTagUtils
import com.tencent.mars.xlog.Log
import com.vivo.push.util.VivoPushException
import com.xiaomi.mipush.sdk.n

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MiPushAdapter(var context: Context, var appId: String, var appKey: String) : BasePushAdapter() {

    /**
     * Set by register before n.registerPush is called, not on any confirmation; it gates all four
     * tag methods and makes repeated register or unRegister calls return early.
     */
    private var isRegister = false
    /**
     * Entries leave only through onSubscribeTopicEvent, syncTags, delAllTags or onUnRegisterEvent.
     */
    private lateinit var mNeedAddTags: HashSet<String>
    private lateinit var mNeedDelTags: HashSet<String>
    /**
     * Replaced in full on each syncTags and adjusted one tag at a time by the subscribe and
     * unsubscribe events.
     */
    private lateinit var mAddSuccessTags: HashSet<String>
    /**
     * Does not change the set it is given, so pending entries clear only through later events or
     * the next sync.
     */
    private fun callTags(tags: HashSet<String>, isSubscribe: Boolean) {
        Log.e(TAG, "${"MiPushAdapter callTags state="}${if (isSubscribe) "订阅标签" else "取消标签"}")
        tags.forEach {
            if (isSubscribe) {
                n.subscribe(context, it, null)
            } else {
                n.unsubscribe(context, it, null)
            }
        }
    }

    /**
     * Drops all pending adds and makes every listed topic a removal candidate before syncTags
     * trims the sets.
     */
    private fun delAllTags(tags: List<String>) {
        mNeedDelTags.clear()
        mNeedAddTags.clear()
        if (tags.isNotEmpty()) {
            mNeedDelTags.addAll(tags)
        }
    }

    /**
     * regId is read only for the log; with the flag already set, a second turnOnPush skips
     * n.registerPush but still reaches n.enablePush.
     */
    private fun register() {
        val regId = n.getRegId(context)
        Log.d(TAG, "MiPushAdapter register appId=$appId,isRegister=$isRegister,regId=$regId")
        if (isRegister) {
            return
        }
        isRegister = true
        n.registerPush(context, appId, appKey)
    }

    /**
     * delAllTags must run before syncTags so the emptied sets are trimmed against the fresh list;
     * adds are sent before removals.
     */
    private fun requestAllTags(isDelAllTags: Boolean = false) {
        Log.e(TAG, "MiPushAdapter 开始获取服务器中已添加的标签！")
        val allTags = n.getAllTopic(context)
        if (isDelAllTags) {
            delAllTags(allTags)
        }
        syncTags(allTags)
        if (!mNeedAddTags.isEmpty()) {
            callTags(mNeedAddTags, true)
        }
        if (!mNeedDelTags.isEmpty()) {
            callTags(mNeedDelTags, false)
        }
    }

    /**
     * mNeedDelTags is trimmed twice, first against mAddSuccessTags and then against mNeedAddTags
     * after that set has been trimmed, so these steps must stay in this order.
     */
    private fun syncTags(tags: List<String>) {
        //添加成功的标签集合
        Log.e(TAG, "${"MiPushAdapter start successTags="}$mAddSuccessTags")
        mAddSuccessTags.clear()
        if (tags.isNotEmpty()) {
            mAddSuccessTags.addAll(tags)
        }
        Log.e(TAG, "${"MiPushAdapter end successTags="}$mAddSuccessTags")
        //将已添加成功的排除删除待添加中，剩下的就是需要添加的标签
        Log.e(TAG, "${"MiPushAdapter start needAddTags="}$mNeedAddTags")
        mNeedAddTags.removeAll(FilterTagUtils.filterTags(mAddSuccessTags, mNeedAddTags))
        Log.e(TAG, "${"MiPushAdapter end needAddTags="}$mNeedAddTags")
        //去除未添加成功的，去除存在于待添加中的，剩下的就是需要删除的标签
        Log.e(TAG, "${"MiPushAdapter start1 needDelTags="}$mNeedDelTags")
        mNeedDelTags.removeAll(FilterTagUtils.nonFilterTags(mAddSuccessTags, mNeedDelTags))
        Log.e(TAG, "${"MiPushAdapter end1 needDelTags="}$mNeedDelTags")
        Log.e(TAG, "${"MiPushAdapter start2 needDelTags="}$mNeedDelTags")
        mNeedDelTags.removeAll(FilterTagUtils.filterTags(mNeedAddTags, mNeedDelTags))
        Log.e(TAG, "${"MiPushAdapter end2 needDelTags="}$mNeedDelTags")
    }

    /**
     * regId is read before n.unregisterPush so the event carries the id from before the call; the
     * handler is invoked directly, not posted through EventBus.
     */
    private fun unRegister() {
        val regId = n.getRegId(context)
        Log.d(TAG, "MiPushAdapter unRegister isRegister=$isRegister,regId=$regId")
        if (!isRegister) {
            return
        }
        isRegister = false
        n.unregisterPush(context)
        onUnRegisterEvent(UnRegisterEvent(regId))
    }

    /**
     * When not registered, the tags reach only the superclass call and an error is logged; nothing
     * is queued for later.
     */
    @Synchronized
    override fun addAndDelTags(addTags: Set<String>, delTags: Set<String>) {
        super.addAndDelTags(addTags, delTags)
        if (isRegister) {
            Log.d(TAG, "${"MiPushAdapter addAndDelTags，start mNeedAddTags="}$mNeedAddTags")
            mNeedAddTags.addAll(addTags)
            Log.d(TAG, "${"MiPushAdapter addAndDelTags，end mNeedAddTags="}$mNeedAddTags")
            Log.d(TAG, "${"MiPushAdapter addAndDelTags，start mNeedDelTags="}$mNeedDelTags")
            mNeedDelTags.addAll(delTags)
            Log.d(TAG, "${"MiPushAdapter addAndDelTags，end mNeedDelTags="}$mNeedDelTags")
            requestAllTags()
        } else {
            Log.e(TAG, "请调用turnOnPush()打开推送功能！")
        }
    }

    @Synchronized
    override fun addTags(tags: Set<String>) {
        super.addTags(tags)
        if (isRegister) {
            Log.d(TAG, "${"MiPushAdapter addTags，start mNeedAddTags="}$mNeedAddTags")
            mNeedAddTags.addAll(tags)
            Log.d(TAG, "${"MiPushAdapter addTags，end mNeedAddTags="}$mNeedAddTags")
            requestAllTags()
        } else {
            Log.e(TAG, "请调用turnOnPush()打开推送功能！")
        }
    }

    /**
     * Passing true discards any pending adds and queues every listed topic for removal.
     */
    @Synchronized
    override fun cleanAllTags() {
        super.cleanAllTags()
        if (isRegister) {
            Log.d(TAG, "MiPushAdapter cleanAllTags")
            requestAllTags(true)
        } else {
            Log.e(TAG, "请调用turnOnPush()打开推送功能！")
        }
    }

    @Synchronized
    override fun cleanTags(tags: Set<String>) {
        super.cleanTags(tags)
        if (isRegister) {
            Log.d(TAG, "${"MiPushAdapter cleanTags，start mNeedDelTags="}$mNeedDelTags")
            mNeedDelTags.addAll(tags)
            Log.d(TAG, "${"MiPushAdapter cleanTags，end mNeedDelTags="}$mNeedDelTags")
            requestAllTags()
        } else {
            Log.e(TAG, "请调用turnOnPush()打开推送功能！")
        }
    }

    override fun destroy() {
        super.destroy()
        Log.d(TAG, "MiPushAdapter destroy")
        EventBus.getDefault().unregister(this)
    }

    /**
     * The sets are created here rather than in the constructor, so a tag method or event before
     * init would hit uninitialized lateinit fields.
     */
    @Throws(VivoPushException::class)
    override fun init() {
        super.init()
        EventBus.getDefault().register(this)
        mNeedAddTags = HashSet()
        mNeedDelTags = HashSet()
        mAddSuccessTags = HashSet()
        Log.d(TAG, "MiPushAdapter init isShould=${shouldInit(context)}")
    }

    override fun isSupport(): Boolean {
        return n.shouldUseMIUIPush(context)
    }

    /**
     * Syncs with the pending sets as they stand, so tags queued earlier are sent once this event
     * arrives.
     */
    @Subscribe
    fun onRegisterEvent(event: RegisterEvent) {
        requestAllTags()
    }

    /**
     * Marks one tag as present and no longer pending; the next syncTags replaces mAddSuccessTags
     * anyway.
     */
    @Subscribe
    fun onSubscribeTopicEvent(event: SubscribeTopicEvent) {
        Log.e(TAG, "${"MiPushAdapter SubTopic start successTags="}$mAddSuccessTags")
        mAddSuccessTags.add(event.tag)
        mNeedAddTags.remove(event.tag)
        Log.e(TAG, "${"MiPushAdapter SubTopic end successTags="}$mAddSuccessTags")
    }

    /**
     * Reached both through EventBus and directly from unRegister; it empties all three sets before
     * syncing, so earlier pending requests are lost.
     */
    @Subscribe
    fun onUnRegisterEvent(event: UnRegisterEvent) {
        Log.d(TAG, "MiPushAdapter onUnRegisterEvent 重新再同步一次！")
        mNeedAddTags.clear()
        mNeedDelTags.clear()
        mAddSuccessTags.clear()
        requestAllTags()
    }

    /**
     * Removes one tag from both the known and pending-removal sets.
     */
    @Subscribe
    fun onUnSubscribeTopicEvent(event: UnSubscribeTopicEvent) {
        Log.e(TAG, "${"MiPushAdapter UnSubTopic start successTags="}$mAddSuccessTags")
        mAddSuccessTags.remove(event.tag)
        mNeedDelTags.remove(event.tag)
        Log.e(TAG, "${"MiPushAdapter UnSubTopic end successTags="}$mAddSuccessTags")
    }

    override fun pausePush() {
        super.pausePush()
        Log.d(TAG, "MiPushAdapter pausePush")
        n.pausePush(context, null)
    }

    override fun resumePush() {
        super.resumePush()
        Log.d(TAG, "MiPushAdapter resumePush")
        n.resumePush(context, null)
    }

    /**
     * n.disablePush runs before unRegister clears the flag; tag methods called afterwards only log
     * an error.
     */
    override fun turnOffPush() {
        super.turnOffPush()
        Log.d(TAG, "MiPushAdapter turnOffPush")
        n.disablePush(context)
        unRegister()
    }

    /**
     * register sets the flag before n.enablePush runs, so tag calls made right after this are
     * accepted.
     */
    override fun turnOnPush() {
        super.turnOnPush()
        Log.d(TAG, "MiPushAdapter turnOnPush")
        register()
        n.enablePush(context)
    }
}
