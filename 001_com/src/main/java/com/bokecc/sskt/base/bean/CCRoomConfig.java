/*
 * Holds one room's SDK settings as a mutable bean: switches, modes, countdown lengths, style
 * values and references to other info objects. Every field is private and reached only through a
 * getter and setter pair. No method checks, converts or copies a value, so a setter stores exactly
 * what it gets, null included, and a getter returns that same value or reference. The class
 * implements Serializable and declares no custom serialization methods, so default Java
 * serialization covers its non-static fields.
 */
package com.bokecc.sskt.base.bean;

import com.bokecc.robust.ChangeQuickRedirect;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.RushAnswerBean;
import unnamed.MainVideoBean;
import unnamed.WhiteBoardInfo;
import unnamed.ClassOverInfo;
import unnamed.DiceActivity;
import unnamed.CustomFeedbackInfo;
import unnamed.NamedInfo;

/**
 * DESC：SDK内部配置信息
 */
public class CCRoomConfig implements Serializable{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read by isShowCallNameDialog() and written by setShowCallNameDialog(), whose parameter drops
     * the is prefix.
     */
    private boolean isShowCallNameDialog;
    private RushAnswerBean rushAnswerInfo;
    /**
     * Countdown lengths, like whiteBoardCutDownDuration, are stored as given with no range check
     * and default to 0. The rush-answer one is reached through getRushViewDuration and
     * setRushViewDuration, not through a name matching the field.
     */
    private int rushViewCutDownDuration;
    private int rollCallCutDownDuration;
    private int room_mode;
    /**
     * private_chat is read through isPrivate_chat, and like the other plain boolean fields it
     * starts false.
     */
    private boolean private_chat;
    /**
     * wheat_condition is stored and returned as a raw int, and no allowed range is enforced here.
     */
    private int	wheat_condition;
    /**
     * Like question_answer and switch_background below, these explicit initial values equal the
     * Java defaults, so a fresh config reports false and 0 for them.
     */
    private boolean page_change_switch = false;
    private boolean sound_quality = false;
    private int assistant_stealth = 0;
    private int in_out_sound = 0;
    private NamedInfo namedInfo;

    private boolean question_answer = false;
    private boolean switch_background = false;
    private boolean isStartLive;
    private CustomFeedbackInfo customFeedBackInfo;
    private WhiteBoardInfo whiteBoardInfo;
    private ClassOverInfo ccCountClassOverInfo;
    private int whiteBoardCutDownDuration;
    /**
     * Nested objects such as versionInfo and whiteBoardInfo are held by reference and start null,
     * so readers must handle null until the matching setter has run.
     */
    private CCVersionInfo versionInfo;
    private int whiteboardType;
    private DiceActivity cCInteractiveInfo;

    /**
     * This getter is placed ahead of its field. It returns the stored JSONObject itself, so
     * changes a caller makes to it show through this config, and it is null until
     * setPreview_document runs.
     */
    public JSONObject getPreview_document() {
        return preview_document;
    }

    private JSONObject preview_document;

    private String background_color;
    private String background_url;

    private boolean translate;

    /**
     * Starts at -1 rather than 0, so getFont_size returns -1 until setFont_size is called.
     */
    private int font_size = -1;
    private boolean allow_feedback;

    private CCGroupConfig ccGroupConfig;


    /**
     * Declared before allow_hands, which Java permits for fields read inside method bodies. Its
     * setter is setAllow_hands further down.
     */
    public boolean isAllow_hands() {
        return allow_hands;
    }

    private boolean allow_hands;

    private boolean pipPermission;

    private MainVideoBean setMain;

    private boolean disabled_talker_audio;
    private boolean disabled_talker_video;
    private String cameraAngle;

    /**
     * whiteboard_page, mirror and dp_renderer_timeout have no initializer and read as 0, false and
     * 0 until set.
     */
    private int whiteboard_page;

    private boolean mirror;

    private int dp_renderer_timeout;

    private boolean allow_page_switch;

    private boolean isShowRushAnswer;
    /**
     * This reference is read back unchanged by getLowStream and is null until setLowStream is
     * called.
     */
    private CCLowStream   lowStream;

    /**
     * 是否为视频辅助
     */
    private boolean assistCamera;
    /**
     * autoUpMic has no initializer, so isAutoUpMic returns false until setAutoUpMic(true) is
     * called.
     */
    private boolean autoUpMic;
    /**
     * 翻页群控状态
     */
    private int group_status = 0;

    private boolean stream_separate = false;
    /**
     * 说课配置信息
     */
    private CCPracticeInfo practiceInfo;

    /**
     * A boolean getter with a get prefix. It pairs with setStream_separate and returns false until
     * that is called.
     */
    public boolean getStream_separate() {
        return stream_separate;
    }

    public void setStream_separate(boolean stream_separate) {
        this.stream_separate = stream_separate;
    }

    public boolean isAllow_page_switch() {
        return allow_page_switch;
    }

    public void setAllow_page_switch(boolean allow_page_switch) {
        this.allow_page_switch = allow_page_switch;
    }

    /**
     * Returns the int stored by setDp_renderer_timeout; the is prefix does not mean a boolean
     * here.
     */
    public int isDp_renderer_timeout() {
        return dp_renderer_timeout;
    }

    public void setDp_renderer_timeout(int dp_renderer_timeout) {
        this.dp_renderer_timeout = dp_renderer_timeout;
    }

    public boolean isMirror() {
        return mirror;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public int getWhiteboard_page() {
        return whiteboard_page;
    }

    public void setWhiteboard_page(int whiteboard_page) {
        this.whiteboard_page = whiteboard_page;
    }

    public String getCameraAngle() {
        return cameraAngle;
    }

    public void setCameraAngle(String cameraAngle) {
        this.cameraAngle = cameraAngle;
    }

    public int getGroup_status() {
        return group_status;
    }

    public void setGroup_status(int group_status) {
        this.group_status = group_status;
    }

    /**
     * The field itself is named setMain, which yields the doubled names getSetMain and setSetMain.
     */
    public MainVideoBean getSetMain() {
        return setMain;
    }

    public void setSetMain(MainVideoBean setMain) {
        this.setMain = setMain;
    }

    /**
     * Like getAssistCamera, this boolean getter uses get rather than is.
     */
    public boolean getPipPermission() {
        return pipPermission;
    }

    public void setPipPermission(boolean pipPermission) {
        this.pipPermission = pipPermission;
    }

    public CCLowStream getLowStream() {
        return lowStream;
    }

    public void setLowStream(CCLowStream lowStream) {
        this.lowStream = lowStream;
    }

    public boolean isDisabled_talker_audio() {
        return disabled_talker_audio;
    }

    public void setDisabled_talker_audio(boolean disabled_talker_audio) {
        this.disabled_talker_audio = disabled_talker_audio;
    }

    public boolean isDisabled_talker_video() {
        return disabled_talker_video;
    }

    public void setDisabled_talker_video(boolean disabled_talker_video) {
        this.disabled_talker_video = disabled_talker_video;
    }

    public void setAllow_hands(boolean allow_hands) {
        this.allow_hands = allow_hands;
    }

    /**
     * allow_feedback and translate follow the plain is/set pattern with no side effects on other
     * fields.
     */
    public boolean isAllow_feedback() {
        return allow_feedback;
    }

    public void setAllow_feedback(boolean allow_feedback) {
        this.allow_feedback = allow_feedback;
    }

    public boolean isTranslate() {
        return translate;
    }

    public void setTranslate(boolean translate) {
        this.translate = translate;
    }

    /**
     * Backed by the ccGroupConfig field; the accessor names drop the cc prefix.
     */
    public CCGroupConfig getGroupConfig() {
        return ccGroupConfig;
    }

    public void setGroupConfig(CCGroupConfig ccGroupConfig) {
        this.ccGroupConfig = ccGroupConfig;
    }



    public int getFont_size() {
        return font_size;
    }

    public void setFont_size(int font_size) {
        this.font_size = font_size;
    }



    public String getBackground_color() {
        return background_color;
    }

    public void setBackground_color(String background_color) {
        this.background_color = background_color;
    }

    public String getBackground_url() {
        return background_url;
    }

    public void setBackground_url(String background_url) {
        this.background_url = background_url;
    }

    /**
     * Declared among the accessors rather than with the other fields. It starts at 0 until
     * setPage_layout is called.
     */
    private int page_layout = 0;

    public int getPage_layout() {
        return page_layout;
    }

    public void setPage_layout(int page_layout) {
        this.page_layout = page_layout;
    }

    public boolean isPage_change_switch() {
        return page_change_switch;
    }

    public void setPage_change_switch(boolean page_change_switch) {
        this.page_change_switch = page_change_switch;
    }

    public boolean isSound_quality() {
        return sound_quality;
    }

    public void setSound_quality(boolean sound_quality) {
        this.sound_quality = sound_quality;
    }

    public int getAssistant_stealth() {
        return assistant_stealth;
    }

    public void setAssistant_stealth(int assistant_stealth) {
        this.assistant_stealth = assistant_stealth;
    }

    public int getIn_out_sound() {
        return in_out_sound;
    }

    public void setIn_out_sound(int in_out_sound) {
        this.in_out_sound = in_out_sound;
    }

    public boolean isQuestion_answer() {
        return question_answer;
    }

    public void setQuestion_answer(boolean question_answer) {
        this.question_answer = question_answer;
    }

    public boolean isSwitch_background() {
        return switch_background;
    }

    public void setSwitch_background(boolean switch_background) {
        this.switch_background = switch_background;
    }

    /**
     * room_mode is stored raw. No values are checked or mapped here, so any int passed to
     * setRoom_mode is returned unchanged.
     */
    public int getRoom_mode() {
        return room_mode;
    }

    public void setRoom_mode(int room_mode) {
        this.room_mode = room_mode;
    }


    public int getWheat_condition() {
        return wheat_condition;
    }

    public void setWheat_condition(int wheat_condition) {
        this.wheat_condition = wheat_condition;
    }

    public boolean isPrivate_chat() {
        return private_chat;
    }

    public void setPrivate_chat(boolean private_chat) {
        this.private_chat = private_chat;
    }

    public CustomFeedbackInfo getCustomFeedBackInfo() {
        return customFeedBackInfo;
    }

    public void setCustomFeedBackInfo(CustomFeedbackInfo customFeedBackInfo) {
        this.customFeedBackInfo = customFeedBackInfo;
    }


    public boolean getAssistCamera() {
        return assistCamera;
    }

    public void setAssistCamera(boolean assistCamera) {
        this.assistCamera = assistCamera;
    }

    public boolean isShowCallNameDialog() {
        return isShowCallNameDialog;
    }

    /**
     * Assigns the field directly without this, which works because the parameter name differs from
     * the field name.
     */
    public void setShowCallNameDialog(boolean showCallNameDialog) {
        isShowCallNameDialog = showCallNameDialog;
    }

    public NamedInfo getNamedInfo() {
        return namedInfo;
    }

    public void setNamedInfo(NamedInfo namedInfo) {
        this.namedInfo = namedInfo;
    }

    public WhiteBoardInfo getWhiteBoardInfo() {
        return whiteBoardInfo;
    }

    public void setWhiteBoardInfo(WhiteBoardInfo whiteBoardInfo) {
        this.whiteBoardInfo = whiteBoardInfo;
    }

    public ClassOverInfo getCcCountClassOverInfo() {
        return ccCountClassOverInfo;
    }

    public void setCcCountClassOverInfo(ClassOverInfo ccCountClassOverInfo) {
        this.ccCountClassOverInfo = ccCountClassOverInfo;
    }

    public boolean isShowRushAnswer() {
        return isShowRushAnswer;
    }

    /**
     * The parameter drops the is prefix, and the field isShowRushAnswer is assigned directly.
     */
    public void setShowRushAnswer(boolean showRushAnswer) {
        isShowRushAnswer = showRushAnswer;
    }

    public RushAnswerBean getRushAnswerInfo() {
        return rushAnswerInfo;
    }

    public void setRushAnswerInfo(RushAnswerBean rushAnswerInfo) {
        this.rushAnswerInfo = rushAnswerInfo;
    }

    public boolean isStartLive() {
        return isStartLive;
    }

    public void setStartLive(boolean startLive) {
        isStartLive = startLive;
    }

    /**
     * Reads rushViewCutDownDuration; the accessor names leave out CutDown.
     */
    public int getRushViewDuration() {
        return rushViewCutDownDuration;
    }

    public void setRushViewDuration(int rushViewCutDownDuration) {
        this.rushViewCutDownDuration = rushViewCutDownDuration;
    }

    public int getRollCallCutDownDuration() {
        return rollCallCutDownDuration;
    }

    public void setRollCallCutDownDuration(int rollCallCutDownDuration) {
        this.rollCallCutDownDuration = rollCallCutDownDuration;
    }

    public int getWhiteBoardCutDownDuration() {
        return whiteBoardCutDownDuration;
    }

    public void setWhiteBoardCutDownDuration(int whiteBoardCutDownDuration) {
        this.whiteBoardCutDownDuration = whiteBoardCutDownDuration;
    }

    public CCVersionInfo getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(CCVersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    public int getWhiteboardType() {
        return whiteboardType;
    }

    public void setWhiteboardType(int whiteboardType) {
        this.whiteboardType = whiteboardType;
    }

    /**
     * Returns the DiceActivity held in cCInteractiveInfo. The accessor names keep the field's
     * mixed case after get and set.
     */
    public DiceActivity getcCInteractiveInfo() {
        return cCInteractiveInfo;
    }

    public void setcCInteractiveInfo(DiceActivity cCInteractiveInfo) {
        this.cCInteractiveInfo = cCInteractiveInfo;
    }

    public boolean isAutoUpMic() {
        return autoUpMic;
    }

    public void setAutoUpMic(boolean autoUpMic) {
        this.autoUpMic = autoUpMic;
    }

    public CCPracticeInfo getPracticeInfo() {
        return practiceInfo;
    }

    public void setPracticeInfo(CCPracticeInfo practiceInfo) {
        this.practiceInfo = practiceInfo;
    }

    /**
     * Sits after the other accessors, far from its getter. Passing null clears the document, so
     * getPreview_document returns null again.
     */
    public void setPreview_document(JSONObject preview_document) {
        this.preview_document = preview_document;
    }
}
