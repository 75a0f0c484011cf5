/*
 * Keeps the vivo push topics on the server in line with the adapter's pending tag sets by sending
 * one setTopic or delTopic call at a time. requestAllTags reads the subscribed topics and
 * registers a listener for each pending tag in two insertion-ordered maps. It then starts
 * MyHandler, which sends the first tag of the add map, or the first of the delete map once the add
 * map is empty. On state 0 or 1 a listener removes its tag from its map and pending set. Every
 * callback schedules the next step 500 ms later, so adapter, listeners and handler share the same
 * maps and sets and the calls run one after another on the main looper.
 */
package com.evdanix.push.alliance.vivo

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.tencent.mars.xlog.Log
import com.vivo.push.IPushActionListener
import com.vivo.push.PushClient
import com.vivo.push.util.VivoPushException

class VivoOrderAdapter (context: Context) : VivoBaseAdapter(context) {

    /**
     * Insertion order decides which tag the handler sends next, and a tag stays in this map until
     * its callback reports state 0 or 1.
     */
    private lateinit var mAddTagsListener: LinkedHashMap<String, IPushActionListener>
    private lateinit var mDelTagsListener: LinkedHashMap<String, IPushActionListener>
    private lateinit var mHandler: MyHandler

    /*********start 实现 VivoBaseAdapter 逻辑**********/

    @Throws(VivoPushException::class)
    override fun init()
    {
        mAddTagsListener = LinkedHashMap()
        mDelTagsListener = LinkedHashMap()
        // The handler holds these same map objects that the listeners later remove from, so the
        // maps must exist before it is built.
        mHandler = MyHandler(context, mAddTagsListener, mDelTagsListener)
        super.init()
    }

    override fun requestAllTags(isDelAllTags: Boolean) {
        Log.d("PushAlliance", "VivoAdapter 开始获取服务器中已添加的标签！")
        val tags = PushClient.getInstance(context).topics
        Log.d("PushAlliance", "VivoAdapter 获取所有订阅的tag = $tags")

        if (isDelAllTags) {
            delAllTags(tags)
            // Pending add listeners from an earlier run are dropped here, and callTags below
            // registers listeners again for the tags still pending.
            mAddTagsListener.clear()
        }

        syncTags(tags)
        // Listeners of tags no longer pending (all of them once turnOffPush has emptied the sets)
        // are dropped, so the chain sends only the calls still needed.
        mAddTagsListener.keys.retainAll(mNeedAddTags)
        mDelTagsListener.keys.retainAll(mNeedDelTags)
        if (!mNeedAddTags.isEmpty()) {
            callTags(mNeedAddTags,true)
        }
        if (!mNeedDelTags.isEmpty()) {
            callTags(mNeedDelTags,false)
        }

        // Starts the chain at once; each listener callback reschedules it, and a run that finds
        // both maps empty sends nothing.
        mHandler.send(0)
    }

    /**
     * 设置/删除标签，为每个标签登记回调，由 mHandler 逐个提交
     * @param tags
     * @param isSubscribe
     */
    private fun callTags(tags: HashSet<String>, isSubscribe: Boolean) {
        Log.d("PushAlliance", "VivoAdapter callTags state=" + if (isSubscribe) "订阅标签" else "取消标签")
        tags.forEach {
            if (isSubscribe) {
                // Putting a tag that is already present replaces its listener but keeps its
                // original position in the LinkedHashMap.
                mAddTagsListener[it] = TagAddListener(it, mHandler,mNeedAddTags, mAddSuccessTags,mAddTagsListener)
            } else {
                mDelTagsListener[it] = TagDelListener(it, mHandler,mNeedDelTags, mAddSuccessTags,mDelTagsListener)
            }
        }
    }

   /*************end 实现 VivoBaseAdapter 逻辑***********/

    class TagAddListener(
            private val tag: String,
            private val mHandler: MyHandler,
            private val mNeedAddTags: HashSet<String>,
            private val mAddSuccessTags: HashSet<String>,
            private val mAddTagsListener: HashMap<String, IPushActionListener>
    ) :IPushActionListener
    {
        // Counts the callbacks this listener has received; it is used only in the log lines.
        private var num: Int = 0
        override fun onStateChanged(state: Int) {
            num++
            Log.d("PushAlliance","VivoAdapter setTopic tag=${tag},state=${state},已执行${num}次")
            // Any other state leaves the tag in the map, so the next handler run sends setTopic
            // for the same tag again.
            if (state == 0 || state == 1) {
                Log.d("PushAlliance","VivoAdapter setTopic start 第${num}次，successTags=${mAddSuccessTags}")
                mAddTagsListener.remove(tag)
                mNeedAddTags.remove(tag)
                mAddSuccessTags.add(tag)
                Log.d("PushAlliance","VivoAdapter setTopic end 第${num}次，successTags=${mAddSuccessTags}")
            }
            mHandler.send(500L)
        }
    }

    class TagDelListener (
            private val tag: String,
            private val mHandler: MyHandler,
            private val mNeedDelTags: HashSet<String>,
            private val mAddSuccessTags: HashSet<String>,
            private val mDelTagsListener: HashMap<String, IPushActionListener>
    ) :IPushActionListener
    {
        private var num: Int = 0
        override fun onStateChanged(state: Int) {
            num++
            Log.d("PushAlliance","VivoAdapter delTopic tag=${tag},state=${state},已执行${num}次")
            if (state == 0 || state == 1) {
                Log.d("PushAlliance","VivoAdapter delTopic start 第${num}次，successTags=${mAddSuccessTags}")
                mDelTagsListener.remove(tag)
                mNeedDelTags.remove(tag)
                // A deleted tag is also taken out of the success set that TagAddListener fills.
                mAddSuccessTags.remove(tag)
                Log.d("PushAlliance","VivoAdapter delTopic end 第${num}次，successTags=${mAddSuccessTags}")
            }
            mHandler.send(500L)
        }
    }

    class MyHandler(private val context: Context
                    ,private val mAddTagsListener: HashMap<String, IPushActionListener>
                    ,private val mDelTagsListener: HashMap<String, IPushActionListener>
    ) :Handler(Looper.getMainLooper()) {

        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)
            // 先处理待添加的标签，全部完成后再处理待删除的标签
            when(msg.what) {
                3 -> {
                    if (!mAddTagsListener.isEmpty()) {
                        val tags = ArrayList(mAddTagsListener.keys)
                        if (!tags.isEmpty()) {
                            // Takes the oldest entry: with keys [a, b], a is sent first, and b is
                            // sent only after a's callback has removed a from the map.
                            val tag = tags.get(0)
                            PushClient.getInstance(context).setTopic(tag, mAddTagsListener[tag])
                        }
                    } else if (!mDelTagsListener.isEmpty()) {
                        val tags = ArrayList(mDelTagsListener.keys)
                        if (!tags.isEmpty()) {
                            val tag = tags.get(0)
                            PushClient.getInstance(context).delTopic(tag, mDelTagsListener[tag])
                        }
                    }
                }
            }
        }

         /**
          * Dropping a queued message 3 first keeps at most one step scheduled, so two callbacks
          * close together still lead to a single next call.
          */
         fun send(delayedTime: Long) {
            if (hasMessages(3)) {
                removeMessages(3)
            }
            sendEmptyMessageDelayed(3,delayedTime)
        }
    }
}
