/*
 * Base handler for local replay callbacks. Every override here is empty, so initialization,
 * errors, page turns, page lists, chat and broadcasts are all ignored unless a subclass overrides
 * them.
 */
package duia.living.sdk.core.floatwindow.record

import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo
import duia.living.sdk.core.floatwindow.impl.RecordLocalReplayImpl
import java.util.ArrayList
import java.util.TreeSet

/**
 * Because onException is empty, replay errors are silently dropped at this level.
 */
open class RecordPlayOffline: RecordLocalReplayImpl() {

    /**
     * 初始化成功
     */
    override fun onInitFinished() {
    }

    /**
     * 初始化及播放回调
     */
    override fun onException(exception: DWLiveException?) {
    }

    /**
     * ppt翻页回调
     */
    override fun onPageChange(docId: String?, docName: String?, pageNum: Int, docTotalPage: Int) {
    }

    /**
     * ppt列表回调
     */
    override fun onPageInfoList(pageInfos: ArrayList<ReplayPageInfo>?) {
    }

    /**
     * im信息
     */
    override fun onChatMessage(chatMsgs: TreeSet<ReplayChatMsg>?) {
    }

    /**
     * 公告消息
     */
    override fun onBroadCastMessage(broadCastMsgList: ArrayList<ReplayBroadCastMsg>?) {
    }

}
