/*
 * Buffers chat messages for recorded playback in a capped first-level pool, and a timer callback
 * moves a batch of them into a second-level list that ChatViewManager animates. doFirstComming
 * must run first: it stores the callback and view manager, sets the pool cap from the SDK level,
 * and creates the timer task once. On a seek, cleanPool (also reachable through chatPoolLister)
 * wipes both lists and the adapter, then refills the pool from the given messages and moves all of
 * them to the display list at once. Both lists are CopyOnWriteArrayList, so iterating one while it
 * changes works on a snapshot.
 */
package duia.living.sdk.record.chat.kit

import android.os.Build

import duia.living.sdk.chat.tools.ChatPoolListener
import duia.living.sdk.chat.tools.ChatViewManager
import duia.living.sdk.chat.tools.DuiaChatMessage
import duia.living.sdk.core.helper.common.LoggerHelper
import duia.living.sdk.living.chat.kit.DuiaLivingChatTimerLister
import duia.living.sdk.living.chat.kit.DuiaLivingChatTimerTask

import java.util.concurrent.CopyOnWriteArrayList

/**
 * 类描述：一级数据池>二级展示池
 */
class RecordChatPoolManager {
    /**
     * The default of 50 only holds until doFirstComming replaces it with 30, 20 or 12.
     */
    var POOLMaxNum = 50//一级缓存池容量
    private var message: DuiaChatMessage? = null//弹幕对象
    var messageListPool = CopyOnWriteArrayList<DuiaChatMessage>()//一级容器
    var messageListTemp = CopyOnWriteArrayList<DuiaChatMessage>()//动画播放的二级容器
    var isAlreadyDoFirstComming = false//是否已经初始化

    var livingchatTimer     :DuiaLivingChatTimerTask?=null //开启定时器
    var viewManager         : ChatViewManager? = null //直播viewManager

    var chatHandlerMsgCallback: RecordChatHandlerMsgCallback? = null


    //是否刚完成第一次弹幕循环
    var ifFinishFirstWarn: Boolean? = false
    //刷新弹幕的定时任务监听器
    var livingChatTimerLister = DuiaLivingChatTimerLister {
                     // On each timer tick a batch is moved from the pool into messageListTemp, and
                     // animation starts only if that batch is non-empty.
                     doCurrentTimeMsgsList(0)
            if(messageListTemp.size>0)viewManager?.startAnim(false,messageListTemp,chatPoolLister)
    }

     //清空数据池
    var chatPoolLister = ChatPoolListener { list ->
      cleanPool(list);
    }

    /**
     *  清空数据池
     * */
    fun cleanPool(list_seekTemp:List<DuiaChatMessage>){
        try {
            //先清理容器内所有的消息
            clearLastMsgsByLink0()
            // For an empty list both containers are already cleared; clearLastMsgs clears them
            // again, also removes the adapter data and resets the UI a second time.
            if(list_seekTemp.isEmpty()){
                clearLastMsgs()
                return;
            }
            viewManager ?.rv_chat_content?.stop()
            viewManager?.mAdapter?.clearAdapterData(viewManager?.rv_chat_content)
            //把新消息放到一级缓存池
            for (duiaChatMessage in list_seekTemp){
                // Each message goes through addMessageToPool, so doPlayDanmu fires per message and
                // anything beyond the pool cap is dropped.
                addMessageToPool(duiaChatMessage)
            }

                // With -1 the whole pool moves to the display list at once instead of in a sized
                // batch.
                doCurrentTimeMsgsList(-1);

                if(messageListTemp.size>0){
                    LoggerHelper.e("doCurrentTimeMsgsList:messageListTemp.size" + messageListTemp.size+"滑动刷新个数:"+messageListTemp.size, "", false,
                        "直播聊天DuiaLivingCCKit>>行数:" + Thread.currentThread().stackTrace[2].lineNumber)
                    viewManager?.startAnimBySeekNoty(messageListTemp)
                }

        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * 清空所有数据
     * */
    fun clearLastMsgs() {
        messageListPool.clear()
        messageListTemp.clear()
        viewManager?.mAdapter?.clearAdapterData(viewManager?.rv_chat_content)
        chatHandlerMsgCallback?.resetuiBySeek()

    }

    /**
     * 清空所有缓存数据
     */
    fun clearLastMsgsByLink0() {
        try {
            messageListPool.clear()
            messageListTemp.clear()
            // Unlike clearLastMsgs, this only notifies the adapter and leaves its data in place.
            viewManager?.mAdapter?.notifyDataSetChanged()
            chatHandlerMsgCallback?.resetuiBySeek()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * 创建刷新弹幕的定时任务（只创建一次）
     */
    fun creatTimerTask() {
        // The null check keeps a single timer task, so repeated calls reuse the existing one.
        if(livingchatTimer == null){
            livingchatTimer = DuiaLivingChatTimerTask(livingChatTimerLister)
        }
    }

     /**
     * 停止定时任务并清空所有数据
     */
     fun destroy() {
        try {
            // The timer is cancelled and the view stopped before the lists are cleared, and one
            // catch covers all three steps.
            livingchatTimer?.cancel()
            viewManager?.stop()
            clearLastMsgs()
        }catch (e:Exception){
          e.printStackTrace();
        }
     }

    /**
     *
     * 刷新弹幕定时器执行 把留存的msg 放到 整理 当前循环msg 容器
     * 用新容器记录消息池中需要显示的弹幕
     * 用于弹幕显示
      */

    fun doCurrentTimeMsgsList(type:Int) {

        messageListTemp.clear()

        if(type == -1){
            messageListTemp.addAll(messageListPool!!.subList(0,messageListPool!!.size));
            messageListPool!!.removeAll(messageListPool.subList(0,messageListPool.size))
        }else{
            // Both conditions together mean size > 50, and the newest 30 are taken; for example,
            // with 60 the items at indices 30..59 move and the 30 oldest stay in the pool.
            if (messageListPool!!.size >= 100||(messageListPool!!.size > 50&&messageListPool!!.size <= 100)) {//消息多的时候
                messageListTemp!!.addAll(messageListPool!!.subList(messageListPool!!.size -30, messageListPool.size))
                messageListPool!!.removeAll(messageListPool.subList(messageListPool!!.size -30, messageListPool.size))
            } else if ((messageListPool!!.size > 30&&messageListPool!!.size <= 50)||(messageListPool!!.size > 14&&messageListPool!!.size <= 30)) {//消息中等
                messageListTemp.addAll(messageListPool!!.subList(messageListPool!!.size -14, messageListPool.size))
                messageListPool!!.removeAll(messageListPool.subList(messageListPool!!.size -14, messageListPool.size))
            } else if ( messageListPool!!.size <= 14) {//消息极少
                messageListTemp.addAll(messageListPool!!.subList(0, messageListPool.size))
                messageListPool!!.removeAll(messageListPool.subList(0, messageListPool.size))
            }
        }

    }

     /**
     * 将消息放入弹幕池
     *
     * @param msg 弹幕
     */
     fun addMessageToPool(msg: DuiaChatMessage) {
        // The check is strictly greater, so the pool can reach POOLMaxNum + 1; with a cap of 30,
        // an add at size 30 succeeds and the next one is rejected.
        if(messageListPool!!.size > POOLMaxNum){//缓存池大于上限就抛弃
            LoggerHelper.e("addMessageToPool 聊天当前一级数据池数据是"+POOLMaxNum+"，数据太大丢一下下", "", false,
                "直播聊天DuiaLivingCCKit>>行数:" + Thread.currentThread().stackTrace[2].lineNumber)
            return;
        }
        try {
            //播放弹幕
            if(chatHandlerMsgCallback !=null){
                // doPlayDanmu runs before the add, so if it throws, the message is not added to
                // the pool.
                chatHandlerMsgCallback?.doPlayDanmu(msg);
            }

            //加入队列池内
            messageListPool!!.add(msg);
        }catch (e:Exception){
           e.printStackTrace();
        }
    }

    /**
     *   第一次进场，入口处
     */
    fun doFirstComming(chatHandlerMsgCallback: RecordChatHandlerMsgCallback,viewManager: ChatViewManager){
        // After the first call, later calls are ignored, including their callback and viewManager
        // arguments.
        if(isAlreadyDoFirstComming)return;
        //保证不多次初始化
        isAlreadyDoFirstComming = true

        this.chatHandlerMsgCallback = chatHandlerMsgCallback

        //根据版本大小分级池子的容量
        var sdkInt = Build.VERSION.SDK_INT
        // API 26 and up gets 30, API 24–25 gets 20, and API 23 or below gets 12; every SDK level
        // falls into exactly one branch.
        if (sdkInt>=26){//8 以上系统
              POOLMaxNum = 30
        }else if(sdkInt>23&&sdkInt<26){//6以上系统
            POOLMaxNum = 20
        }else if(sdkInt<=23){
              POOLMaxNum = 12
        }

        this.viewManager = viewManager
        /**
         * 开启定时刷新弹幕
         */
        this.ifFinishFirstWarn = true
        //  开启定时任务
          creatTimerTask()

    }

    /**
     * 状态为 -1 时清空一级和二级容器
     */
    fun setRecordState(state: Int) {
        // Only -1 clears the lists, and the adapter and UI are left as they are; any other value
        // does nothing.
        if (state == -1) {
            try {
                messageListPool.clear()
                messageListTemp.clear()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
