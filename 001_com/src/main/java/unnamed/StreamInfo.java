/*
 * A plain mutable record that callers fill through its setters and read back through its getters;
 * every method stores or returns a single field. The flags are independent booleans, so one stream
 * can, for example, be a screen share and also carry audio. The String and view fields stay null,
 * the ints 0 and the booleans false until a setter is called.
 */
package unnamed;

import android.view.SurfaceView;
import android.view.View;

/**
 * One audio/video stream in the classroom as the media engines report it: its id, user and role,
 * whether it carries audio or video, whether it is a screen share or an inserted clip, and the
 * view it is shown in.
 */
public class StreamInfo {
    /**
     * The stream's display is held in two separate fields: one for a SurfaceView and one for a
     * plain View, each with its own setter.
     */
    private SurfaceView surfaceView;
    private View view;
    /**
     * Null until setUserid is called.
     */
    private String userid;
    private boolean hasVideo;
    private boolean hasAudio;
    private boolean screenStream;
    private boolean hasImprove;
    private boolean interCutVideo;
    private boolean interCutAudio;
    private boolean remoteIsLocal;
    /**
     * The stream's identifier as text; null until setStreamId is called.
     */
    private String streamId;
    /**
     * A plain int stored and returned as given; its values are decided by the callers.
     */
    private int userInfo;
    /**
     * A numeric role code, stored as given by setRole.
     */
    private int role;
    private int template;

    public String getStreamId() {
        return streamId;
    }

    public boolean isInterCutAudio() {
        return interCutAudio;
    }

    public boolean isInterCutVideo() {
        return interCutVideo;
    }

    public boolean isScreenStream() {
        return screenStream;
    }

    public String getUserid() {
        return userid;
    }

    public int getRole() {
        return role;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public void setView(View view) {
        this.view = view;
    }

    public int getUserInfo() {
        return userInfo;
    }

    /**
     * Uses a get prefix, unlike hasVideo() and hasAudio(), so callers read this flag with
     * getHasImprove().
     */
    public boolean getHasImprove() {
        return hasImprove;
    }

    /**
     * The readers for hasVideo and hasAudio carry no is/get prefix; the matching setters are
     * setHasVideo and setHasAudio.
     */
    public boolean hasVideo() {
        return hasVideo;
    }

    public boolean hasAudio() {
        return hasAudio;
    }

    /**
     * Read through isRemoteIsLocal(), so the field name is repeated inside the accessor name.
     */
    public boolean isRemoteIsLocal() {
        return remoteIsLocal;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
    }

    public void setScreenStream(boolean screenStream) {
        this.screenStream = screenStream;
    }

    public void setHasImprove(boolean hasImprove) {
        this.hasImprove = hasImprove;
    }

    public void setInterCutVideo(boolean interCutVideo) {
        this.interCutVideo = interCutVideo;
    }

    public void setInterCutAudio(boolean interCutAudio) {
        this.interCutAudio = interCutAudio;
    }

    public void setRemoteIsLocal(boolean remoteIsLocal) {
        this.remoteIsLocal = remoteIsLocal;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void setUserInfo(int userInfo) {
        this.userInfo = userInfo;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getTemplate() {
        return template;
    }

}
