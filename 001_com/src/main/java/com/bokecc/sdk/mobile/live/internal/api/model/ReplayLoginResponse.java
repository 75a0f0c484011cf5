/*
 * Parses the JSON returned by a replay login into room, template, record, live, viewer and pusher
 * data, and fills in defaults where keys are missing. The JSON constructor does all the work in
 * one pass, while the no-argument constructor plus the setters build an instance by hand. The
 * reads run in a fixed order: room and viewer are parsed before the default marquee check, and
 * sessionId is read before the pusher URL is built. The record comes last so it can fall back to
 * room data and then be handed back to the room.
 */
package com.bokecc.sdk.mobile.live.internal.api.model;

import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.connection.url.SocketUrlHelper;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.RecordInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLiveInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.Viewer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回放登录返回数据
 */
public class ReplayLoginResponse {
    private RecordInfo recordInfo;
    private RoomInfo roomInfo;
    private TemplateInfo templateInfo;
    private String encryptRecordId;
    private String encryptRecordVideoId;
    private Viewer viewer;
    private String sessionId;
    private String fileProcess;
    private ReplayLiveInfo replayLiveInfo;
    private String pusherUrl;
    private int drawRequestTime;
    private int noReplayPlayerLagRetry = 0;
    private int watermark;

    public int getDrawRequestTime() {
        return drawRequestTime;
    }

    public void setNoReplayPlayerLagRetry(int noReplayPlayerLagRetry) {
        this.noReplayPlayerLagRetry = noReplayPlayerLagRetry;
    }

    public void setRecordInfo(RecordInfo recordInfo) {
        this.recordInfo = recordInfo;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setTemplateInfo(TemplateInfo templateInfo) {
        this.templateInfo = templateInfo;
    }

    /**
     * Leaves every field at its default (null or 0) for callers to fill through the setters.
     */
    public ReplayLoginResponse() {
    }

    /**
     * Missing string keys come back from optString as empty strings, not null.
     */
    public ReplayLoginResponse(JSONObject jsonObject) throws JSONException {
        this.encryptRecordId = jsonObject.optString("encryptRecordId");
        this.sessionId = jsonObject.optString("sessionId");
        this.noReplayPlayerLagRetry = jsonObject.has("noReplayPlayerLagRetry")
                ? jsonObject.optInt("noReplayPlayerLagRetry")
                : 0;
        JSONObject room = jsonObject.optJSONObject("room");
        if (room != null) {
            roomInfo = new RoomInfo(room);
            // watermark stays 0 when the room node or its watermark key is absent.
            if(room.has("watermark")) {
                this.watermark = room.optInt("watermark");
            }
        }
        JSONObject template = jsonObject.optJSONObject("template");
        if (template != null) {
            this.templateInfo = new TemplateInfo(template);
        }
        JSONObject live = jsonObject.optJSONObject("live");
        if(live != null) {
            this.encryptRecordVideoId = live.optString("encryptRecordvideoId");
            this.replayLiveInfo = new ReplayLiveInfo(live);
        }
        JSONObject viewer = jsonObject.optJSONObject("viewer");
        if (viewer != null) {
            this.viewer = new Viewer(viewer);
        }
        // Defaults to 1 only when the key is absent; a value that is present but not numeric reads
        // as 0 through optInt.
        if (jsonObject.has("drawRequestTime")) {
            this.drawRequestTime = jsonObject.optInt("drawRequestTime");
        }else {
            this.drawRequestTime = 1;
        }

        JSONObject pusherNode = jsonObject.optJSONObject("pusherNode");
        if (pusherNode != null) {
            String roomId = jsonObject.optString("encryptRoomId");
            // sessionId must already be parsed here because it goes into the URL. The backup node
            // is tried only when the primary one yields an empty URL, and pusherUrl stays null
            // when there is no pusherNode.
            pusherUrl = SocketUrlHelper.buildReplayUrl(pusherNode, sessionId, true, "primary", roomId);
            if (TextUtils.isEmpty(pusherUrl)) {
                pusherUrl = SocketUrlHelper.buildReplayUrl(pusherNode, sessionId, true, "backup", roomId);
            }
        }
        if (jsonObject.has("fileProcess")) {
            this.fileProcess = jsonObject.optString("fileProcess");
        }
        // 开启跑马灯但未配置时使用默认跑马灯
        if (roomInfo != null && this.viewer != null && roomInfo.getOpenMarquee() == 1 && this.viewer.getMarquee() == null) {
            // The default content is built from the viewer's name, so this check has to come after
            // the viewer is parsed.
            String content = Marquee.getDefault(this.viewer.getName());
            this.viewer.setMarquee(new Marquee(content));
        }
        // With no record key, a blank RecordInfo is created and takes its title and description
        // from the room's base record info when both exist. Either branch assigns a new
        // RecordInfo, so recordInfo is never null after this constructor.
        if (jsonObject.has("record")) {
            this.recordInfo = new RecordInfo(jsonObject.optJSONObject("record"));
        } else {
            this.recordInfo = new RecordInfo();
            if (this.roomInfo != null && this.roomInfo.getBaseRecordInfo() != null) {
                this.recordInfo.setTitle(this.roomInfo.getBaseRecordInfo().getTitle());
                this.recordInfo.setDescription(this.roomInfo.getBaseRecordInfo().getDescription());
            }
        }
        // Hands the chosen RecordInfo to the room, so the room data carries the record as well.
        if (this.roomInfo != null) {
            this.roomInfo.setReCordInfo(recordInfo);
        }
    }

    public String getEncryptRecordId() {
        return encryptRecordId;
    }

    public String getFileProcess() {
        return this.fileProcess;
    }

    public int getNoReplayPlayerLagRetry() {
        return noReplayPlayerLagRetry;
    }

    public RecordInfo getRecordInfo() {
        return recordInfo;
    }

    public ReplayLiveInfo getReplayLiveInfo() {
        return replayLiveInfo;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getPusherUrl() {
        return pusherUrl;
    }

    public TemplateInfo getTemplateInfo() {
        return templateInfo;
    }

    public String getEncryptRecordVideoId() {
        return encryptRecordVideoId;
    }

    public Viewer getViewer() {
        return viewer;
    }

    public int getWatermark() {
        return watermark;
    }
}
