/*
 * Keeps the app's push tags on the vivo push client in step with tags requested through the
 * BasePushAdapter interface. Tag calls only queue names in the pending add and delete sets.
 * requestAllTags then reads the client's current topics, prunes the queues against them, and
 * issues one setTopic or delTopic per remaining tag. Each request gets a listener that, on a
 * non-success state, parks itself in a shared failure map and asks MyHandler, on the main looper,
 * to replay that map. init must run first, because every collection is lateinit, and tags only
 * reach the client once a turnOnPush callback has reported success.
 */
package com.evdanix.push.alliance.vivo

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.evdanix.push.alliance.BasePushAdapter
import com.evdanix.push.alliance.utils.FilterTagUtils
import com.tencent.mars.xlog.Log
import com.vivo.push.IPushActionListener
import com.vivo.push.PushClient
import com.vivo.push.util.VivoPushException

class VivoAdapter(var context: Context) : BasePushAdapter() {
    private lateinit var mNeedAddTags: HashSet<String>//需要添加的标签
    private lateinit var mNeedDelTags: HashSet<String>//需要删除的标签
    /**
     * Rebuilt from the client's topic list on every sync, then updated by listener callbacks;
     * delete listeners also remove from it.
     */
    private lateinit var mAddSuccessTags: HashSet<String>//已经添加成功的标签
    /**
     * Maps a tag to the listener whose setTopic failed; MyHandler replays that same listener
     * object, so its failure count keeps growing across retries.
     */
    private lateinit var mAddFailTags: HashMap<String, IPushActionListener>
    private lateinit var mDelFailTags: HashMap<String, IPushActionListener>
    private lateinit var mHandler: MyHandler
    /**
     * Set before the client answers, so repeated turnOnPush calls return early; the callback rolls
     * it back if it reports failure.
     */
    private var isTurnOn = false  //开启推送开关是否打开
    /**
     * Set only from a successful turnOnPush or turnOffPush callback; requestAllTags does nothing
     * while it is false, so tags queued before then wait in the pending sets.
     */
    private var isTurnOnPush = false //推送功能是否打开

    @Throws(VivoPushException::class)
    override fun init() {
        super.init()
        Log.d("PushAlliance", "VivoAdapter init")
        mNeedAddTags = HashSet()
        mNeedDelTags = HashSet()
        mAddSuccessTags = HashSet()
        mAddFailTags = HashMap()
        mDelFailTags = HashMap()
        // The handler gets the same map instances, so the entries that listeners add are the ones
        // it replays.
        mHandler = MyHandler(context, mAddFailTags, mDelFailTags)
        val pushClient = PushClient.getInstance(context)
        pushClient.initialize()
    }

    override fun isSupport(): Boolean {
        return PushClient.getInstance(context).isSupport
    }

    /**
     * 关闭推送功能
     */
    override fun pausePush() {
        turnOffPush()
    }

    /**
     * 打开推送功能
     */
    override fun resumePush() {
        turnOnPush()
    }

    /**
     * If the switch is on but the client has not yet confirmed, the tags stay queued until the
     * turnOnPush callback flushes them; if the switch is off they are not queued at all.
     */
    override fun addTags(tags: Set<String>) {
        synchronized(this) {
            super.addTags(tags)
            if (isTurnOn) {
                Log.d("PushAlliance", "VivoAdapter addTags，start mNeedAddTags=$mNeedAddTags")
                mNeedAddTags.addAll(tags)
                Log.d("PushAlliance", "VivoAdapter addTags，end mNeedAddTags=$mNeedAddTags")
                requestAllTags()
            } else {
                Log.e("PushAlliance", "请调用turnOnPush()打开推送功能！")
            }
        }
    }

    override fun cleanTags(tags: Set<String>) {
        synchronized(this) {
            super.cleanTags(tags)
            if (isTurnOn) {
                Log.d("PushAlliance", "VivoAdapter cleanTags，start mNeedDelTags=$mNeedDelTags")
                mNeedDelTags.addAll(tags)
                Log.d("PushAlliance", "VivoAdapter cleanTags，end mNeedDelTags=$mNeedDelTags")
                requestAllTags()
            } else {
                Log.e("PushAlliance", "请调用turnOnPush()打开推送功能！")
            }
        }
    }

    /**
     * Both queues are filled before a single sync, so syncTags can weigh the delete queue against
     * the add queue in the same pass.
     */
    override fun addAndDelTags(addTags: Set<String>, delTags: Set<String>) {
        synchronized(this) {
            super.addAndDelTags(addTags, delTags)
            if (isTurnOn) {
                Log.d("PushAlliance", "VivoAdapter addAndDelTags，start mNeedAddTags=$mNeedAddTags")
                mNeedAddTags.addAll(addTags)
                Log.d("PushAlliance", "VivoAdapter addAndDelTags，end mNeedAddTags=$mNeedAddTags")
                Log.d("PushAlliance", "VivoAdapter addAndDelTags，start mNeedDelTags=$mNeedDelTags")
                mNeedDelTags.addAll(delTags)
                Log.d("PushAlliance", "VivoAdapter addAndDelTags，end mNeedDelTags=$mNeedDelTags")
                requestAllTags()
            } else {
                Log.e("PushAlliance", "请调用turnOnPush()打开推送功能！")
            }
        }
    }

    //清空标签
    override fun cleanAllTags() {
        synchronized(this) {
            super.cleanAllTags()
            if (isTurnOn) {
                Log.d("PushAlliance", "VivoAdapter cleanAllTags")
                // With true, the sync replaces both queues with a delete of every topic the client
                // currently reports.
                requestAllTags(true)
            } else {
                Log.e("PushAlliance", "请调用turnOnPush()打开推送功能！")
            }
        }
    }

    /**
     * 开启推送功能开关
     */
    override fun turnOnPush() {
        super.turnOnPush()
        Log.d("PushAlliance", "VivoAdapter turnOnPush isTurnOn=$isTurnOn")
        if (isTurnOn) return
        isTurnOn = true
        // State 0 or 1 counts as success; on success the queued tags are flushed, otherwise the
        // switch is reset so a later call can try again.
        PushClient.getInstance(context).turnOnPush { state ->
            Log.d("PushAlliance", "VivoAdapter turnOnPush state=$state")
            Log.d("PushAlliance", "VivoAdapter turnOnPush regId=${PushClient.getInstance(context).regId}")
            if (state == 0 || state == 1) {
                isTurnOnPush = true
                isTurnOn = true
                requestAllTags()
            } else {
                isTurnOn = false
            }
        }
    }

    /**
     * 关闭推送功能开关
     */
    override fun turnOffPush() {
        super.turnOffPush()
        Log.d("PushAlliance", "VivoAdapter turnOffPush isTurnOn=$isTurnOn")
        if (!isTurnOn) return
        // Cleared before the callback so tag calls made in the meantime are rejected; a failing
        // state sets it back.
        isTurnOn = false
        PushClient.getInstance(context).turnOffPush { state ->
            Log.d("PushAlliance", "VivoAdapter turnOffPush state=$state")
            if (state == 0 || state == 1) {
                isTurnOnPush = false
                isTurnOn = false
                Log.d("PushAlliance", "VivoAdapter turnOffPush 重新再同步一次！")
                // Local bookkeeping is dropped, so tags queued before the switch-off are not sent
                // after a later turnOnPush.
                mNeedAddTags.clear()
                mNeedDelTags.clear()
                mAddSuccessTags.clear()
                requestAllTags()
            } else {
                isTurnOn = true
            }
        }
    }

    /**
     * 同步服务器标签
     */
    private fun requestAllTags(isDelAllTags: Boolean = false) {
        if (!isTurnOnPush) {
            Log.e("PushAlliance", "VivoAdapter vivo推送功能还未打开（注：检查下Vivo推送功能是否申请）！")
            return
        }
        Log.e("PushAlliance", "VivoAdapter 开始获取服务器中已添加的标签！")
        // The topic list is read once and used both to seed the success set and, for a full clear,
        // as the delete list.
        val topics = PushClient.getInstance(context).topics
        if (isDelAllTags) {
            delAllTags(topics)
            // Pending add retries are dropped as well, so the handler stops replaying adds that
            // the clear would undo; delete retries are kept.
            mAddFailTags.clear()
        }
        // Runs after delAllTags, so the newly filled delete queue is pruned against the same topic
        // list.
        syncTags(topics)
        if (!mNeedAddTags.isEmpty()) {
            callTags(mNeedAddTags, true)
        }
        if (!mNeedDelTags.isEmpty()) {
            callTags(mNeedDelTags, false)
        }
    }

    /**
     * A new listener is created per tag on every call; if the tag already has a failure entry, the
     * older listener stays in the map and keeps driving retries.
     */
    private fun callTags(tags: HashSet<String>, isSubscribe: Boolean) {
        Log.e("PushAlliance", "VivoAdapter callTags state=${if (isSubscribe) "订阅标签" else "取消标签"}")
        tags.forEach {
            if (isSubscribe) {
                PushClient.getInstance(context).setTopic(it, TagAddListener(mHandler, it, mNeedAddTags, mAddSuccessTags, mAddFailTags))
            } else {
                PushClient.getInstance(context).delTopic(it, TagDelListener(mHandler, it, mNeedDelTags, mAddSuccessTags, mDelFailTags))
            }
        }
    }

    private fun syncTags(tags: List<String>) {
        //==========增加标签处理start==========
        Log.e("PushAlliance", "VivoAdapter start successTags=$mAddSuccessTags")
        // The success set is reset to exactly what the client reports, discarding what earlier
        // callbacks recorded.
        mAddSuccessTags.clear()
        if (!tags.isEmpty()) {
            mAddSuccessTags.addAll(tags)
        }
        Log.e("PushAlliance", "VivoAdapter end successTags=$mAddSuccessTags")
        Log.e("PushAlliance", "VivoAdapter start needAddTags=$mNeedAddTags")
        // Whatever filterTags returns for the reported topics and the add queue is removed from
        // the add queue, so only the rest go to setTopic.
        val needAddFilterTags = FilterTagUtils.filterTags(mAddSuccessTags, mNeedAddTags)
        mNeedAddTags.removeAll(needAddFilterTags)
        Log.e("PushAlliance", "VivoAdapter end needAddTags=$mNeedAddTags")
        //==========增加标签处理end==========

        //==========删除标签处理start==========
        Log.e("PushAlliance", "VivoAdapter start1 needDelTags=$mNeedDelTags")
        // The delete queue is cut by whatever nonFilterTags returns for the reported topics and
        // that queue.
        val nondNeedDelFilterTags = FilterTagUtils.nonFilterTags(mAddSuccessTags, mNeedDelTags)
        mNeedDelTags.removeAll(nondNeedDelFilterTags)
        Log.e("PushAlliance", "VivoAdapter end1 needDelTags=$mNeedDelTags")

        Log.e("PushAlliance", "VivoAdapter start2 needDelTags=$mNeedDelTags")
        // Uses the add queue after its pruning above, so the add block must run before this one.
        val nondNeedDelFilterTags1 = FilterTagUtils.filterTags(mNeedAddTags, mNeedDelTags)
        mNeedDelTags.removeAll(nondNeedDelFilterTags1)
        Log.e("PushAlliance", "VivoAdapter end2 needDelTags=$mNeedDelTags")
        //==========删除标签处理end==========
    }

    /**
     * Queued adds and deletes are discarded and the delete queue becomes a copy of the reported
     * topics; for example, topics [a, b] with pending add c leave needDel {a, b} and needAdd
     * empty.
     */
    private fun delAllTags(tags: List<String>) {
        mNeedDelTags.clear()
        mNeedAddTags.clear()
        tags.forEach {
            mNeedDelTags.add(it)
        }
    }

    /**
     * Holds the adapter's own sets and map, so its callbacks change adapter state directly.
     */
    class TagAddListener(private val mHandler: MyHandler,
                         private val tag: String,
                         private val mNeedAddTags: HashSet<String>,
                         private val mAddSuccessTags: HashSet<String>,
                         private val mAddFailTags: HashMap<String, IPushActionListener>) : IPushActionListener {
        /**
         * Counts failures of this listener instance only.
         */
        private var numFail: Int = 0
        override fun onStateChanged(state: Int) {
            Log.e("PushAlliance", "VivoAdapter setTopic tag=$tag,state=$state")
            if (state == 0 || state == 1) {
                Log.e("PushAlliance", "VivoAdapter setTopic start successTags=$mAddSuccessTags")
                mAddFailTags.remove(tag)
                // A confirmed tag leaves both the pending queue and the retry map.
                mNeedAddTags.remove(tag)
                mAddSuccessTags.add(tag)
                Log.e("PushAlliance", "VivoAdapter setTopic end successTags=$mAddSuccessTags")
            } else {
                numFail++
                if (mAddFailTags[tag] == null) {
                    mAddFailTags[tag] = this
                }
                Log.e("PushAlliance", "VivoAdapter sendAddFail numFail=$numFail")
                // Delay for the retry request: failures 1–5 ask for 500 ms, 6–10 for 1000 ms,
                // 11–15 for 2000 ms, so the 7th failure asks for 1000 ms; the request is ignored
                // if a retry is already queued.
                if (numFail <= 5) {
                    mHandler.sendAddFail(500)
                } else if (numFail <= 10) {
                    mHandler.sendAddFail(1000)
                } else if (numFail <= 15) {
                    mHandler.sendAddFail(2000)
                } else {
                    // On the 16th failure the tag leaves the retry map but stays in mNeedAddTags,
                    // so the next requestAllTags tries it again with a fresh listener.
                    mAddFailTags[tag]?.let { mAddFailTags.remove(tag) }
                }
            }
        }
    }

    /**
     * Mirrors TagAddListener for delTopic: success removes the tag from the success set, the
     * delete queue and the delete retry map, and failures follow the same 500/1000/2000 ms steps
     * and stop after 15.
     */
    class TagDelListener(private val mHandler: MyHandler,
                         private val tag: String,
                         private val mNeedDelTags: HashSet<String>,
                         private val mAddSuccessTags: HashSet<String>,
                         private val mDelFailTags: HashMap<String, IPushActionListener>) : IPushActionListener {
        private var numFail: Int = 0

        override fun onStateChanged(state: Int) {
            Log.e("PushAlliance", "VivoAdapter delTopic tag=$tag,state=$state")
            if (state == 0 || state == 1) {
                Log.e("PushAlliance", "VivoAdapter delTopic start successTags=$mAddSuccessTags")
                mDelFailTags.remove(tag)
                mAddSuccessTags.remove(tag)
                mNeedDelTags.remove(tag)
                Log.e("PushAlliance", "VivoAdapter delTopic end successTags=$mAddSuccessTags")
            } else {
                numFail++
                if (mDelFailTags[tag] == null) {
                    mDelFailTags[tag] = this
                }
                Log.e("PushAlliance", "VivoAdapter sendDelFail numFail=$numFail")
                if (numFail <= 5) {
                    mHandler.sendDelFail(500)
                } else if (numFail <= 10) {
                    mHandler.sendDelFail(1000)
                } else if (numFail <= 15) {
                    mHandler.sendDelFail(2000)
                } else {
                    mDelFailTags[tag]?.let { mDelFailTags.remove(tag) }
                }
            }
        }
    }

    /**
     * Message 1 replays failed adds and message 2 replays failed deletes; being bound to the main
     * looper, the replays run on the main thread whatever thread reported the failure.
     */
    class MyHandler(private val context: Context, private val mAddFailTags: HashMap<String, IPushActionListener>,
                    private val mDelFailTags: HashMap<String, IPushActionListener>) : Handler(Looper.getMainLooper()) {

        override fun dispatchMessage(msg: Message) {
            // The base dispatch runs first; the retry work is done here rather than in
            // handleMessage.
            super.dispatchMessage(msg)
            when (msg.what) {
                1 -> {
                    // An empty map ends the retry loop and cancels any queued message of this
                    // kind.
                    if (mAddFailTags.isEmpty()) {
                        removeMessages(1)
                        return
                    }
                    // Each stored listener is passed back in, so its onStateChanged decides
                    // whether the tag leaves the map.
                    mAddFailTags.forEach { entry ->
                        PushClient.getInstance(context).setTopic(entry.key, entry.value)
                    }
                    removeMessages(1)
                    // While entries remain this reposts every 1000 ms, and sendAddFail calls made
                    // meanwhile find a message queued and return, so after the first retry the
                    // interval stays at 1000 ms.
                    sendEmptyMessageDelayed(1, 1000)
                }
                // Same loop as message 1, for the delete map and delTopic.
                2 -> {
                    if (mDelFailTags.isEmpty()) {
                        removeMessages(2)
                        return
                    }
                    mDelFailTags.forEach { entry ->
                        PushClient.getInstance(context).delTopic(entry.key, entry.value)
                    }
                    removeMessages(2)
                    sendEmptyMessageDelayed(2, 1000)
                }
            }
        }

        fun sendAddFail(delayTime: Long) {
            // At most one add retry message is queued at a time, and the first caller's delay is
            // the one used.
            if (mAddFailTags.isEmpty() || hasMessages(1)) return
            sendEmptyMessageDelayed(1, delayTime)
        }

        fun sendDelFail(delayTime: Long) {
            if (mDelFailTags.isEmpty() || hasMessages(2)) return
            sendEmptyMessageDelayed(2, delayTime)
        }
    }
}
