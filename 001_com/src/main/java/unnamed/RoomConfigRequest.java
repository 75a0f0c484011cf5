/*
 * Loads a room's configuration: the constructor sends a GET carrying the room id and passes itself
 * as the handler, and onParserBody turns a JSON body into one CCRoomConfig. onRequestSuccess and
 * onRequestFailed pass the outcome to the callback stored at construction, if there is one. The
 * roll call, whiteboard and rush answer entries each get a remaining-time value, computed by
 * subtracting the time already elapsed since their start from their duration, measured against the
 * body's system_time. onParserBody and both result handlers first offer the call to PatchProxy,
 * and they run their own body only when the proxy does not report it as supported.
 */
package unnamed;

import android.text.TextUtils;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.bean.CCGroupConfig;
import com.bokecc.sskt.base.bean.CCLowStream;
import com.bokecc.sskt.base.bean.CCPracticeInfo;
import com.bokecc.sskt.base.bean.CCRoomConfig;
import com.bokecc.sskt.base.bean.CCVersionInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RoomConfigRequest extends BaseRequest implements RequestCallback2 {
    /**
     * Passed to each of the three PatchProxy.proxy calls in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; both result handlers check it before use.
     */
    private CCRequestCallback<CCRoomConfig> callback;

    public RoomConfigRequest(String roomId, CCRequestCallback<CCRoomConfig> callback) {
        this.callback = callback;
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("roomId", roomId);
        // The request is sent from inside the constructor, so creating the object is enough to
        // start it.
        onGet(ApiConfig.ROOM_CONFIG_URL, hashMap, this);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object obj) {
        // Returns false for every code, whatever the message or payload.
        return false;
    }

    @Override
    public Object onParserBody(JSONObject jSONObject) throws Exception {
        // When the proxy reports the call as supported, its result is returned in place of the
        // parsed configuration.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 848, new Class[]{JSONObject.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // A missing string gives "" through optString, and a missing number gives 0 through optInt
        // or optLong. So every flag compared with 1 below is false when its key is absent or holds
        // any other value.
        String backgroundUrl = jSONObject.optString("background_url");
        boolean allowHands = jSONObject.optInt("allow_hands") == 1;
        boolean allowFeedback = jSONObject.optInt("allow_feedback") == 1;
        JSONObject customFeedbackJson = jSONObject.optJSONObject("custom_feedback");
        // Built even when custom_feedback is missing, in which case the constructor receives null.
        CustomFeedbackInfo customFeedbackInfo = new CustomFeedbackInfo(customFeedbackJson);
        boolean allowPageSwitch = jSONObject.optInt("allow_page_switch") == 1;
        String backgroundColor = jSONObject.optString("background_color");
        int rendererTimeout = jSONObject.optInt("dp_renderer_timeout");
        int roomMode = jSONObject.optInt("room_mode");
        boolean disabledTalkerVideo = jSONObject.optInt("disabled_talker_video") == 1;
        boolean disabledTalkerAudio = jSONObject.optInt("disabled_talker_audio") == 1;
        JSONObject interactiveInfo = jSONObject.optJSONObject("interactive_info");
        long systemTime = jSONObject.optLong("system_time");
        // roll_call, whiteboard and rush_answer are all read from interactive_info, and each one
        // is skipped when interactive_info is absent.
        JSONObject rollCallJson = interactiveInfo != null ? interactiveInfo.optJSONObject("roll_call") : null;
        // namedInfo is always non-null; its fields are filled only when roll_call exists.
        NamedInfo namedInfo = new NamedInfo();
        boolean showCallNameDialog;
        int rollCallCutDownDuration;
        if (rollCallJson != null) {
            namedInfo.setDuration(rollCallJson.optInt("duration"));
            namedInfo.setPublisherId(rollCallJson.optString("publisher_id"));
            namedInfo.setRollcallId(rollCallJson.optString("id"));
            showCallNameDialog = rollCallJson.optInt("allow_late_switch") == 1;
            // Remaining time is the duration minus the elapsed difference divided by 1000. For
            // example, duration 60 with system_time 30000 past start_time gives 60 - 30 = 30. This
            // value is stored without a lower bound, so it goes below zero once more than the
            // duration has elapsed.
            rollCallCutDownDuration = rollCallJson.optInt("duration") - ((int) ((systemTime - rollCallJson.optLong("start_time")) / 1000));
        } else {
            showCallNameDialog = false;
            rollCallCutDownDuration = 0;
        }
        JSONObject whiteboardJson = interactiveInfo != null ? interactiveInfo.optJSONObject("whiteboard") : null;
        int whiteBoardCutDownDuration;
        WhiteBoardInfo whiteBoardInfo;
        if (whiteboardJson != null) {
            whiteBoardInfo = new WhiteBoardInfo(whiteboardJson);
            // The same remaining-time formula, using the start time and duration held by
            // WhiteBoardInfo; the result is clamped at 0 when stored.
            whiteBoardCutDownDuration = whiteBoardInfo.getDuration() - ((int) ((systemTime - whiteBoardInfo.getStart_time()) / 1000));
        } else {
            whiteBoardCutDownDuration = 0;
            whiteBoardInfo = null;
        }
        JSONObject rushAnswerJson = interactiveInfo != null ? interactiveInfo.optJSONObject("rush_answer") : null;
        int rushViewDuration;
        RushAnswerBean rushAnswerBean;
        if (rushAnswerJson != null) {
            long rushStartTime = rushAnswerJson.optLong("start_time");
            rushAnswerBean = new RushAnswerBean();
            rushAnswerBean.setStatus(rushAnswerJson.optInt("status"));
            rushAnswerBean.setRushAnswerId(rushAnswerJson.optString("id"));
            rushAnswerBean.setDuration(rushAnswerJson.optInt("duration"));
            // The room id comes from the InteractManager singleton, not from the response body.
            rushAnswerBean.setRoomId(InteractManager.getInstance().getRoomId());
            // For example, duration 10 with 25000 elapsed gives -15, which is stored as 0 through
            // Math.max.
            rushViewDuration = rushAnswerJson.optInt("duration") - ((int) ((systemTime - rushStartTime) / 1000));
        } else {
            rushViewDuration = 0;
            rushAnswerBean = null;
        }
        boolean startLive = jSONObject.optInt("living_mode") == 1;
        int pageLayout = jSONObject.optInt("page_layout");
        String setMainJson = jSONObject.optString("set_main");
        MainVideoBean mainVideoBean;
        // set_main is read as a string. When it is missing or empty, no MainVideoBean is built and
        // null is stored.
        if (!TextUtils.isEmpty(setMainJson)) {
            mainVideoBean = new MainVideoBean(setMainJson);
        } else {
            mainVideoBean = null;
        }
        int wheatCondition = jSONObject.optInt("wheat_condition");
        boolean switchBackground = jSONObject.optInt("switch_background") == 1;
        boolean privateChat = jSONObject.optInt("private_chat") == 1;
        boolean questionAnswer = jSONObject.optInt("question_answer") == 1;
        boolean mirror = jSONObject.optInt("mirror_mode") == 1;
        boolean autoUpMic = jSONObject.optInt("auto_up") == 1;
        boolean assistCamera;
        // assistCamera is read from operate_settings only when that key is present; otherwise it
        // is false.
        if (jSONObject.has("operate_settings")) {
            assistCamera = jSONObject.optJSONObject("operate_settings").optInt("assistCamera") == 1;
        } else {
            assistCamera = false;
        }
        boolean pipPermission = jSONObject.has("pic_in_pic_permission") && jSONObject.optInt("pic_in_pic_permission") == 1;
        JSONObject operateSettings = jSONObject.optJSONObject("operate_settings");
        // Falls back to "" when operate_settings is missing.
        String cameraAngle = operateSettings != null ? operateSettings.optString("assistCameraAngle") : "";
        JSONObject versionJson = jSONObject.optJSONObject("version_info");
        // Version and practice info are always stored as objects, with their setters skipped when
        // their JSON is absent. Class-over info, by contrast, is null when absent.
        CCVersionInfo cCVersionInfo = new CCVersionInfo();
        if (versionJson != null) {
            cCVersionInfo.setVersionCheck(versionJson.optInt("version_check"));
            cCVersionInfo.setUpdateDesc(versionJson.optString("update_desc"));
        }
        JSONObject practiceJson = jSONObject.optJSONObject("practice_info");
        CCPracticeInfo cCPracticeInfo = new CCPracticeInfo();
        if (practiceJson != null) {
            cCPracticeInfo.setStartTime(practiceJson.optLong("start_time"));
            cCPracticeInfo.setRoomPracticingStatus(practiceJson.optInt("room_practicing_status"));
            cCPracticeInfo.setTeacherSubUserId(practiceJson.optString("teacher_sub_user_id"));
            cCPracticeInfo.setStatus(practiceJson.optInt("status"));
        }
        // The dice fields are read from the same interactive_info object as the interactive
        // entries above.
        JSONObject diceJson = jSONObject.optJSONObject("interactive_info");
        DiceActivity diceActivity = new DiceActivity();
        if (diceJson != null) {
            diceActivity.setDice_activity_id(diceJson.optString("dice_activity_id"));
            diceActivity.setDice_activity_status(diceJson.optInt("dice_activity_status"));
        }
        JSONObject classOverJson = jSONObject.optJSONObject("count_class_over");
        ClassOverInfo classOverInfo;
        if (classOverJson != null) {
            classOverInfo = new ClassOverInfo();
            classOverInfo.setClassover_time_open(classOverJson.optInt("classover_time_open") == 1);
            classOverInfo.setClassover_time(classOverJson.optInt("classover_time"));
            classOverInfo.setClassover_tips(classOverJson.optString("classover_tips"));
            classOverInfo.setEnd_time(classOverJson.optLong("end_time"));
        } else {
            classOverInfo = null;
        }
        JSONObject previewDocument = jSONObject.optJSONObject("preview_document");
        int assistantStealth = jSONObject.optInt("assistant_stealth");
        int inOutSound = jSONObject.optInt("in_out_sound");
        CCRoomConfig cCRoomConfig = new CCRoomConfig();
        cCRoomConfig.setSwitch_background(switchBackground);
        cCRoomConfig.setQuestion_answer(questionAnswer);
        cCRoomConfig.setVersionInfo(cCVersionInfo);
        cCRoomConfig.setPracticeInfo(cCPracticeInfo);
        cCRoomConfig.setBackground_url(backgroundUrl);
        cCRoomConfig.setBackground_color(backgroundColor);
        cCRoomConfig.setMirror(mirror);
        cCRoomConfig.setAutoUpMic(autoUpMic);
        cCRoomConfig.setAssistCamera(assistCamera);
        cCRoomConfig.setPipPermission(pipPermission);
        cCRoomConfig.setWhiteboardType(jSONObject.optInt("whiteboard_type"));
        cCRoomConfig.setCameraAngle(cameraAngle);
        cCRoomConfig.setGroup_status(jSONObject.optInt("group_status"));
        cCRoomConfig.setcCInteractiveInfo(diceActivity);
        cCRoomConfig.setCcCountClassOverInfo(classOverInfo);
        cCRoomConfig.setPreview_document(previewDocument);
        cCRoomConfig.setTranslate(jSONObject.optInt("translate") == 1);
        cCRoomConfig.setStream_separate(jSONObject.optInt("stream_separate") == 1);
        cCRoomConfig.setIn_out_sound(inOutSound);
        cCRoomConfig.setPrivate_chat(privateChat);
        cCRoomConfig.setWheat_condition(wheatCondition);
        cCRoomConfig.setStartLive(startLive);
        cCRoomConfig.setDp_renderer_timeout(rendererTimeout);
        cCRoomConfig.setRoom_mode(roomMode);
        cCRoomConfig.setAllow_page_switch(allowPageSwitch);
        cCRoomConfig.setAllow_hands(allowHands);
        JSONObject loggerConfig = jSONObject.optJSONObject("logger_config");
        // When logger_config is absent, page_change_switch is never set, so CCRoomConfig keeps
        // whatever value it already had.
        if (loggerConfig != null) {
            cCRoomConfig.setPage_change_switch(loggerConfig.optInt("page_change_switch") == 1);
        }
        cCRoomConfig.setSound_quality(jSONObject.optInt("sound_quality") == 1);
        cCRoomConfig.setWhiteboard_page(jSONObject.optInt("whiteboard_page"));
        cCRoomConfig.setAssistant_stealth(assistantStealth);
        cCRoomConfig.setPage_layout(pageLayout);
        cCRoomConfig.setSetMain(mainVideoBean);
        cCRoomConfig.setRushAnswerInfo(rushAnswerBean);
        cCRoomConfig.setShowCallNameDialog(showCallNameDialog);
        cCRoomConfig.setRollCallCutDownDuration(rollCallCutDownDuration);
        // Rush answer and whiteboard countdowns are clamped at 0, so an expired activity reads as
        // zero rather than a negative number.
        cCRoomConfig.setRushViewDuration(Math.max(rushViewDuration, 0));
        cCRoomConfig.setWhiteBoardInfo(whiteBoardInfo);
        cCRoomConfig.setWhiteBoardCutDownDuration(Math.max(whiteBoardCutDownDuration, 0));
        // A group config is always attached. It is parsed, and given system_time as its cutdown
        // time, only when group_info is present.
        CCGroupConfig cCGroupConfig = new CCGroupConfig();
        if (jSONObject.has("group_info")) {
            cCGroupConfig.parse(jSONObject.optJSONObject("group_info"));
            cCGroupConfig.setCutdown_time(systemTime);
        }
        cCRoomConfig.setGroupConfig(cCGroupConfig);
        cCRoomConfig.setDisabled_talker_audio(disabledTalkerAudio);
        cCRoomConfig.setDisabled_talker_video(disabledTalkerVideo);
        cCRoomConfig.setNamedInfo(namedInfo);
        cCRoomConfig.setAllow_feedback(allowFeedback);
        cCRoomConfig.setCustomFeedBackInfo(customFeedbackInfo);
        JSONObject chatSetting = jSONObject.optJSONObject("chat_setting");
        // Font size and the low-stream settings are set only when their JSON objects exist;
        // otherwise they are left untouched.
        if (chatSetting != null) {
            cCRoomConfig.setFont_size(chatSetting.optInt("font_size"));
        }
        JSONObject lowStreamJson = jSONObject.optJSONObject("low_stream");
        if (lowStreamJson != null) {
            CCLowStream cCLowStream = new CCLowStream();
            // The width, height, fps and bitrate of the low stream are stored as strings, exactly
            // as optString returns them.
            cCLowStream.setWidth(lowStreamJson.optString("width"));
            cCLowStream.setHeight(lowStreamJson.optString("height"));
            cCLowStream.setFps(lowStreamJson.optString("fps"));
            cCLowStream.setBitrate(lowStreamJson.optString("bitrate"));
            cCRoomConfig.setLowStream(cCLowStream);
        }
        return cCRoomConfig;
    }

    @Override
    public void onRequestFailed(int i, String str) {
        // Runs the body only when PatchProxy does not report the call as supported; the failure
        // code is logged and then forwarded with its message.
        if (!PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 850, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            Logger3.log("DocHistoryRequest", "onRequestFailed=" + i);
            if (this.callback != null) {
                this.callback.onFailure(i, str);
            }
        }
    }

    @Override
    public void onRequestSuccess(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 849, new Class[]{Object.class}, Void.TYPE).isSupported) {
            Logger3.log("DocHistoryRequest", "onRequestSuccess");
            if (this.callback != null) {
                // Casts to CCRoomConfig, the type that onParserBody builds.
                this.callback.onSuccess((CCRoomConfig) obj);
            }
        }
    }

    @Override
    public void onRequestCancel() {
    }
}
