// Stand-in for the LeTV player SDK's PlayContext (com.letv.controller.PlayContext; the SDK's binary is not served here; in stubs/src/linked
// as it holds the tree's PlayError): what the player controller knows of the present play: whether a play proxy gets the URL (cloud video)
// or the URL is played as given, the definition, the last position, seeking, the live event and stream, and the last error.
package com.letv.controller;

import android.view.Surface;

import com.lecloud.entity.ActionInfo;
import com.lecloud.entity.event.PlayError;

public class PlayContext {

    private boolean usePlayerProxy;
    private boolean localFilePano;
    private boolean statsEnabled;
    private int decoderMode;
    private Surface surface;
    private boolean seeking;
    private int currentDefinationType = -1;
    private boolean subPlayerReset;
    private long lastPosition;
    private PlayError playError;
    private int errorCode;
    private String errorMsg;
    private ActionInfo actionInfo;
    private String liveId;
    private String playUrl;
    private String sid;
    private long endTime;

    public boolean isUsePlayerProxy() {
        return usePlayerProxy;
    }

    /** Whether the local file is a panorama video. */
    public boolean isLocalFilePano() {
        return localFilePano;
    }

    public boolean isStatsEnabled() {
        return statsEnabled;
    }

    public int getDecoderMode() {
        return decoderMode;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public boolean isSeeking() {
        return seeking;
    }

    public void setSeeking(boolean seeking) {
        this.seeking = seeking;
    }

    public int getCurrentDefinationType() {
        return currentDefinationType;
    }

    public void setCurrentDefinationType(int currentDefinationType) {
        this.currentDefinationType = currentDefinationType;
    }

    /** The definition's id, which is its type number. */
    public String getDefinationIdByType(int type) {
        return String.valueOf(type);
    }

    public void setSubPlayerReset(boolean subPlayerReset) {
        this.subPlayerReset = subPlayerReset;
    }

    public long getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(long lastPosition) {
        this.lastPosition = lastPosition;
    }

    public void setPlayError(PlayError playError) {
        this.playError = playError;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public ActionInfo getActionInfo() {
        return actionInfo;
    }

    public void setActionInfo(ActionInfo actionInfo) {
        this.actionInfo = actionInfo;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /** The end of a time-shifted live stream's range, in milliseconds; 0 when unknown. */
    public long getEndTime() {
        return endTime;
    }
}
