/*
 * Gives the SDK's local-replay listener an empty body for each callback it overrides, so a
 * subclass or anonymous object handles only the replay events it needs. Because the class is
 * abstract, it cannot be created directly.
 */
package duia.living.sdk.core.floatwindow.impl

import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.pojo.RoomInfo
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo
import com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplayListener
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg

import java.util.ArrayList
import java.util.TreeSet

abstract class RecordLocalReplayImpl:DWLiveLocalReplayListener() {
    override fun onInitFinished() {

    }
    /**
     * Chat messages and question messages arrive as TreeSets, so their order comes from each set's
     * ordering. This body ignores them.
     */
    override fun onChatMessage(chatMessages: TreeSet<ReplayChatMsg>?) {

    }
    override fun onQuestionAnswer(questions: TreeSet<ReplayQAMsg>?) {

    }
    override fun onBroadCastMessage(broadCastMsgList: ArrayList<ReplayBroadCastMsg>?) {

    }
    override fun onInfo(templateInfo: TemplateInfo?, roomInfo: RoomInfo?) {

    }
    override fun onPageInfoList(pages: ArrayList<ReplayPageInfo>?) {

    }
    override fun onPageChange(docId: String?, docName: String?, pageNum: Int, docTotalPage: Int) {

    }
    override fun onException(exception: DWLiveException?) {

    }
}
