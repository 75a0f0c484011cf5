package com.evdanix.wulivideo.helper;

import com.evdanix.wulivideo.core.utils.CommentCache;

/**
 * Drops what the T-speak pages keep once the host's page closes: the pager, list page and
 * full-screen views BridgingHelper hands out (they belong to the closed page), and the session's
 * own remarks, so the next opening starts afresh.
 */
public class TSpeakDataManager {

    public static void clearTSpeakData() {
        BridgingHelper.tSpeakFragmentNew = null;
        BridgingHelper.tSpeakAdapter = null;
        BridgingHelper.fullScreenVideoViewMain = null;
        BridgingHelper.fullScreenVideoViewSearch = null;
        CommentCache.getInstance().clearMyComments();
    }
}
