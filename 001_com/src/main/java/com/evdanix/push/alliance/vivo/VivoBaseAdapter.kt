/*
 * Queues tag add and delete requests for PushClient and reconciles them with a list of bound tags.
 * The public tag calls fill mNeedAddTags or mNeedDelTags. Once push is turned on and confirmed,
 * they call the subclass's requestAllTags. syncTags then prunes both queues against the bound
 * list. init must run first because it creates the three sets, and tag calls are ignored until
 * turnOnPush has been called.
 */
package com.evdanix.push.alliance.vivo

import android.content.Context
import com.evdanix.push.alliance.BasePushAdapter
import com.evdanix.push.alliance.PushAlliance.Companion.TAG
import com.evdanix.push.alliance.utils.FilterTagUtils
import com.tencent.mars.xlog.Log
import com.vivo.push.PushClient
import com.vivo.push.util.VivoPushException
import java.util.LinkedHashSet

abstract class VivoBaseAdapter(var context: Context) : BasePushAdapter() {

    /**
     * Holds pending adds, pending deletes and the tags last reported as bound. All three are
     * created in init, so touching them earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var mNeedAddTags: LinkedHashSet<String>
    protected lateinit var mNeedDelTags: LinkedHashSet<String>
    protected lateinit var mAddSuccessTags: LinkedHashSet<String>

    /**
     * Set as soon as turn-on is requested, so tag calls are queued from then on; reset to false if
     * the client reports a failure state.
     */
    private var isTurnOn: Boolean = false

    /**
     * Set only when the turn-on callback reports state 0 or 1; checkPushOpen reads it to decide
     * whether requestAllTags may run now.
     */
    private var isTurnOnPush: Boolean = false

    /**
     * Remembers a cleanAllTags call made before push was confirmed, so the turn-on callback runs
     * requestAllTags(true) instead of a normal sync.
     */
    private var isAllDel: Boolean = false

    companion object {
        const val VIVO_TAG = "VivoAdapter"
    }

    //检查是否支持
    override fun isSupport(): Boolean {
        return PushClient.getInstance(context).isSupport()
    }

    private fun checkPushOpen(): Boolean {
        val isSupport = isTurnOnPush
        if (!isSupport) {
            Log.e(TAG, "${VIVO_TAG} vivo推送功能还未打开（注：检查下Vivo推送功能是否申请）！")
        }
        return isSupport
    }

    abstract fun requestAllTags(isDelAllTags: Boolean = false)

    //屏蔽Push功能
    override fun pausePush() {
        turnOffPush()
    }

    //恢复Push功能
    override fun resumePush() {
        turnOnPush()
    }

    @Throws(VivoPushException::class)
    override fun init() {
        super.init()
        Log.d(TAG, "$VIVO_TAG init")
        // The sets are recreated on every init, so anything queued before is discarded.
        mNeedAddTags = LinkedHashSet()
        mNeedDelTags = LinkedHashSet()
        mAddSuccessTags = LinkedHashSet()
        //初始化推送服务
        PushClient.getInstance(context).initialize()
    }

    //同步差异点
    protected fun syncTags(boundTagList: MutableList<String>) {
        // Example: with bound [a,b], needAdd [a,c] and needDel [b,d], the steps leave success
        // [a,b], needAdd [c] and needDel [b], since a is already bound and d is not.
        Log.e(TAG, "${VIVO_TAG} start successTags=${mAddSuccessTags}")
        //clear
        mAddSuccessTags.clear()
        if (!boundTagList.isEmpty()) {
            mAddSuccessTags.addAll(boundTagList)
        }
        Log.e(TAG, "${VIVO_TAG} end successTags=${mAddSuccessTags}")
        Log.e(TAG, "${VIVO_TAG} start needAddTags=${mNeedAddTags}")
        //过滤一次差异点 去掉mNeedAddTags中成功的(否则添加的tag 可能会变为重复)
        val clearfyTags = FilterTagUtils.filterTags(mAddSuccessTags, mNeedAddTags);
        mNeedAddTags.removeAll(clearfyTags);
        Log.e(TAG, "${VIVO_TAG} end needAddTags=${mNeedAddTags}")
        // An empty bound list skips the bound-only filter, so pending deletes are kept instead of
        // all being dropped.
        val isFirstTurnOnPush = boundTagList.size == 0
        Log.e(TAG, "${VIVO_TAG} start1 isFirstTurnOnPush=${isFirstTurnOnPush}")
        if (!isFirstTurnOnPush) {
            Log.e(TAG, "${VIVO_TAG} start1 needDelTags=${mNeedDelTags}")
            val nonFilterTags = FilterTagUtils.nonFilterTags(mAddSuccessTags, mNeedDelTags)
            mNeedDelTags.removeAll(nonFilterTags)
            Log.e(TAG, "${VIVO_TAG} end1 needDelTags=${mNeedDelTags}")
        }
        Log.e(TAG, "${VIVO_TAG} start2 needDelTags=${mNeedDelTags}")
        //过滤获取与mNeedAddTags相同的tag，有一些重复tags
        val clearfyDelTags2 = FilterTagUtils.filterTags(mNeedAddTags, mNeedDelTags);
        mNeedDelTags.removeAll(clearfyDelTags2)
        Log.e(TAG, "${VIVO_TAG} end2 needDelTags=${mNeedDelTags}")
    }

    protected fun delAllTags(tags: MutableList<String>) {
        // The given tags become the only pending deletes, and nothing is left to add.
        mNeedDelTags.clear()
        mNeedAddTags.clear()
        for (tag in tags) {
            mNeedDelTags.add(tag)
        }
    }

    @Synchronized
    override fun addTags(tags: Set<String>) {
        super.addTags(tags)
        // Before turnOnPush the tags are not queued at all; after it but before confirmation, they
        // wait for the requestAllTags call made by the turn-on callback.
        if (!isTurnOn) {
            Log.e(TAG, "请调用turnOnPush()打开推送功能！")
            return
        }
        Log.d(TAG, "$VIVO_TAG addTags，start mNeedAddTags=${mNeedAddTags}")
        mNeedAddTags.addAll(tags)
        Log.d(TAG, "$VIVO_TAG addTags，end mNeedAddTags=${mNeedAddTags}")
        if (!checkPushOpen()) {
            return
        }
        requestAllTags()
    }

    @Synchronized
    override fun cleanTags(tags: Set<String>) {
        super.cleanTags(tags)
        if (!isTurnOn) {
            Log.e(TAG, "请调用turnOnPush()打开推送功能！")
            return
        }
        Log.d(TAG, "$VIVO_TAG cleanTags，start mNeedDelTags=${mNeedDelTags}")
        mNeedDelTags.addAll(tags)
        Log.d(TAG, "$VIVO_TAG cleanTags，end mNeedDelTags=${mNeedDelTags}")
        if (!checkPushOpen()) {
            return
        }
        requestAllTags()
    }

    @Synchronized
    override fun cleanAllTags() {
        super.cleanAllTags()
        if (!isTurnOn) {
            Log.e(TAG, "请调用turnOnPush()打开推送功能！")
            return
        }
        if (!checkPushOpen()) {
            // While push is unconfirmed, the full clear is deferred through isAllDel instead of
            // being lost.
            isAllDel = true
            return
        }
        isAllDel = false
        Log.d(TAG, "$VIVO_TAG cleanAllTags")
        requestAllTags(true)
    }

    @Synchronized
    override fun addAndDelTags(addTags: Set<String>, delTags: Set<String>) {
        super.addAndDelTags(addTags, delTags)
        if (!isTurnOn) {
            Log.e(TAG, "请调用turnOnPush()打开推送功能！")
            return
        }
        Log.d(TAG, "$VIVO_TAG addAndDelTags，start mNeedAddTags=${mNeedAddTags}")
        mNeedAddTags.addAll(addTags)
        Log.d(TAG, "$VIVO_TAG addAndDelTags，end mNeedAddTags=${mNeedAddTags}")
        Log.d(TAG, "$VIVO_TAG addAndDelTags，start mNeedDelTags=${mNeedDelTags}")
        mNeedDelTags.addAll(delTags)
        Log.d(TAG, "$VIVO_TAG addAndDelTags，end mNeedDelTags=${mNeedDelTags}")
        if (!checkPushOpen()) {
            return
        }
        requestAllTags()
    }

    //打开通知
    override fun turnOnPush() {
        super.turnOnPush()
        Log.d(TAG, "${VIVO_TAG} turnOnPush isTurnOn=${isTurnOn}")
        if (isTurnOn) {
            return
        }
        // Set before the asynchronous callback, so repeated calls return early while the request
        // is pending.
        isTurnOn = true
        PushClient.getInstance(context).turnOnPush { state ->
            Log.d(TAG, "${VIVO_TAG} turnOnPush state=${state}")
            Log.d(TAG, "${VIVO_TAG} turnOnPush regId=${PushClient.getInstance(context).regId}")
            // States 0 and 1 count as success; a deferred full clear takes priority over the
            // normal sync.
            if (state == 0 || state == 1) {
                isTurnOn = true
                isTurnOnPush = true
                if (isAllDel) {
                    isAllDel = false
                    requestAllTags(true)
                } else {
                    requestAllTags()
                }
            } else {
                isTurnOn = false
            }
        }
    }

    //关闭通知
    override fun turnOffPush() {
        super.turnOffPush()
        Log.d(TAG, "${VIVO_TAG} turnOffPush isTurnOn=${isTurnOn}")
        if (!isTurnOn) {
            return
        }
        // Cleared up front; a failure state in the callback sets it back to true.
        isTurnOn = false
        PushClient.getInstance(context).turnOffPush { state ->
            Log.d(TAG, "${VIVO_TAG} turnOffPush state=${state}")
            if (state != 0 && state != 1) {
                isTurnOn = true
            } else {
                isTurnOn = false
                isTurnOnPush = false
                Log.d(TAG, "${VIVO_TAG} turnOffPush 重新再同步一次！")
                // On success all three sets are emptied before requestAllTags, so the sync starts
                // with no local tag state.
                mNeedAddTags.clear()
                mNeedDelTags.clear()
                mAddSuccessTags.clear()
                requestAllTags()
            }
        }
    }
}
