/*
 * Builds a room's configuration from one JSON object. Each optional nested section ("room",
 * "template", "live", "viewer", "publishInfo") becomes its own info object only when present.
 * Plain values such as watermark, fileProcess and announcement are copied only when their keys
 * exist. When a "pusherNode" object is present, primary and backup pusher URLs are built from it,
 * the viewer and a namespace. A default marquee is attached to the viewer last, once both room and
 * viewer are known.
 */
package com.bokecc.sdk.mobile.live.internal.api.model;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.sdk.mobile.live.connection.url.SocketUrlHelper;
import com.bokecc.sdk.mobile.live.pojo.LiveInfo;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomConfig {
    private String primaryPusherUrl;
    private String backupPusherUrl;
    private int watermark;
    private int noLivePlayerLagRetry;
    private String fileProcess;
    private String announcement;
    private TemplateInfo templateInfo;
    private LiveInfo liveInfo;
    private RoomInfo roomInfo;
    private PublishInfo publishInfo;
    private Viewer viewer;
    public static ChangeQuickRedirect changeQuickRedirect;

    public String getPrimaryPusherUrl() {
        return this.primaryPusherUrl;
    }

    public Viewer getViewer() {
        return this.viewer;
    }

    public PublishInfo getPublishInfo() {
        return this.publishInfo;
    }

    public RoomInfo getRoomInfo() {
        return this.roomInfo;
    }

    public TemplateInfo getTemplateInfo() {
        return this.templateInfo;
    }

    public String getAnnouncement() {
        return this.announcement;
    }

    public String getBackupPusherUrl() {
        return this.backupPusherUrl;
    }

    public String getFileProcess() {
        return this.fileProcess;
    }

    public int getNoLivePlayerLagRetry() {
        return this.noLivePlayerLagRetry;
    }

    public int getWatermark() {
        return this.watermark;
    }

    public LiveInfo getLiveInfo() {
        return this.liveInfo;
    }

    public void setNoLivePlayerLagRetry(int i) {
        this.noLivePlayerLagRetry = i;
    }

    public RoomConfig(JSONObject json) throws JSONException {
        // With no "room" object, roomInfo stays null and watermark stays 0. That null roomInfo
        // also affects the pusher namespace and the marquee step further down.
        JSONObject roomJson = json.optJSONObject("room");
        if (roomJson != null) {
            this.roomInfo = new RoomInfo(roomJson);
            if (roomJson.has("watermark")) {
                this.watermark = roomJson.optInt("watermark");
            }
        }
        // A missing key gives 0, and a present but non-numeric value also gives 0 through optInt.
        this.noLivePlayerLagRetry = json.has("noLivePlayerLagRetry") ? json.optInt("noLivePlayerLagRetry") : 0;
        if (json.optJSONObject("template") != null) {
            this.templateInfo = new TemplateInfo(json.optJSONObject("template"));
        }
        JSONObject liveJson = json.optJSONObject("live");
        if (liveJson != null) {
            this.liveInfo = new LiveInfo(liveJson);
        }
        JSONObject viewerJson = json.optJSONObject("viewer");
        if (viewerJson != null) {
            this.viewer = new Viewer(viewerJson);
        }
        JSONObject pusherNode = json.optJSONObject("pusherNode");
        if (pusherNode != null) {
            //  [side] 推流命名空间默认取房间加密 id，存在 pusher 配置时改用其 nsp
            String encryptId = this.roomInfo != null ? this.roomInfo.getEncryptId() : "";
            JSONObject pusher = null;
            // A "pusher" value that is not an object, or one without an "nsp" key, throws
            // JSONException out of the constructor.
            if (json.has("pusher")) {
                pusher = json.getJSONObject("pusher");
            }
            if (pusher != null) {
                encryptId = pusher.getString("nsp");
            }
            // The two URLs share the node, viewer and namespace and differ only in the "primary"
            // or "backup" argument. The viewer may still be null here if the JSON had no "viewer"
            // object.
            this.primaryPusherUrl = SocketUrlHelper.buildLiveUrl(pusherNode, this.viewer, true, "primary", encryptId);
            this.backupPusherUrl = SocketUrlHelper.buildLiveUrl(pusherNode, this.viewer, true, "backup", encryptId);
        }
        if (json.has("fileProcess")) {
            this.fileProcess = json.optString("fileProcess");
        }
        if (json.has("publishInfo")) {
            // Unlike the optJSONObject sections, this uses getJSONObject, so a non-object value
            // throws instead of being skipped.
            this.publishInfo = new PublishInfo(json.getJSONObject("publishInfo"));
        }
        if (json.has("announcement")) {
            this.announcement = json.optString("announcement");
        }
        // Applies only when both "room" and "viewer" were present.
        if (this.roomInfo != null && this.viewer != null
                && this.roomInfo.getOpenMarquee() == 1 && this.viewer.getMarquee() == null) {
            // The text comes from Marquee.getDefault with the viewer's name, and this branch runs
            // only when the viewer has no marquee, so one parsed from the viewer JSON is kept.
            String marqueeText = Marquee.getDefault(this.viewer.getName());
            this.viewer.setMarquee(new Marquee(marqueeText));
        }
    }
}
