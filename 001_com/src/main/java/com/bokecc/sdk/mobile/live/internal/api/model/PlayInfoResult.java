/*
 * Holds the parts of a play lookup result (a PlayInfo, a play token, a LivePlayStatusInfo, a
 * LivePlayUrlInfo and an upid string), filled in one at a time through setters and read back
 * through getters.
 */
package com.bokecc.sdk.mobile.live.internal.api.model;

import com.bokecc.sdk.mobile.live.pojo.LivePlayStatusInfo;
import com.bokecc.sdk.mobile.live.pojo.LivePlayUrlInfo;
import com.bokecc.sdk.mobile.live.pojo.PlayInfo;

@Deprecated
public class PlayInfoResult {

    /**
     * Every field stays null until its setter runs, because no constructor fills them, so readers
     * must be ready for null.
     */
    private PlayInfo playInfo;
    private String playToken;
    private LivePlayStatusInfo playStatusInfo;
    private LivePlayUrlInfo playUrlInfo;
    private String upid;

    public LivePlayStatusInfo getPlayStatusInfo() {
        return playStatusInfo;
    }

    public void setPlayStatusInfo(LivePlayStatusInfo playStatusInfo) {
        this.playStatusInfo = playStatusInfo;
    }

    public void setPlayUrlInfo(LivePlayUrlInfo playUrlInfo) {
        this.playUrlInfo = playUrlInfo;
    }

    public void setPlayInfo(PlayInfo info) {
        this.playInfo = info;
    }

    public void setUpid(String upid) {
        this.upid = upid;
    }

    public void setPlayToken(String token) {
        this.playToken = token;
    }

    public LivePlayUrlInfo getPlayUrlInfo() {
        return playUrlInfo;
    }

    public PlayInfo getPlayInfo() {
        return this.playInfo;
    }

    public String getPlayToken() {
        return this.playToken;
    }
}
