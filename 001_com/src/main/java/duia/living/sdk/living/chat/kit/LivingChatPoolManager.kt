/*
 * Buffers incoming live-chat messages in a first-level pool and releases them in batches for the
 * chat view to animate. doFirstComming must run first: it stores the callback and view manager,
 * seeds the pool with a placeholder entry and sets the pool cap from the SDK level, then creates
 * the timer task after one second. On each tick the timer listener moves a batch from
 * messageListPool into messageListTemp and hands it to the view manager. The pool listener passed
 * along with that batch can call clenPool to replace everything with a given list. Both lists are
 * CopyOnWriteArrayList, so iterating them never throws ConcurrentModificationException while
 * another call changes them.
 */
package duia.living.sdk.living.chat.kit

import android.os.Build

import duia.living.sdk.chat.tools.ChatPoolListener
import duia.living.sdk.chat.tools.ChatUtils
import duia.living.sdk.chat.tools.ChatViewManager
import duia.living.sdk.chat.tools.DuiaChatMessage
import duia.living.sdk.core.helper.common.LoggerHelper

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

import unnamed.ViewClickUtils

class LivingChatPoolManager {
    private var message: DuiaChatMessage? = null
    /**
     * Checked before each non-placeholder add; because the test is size > POOLMaxNum, the pool can
     * hold POOLMaxNum + 1 entries.
     */
    var POOLMaxNum: Int = 50
    var messageListPool: CopyOnWriteArrayList<DuiaChatMessage> = CopyOnWriteArrayList()
    var messageListTemp: CopyOnWriteArrayList<DuiaChatMessage> = CopyOnWriteArrayList()
    var ifFinishFirstWarn: Boolean? = false //第一次警告是否完成了
    var ifAddFirstChat: Boolean = true //如果为true,加入警告消息
    /**
     * Selects the oldest-first batching rules in doCurrentTimeMsgsList; the timer listener clears
     * it after the first non-empty batch is animated.
     */
    var ifShowFirstAnim: Boolean = true //为true时按首次动画方式取数据
    var livingchatTimer: DuiaLivingChatTimerTask? = null
    var viewManager: ChatViewManager? = null//数据监听，插入列表
    /**
     * Makes doFirstComming run once per instance; destroy does not reset it.
     */
    var isAlreadyDoFirstComming = false // 是否已经执行过首次加载
    var chatHandlerMsgCallback: LivingChatHandlerMsgCallback? = null
    /**
     * Timer callback: builds the next batch and, only when it is non-empty, starts the animation
     * and leaves first-animation mode, so empty ticks keep the first-animation rules.
     */
    var livingChatTimerLister = DuiaLivingChatTimerLister {
        doCurrentTimeMsgsList(ifShowFirstAnim, 0)
        if (messageListTemp.size > 0) {
            viewManager?.startAnim(ifShowFirstAnim, messageListTemp, chatPoolLister)
            ifShowFirstAnim = false
        }
    }

    /**
     * Handed to the view manager with each animated batch; whatever list it reports replaces the
     * pool through clenPool.
     */
    var chatPoolLister = ChatPoolListener { clenPool(it) }


    fun addMessageToPool(msg: DuiaChatMessage?) {
        //插入第一条数据
        if (msg == null && ifAddFirstChat) {
            val message = DuiaChatMessage()
            message.strText = ("inliving")
            message.strRich = ("inliving")
            message.viewType = (-1)
            LoggerHelper.e(
                "addMessageToPool 处理第法律警告开始...",
                "",
                false,
                "直播聊天DuiaLivingCCKit>>行数:${Thread.currentThread().getStackTrace()[2].getLineNumber()}"
            )
            messageListPool.add(0, message)
            ifAddFirstChat = false
        } else {
            // Messages over the cap are discarded before transformation, not queued. Example with
            // cap 30: at size 31 the message is dropped; at size 30 it is accepted and the size
            // reaches 31.
            if (messageListPool.size > POOLMaxNum) {
                //数据超过一定程度，直接丢弃
                LoggerHelper.e(
                    "addMessageToPool 聊天当前一级数据池数据是${POOLMaxNum}，数据太大丢一下下",
                    "",
                    false,
                    "直播聊天DuiaLivingCCKit>>行数:${Thread.currentThread().getStackTrace()[2].getLineNumber()}"
                )
                return
            }
            // A failing transform is caught and printed, so nothing is added or reported for that
            // message and the caller continues.
            try {
                var dMessage = ChatUtils.chatTransform(msg)
                messageListPool.add(dMessage)
                if (chatHandlerMsgCallback != null) {
                    chatHandlerMsgCallback?.startNoty(dMessage)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    fun clearLastMsgs() {
        messageListPool.clear()
        messageListTemp.clear()
        viewManager?.mAdapter?.notifyDataSetChanged()
    }

    /**
     * Same clearing as clearLastMsgs, plus asking the callback to reset its UI data.
     */
    fun clearLastMsgsByLink0() {
        messageListPool.clear()
        messageListTemp.clear()
        viewManager?.mAdapter?.notifyDataSetChanged()
        if (chatHandlerMsgCallback != null) {
            chatHandlerMsgCallback?.resetuiCleanData()
        }
    }

    /**
     * 清理数据池
     */
    fun clenPool(list_seekTemp: List<DuiaChatMessage>) {
        LoggerHelper.e("doCurrentTimeMsgsList:clenPool 清理数据池", "", false, "直播聊天DuiaLivingCCKit>>行数:${Thread.currentThread().getStackTrace()[2].getLineNumber()}")
        // Everything, including any batch not yet shown, is wiped before the replacement list is
        // loaded.
        clearLastMsgsByLink0()
        if (list_seekTemp.isEmpty()) {
            clearLastMsgs()
        } else {
            viewManager?.rv_chat_content?.stop()
            viewManager?.mAdapter?.clearAdapterData(viewManager?.rv_chat_content)
            // Re-adding goes through the normal cap, so at most POOLMaxNum + 1 messages are kept:
            // with cap 30 and 50 messages, the first 31 survive.
            for (message in list_seekTemp) {
                addMessageToPool(message)
            }
            // Type -1 drains the whole pool into messageListTemp regardless of animation mode.
            doCurrentTimeMsgsList(false, -1)
            if (messageListTemp.size > 0) {
                LoggerHelper.e("doCurrentTimeMsgsList:messageListTemp.size${messageListTemp.size}" + "滑动刷新个数:${messageListTemp.size}",
                        "", false,
                        "直播聊天DuiaLivingCCKit>>行数:${Thread.currentThread().getStackTrace()[2].getLineNumber()}")
                viewManager?.startAnimBySeekNoty(messageListTemp)
            }

        }

    }


    fun creatTimerTask() {
        // Created lazily and only once, so repeated calls do not start a second timer.
        if (livingchatTimer == null) livingchatTimer = DuiaLivingChatTimerTask(livingChatTimerLister)
    }

    fun destroy() {
        try {
            // Timer and task are cancelled and dropped before the view manager is stopped and the
            // lists cleared; any exception here is swallowed.
            livingchatTimer?.timer?.cancel()
            livingchatTimer?.timer = null
            livingchatTimer?.cancel()
            livingchatTimer = null
            viewManager?.stop()//提交掉所有即将开启的Runnable,禁止其执行
            clearLastMsgs()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 从一级数据池取出本次要显示的消息，放入临时列表
     */
    fun doCurrentTimeMsgsList(ifShowFirstAnim: Boolean, type: Int) {
        // Each call starts from an empty batch, so a previous batch is not carried over.
        messageListTemp.clear()
        if (type == -1)/*全部取出*/ {
            messageListTemp.addAll(
                messageListPool.subList(
                    0,
                    messageListPool.size
                )
            )
            // removeAll removes every pool element equal to one in the batch, not just the
            // positions that were copied.
            messageListPool.removeAll(messageListPool.subList(0, messageListPool.size));
        } else {

            if (!ifShowFirstAnim) {
                // Normal mode takes the newest messages from the tail and leaves older ones for
                // later ticks. Over 50 gives the last 30 (60 leaves 30), 15 to 50 gives the last
                // 14 (40 leaves 26), and 14 or fewer gives all.
                if (messageListPool.size >= 100 || (messageListPool.size > 50 && messageListPool.size <= 100)) {
                    messageListTemp.addAll(
                        messageListPool.subList(
                            messageListPool.size - 30,
                            messageListPool.size
                        )
                    )
                    messageListPool.removeAll(
                        messageListPool.subList(
                            messageListPool.size - 30,
                            messageListPool.size
                        )
                    );
                } else if (messageListPool.size > 30 && messageListPool.size <= 50 || (messageListPool.size in 15..30)) {
                    messageListTemp.addAll(
                        messageListPool.subList(
                            messageListPool.size - 14,
                            messageListPool.size
                        )
                    )
                    messageListPool.removeAll(
                        messageListPool.subList(
                            messageListPool.size - 14,
                            messageListPool.size
                        )
                    );
                } else if (messageListPool.size <= 14) {
                    messageListTemp.addAll(
                        messageListPool.subList(
                            0,
                            messageListPool.size
                        )
                    )
                    messageListPool.removeAll(messageListPool.subList(0, messageListPool.size));
                }
            } else {
                // First-animation mode takes the oldest messages from the head. One message is
                // taken alone, 2 to 15 gives all but the last (10 gives 9 and leaves 1), and over
                // 15 gives the first 15. An empty pool yields nothing.
                if (messageListPool.size in 1..15) {
                    if (messageListPool.size == 1) {
                        messageListTemp.addAll(
                            messageListPool.subList(
                                0,
                                1
                            )
                        )
                        messageListPool.removeAll(messageListPool.subList(0, 1));
                    } else {
                        //取除最后一个以外的全部
                        messageListTemp.addAll(
                            messageListPool.subList(
                                0,
                                messageListPool.size - 1
                            )
                        )
                        messageListPool.removeAll(messageListPool.subList(0, messageListPool.size - 1));
                    }
                } else if (messageListPool.size > 15) {
                    messageListTemp.addAll(
                        messageListPool.subList(
                            0,
                            15
                        )
                    )
                    messageListPool.removeAll(messageListPool.subList(0, 15));
                }
            }

        }
        if (messageListTemp.size > 0) {
            LoggerHelper.e("doCurrentTimeMsgsList:messageListTemp.size${messageListTemp.size}还有:${messageListPool.size}",
                    "", false,
                    "直播聊天DuiaLivingCCKit>>行数:${Thread.currentThread().getStackTrace()[2].getLineNumber()}")
        }
    }

    /**
     * 第一次1秒钟后才启动定时任务
     */
    fun doFirstComming(chatHandlerMsgCallback: LivingChatHandlerMsgCallback, viewManager: ChatViewManager) {
        if (isAlreadyDoFirstComming) {
            return
        }
        isAlreadyDoFirstComming = true
        this.chatHandlerMsgCallback = chatHandlerMsgCallback
        this.viewManager = viewManager

        // Seeds the placeholder; no timer exists until the one-second delay below fires, so no
        // batch is drawn before then.
        addMessageToPool(null)
        ViewClickUtils.doSomeThingDelay(TimeUnit.MILLISECONDS, 1000L, null) {
            ifFinishFirstWarn = true
            creatTimerTask()
        }

        // Cap by SDK level: 26 and above gives 30, 24 to 25 gives 20, and 23 or below gives 12.
        if (Build.VERSION.SDK_INT >= 26) {
            POOLMaxNum = 30
        } else if (Build.VERSION.SDK_INT > 23 && Build.VERSION.SDK_INT < 26) {
            POOLMaxNum = 20
        } else if (Build.VERSION.SDK_INT > 23) {
            return
        } else {
            POOLMaxNum = 12
        }

    }

}
