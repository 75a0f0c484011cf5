/*
 * Mutable holder of one user's room permissions and device state. The eight-argument constructor
 * fills everything except hand-up and screen share, which only their setters change. Chat, draw,
 * assistant-teacher and trigger are set only through that constructor, while video and audio also
 * have setters.
 */
package unnamed;

/**
 * One classroom user's permissions from the room settings: chat, video, audio, drawing, assistant
 * teacher ("allow_assistant"), trigger, hand-up and screen share, with the camera angle and device
 * status. A new setting allows nothing.
 */
public class UserSetting {
    private boolean allowChat;
    private boolean allowVideo;
    private boolean allowAudio;
    private boolean allowDraw;
    /**
     * Read through isSetupTeacher; true when the user is made an assistant teacher.
     */
    private boolean setupTeacher;
    private boolean allowTrigger;
    /**
     * Camera angle and device status are kept as the text given, with no parsing.
     */
    private String cameraAngle;
    private String deviceStatus;
    private boolean handUp;
    private boolean allowShare;

    /**
     * Every flag stays false and both strings stay null.
     */
    public UserSetting() {
    }

    /**
     * handUp and allowShare are not parameters here, so they start false.
     */
    public UserSetting(boolean allowChat, boolean allowVideo, boolean allowAudio, boolean allowDraw,
                       boolean setupTeacher, boolean allowTrigger, String cameraAngle, String deviceStatus) {
        this.allowChat = allowChat;
        this.allowVideo = allowVideo;
        this.allowAudio = allowAudio;
        this.allowDraw = allowDraw;
        this.setupTeacher = setupTeacher;
        this.allowTrigger = allowTrigger;
        this.cameraAngle = cameraAngle;
        this.deviceStatus = deviceStatus;
    }

    public boolean isAllowChat() {
        return allowChat;
    }

    public boolean isAllowVideo() {
        return allowVideo;
    }

    /**
     * Video and audio are the only permissions a caller can change after construction.
     */
    public void setAllowVideo(boolean allowVideo) {
        this.allowVideo = allowVideo;
    }

    public boolean isAllowAudio() {
        return allowAudio;
    }

    public void setAllowAudio(boolean allowAudio) {
        this.allowAudio = allowAudio;
    }

    public boolean isAllowDraw() {
        return allowDraw;
    }

    public boolean isSetupTeacher() {
        return setupTeacher;
    }

    public void setHandUp(boolean handUp) {
        this.handUp = handUp;
    }

    public void setAllowShare(boolean allowShare) {
        this.allowShare = allowShare;
    }
}
