/*
 * Receives the results of a replay load. The calls are broadcast, chat and QA collections, the
 * page list, the doc id with template info once both arrive, errors, and a reset before draws
 * replay from the start.
 */
package com.bokecc.sdk.mobile.live.replay.data.load;

import com.bokecc.sdk.mobile.live.replay.data.template.RoomTemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;

import java.util.List;
import java.util.TreeSet;

public interface LoadCallback {
    void onBroadcastLoaded(List<ReplayBroadCastMsg> list);

    void onChatLoaded(TreeSet<ReplayChatMsg> treeSet);

    /**
     * In CcrV1LoadStrategy, onTemplateReady follows this call only when the template has a doc.
     */
    void onDocReady(String str, RoomTemplateInfo roomTemplateInfo);

    void onError(Exception exc);

    void onPagesLoaded(List<ReplayPageInfo> list);

    void onQaLoaded(TreeSet<ReplayQAMsg> treeSet);

    void onReset();

    void onTemplateReady(RoomTemplateInfo roomTemplateInfo);
}
