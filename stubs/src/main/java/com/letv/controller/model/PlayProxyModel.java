// Stand-in for the LeTV player SDK's PlayProxyModel (com.letv.controller.model.PlayProxyModel; the SDK's binary is not served here): what a
// play proxy is asked to play: a video on demand, or the live stream liveId (then it is no VOD), whether by HLS.
package com.letv.controller.model;

public class PlayProxyModel {

    private String liveId;
    private boolean actionChildLive;
    private boolean useHls;

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public boolean isVod() {
        return liveId == null || liveId.isEmpty();
    }

    /** Whether the live stream is one of an event's (ActionInfo's) streams. */
    public boolean isActionChildLive() {
        return actionChildLive;
    }

    public void setUseHls(boolean useHls) {
        this.useHls = useHls;
    }
}
