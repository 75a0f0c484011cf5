// Stand-in for the CC (bokecc) live SDK's offline replay listener
// (com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplayListener; the SDK's binary is not served here): an adapter
// with an empty body for each offline replay event, so a subclass overrides only what it needs.
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import java.util.ArrayList;
import java.util.TreeSet;

public abstract class DWLiveLocalReplayListener {

    public void onInitFinished() {
    }

    public void onException(DWLiveException exception) {
    }

    public void onInfo(TemplateInfo templateInfo, RoomInfo roomInfo) {
    }

    public void onChatMessage(TreeSet<ReplayChatMsg> chatMessages) {
    }

    public void onQuestionAnswer(TreeSet<ReplayQAMsg> questions) {
    }

    public void onBroadCastMessage(ArrayList<ReplayBroadCastMsg> broadCastMsgs) {
    }

    public void onPageInfoList(ArrayList<ReplayPageInfo> pages) {
    }

    public void onPageChange(String docId, String docName, int pageNum, int docTotalPage) {
    }
}
