// Stand-in for the LeCloud SDK's ActionInfo (com.lecloud.entity.ActionInfo; the SDK's binary is not served here): a live event and its live
// streams in order.
package com.lecloud.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActionInfo implements Serializable {

    private final List<LiveInfo> liveInfos = new ArrayList<>();

    public int getLiveNum() {
        return liveInfos.size();
    }

    public LiveInfo getLiveInfo(int index) {
        return liveInfos.get(index);
    }

    /** The index of the stream with this live id, or -1. */
    public int IndexOfLiveInfo(String liveId) {
        for (int i = 0; i < liveInfos.size(); i++) {
            LiveInfo info = liveInfos.get(i);
            if (info != null && info.getLiveId() != null && info.getLiveId().equals(liveId)) {
                return i;
            }
        }
        return -1;
    }
}
