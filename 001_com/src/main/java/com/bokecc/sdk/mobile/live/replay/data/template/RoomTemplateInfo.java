/*
 * Pairs the template info and room info that arrive together in one type 4 event, so
 * LoadCallback.onDocReady and onTemplateReady receive both as one value. It holds references only
 * and checks neither for null.
 */
package com.bokecc.sdk.mobile.live.replay.data.template;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;

public class RoomTemplateInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RoomInfo roomInfo;
    private TemplateInfo templateInfo;

    public RoomTemplateInfo(TemplateInfo templateInfo, RoomInfo roomInfo) {
        this.templateInfo = templateInfo;
        this.roomInfo = roomInfo;
    }

    public RoomInfo getRoomInfo() {
        return this.roomInfo;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setTemplateInfo(TemplateInfo templateInfo) {
        this.templateInfo = templateInfo;
    }

    public TemplateInfo getTemplateInfo() {
        return this.templateInfo;
    }
}
