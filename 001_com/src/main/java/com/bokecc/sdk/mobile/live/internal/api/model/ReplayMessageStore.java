/*
 * Holds a replay's chat and Q&A messages. The setters replace each collection outright, and the
 * getters return the stored references rather than copies, so changes a caller makes to a returned
 * set or map show up here.
 */
package com.bokecc.sdk.mobile.live.internal.api.model;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

//  [side] 回放消息管理
public class ReplayMessageStore {
    /**
     * Ordered by the comparator that a new ReplayChatMsg supplies, so a message that compares
     * equal to one already held is not added again.
     */
    private TreeSet<ReplayChatMsg> chatMsgs = new TreeSet<>(new ReplayChatMsg());
    private Map<String, ReplayQAMsg> qaMsgs = new HashMap();
    public static ChangeQuickRedirect changeQuickRedirect;

    public void setQaMsgs(Map<String, ReplayQAMsg> map) {
        this.qaMsgs = map;
    }

    public void setChatMsgs(TreeSet<ReplayChatMsg> treeSet) {
        this.chatMsgs = treeSet;
    }

    public TreeSet<ReplayChatMsg> getChatMsgs() {
        return this.chatMsgs;
    }

    public Map<String, ReplayQAMsg> getQaMsgs() {
        return this.qaMsgs;
    }
}
