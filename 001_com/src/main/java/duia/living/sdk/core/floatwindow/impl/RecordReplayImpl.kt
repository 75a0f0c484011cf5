/*
 * Gives the SDK's online-replay listener an empty body for each callback it overrides, so a
 * subclass implements only the replay events it uses. Unlike the local-replay base, it also covers
 * line counts, separate video and audio lines, and chat delivered in parts.
 */
package duia.living.sdk.core.floatwindow.impl

import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayListener
import com.bokecc.sdk.mobile.live.replay.entity.ReplayLineParams
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg

import java.util.ArrayList
import java.util.TreeSet

abstract class RecordReplayImpl:DWLiveReplayListener() {
    override fun onBroadCastMessage(broadCastMsgList: ArrayList<ReplayBroadCastMsg>?) {

    }

    override fun onInitFinished() {

    }

    override fun numberOfReceivedLines(lines: Int) {

    }

    override fun onException(exception: DWLiveException?) {

    }

    /**
     * onChatMessagePart and onChatMessage are both empty and neither forwards to the other, so a
     * subclass that collects chat may need to override both.
     */
    override fun onChatMessagePart(chatMessages: TreeSet<ReplayChatMsg>?) {

    }

    override fun onQuestionAnswer(questions: TreeSet<ReplayQAMsg>?) {

    }

    override fun onPageChange(docId: String?, docName: String?, width: Int, height: Int, pageNum: Int, docTotalPage: Int) {

    }

    override fun onPageInfoList(pages: ArrayList<ReplayPageInfo>?) {

    }

    override fun onChatMessage(chatMessages: TreeSet<ReplayChatMsg>?) {

    }

    override fun numberOfReceivedLinesWithVideoAndAudio(video: MutableList<ReplayLineParams>?, audio: MutableList<ReplayLineParams>?) {

    }

}
