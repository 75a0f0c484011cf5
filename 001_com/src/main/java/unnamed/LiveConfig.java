/*
 * A plain bean filled through setters before a media engine is built. No field is checked or given
 * a default, so an unset object field stays null, an unset int stays 0 and the flag stays false.
 */
package unnamed;

/**
 * What a media engine (BaseLiveManager) is built with: room, user, role and platform, the music
 * audio mode and each engine's own settings (Agora, Zego, TRTC).
 */
public class LiveConfig {
    private String roomId;
    /**
     * role and platform are raw ints, and nothing here checks their range.
     */
    private int role;
    private int platform;
    /**
     * This flag selects the music audio mode and is false unless set.
     */
    private boolean audio_quality_music;
    private AgoraInfo agoraInfo;
    private String userId;
    private ZegoInfo zegoInfo;
    /**
     * The TRTC settings are held as an SdkConfig, not as a type of their own like agoraInfo and
     * zegoInfo.
     */
    private SdkConfig trtcInfo;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setAudio_quality_music(boolean audio_quality_music) {
        this.audio_quality_music = audio_quality_music;
    }

    public void setAgoraInfo(AgoraInfo agoraInfo) {
        this.agoraInfo = agoraInfo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setZegoInfo(ZegoInfo zegoInfo) {
        this.zegoInfo = zegoInfo;
    }

    public void setTrtcInfo(SdkConfig trtcInfo) {
        this.trtcInfo = trtcInfo;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getUserId() {
        return userId;
    }

    public ZegoInfo getZegoInfo() {
        return zegoInfo;
    }

    public boolean isAudio_quality_music() {
        return audio_quality_music;
    }

    public int getRole() {
        return role;
    }

    public SdkConfig getTrtcInfo() {
        return trtcInfo;
    }

    public AgoraInfo getAgoraInfo() {
        return agoraInfo;
    }

}
