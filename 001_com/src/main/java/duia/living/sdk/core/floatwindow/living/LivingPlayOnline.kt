/*
 * Base handler for DWLive playback callbacks. Only the stream start and stream end callbacks do
 * any work, and both forward to LivingCCKitControl. Every other callback is an empty hook that a
 * subclass can override, since the class is open.
 */
package duia.living.sdk.core.floatwindow.living

import com.bokecc.sdk.mobile.live.DWLive
import com.bokecc.sdk.mobile.live.pojo.ChatMessage
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo
import com.bokecc.sdk.mobile.live.pojo.PracticeSubmitResultInfo
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo
import duia.living.sdk.core.floatwindow.impl.LivingMediaPlayerImpl
import java.util.ArrayList

open class LivingPlayOnline : LivingMediaPlayerImpl() {

    /**
     * Status changes are ignored here; playback state follows only the stream start and end
     * callbacks.
     */
    override fun onLiveStatus(playStatus: DWLive.PlayStatus?) {
    }

    /**
     * Notifies the kit control only once the stream has actually started, not when login succeeds.
     */
    override fun onStreamStart() {
        //当播放正式开始时,会调用onStreamStart()
        LivingCCKitControl.playerStart()
    }

    /**
     * Called for a normal end and for a forced stop alike; isEnd is not checked, so both cases run
     * the same steps.
     */
    override fun onStreamEnd(isEnd: Boolean) {
        //当播放结束或者被终止时会调用onStreamEnd()
        LivingCCKitControl.playerEnd()
        // Statistics are cancelled after the player is told to end.
        LivingCCKitControl.cancelStatistics()
    }

    /**
     * 接收到被踢出的请求，需要被踢出后的处理请在此方法实现
     * @param type 被踢出的原因
     */
    override fun onKickOut(type: Int) {
    }

    /**
     * 切换文档回调
     *
     * @param docId 当前切换到的文档ID
     * @param docName 文档名
     * @param width 缩略图宽
     * @param height 缩略图高
     * @param pageNum 页码
     * @param docTotalPage 该文档总页数
     */
    override fun onPageChange(docId: String?, docName: String?, width: Int, height: Int, pageNum: Int, docTotalPage: Int) {
    }

    /**
     * 历史聊天消息回调
     * @param arrayList 接收到的历史聊天消息
     */
    override fun onHistoryChatMessage(arrayList: ArrayList<ChatMessage>?) {
    }

    /**
     * Public, private and muted-user chat messages are dropped here.
     */
    override fun onPublicChatMessage(chatMessage: ChatMessage?) {
    }

    override fun onPrivateChat(privateChatInfo: PrivateChatInfo?) {
    }

    override fun onSilenceUserChatMessage(chatMessage: ChatMessage?) {
    }

    /**
     * The viewer count is received but not used.
     */
    override fun onUserCountMessage(count: Int) {
        //人数信息
    }

    //*******************题库 *****************

    /**
     * 题库发布回调
     */
    override fun onPracticePublish(practiceInfo: PracticeInfo?) {
    }

    /**
     * 停止答题回调
     */
    override fun onPracticeStop(practiceId: String?) {
    }

    /**
     * 关闭答题回调
     */
    override fun onPracticeClose(practiceId: String?) {
    }

    /**
     * 答案提交结果通知
     */
    override fun onPracticeSubmitResult(practiceSubmitResultInfo: PracticeSubmitResultInfo?) {
    }

    /**
     * 答题统计回调
     */
    override fun onPracticStatis(practiceStatisInfo: PracticeStatisInfo?) {
    }


    /**
     * Information messages are ignored.
     */
    override fun onInformation(information: String?) {
    }


}
