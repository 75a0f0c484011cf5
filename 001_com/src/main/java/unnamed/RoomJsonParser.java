/*
 * Turns JSON text from room server replies and room messages into beans: login data, online users
 * and their permission settings, room context, dispatch lists, ballots, votes, rewards and
 * roll-call data. Most public methods reject null or empty input through isEmptyAndLog, which also
 * logs the raw text, and then build a JSONObject. Replies wrapped in a result envelope go through
 * getJsonObj, which throws ApiException unless result is exactly "OK". Online-user parsing runs
 * through _parseOnLineUsers, which merges state from a previous user list. parseRoomContext
 * combines that with _parseUserSetting and also updates the caller's own CCInteractBean. The class
 * keeps no state of its own and is used only through static calls.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.bokecc.sskt.base.bean.CCCityInteractBean;
import com.bokecc.sskt.base.bean.CCCityListSet;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.Count;
import com.bokecc.sskt.base.bean.Room;
import com.bokecc.sskt.base.bean.RoomContext;
import com.bokecc.sskt.base.common.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @title 服务端接口返回数据转换工具.
 * <p>
 * 该类将所有返回的json字符串转化成bean便于数据承载
 */
public class RoomJsonParser {
    /**
     * Log tag for every Log.i call in this class. It is derived from the simple class name, so it
     * reads "RoomJsonParser" wherever the class lives.
     */
    private static final String TAG = RoomJsonParser.class.getSimpleName();

    /**
     * 禁止实例化
     *
     * @throws UnsupportedOperationException
     */
    private RoomJsonParser() throws UnsupportedOperationException {
        // Throwing here, rather than only making the constructor private, keeps the class from
        // being instantiated even through reflection.
        throw new UnsupportedOperationException();
    }

    /**
     * 解析在线用户列表
     * @param onlineUsers 在线用户数据
     * @param userList 用户列表
     * @return
     * @throws JSONException
     */
    private static ArrayList<CCUser> _parseOnLineUsers(JSONArray onlineUsers,
                                                       ArrayList<CCUser> userList)
            throws JSONException {
        // Builds a new list with one CCUser per array entry, in array order. userList is only read
        // here (contains, indexOf, get) and is never changed. A missing id, name, role, ip,
        // platform, status, requestTime, publishTime, socketId or joinTime throws JSONException
        // and aborts the whole list. uid and streamId use optString, so they become "" when
        // absent.
        ArrayList<CCUser> list = new ArrayList<>();
        for (int i = 0; i < onlineUsers.length(); i++) {
            JSONObject jsonObject = onlineUsers.getJSONObject(i);
            String id = jsonObject.getString("id");
            String uid = jsonObject.optString("uid");
            String name = jsonObject.getString("name");
            String role = jsonObject.getString("role");
            String ip = jsonObject.getString("ip");
            String streamId = jsonObject.optString("streamId");
            String platChannel = jsonObject.getString("platform");
            //用户连麦状态
            int status = 0;
            // Only the values 0 through 5 are copied. Any other integer, for example 7 or -1,
            // leaves status at 0. getInt throws when the key is missing or cannot be read as a
            // number.
            switch (jsonObject.getInt("status")) {
                case 0:
                    status = 0;
                    break;
                case 1:
                    status = 1;
                    break;
                case 2:
                    status = 2;
                    break;
                case 3:
                    status = 3;
                    break;
                case 4:
                    status = 4;
                    break;
                case 5:
                    status = 5;
                    break;
            }
            // The request, publish and join times and the socket id are kept as the raw strings
            // the server sent. Nothing here parses or checks them.
            String statusHz = jsonObject.getString("requestTime");
            String publishTime = jsonObject.getString("publishTime");
            String socketId = jsonObject.getString("socketId"); // socket连接标记
            String joinTime = jsonObject.getString("joinTime");
            CCUser user = new CCUser();
            user.setUserId(id);
            user.setUserName(name);
            user.setUserIp(ip);
            user.setUID(uid);
            // Maps role strings to integer codes: presenter 0, talker 1, assistant 4. Any other
            // role, for example "auditor", leaves the role unset, so the user keeps CCUser's
            // default. parseRole performs the reverse mapping and also names codes 2 and 3.
            if (role.equals("presenter")) {
                user.setUserRole(0);
            } else if (role.equals("talker")) {
                user.setUserRole(1);
            } else if (role.equals("assistant")) {
                user.setUserRole(4);
            }
            user.setStreamId(streamId);
            // The platform is compared as a string. "2" or "3" gives 1, and everything else,
            // including "1" or "", gives 0. getString turns a numeric JSON value into its text, so
            // both 2 and "2" match.
            if (platChannel.equals("3") || platChannel.equals("2")) {
                user.setPlatForm(1);
            } else {
                user.setPlatForm(0);
            }
            user.setLianmaiStatus(status);
            user.setRequestTime(statusHz);
            user.setPublishTime(publishTime);
            user.setJoinTime(joinTime);
            user.setSocketId(socketId);
            // Both up and down flags start false. The merge below sets one of them to true only
            // when the status equals the one in the previous list.
            user.setUpmai(false);
            user.setDownmai(false);
            // This fresh UserSetting is only a default. The merge below replaces it with the
            // previous user's setting, and parseRoomContext later overwrites it with the newest
            // entry from userSettings.
            UserSetting userSetting = new UserSetting();
            user.setUserSetting(userSetting);
            try {
                // isNull is true for both a missing key and JSON null, so either case leaves
                // custom untouched. A blank string such as " " gives 0, and "12" gives 12. "abc"
                // throws NumberFormatException, which is caught and logged, and custom keeps its
                // default.
                if(!jsonObject.isNull("custom")){
                    String custom = jsonObject.getString("custom");
                    if (custom.trim().length() == 0) {
                        user.setCustom(0);
                    } else {
                        user.setCustom(Integer.parseInt(custom));
                    }
                }
            } catch (Exception e) {
                Log.i(TAG, "_parseOnLineUsers: " + e.getMessage());
            }
            try {
                // getBoolean accepts true/false values or the strings "true"/"false". A missing
                // key or any other value throws JSONException, which is caught and logged, so lock
                // keeps CCUser's default and parsing continues.
                user.setLock(jsonObject.getBoolean("lock"));
            }catch (Exception e){
                Log.i(TAG, "_parseOnLineUsers: " + e.getMessage());
            }
            // Finding the old entry depends on CCUser's equals. If the status is unchanged, the
            // old previous-status is carried over, upmai becomes true for status 2 and downmai
            // becomes true for status 0. If the status changed, the old status becomes the
            // previous-status and both flags stay false. Example: old 1, new 2 gives previous 1
            // and upmai false. Old 2, new 2 gives upmai true.
            if (userList != null && userList.contains(user)) {
                CCUser oldUser = userList.get(userList.indexOf(user));   // 获取原本信息
                if (status == oldUser.getLianmaiStatus()) {
                    user.setLianmaiStatusPre(oldUser.getLianmaiStatusPre());
                    user.setUpmai(status == 2);
                    user.setDownmai(status == 0);
                } else {
                    user.setLianmaiStatusPre(oldUser.getLianmaiStatus());
                }
                // The old user's setting object itself is reused, so permissions set on the
                // earlier list carry over to the refreshed entry unless a later step replaces
                // them.
                if (oldUser.getUserSetting() != null) {
                    user.setUserSetting(oldUser.getUserSetting());
                }
            }
            list.add(user);
        }
        return list;
    }

    /**
     * 解析用户设置
     * @param roomSettings 用户设置数据
     * @return
     * @throws JSONException
     */
    private static Map<String, UserSetting> _parseUserSetting(JSONObject roomSettings) throws JSONException {
        // Each key of roomSettings is treated as a user id, and its value must be a JSON object,
        // or getJSONObject throws. JSONObject keys are unique, so each user gets exactly one map
        // entry. Iteration order does not matter because the results go into a HashMap.
        Iterator<String> keys = roomSettings.keys();
        Map<String, UserSetting> userSettingMap = new HashMap<>();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject userSetting = roomSettings.getJSONObject(key);
            // 发言
            boolean isAllow_chat = optBooleanValue(userSetting, "allow_chat");
            //视频
            boolean isAllow_video = optBooleanValue(userSetting, "allow_video");
            //音频
            boolean isAllow_audio = optBooleanValue(userSetting, "allow_audio");
            //画笔
            boolean isAllow_draw = optBooleanValue(userSetting, "allow_draw");
            //举手
            boolean isAllow_up = optBooleanValue(userSetting, "hand_up");
            // allow_trigger and allow_assistant go through the same lenient reader as the flags
            // above. A missing value, an empty value or "null" gives false instead of an
            // exception.
            boolean isAllow_trigger = optBooleanValue(userSetting, "allow_trigger");
            boolean isAllow_assistant = optBooleanValue(userSetting, "allow_assistant");
            // 摄像头角度
            String cameraAngle = userSetting.optString("camera_angle");
            // 设备状态
            String deviceStatus = userSetting.optString("device_status");
            // The constructor takes assistant before trigger, which differs from the order the
            // values are read. Keep that argument order when changing this call. hand_up is not a
            // constructor argument and is set separately below.
            UserSetting setting = new UserSetting(isAllow_chat, isAllow_video, isAllow_audio, isAllow_draw, isAllow_assistant, isAllow_trigger, cameraAngle, deviceStatus);
            setting.setHandUp(isAllow_up);
            // 是否有屏幕共享权限
            setting.setAllowShare(userSetting.optInt("allow_share") == 1);
            userSettingMap.put(key, setting);
            Log.i(TAG, "dev-------->_parseUserSetting: " + isAllow_audio + "---->" + isAllow_video);
        }
        return userSettingMap;
    }

    /**
     * 获取JsonObject
     *
     * @param json 后台返回的请求信息
     * @return
     * @throws JSONException 若返回信息为空字符串
     * @throws ApiException  后台请求失败或返回未知结果
     */
    public static JSONObject getJsonObj(String json) throws JSONException, ApiException {
        // TextUtils.isEmpty is true for null and for "", so both are rejected with a JSONException
        // that quotes the input. Text that is not JSON makes the constructor throw, and a missing
        // "result" key makes getString throw.
        if (TextUtils.isEmpty(json)) {
            throw new JSONException("[ " + json + " ] json data is empty");
        }
        JSONObject jsonObj = new JSONObject(json);
        String result = jsonObj.getString("result");
        // The switch is case-sensitive. Only exactly "OK" returns the object, and a value such as
        // "ok" or "ERROR" falls to the default branch and becomes "unknown error".
        switch (result) {
            case "OK":
                break;
            case "FAIL":
                // The FAIL message is the first non-empty value among errorMsg, string and reason.
                // If all three are empty, the whole raw reply becomes the message. Example:
                // {"result":"FAIL","reason":"x"} throws ApiException("x").
                String errorMsg = jsonObj.optString("errorMsg");
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = jsonObj.optString("string");
                }
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = jsonObj.optString("reason");
                }
                ApiException exception = new ApiException(TextUtils.isEmpty(errorMsg) ?
                        json : errorMsg);
                // Each failure goes to LogUtil.handleException before it is thrown. The login
                // parsers that catch and rethrow then print the same exception's stack trace a
                // second time.
                LogUtil.handleException(exception);
                throw exception;
            default:
                ApiException e = new ApiException("unknown error");
                LogUtil.handleException(e);
                throw e;
        }
        return jsonObj;
    }

    /**
     * 获取图片上传地址
     *
     * @param jsonResult 后台返回的请求信息
     * @return uploadurl 要上传的地址
     * @throws JSONException 字符串不能转化为json对象或不能解析json对象时引发异常
     * @throws ApiException  后台请求超时或请求失败
     */
    public static String getUploadImageUrl(String jsonResult) throws JSONException, ApiException {
        // Expects {"data":{"upload_url":...}}. Unlike getJsonObj, it does not look at the result
        // field, so a FAIL reply only fails here if data or upload_url is missing.
        isEmptyAndLog("getUploadImageUrl", jsonResult, true);
        JSONObject jsonOBJ = new JSONObject(jsonResult);
        JSONObject dataObj = jsonOBJ.getJSONObject("data");
        return dataObj.getString("upload_url");
    }

    /**
     * 检查字符串是否为空<br>
     * 并在控制台输出日志
     *
     * @param methodName 方法名
     * @param json       返回的json字符串
     * @param doPrint    是否在控制台打印？
     * @throws JSONException 若为空字符串
     */
    private static void isEmptyAndLog(String methodName, String json, boolean doPrint) throws JSONException {
        // The exception message carries methodName, not the input. Passing doPrint as false skips
        // LogUtil.log, and among the shown callers only parseUserCount does that.
        if (TextUtils.isEmpty(json)) {
            throw new JSONException("[ " + methodName + " ] json data is empty");
        }
        if (doPrint) {
            LogUtil.log(methodName, json);
        }
    }

    /**
     * 防止JSONObject的optBoolean方法报错导致程序崩溃
     *
     * @param object
     * @param name
     * @return 默认是false
     */
    private static boolean optBooleanValue(JSONObject object, String name) {
        // For a missing key optString returns "", and for JSON null it returns "null", so both
        // skip the read and give false. Otherwise getBoolean accepts booleans or "true"/"false" in
        // any case. A value such as 1 or "yes" throws JSONException, which goes to
        // LogUtil.handleException, and false is returned.
        boolean ret = false;
        String temp = object.optString(name);
        if (TextUtils.isEmpty(temp) || "null".equals(temp)) {
        } else {
            try {
                ret = object.getBoolean(name);
            } catch (Exception e) {
                LogUtil.handleException(e);
            }
        }
        return ret;
    }

    /**
     * 是否允许提问
     * @param jsonResult 后台返回的请求信息
     * @return
     * @throws JSONException
     */
    public static boolean parseAllowQuestion(String jsonResult)
            throws JSONException {
        isEmptyAndLog("parseTimestamp", jsonResult, true);
        JSONObject jsonObj = new JSONObject(jsonResult);
        JSONObject roomSettings = jsonObj.optJSONObject("roomSettings");
        // optBoolean returns false when allow_question is missing or cannot be read as a boolean.
        return roomSettings.optBoolean("allow_question");
    }

    /**
     * 解析登录后返回的用户信息<br>
     *
     * @param loginJsonResult 语句登录后返回的服务器登录信息
     * @return CCInteractBean 服务器登录后的返回的登录信息封装
     * @throws JSONException 字符串不能转化为json对象或不能解析json对象时引发异常
     * @throws ApiException  后台请求超时或请求失败
     */
    public static CCInteractBean parseAuitCCInteractBeanLogin(String loginJsonResult) throws JSONException, ApiException {
        // Rejects empty text, then lets getJsonObj check the result envelope. The catch block
        // prints and rethrows the same exception, so callers still receive the original
        // JSONException or ApiException.
        isEmptyAndLog("parseLogin", loginJsonResult, true);
        JSONObject jsonObj = null;
        try {
            jsonObj = RoomJsonParser.getJsonObj(loginJsonResult);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        /****************************************** 解析client ******************************************/
        JSONObject clientObj = jsonObj.getJSONObject("data");
        String name = clientObj.getString("name");
        String desc = clientObj.getString("desc");
        boolean allow_chat = clientObj.getBoolean("allow_chat");
        JSONArray server = clientObj.getJSONArray("chart_server");
        // chart_server must be a non-empty array, because getString(0) on an empty array throws
        // JSONException. Only the first server is used.
        String chatUrl = server.getString(0);
        String docUrl;
        // doc_server must exist, or getJSONArray throws, but it may be empty. In that case a fixed
        // default document host is used instead of the first entry.
        if (clientObj.getJSONArray("doc_server").length() > 0) {
            JSONArray array = clientObj.getJSONArray("doc_server");
            docUrl = array.getString(0);
        } else {
            docUrl = "https://document.csslcloud.net/";
        }
        JSONObject liveObj = clientObj.getJSONObject("live");
        int status = liveObj.getInt("status");
        String liveTime = "";
        int live_last = 0;
        // Only when live.status is exactly 1 are last and startTime read. For any other status,
        // last stays 0 and the start time stays "".
        if (status == 1) {
            liveObj.getString("id");
            live_last = liveObj.getInt("last");
            liveTime = liveObj.optString("startTime");
        }
        /****************************************** 解析user ******************************************/
        JSONObject userObj = clientObj.getJSONObject("user");
        String userName = userObj.getString("name");
        String userId = userObj.getString("id");
        String userRole = userObj.getString("role");
        String usersessionid = userObj.getString("sid");
        String userroomid = userObj.getString("roomid");
        // 推流地址
        String rtmpUrl = clientObj.optString("rtmpurl");
        CCInteractBean responseBean = new CCInteractBean();

        JSONObject mediaObj = clientObj.getJSONObject("media");
        // hasMedia is reset to false and becomes true if either audio or video is present. A
        // present key must hold an object, or getJSONObject throws. Example: media {"video":{...}}
        // gives hasMedia true with only the video set.
        responseBean.setHasMedia(false);
        if (mediaObj.has("audio")) {
            responseBean.setHasMedia(true);
            responseBean.setAudio(mediaObj.getJSONObject("audio"));
        }
        if (mediaObj.has("video")) {
            responseBean.setHasMedia(true);
            responseBean.setVideo(mediaObj.getJSONObject("video"));
        }
        // The room id comes from user.roomid, while the room name and description come from the
        // top level of data.
        Room room = new Room();
        room.setRoomId(userroomid);
        room.setRoomName(name);
        room.setRoomDesc(desc);
        responseBean.setRoom(room);
        responseBean.setChatURL(chatUrl);
        responseBean.setDocServer(docUrl);
        responseBean.setAollowChat(allow_chat);
        responseBean.setLastTime(live_last);
        responseBean.setLiveTime(liveTime);
        responseBean.setLiveStatus(status);
        responseBean.setUserName(userName);
        responseBean.setUserId(userId);
        responseBean.setUserRole(userRole);
        responseBean.setUserSessionId(usersessionid);
        responseBean.setPushUrl(rtmpUrl);
        // The login bean starts with default permissions. parseRoomContext later replaces them
        // when userSettings has an entry for this user's id.
        UserSetting userSetting = new UserSetting();
        responseBean.setUserSetting(userSetting);
        return responseBean;
    }

    /**
     * 解析登录后音视频流服务器返回的用户信息<br>
     * @param loginJsonResult 语句登录后返回的服务器登录信息
     * @return LiveStreamInfo 服务器登录后的返回的流信息封装
     * @throws JSONException 字符串不能转化为json对象或不能解析json对象时引发异常
     * @throws ApiException 后台请求超时或请求失败
     */
    public static LiveStreamInfo parseAuitCCRtmpBeanLogin(String loginJsonResult) throws JSONException, ApiException {
        // Unlike the other login parsers, this one reads "live" straight from the envelope rather
        // than from a "data" object.
        isEmptyAndLog("parseLogin", loginJsonResult, true);
        JSONObject jsonObj = null;
        try {
            jsonObj = RoomJsonParser.getJsonObj(loginJsonResult);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        // 直播id
        String liveId = null;
        // 流状态
        int status = 0;
        // rtmp服务器地址
        List<String> host = new ArrayList<>();
        // 音频流地址
        List<String> audioStream = new ArrayList<>();
        // 流地址
        String stream = "";
        JSONObject live = jsonObj.getJSONObject("live");
        status = live.getInt("status");
        // liveId stays null when the key is absent. status and stream are required and throw if
        // missing.
        if (live.has("liveId")){
            liveId = live.getString("liveId");
        }
        stream = live.getString("stream");
        // host and audioStream are required arrays but may be empty. Their entries are copied in
        // order, and getString turns non-string entries into text.
        JSONArray hostObj = live.getJSONArray("host");
        JSONArray audioStreamObj = live.getJSONArray("audioStream");
        for (int i = 0;i < hostObj.length() ; i++){
            host.add(hostObj.getString(i));
        }
        for (int i = 0;i < audioStreamObj.length() ; i++){
            audioStream.add(audioStreamObj.getString(i));
        }
        LiveStreamInfo liveStreamInfo = new LiveStreamInfo();
        liveStreamInfo.setStatus(status);
        liveStreamInfo.setLiveId(liveId);
        liveStreamInfo.setStream(stream);
        liveStreamInfo.setHost(host);
        liveStreamInfo.setAudioStream(audioStream);
        return liveStreamInfo;
    }

    /**
     * 解析登录后返回的用户信息<br>
     *
     * @param loginJsonResult 语句登录后返回的服务器登录信息
     * @return RoomLoginInfo 服务器登录后的返回的登录信息封装
     * @throws JSONException 字符串不能转化为json对象或不能解析json对象时引发异常
     * @throws ApiException  后台请求超时或请求失败
     */
    public static RoomLoginInfo parseAuitLogin(String loginJsonResult)
            throws JSONException, ApiException {
        // Same envelope handling as parseAuitCCInteractBeanLogin. This variant also stores the
        // live id, keeps separate audio and video flags, and does not read allow_chat.
        isEmptyAndLog("parseLogin", loginJsonResult, true);
        JSONObject jsonObj = null;
        try {
            jsonObj = RoomJsonParser.getJsonObj(loginJsonResult);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        /****************************************** 解析client ******************************************/
        JSONObject clientObj = jsonObj.getJSONObject("data");
        String name = clientObj.getString("name");
        String desc = clientObj.getString("desc");
        JSONArray server = clientObj.getJSONArray("chart_server");
        String chatUrl = server.getString(0);
        String docUrl;
        if (clientObj.getJSONArray("doc_server").length() > 0) {
            JSONArray array = clientObj.getJSONArray("doc_server");
            docUrl = array.getString(0);
        } else {
            docUrl = "https://document.csslcloud.net/";
        }
        JSONObject liveObj = clientObj.getJSONObject("live");
        int status = liveObj.getInt("status");
        String live_id = "";
        String liveTime = "";
        int live_last = 0;
        // As in the other login parser, id, last and startTime are read only when status is 1.
        // Otherwise the id and start time stay "" and last stays 0.
        if (status == 1) {
            live_id = liveObj.getString("id");
            live_last = liveObj.getInt("last");
            liveTime = liveObj.optString("startTime");
        }
        // 推流地址
        String rtmpUrl = clientObj.optString("rtmpurl");
        /****************************************** 解析user ******************************************/
        JSONObject userObj = clientObj.getJSONObject("user");
        String userName = userObj.getString("name");
        String userId = userObj.getString("id");
        String userRole = userObj.getString("role");
        String usersessionid = userObj.getString("sid");
        String userroomid = userObj.getString("roomid");

        JSONObject mediaObj = clientObj.getJSONObject("media");

        RoomLoginInfo responseBean = new RoomLoginInfo();

        // There is no combined media flag here. Audio and video each get their own flag, reset to
        // false before the presence checks.
        responseBean.setHasAudioMedia(false);
        responseBean.setHasVideoMedia(false);
        if (mediaObj.has("audio")) {
            responseBean.setHasAudioMedia(true);
            responseBean.setAudio(mediaObj.getJSONObject("audio"));
        }
        if (mediaObj.has("video")) {
            responseBean.setHasVideoMedia(true);
            responseBean.setVideo(mediaObj.getJSONObject("video"));
        }
        responseBean.setName(name);
        responseBean.setDesc(desc);
        responseBean.setmChatServer(chatUrl);
        responseBean.setmDocServer(docUrl);
        responseBean.setmLiveId(live_id);
        responseBean.setmLiveLast(live_last);
        responseBean.setmLiveStartTime(liveTime);
        responseBean.setmLiveStatus(status);
        responseBean.setmPushUrl(rtmpUrl);
        responseBean.setmUserName(userName);
        responseBean.setmUserId(userId);
        responseBean.setmUserRole(userRole);
        responseBean.setmUserSessionId(usersessionid);
        responseBean.setmUserRoomId(userroomid);
        // The room id again comes from the user object, so it matches the value stored through
        // setmUserRoomId.
        Room room = new Room();
        room.setRoomId(userroomid);
        room.setRoomName(name);
        room.setRoomDesc(desc);
        responseBean.setRoom(room);
        return responseBean;
    }

    /**
     * 解析投票数据
     * @param jsonResult 后台返回的请求信息
     * @return
     * @throws JSONException
     */
    public static BallotData parseBallotData(String jsonResult)
            throws JSONException {
        // No result envelope check. Reads data.id, uid, uname, title and an integer type, all
        // required. Each string in choices becomes a BallotChoice in order, and an empty array
        // gives an empty list.
        isEmptyAndLog("parseBallotData", jsonResult, true);
        JSONObject jsonObject = new JSONObject(jsonResult);
        JSONObject dataObject = jsonObject.getJSONObject("data");
        String id = dataObject.getString("id");
        String uid = dataObject.getString("uid");
        String uname = dataObject.getString("uname");
        String title = dataObject.getString("title");
        int ballotType = dataObject.getInt("type");
        BallotData ballotData = new BallotData();
        ballotData.setBallotId(id);
        ballotData.setPublisherId(uid);
        ballotData.setPublishName(uname);
        ballotData.setTileName(title);
        ballotData.setBallotType(ballotType);
        JSONArray contentList = dataObject.getJSONArray("choices");
        ArrayList<BallotData.BallotChoice> ballotContents = new ArrayList<>();
        for (int i = 0; i < contentList.length(); i++) {
            BallotData.BallotChoice ballotContent = new BallotData.BallotChoice();
            Log.i(TAG, "parseBallotData: " + contentList.getString(i));
            ballotContent.setContent(contentList.getString(i));
            ballotContents.add(ballotContent);
        }
        ballotData.setContent(ballotContents);
        return ballotData;
    }

    /**
     * 解析投票结果
     * @param jsonResult 后台返回的请求信息
     * @return
     * @throws JSONException
     */
    public static BallotResult parseBallotResultData(String jsonResult)
            throws JSONException {
        // The vote count comes from the votoListLen key and must be an integer. The choices are
        // copied in order into BallotContent entries, just as in parseBallotData.
        isEmptyAndLog("parseBallotResultData", jsonResult, true);
        JSONObject jsonObject = new JSONObject(jsonResult);
        JSONObject dataObject = jsonObject.getJSONObject("data");
        BallotResult ballotResult = new BallotResult();
        String id = dataObject.getString("id");
        int num = dataObject.getInt("votoListLen");
        ballotResult.setBallotResultId(id);
        ballotResult.setBallotResultNum(num);
        JSONArray contentList = dataObject.getJSONArray("choices");
        ArrayList<BallotResult.BallotContent> ballotContents = new ArrayList<>();
        for (int i = 0; i < contentList.length(); i++) {
            BallotResult.BallotContent ballotContent = new BallotResult.BallotContent();
            Log.i(TAG, "parseBallotResultData: " + contentList.getString(i));
            ballotContent.setContent(contentList.getString(i));
            ballotContents.add(ballotContent);
        }
        ballotResult.setContent(ballotContents);
        return ballotResult;
    }

    /**
     * 解析头脑风暴数据
     * @param jsonResult 后台返回的请求信息
     * @return
     * @throws JSONException
     */
    public static BrainStomData parseBrainStomData(String jsonResult)
            throws JSONException {
        // All five fields under data are required strings, so any missing one throws JSONException
        // before a bean is built.
        isEmptyAndLog("parseBrainStomData", jsonResult, true);
        JSONObject jsonObject = new JSONObject(jsonResult);
        JSONObject dataObject = jsonObject.getJSONObject("data");
        String id = dataObject.getString("id");
        String uid = dataObject.getString("uid");
        String uname = dataObject.getString("uname");
        String title = dataObject.getString("title");
        String content = dataObject.getString("content");
        BrainStomData brainStomData = new BrainStomData();
        brainStomData.setBrainStomID(id);
        brainStomData.setPusherID(uid);
        brainStomData.setPusherName(uname);
        brainStomData.setTileName(title);
        brainStomData.setContent(content);
        return brainStomData;
    }

    /**
     * 解析登录后返回的用户回调包装类<br>
     *
     * @param loginJsonResult 语句登录后返回的服务器登录信息
     * @return NamedItem 房间名称与描述
     * @throws JSONException 字符串不能转化为json对象或不能解析json对象时引发异常
     * @throws ApiException  后台请求超时或请求失败
     */
    public static NamedItem parseCallbackLogin(String loginJsonResult) throws JSONException, ApiException {
        // Goes through the same envelope check as the login parsers but reads only data.room.name
        // and data.room.desc.
        isEmptyAndLog("parseLogin", loginJsonResult, true);
        JSONObject jsonObj = null;
        try {
            jsonObj = RoomJsonParser.getJsonObj(loginJsonResult);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        /****************************************** 解析client ******************************************/
        JSONObject clientObj = jsonObj.getJSONObject("data");
        JSONObject roomObj = clientObj.getJSONObject("room");
        String name = roomObj.getString("name");
        String desc = roomObj.getString("desc");
        NamedItem namedItem = new NamedItem();
        namedItem.setDesc(desc);
        namedItem.setName(name);
        return namedItem;
    }

    /**
     * 解析变更动作
     * @param jsonResult 后台返回的请求信息
     * @return
     * @throws JSONException
     */
    public static ArrayList<String> parseChangeAction(String jsonResult)
            throws JSONException {
        // changed may be an array or a single value. getJSONArray throws if the key is missing or
        // not an array, and the catch then wraps optString in a one-element array. Examples:
        // ["a","b"] gives [a, b], "lock" gives [lock], and a missing key gives [""].
        isEmptyAndLog("parseChangeAction", jsonResult, true);
        JSONObject jsonObject = new JSONObject(jsonResult);
        JSONArray action = null;
        try {
            action = jsonObject.getJSONArray("changed");

        } catch (Exception e) {
            action = new JSONArray();
            action.put(jsonObject.optString("changed"));
        }
        ArrayList<String> act = new ArrayList<>();
        for (int i = 0; i < action.length(); i++) {
            act.add(action.getString(i));
        }
        return act;
    }

    /**
     * 解析自定义用户信息
     * @param jsonResult 后台返回的请求信息
     * @return
     * @throws JSONException
     */
    public static UserCustomStatus parseCustomData(String jsonResult)
            throws JSONException {
        // Both fields are optional. isNull is true for a missing key or JSON null, and in either
        // case the UserCustomStatus keeps its defaults.
        isEmptyAndLog("parseCustomData", jsonResult, true);
        JSONObject jsonObject = new JSONObject(jsonResult);
        JSONObject dataObject = jsonObject.getJSONObject("data");
        UserCustomStatus customData = new UserCustomStatus();
        if (!dataObject.isNull("userid")) {
            customData.setUserId(dataObject.getString("userid"));
        }
        if (!dataObject.isNull("custom")) {
            customData.setCustom(dataObject.getInt("custom"));
        }
        return customData;
    }

    /**
     * 解析调度列表
     * @param jsonResult 后台返回的请求信息
     * @return
     * @throws JSONException
     * @throws ApiException
     */
    public static CCCityListSet parseDispatch(String jsonResult) throws JSONException, ApiException {
        // There is no empty check here. The top-level area_code, result and loc are required
        // strings, and result is stored without being compared to anything. Each data entry goes
        // through parseDispatchData, and the raw text is kept as the base JSON.
        Log.i(TAG, "initdispatch: " + jsonResult);
        ArrayList<CCCityInteractBean> cityList = new ArrayList<>();
        JSONObject jsonObject = new JSONObject(jsonResult);
        JSONArray dispatchObj = jsonObject.getJSONArray("data");
        String area_code = jsonObject.getString("area_code");
        String result = jsonObject.getString("result");
        String loc = jsonObject.getString("loc");

        for (int i = 0; i < dispatchObj.length(); i++) {
            cityList.add(parseDispatchData(dispatchObj.getJSONObject(i)));
        }
        CCCityListSet appRoomListSet = new CCCityListSet();
        appRoomListSet.setareacode(area_code);
        appRoomListSet.setloc(loc);
        appRoomListSet.setresult(result);
        appRoomListSet.setBaseJson(jsonResult);
        appRoomListSet.setLiveListSet(cityList);
        return appRoomListSet;
    }

    /**
     * 解析调度数据
     * @param jsonObject 后台返回的请求信息
     * @return
     * @throws JSONException
     * @throws ApiException
     */
    private static CCCityInteractBean parseDispatchData(JSONObject jsonObject) throws JSONException, ApiException {
        Log.i(TAG, "initdispatch: " + jsonObject);
        CCCityInteractBean interactBean = new CCCityInteractBean();
        jsonObject.getString("domain");
        // Only area_code and loc are stored on the bean. Both are required strings.
        String area_code = jsonObject.getString("area_code");
        String loc = jsonObject.getString("loc");
        interactBean.setdataareacode(area_code);
        interactBean.setdataloc(loc);
        return interactBean;
    }

    /**
     * 解析调度延迟
     * @param jsonObject 后台返回的请求信息
     * @return
     * @throws JSONException
     * @throws ApiException
     */
    private static CCCityInteractBean parseDispatchDelay(JSONObject jsonObject) throws JSONException, ApiException {
        // This overload calls PingUtil.ping once for the entry's domain while parsing and stores
        // the resulting ping time on the bean. A list of n entries therefore makes n ping calls.
        Log.i(TAG, "initdispatch: " + jsonObject);
        CCCityInteractBean interactBean = new CCCityInteractBean();
        String domain = jsonObject.getString("domain");
        PingResult pingResult = PingUtil.ping(new PingResult(domain, 1, 1, new StringBuffer()));
        String area_code = jsonObject.getString("area_code");
        String loc = jsonObject.getString("loc");
        interactBean.setdataareacode(area_code);
        interactBean.setdataloc(loc);
        Log.i(TAG, "dev---->parseDispatchDelay: " + pingResult.getPingTime());
        interactBean.setPingTime(pingResult.getPingTime());
        return interactBean;
    }

    /**
     * 解析调度数据列表
     * @param jsonResult 后台返回的请求信息
     * @return
     * @throws JSONException
     * @throws ApiException
     */
    public static CCCityListSet parseDispatchDelay(String jsonResult) throws JSONException, ApiException {
        // Same steps as parseDispatch, but each entry goes through the JSONObject overload that
        // pings. Java picks the overload from the argument type, String here and JSONObject inside
        // the loop.
        Log.i(TAG, "initdispatch: " + jsonResult);
        ArrayList<CCCityInteractBean> cityList = new ArrayList<>();
        JSONObject jsonObject = new JSONObject(jsonResult);
        JSONArray dispatchObj = jsonObject.getJSONArray("data");
        String area_code = jsonObject.getString("area_code");
        String result = jsonObject.getString("result");
        String loc = jsonObject.getString("loc");

        for (int i = 0; i < dispatchObj.length(); i++) {
            cityList.add(parseDispatchDelay(dispatchObj.getJSONObject(i)));
        }
        CCCityListSet appRoomListSet = new CCCityListSet();
        appRoomListSet.setareacode(area_code);
        appRoomListSet.setloc(loc);
        appRoomListSet.setresult(result);
        appRoomListSet.setBaseJson(jsonResult);
        appRoomListSet.setLiveListSet(cityList);
        return appRoomListSet;
    }

    /**
     * 解析DispatchBean数据
     * @param jsonObject JSONObject数据
     * @return
     */
    private static DispatchBean parseDocInfoList(JSONObject jsonObject) throws JSONException {
        // domain, area_code and the integer is_abroad are all required. Any missing one throws,
        // and parseRoomDomain then aborts the whole list.
        String domain = jsonObject.getString("domain");
        String area_code = jsonObject.getString("area_code");
        int is_abroad = jsonObject.getInt("is_abroad");
        DispatchBean dispatchBean = new DispatchBean();
        dispatchBean.setAreaCode(area_code);
        dispatchBean.setDomain(domain);
        dispatchBean.setAbroad(is_abroad);
        return dispatchBean;
    }

    /**
     * 解析锁住用户数据
     * @param jsonResult 返回的请求信息
     * @return
     * @throws JSONException
     */
    public static JSONObject parseLockData(String jsonResult)
            throws JSONException {
        // Returns the nested user object itself, with no fields copied out.
        isEmptyAndLog("parseLockData", jsonResult, true);
        JSONObject jsonObject = new JSONObject(jsonResult);
        JSONObject userInfo = jsonObject.getJSONObject("user");
        return userInfo;
    }

    /**
     * 解析登录后返回的用户信息<br>
     *
     * @param loginJsonResult 登录后返回的服务器登录信息
     * @return CCInteractBean 服务器登录后的返回的登录信息封装
     * @throws JSONException 字符串不能转化为json对象或不能解析json对象时引发异常
     * @throws ApiException  后台请求超时或请求失败
     */
    public static CCInteractBean parseLogin(JSONObject loginJsonResult) throws JSONException, ApiException {
        /****************************************** 解析client ******************************************/
        JSONObject clientObj = loginJsonResult;
        // Takes an object the caller has already parsed, with no envelope check. Most keys are
        // guarded by isNull, so a missing key leaves the CCInteractBean default. doc_server, live,
        // user, warm_video and media are required and throw if absent.
        CCInteractBean responseBean = new CCInteractBean();
        Room room = new Room();

        if (!clientObj.isNull("chart_server")) {
            JSONArray server = clientObj.getJSONArray("chart_server");
            // Only the first chat server is used. An empty chart_server array still throws
            // JSONException from getString(0).
            String chatUrl = server.getString(0);
            responseBean.setChatURL(chatUrl);
        }

        if (!clientObj.isNull("show_exit")) {
            responseBean.setShowExit(clientObj.getInt("show_exit"));
        }

        if (!clientObj.isNull("assist_switch")) {
            responseBean.setAssistantSwitch(clientObj.getInt("assist_switch"));
        }

        // manual_record: 人工录制
        if (!clientObj.isNull("manual_record")) {
            responseBean.setManualRecord(clientObj.getInt("manual_record"));
        }

        if (!clientObj.isNull("pubcdn_switch")) {
            responseBean.setPubCdnSwitch(clientObj.getInt("pubcdn_switch"));
        }

        if (!clientObj.isNull("double_tech_switch")) {
            responseBean.setDoubleTechSwitch(clientObj.getInt("double_tech_switch"));
        }

        if (!clientObj.isNull("bitrate_limit")) {
            responseBean.setBitrateLimit(clientObj.getInt("bitrate_limit"));
        }

        if (!clientObj.isNull("tech_roomid")) {
            responseBean.setTechRoomId(clientObj.getString("tech_roomid"));
        }

        if (!clientObj.isNull("talker_audio")) {
            responseBean.setTalkerOpenAudio(clientObj.getInt("talker_audio"));
        }

        if (!clientObj.isNull("allow_subscribe")) {
            responseBean.setAllowSubscribe(clientObj.optInt("allow_subscribe"));
        }

        JSONArray serverArray = clientObj.getJSONArray("doc_server");
        String pushUrl = clientObj.optString("rtspurl");//推流地址
        // optString gives "" for a missing key, so a missing or empty rtspurl both select the
        // fixed default push address.
        if (TextUtils.isEmpty(pushUrl)) {
            pushUrl = "rtmp://push-cc1.csslcloud.net/origin/";
        }
        String docServer;
        // An empty doc_server array selects the fixed default document host, the same fallback the
        // other login parsers use.
        if (serverArray.length() > 0) {
            JSONArray array = clientObj.getJSONArray("doc_server");
            docServer = array.getString(0);
        } else {
            docServer = "https://document.csslcloud.net/";
        }

        if (!clientObj.isNull("allow_audio")) {
            responseBean.setAllAllowAudio(clientObj.getBoolean("allow_audio"));
        }

        // 课堂时长
        if (!clientObj.isNull("room_timer")) {
            // If room_timer holds something other than an object, optJSONObject returns null and
            // start 0 with last -1 are stored. If it is an object, both last and start_time are
            // required longs.
            JSONObject timerObject = clientObj.optJSONObject("room_timer");
            long last = -1;
            long startTime = 0;
            if (timerObject != null) {
                last = timerObject.getLong("last");
                startTime = timerObject.getLong("start_time");
            }
            responseBean.setStartTime(startTime);
            responseBean.setLastTime(last);
        }

        // 默认平台
        if (!clientObj.isNull("service_platform")) {
            int platForm = clientObj.getInt("service_platform");
            responseBean.setPlatform(platForm);
        }

        if (!clientObj.isNull("ago_rtmp_cdn")) {
            String cdn_url_rtmp = clientObj.getString("ago_rtmp_cdn");
            responseBean.setAgoRtmpCdn(cdn_url_rtmp);
        }

        String liveTime = "";
        JSONObject liveObj = clientObj.getJSONObject("live");
        // 媒体服务的鉴权token
        if (!liveObj.isNull("atlas_token")) {
            responseBean.setLiveToken(liveObj.getString("atlas_token"));
        }

        // Each token and app id under live is optional and stored as a string only when present
        // and not JSON null.
        if (!liveObj.isNull("ago_token")) {
            responseBean.setAgoToken(liveObj.getString("ago_token"));
        }

        if (!liveObj.isNull("ago_appid")) {
            responseBean.setAgoAppId(liveObj.getString("ago_appid"));
        }

        // Unlike the older login parsers, status does not control which other live fields are read
        // here. Each one is checked on its own.
        if (!liveObj.isNull("status")) {
            responseBean.setLiveStatus(liveObj.getInt("status"));
        }

        if (!liveObj.isNull("startTime")) {
            liveTime = liveObj.optString("startTime");
            responseBean.setLiveTime(liveTime);
        }

        if (!liveObj.isNull("area_code")) {
            responseBean.setAreaCode(liveObj.getString("area_code"));
        }

        if (!liveObj.isNull("isp")) {
            responseBean.setIsp(liveObj.getString("isp"));
        }

        if (!liveObj.isNull("id")) {
            responseBean.setLiveId(liveObj.getString("id"));
        }

        if (!liveObj.isNull("atlas_token_parent")) {
            responseBean.setOtherToken(liveObj.getString("atlas_token_parent"));
        }

        if (!liveObj.isNull("zego_anroid_appsign")) {
            // 逗号分隔的十六进制字节
            String sign = liveObj.getString("zego_anroid_appsign");
            String[] sign_str = sign.split(",");
            byte[] sign_bytes = new byte[sign_str.length];
            // Each comma-separated token is parsed in base 16 and narrowed to a byte, which keeps
            // only the low eight bits. For example "7f" gives 127, "ff" gives -1 and "100" gives
            // 0. A token with spaces or non-hex characters throws NumberFormatException, which is
            // not a JSONException.
            for (int j = 0; j < sign_str.length; j++) {
                sign_bytes[j] = (byte) Integer.parseInt(sign_str[j], 16);
            }
            responseBean.setZegoAppsign(sign_bytes);
        }

        if (!liveObj.isNull("zego_appid")) {
            // The app id is read as a long, so values beyond the int range are kept.
            long appId = liveObj.getLong("zego_appid");
            responseBean.setZegoAppId(appId);
        }

        if (!liveObj.isNull("zego_token")) {
            String token = liveObj.getString("zego_token");
            responseBean.setZegoToken(token);
        }

        // These three setters always run. optInt and optString give 0 and "" when the keys are
        // absent.
        responseBean.setTrtc_appid(liveObj.optInt("trtc_appid"));
        responseBean.setTrtc_user_sig(liveObj.optString("trtc_user_sig"));
        responseBean.setTrtc_user_id(liveObj.optString("trtc_user_id"));


        JSONObject userObj = clientObj.getJSONObject("user");
        String cwid = "";
        String role = "";
        if (!userObj.isNull("name")) {
            String userName = userObj.getString("name");
            responseBean.setUserName(userName);
        }

        if (!userObj.isNull("id")) {
            cwid = userObj.getString("id");
            responseBean.setUserId(cwid);
        }

        // uid arrives as text and goes through Integer.valueOf. A non-numeric uid such as "abc"
        // throws NumberFormatException out of parseLogin.
        if (!userObj.isNull("uid")) {
            String uid = userObj.getString("uid");
            responseBean.setAid(Integer.valueOf(uid));
        }

        if (!userObj.isNull("role")) {
            role = userObj.getString("role");
            responseBean.setUserRole(role);
        }

        if (!userObj.isNull("sessionid")) {
            String userSessId = userObj.getString("sessionid");
            responseBean.setUserSessionId(userSessId);
        }

        if (!userObj.isNull("roomid")) {
            String userRoomId = userObj.getString("roomid");
            room.setRoomId(userRoomId);
        }

        if (!userObj.isNull("id")) {
            String id = userObj.getString("id");
            // The stream id is the user id, "-0-", the role and "-1". Example: id "u1" with role
            // "talker" gives "u1-0-talker-1". The role must already be read above. Without it the
            // result is "u1-0--1".
            responseBean.setZegoStreamId(id + "-0-" + role + "-1");
        }

        if (!clientObj.isNull("video_zoom")) {
            String ratio = clientObj.getString("video_zoom");
            responseBean.setVideZoom(ratio);
        }

        // warm_video must be an object. Only when it has a video_id are the id and media type
        // stored, and media_type defaults to 1 when it is absent.
        JSONObject warmObj = clientObj.getJSONObject("warm_video");
        if (!warmObj.isNull("video_id")) {
            String videoId = warmObj.getString("video_id");

            int mediaType = 1;
            if (!warmObj.isNull("media_type")) {
                mediaType = warmObj.getInt("media_type");
            }

            responseBean.setVideoId(videoId);
            responseBean.setMediaType(mediaType);
        }

        // speak_rotate is optional. When it is an object, a SpeakRotate is attached even if
        // amount, period and status are all missing.
        JSONObject speakRotateObj = clientObj.optJSONObject("speak_rotate");
        if (speakRotateObj != null) {
            SpeakRotate speakRotate = new SpeakRotate();

            if (!speakRotateObj.isNull("amount")) {
                speakRotate.setAmount(speakRotateObj.getInt("amount"));
            }

            if (!speakRotateObj.isNull("period")) {
                speakRotate.setPeriod(speakRotateObj.getInt("period"));
            }

            if (!speakRotateObj.isNull("status")) {
                speakRotate.setStatus(speakRotateObj.getInt("status"));
            }

            responseBean.setSpeakRotate(speakRotate);
        }


        if (!clientObj.isNull("talker_bitrate")) {
            int talkerBitRate = clientObj.getInt("talker_bitrate");
            responseBean.setTalkerBitrate(talkerBitRate);
        }

        if (!clientObj.isNull("publisher_bitrate")) {
            int presenterBitRate = clientObj.getInt("publisher_bitrate");
            responseBean.setPresenterBitrate(presenterBitRate);
        }

        // The room name and description come from the top level, and the room id was taken from
        // user.roomid above. The Room is attached to the bean near the end.
        if (!clientObj.isNull("name")) {
            String name = clientObj.getString("name");
            room.setRoomName(name);
        }

        if (!clientObj.isNull("desc")) {
            String desc = clientObj.getString("desc");
            room.setRoomDesc(desc);
        }

        if (!clientObj.isNull("video_mode")) {
            int mode = 1;
            // video_mode 2 maps to media mode 0, and any other value, including 1, maps to 1.
            // parseSetting applies the same mapping.
            if (clientObj.getInt("video_mode") == 2) {
                mode = 0;
            }
            responseBean.setMediaMode(mode);
        }

        if (!clientObj.isNull("max_streams")) {
            int maxMaiCount = clientObj.getInt("max_streams");
            responseBean.setRoomMaxMaiCount(maxMaiCount);
        }

        if (!clientObj.isNull("max_users")) {
            int vunionCount = clientObj.getInt("max_users");
            responseBean.setVunionCount(vunionCount);
        }

        if (!clientObj.isNull("is_follow")) {
            String is_follow = clientObj.getString("is_follow");
            responseBean.setFollowId(is_follow);
        }

        if (!clientObj.isNull("allow_chat")) {
            boolean allow_chat = clientObj.getBoolean("allow_chat");
            responseBean.setAollowChat(allow_chat);
        }

        if (!clientObj.isNull("class_type")) {
            int classType = clientObj.getInt("class_type");
            int lianmaiMode = 1;
            // class_type 2 maps to lianmai mode 0 and 3 maps to 3. Any other value, for example 1,
            // gives 1. parseSetting repeats this mapping under the key classtype.
            if (classType == 2) {
                lianmaiMode = 0;
            } else if (classType == 3) {
                lianmaiMode = 3;
            }
            responseBean.setLianmaiMode(lianmaiMode);
        }

        if (!clientObj.isNull("template")) {
            responseBean.setTemplate(clientObj.getInt("template"));
        }

        JSONObject mediaObj = clientObj.getJSONObject("media");
        // All three media flags are reset before the presence checks, so a media object with
        // neither key leaves every flag false.
        responseBean.setHasMedia(false);
        responseBean.setHasAudioMedia(false);
        responseBean.setHasVideoMedia(false);

        if (mediaObj.has("audio")) {
            responseBean.setHasMedia(true);
            responseBean.setHasAudioMedia(true);
            responseBean.setAudio(mediaObj.getJSONObject("audio"));
        }
        if (mediaObj.has("video")) {
            responseBean.setHasMedia(true);
            responseBean.setHasVideoMedia(true);
            responseBean.setVideo(mediaObj.getJSONObject("video"));
            JSONObject videoObject = mediaObj.getJSONObject("video");
            // mediaid is optional inside the video object, and the media id is set only when it is
            // present and not JSON null.
            if (!videoObject.isNull("mediaid")) {
                responseBean.setMediaId(mediaObj.getJSONObject("video").getString("mediaid"));
            }

        }

        if (!clientObj.isNull("mq_token")) {
            // mq_token is read by position: index 0 is the server and index 1 is the token. An
            // array with fewer than two entries throws JSONException.
            responseBean.setNewMqServer(clientObj.getJSONArray("mq_token").getString(0));
            responseBean.setMqServerToken(clientObj.getJSONArray("mq_token").getString(1));
        }

        if (!clientObj.isNull("group_id")) {
            responseBean.setmGroupId(clientObj.optString("group_id"));
        }

        // These optInt reads give 0 when the keys are absent, so the matching bean fields are
        // always overwritten.
        responseBean.setInsertMediaType(clientObj.optInt("insert_media_webrtc"));
        responseBean.setMax_resolution(clientObj.optInt("max_resolution"));
        responseBean.setDefault_resolution(clientObj.optInt("default_resolution"));
        responseBean.setDocServer(docServer);
        responseBean.setPushUrl(pushUrl);
        UserSetting userSetting = new UserSetting();
        responseBean.setUserSetting(userSetting);

        responseBean.setRoom(room);
        responseBean.setBig_room(clientObj.optInt("big_room"));
        // Only exactly 1 turns presenter stream subscription on. A missing key or any other number
        // leaves it off.
        responseBean.setPresenter_stream_sub(clientObj.optInt("presenter_stream_sub") == 1);
        return responseBean;
    }

    /**
     * 解析命名点名用的相关信息
     *
     * @param namedInfo 需要解析的字符串
     * @return {@link NamedInfo}
     * @throws JSONException
     */
    public static NamedInfo parseNamedInfo(String namedInfo) throws JSONException {
        isEmptyAndLog("parseNamedInfo", namedInfo, true);
        JSONObject jsonObject = new JSONObject(namedInfo);
        // Every field is optional, so even "{}" gives NamedInfo(0, "", "", 0). Only empty or
        // invalid JSON text throws.
        int duration = jsonObject.optInt("duration");
        String rollcallId = jsonObject.optString("rollcallId");
        String publisherId = jsonObject.optString("publisherId");
        int newVersion = jsonObject.optInt("newVersion");
        return new NamedInfo(duration, rollcallId, publisherId, newVersion);
    }

    /**
     * 解析命名点名后的结果
     *
     * @param namedResult 服务端返回的json字符串
     * @return {@link NamedIdFilter}
     * @throws JSONException 解析的json字符串非法提出该异常
     */
    public static NamedIdFilter parseNamedResult(String namedResult) throws JSONException {
        isEmptyAndLog("parseNamedResult", namedResult, true);
        JSONObject jsonObject = new JSONObject(namedResult);
        // allowRollcall must be a boolean, and userList must be an array. Either one missing
        // throws JSONException.
        boolean isShowName = jsonObject.getBoolean("allowRollcall");
        JSONArray userList = jsonObject.getJSONArray("userList");
        // 用户id，过滤掉老师和助教的id
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < userList.length(); i++) {
            JSONObject jsonObject1 = userList.getJSONObject(i);
            // optString gives "" when role is missing, so entries without a role are kept. Only
            // presenter and assistant are skipped. Example: presenter p, talker t and a role-less
            // x give [t, x]. Every kept entry must have an id.
            String role = jsonObject1.optString("role");
            if (role.equals("presenter") || role.equals("assistant")) {
                continue;
            }
            String id = jsonObject1.getString("id");
            ids.add(id);
        }
        return new NamedIdFilter(isShowName, ids);
    }

    /**
     * 解析在线用户列表
     *
     * @param jsonResult 后台返回的请求信息
     * @param userList   用户列表
     * @return
     * @throws JSONException
     */
    public static ArrayList<CCUser> parseOnLineUsers(String jsonResult,
                                                     ArrayList<CCUser> userList)
            throws JSONException {
        // Requires an onlineUsers array and passes it, with the caller's previous list, to the
        // shared merge in _parseOnLineUsers.
        isEmptyAndLog("parseOnLineUsers", jsonResult, true);
        // 解析onlineUsers
        JSONObject jsonObj = new JSONObject(jsonResult);
        JSONArray onlineUsers = jsonObj.getJSONArray("onlineUsers");
        return _parseOnLineUsers(onlineUsers, userList);
    }

    /**
     * 解析在线用户列表
     *
     * @param jsonObject JSONObject数据
     * @param userList   用户列表
     * @return
     * @throws JSONException
     */
    public static ArrayList<CCUser> parseOnLineUsers(JSONObject jsonObject,
                                                     ArrayList<CCUser> userList)
            throws JSONException {
        // 解析onlineUsers
        JSONArray onlineUsers = jsonObject.optJSONArray("onlineUsers");
        // Same merge as the String overload, but for an object the caller has already parsed, with
        // no empty check and no logging.
        return _parseOnLineUsers(onlineUsers, userList);
    }

    /**
     * 解析pic token
     * @param jsonResult 后台返回的请求信息
     * @return
     * @throws JSONException
     */
    public static OssUploadConfig parsePicToken(String jsonResult)
            throws JSONException {
        isEmptyAndLog("parsePicToken", jsonResult, true);
        // 解析
        JSONObject jsonObj = new JSONObject(jsonResult);

        // All seven upload fields are required strings, and expire is kept as text rather than
        // parsed as a time.
        String accessid = jsonObj.getString("accessid");
        String callback = jsonObj.getString("callback");
        String dir = jsonObj.getString("dir");
        String expire = jsonObj.getString("expire");
        String host = jsonObj.getString("host");
        String policy = jsonObj.getString("policy");
        String signature = jsonObj.getString("signature");
        OssUploadConfig result = new OssUploadConfig();
        result.setAccessid(accessid);
        result.setCallback(callback);
        result.setDir(dir);
        result.setExpire(expire);
        result.setHost(host);
        result.setPolicy(policy);
        result.setSignature(signature);
        return result;
    }

    /**
     * 解析奖励数据
     * @param jsonResult 后台返回的请求信息
     * @return
     * @throws JSONException
     */
    public static RewardInfo parseRewardData(String jsonResult)
            throws JSONException {
        isEmptyAndLog("parseRewardData", jsonResult, true);
        JSONObject jsonObject = new JSONObject(jsonResult);
        JSONObject dataObject = jsonObject.getJSONObject("data");
        RewardInfo reward = new RewardInfo();
        // id is checked with has, while uid, uname and sender use isNull. An absent field leaves
        // the value null, or unset for sender.
        String id = null;
        String uid = null;
        String uname = null;
        if (dataObject.has("id")) {
            id = dataObject.getString("id");
        }
        if (!dataObject.isNull("uid")) {
            uid = dataObject.getString("uid");
        }
        if (!dataObject.isNull("uname")) {
            uname = dataObject.getString("uname");
        }
        if (!dataObject.isNull("sender")) {
            reward.setPusherId(dataObject.getString("sender"));
        }
        reward.setRewardId(id);
        reward.setUserId(uid);
        reward.setUserName(uname);
        return reward;
    }

    /**
     * 获取奖励数据
     * @param rewardJsonResult 后台返回的请求信息
     * @return
     * @throws JSONException
     */
    public static List<RewardInfo> parseRewardDatas(String rewardJsonResult)
            throws JSONException {
        isEmptyAndLog("parseRewardData", rewardJsonResult, true);
        JSONObject jsonObject = new JSONObject(rewardJsonResult);
        JSONArray dataArray = jsonObject.getJSONArray("online_users");
        List<RewardInfo> rewardList = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            JSONObject dataObject = dataArray.getJSONObject(i);
            RewardInfo reward = new RewardInfo();
            // In this list form, rewardId is taken from the entry's uid and userId from its id.
            // uid, id and name are required for every entry in online_users.
            String id = dataObject.getString("uid");
            String uid = dataObject.getString("id");
            String uname = dataObject.getString("name");
            if (!dataObject.isNull("sender")) {
                reward.setPusherId(dataObject.getString("sender"));
            }
            reward.setRewardId(id);
            reward.setUserId(uid);
            reward.setUserName(uname);
            rewardList.add(reward);
        }
        return rewardList;
    }

    /**
     * 解析奖励历史数据
     * @param jsonResult 后台返回的请求信息
     * @return
     * @throws JSONException
     */
    public static JSONObject parseRewardHistoryInfo(String jsonResult)
            throws JSONException, ApiException {
        isEmptyAndLog("parseRewardHistoryInfo", jsonResult, true);
        JSONObject jsonObject = new JSONObject(jsonResult);
        // Returns the nested data object without checking a result field.
        JSONObject dataObject = jsonObject.getJSONObject("data");
        return dataObject;
    }

    /**
     * 解析权限类型
     * @param roles 权限类型
     * @return
     */
    public static String parseRole(int roles) {
        String role;
        // Codes 0 to 4 map to named roles. Any other code becomes its decimal text, for example 7
        // gives "7" and -1 gives "-1".
        if (roles == 0) {
            role = "presenter";
        } else if (roles == 1) {
            role = "talker";
        } else if (roles == 4) {
            role = "assistant";
        } else if (roles == 2) {
            role = "auditor";
        } else if (roles == 3) {
            role = "inspector";
        } else {
            role = String.valueOf(roles);
        }
        return role;
    }

    /**
     * 获取房间的上下文<br>
     * 从增量数据中获取
     *
     * @param json     增量json串
     * @param oldRoom  老房间数据
     * @param mineUser 我当前的服务用户
     * @return {@link RoomContext}
     * @throws JSONException 增量json数据非法的情况
     */
    public static RoomContext parseRoomContext(String json, RoomContext oldRoom, CCInteractBean mineUser) throws JSONException {
        isEmptyAndLog("parseRoomContext", json, true);
        JSONObject jsonObject = new JSONObject(json);
        // onlineUsers is required. The previous users come from oldRoom so that _parseOnLineUsers
        // can carry over status history. If oldRoom is null, nothing is carried over.
        JSONArray onlineUsers = jsonObject.getJSONArray("onlineUsers");
        ArrayList<CCUser> oldUsers = null;
        if (oldRoom != null) {
            oldUsers = oldRoom.getOnLineUsers();
        }
        ArrayList<CCUser> users = _parseOnLineUsers(onlineUsers, oldUsers);
        RoomContext context = new RoomContext();
        // A missing or non-positive userCount and a missing or empty roomId are left unset, so the
        // new context keeps its defaults for them.
        int userCount = jsonObject.optInt("userCount");
        String roomId = jsonObject.optString("roomId");
        if (!TextUtils.isEmpty(roomId)) {
            context.setRoomId(roomId);
        }
        if (userCount > 0) {
            context.setUserCount(userCount);
        }
        // userSettings is required. Its map is built before the loop below, so every user can take
        // the newest setting by id.
        JSONObject roomSettings = jsonObject.getJSONObject("userSettings");
        Map<String, UserSetting> userSettingMap = _parseUserSetting(roomSettings);
        // Any setting carried over by _parseOnLineUsers is replaced here. A user with no entry,
        // for example id "a" missing from userSettings, gets a fresh default UserSetting.
        for (CCUser user : users) {
            UserSetting userSetting = userSettingMap.get(user.getUserId()); // 取当前最新的
            user.setUserSetting(userSetting != null ? userSetting : new UserSetting());
        }
        // 修改我的Bean
        if (mineUser != null) {
            // The caller's own bean is changed in place, and only when the map has an entry for
            // its user id.
            UserSetting newMySetting = userSettingMap.get(mineUser.getUserId());
            if (newMySetting != null) { //有进行更新
                mineUser.setUserSetting(newMySetting);
            }
        }
        // This second pass builds each UserSetting again, in the same way as _parseUserSetting.
        // For the caller's own id it assigns that newer object, so mineUser ends up holding a
        // different instance from the one stored on the matching user in the list.
        Iterator<String> keys = roomSettings.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject userSetting = roomSettings.getJSONObject(key);
            // 发言
            boolean isAllow_chat = optBooleanValue(userSetting, "allow_chat");
            //视频
            boolean isAllow_video = optBooleanValue(userSetting, "allow_video");
            //音频
            boolean isAllow_audio = optBooleanValue(userSetting, "allow_audio");
            //画笔
            boolean isAllow_draw = optBooleanValue(userSetting, "allow_draw");
            //举手
            boolean isAllow_up = optBooleanValue(userSetting, "hand_up");
            boolean isAllow_trigger = optBooleanValue(userSetting, "allow_trigger");
            boolean isAllow_assistant = optBooleanValue(userSetting, "allow_assistant");
            // 摄像头角度
            String cameraAngle = userSetting.optString("camera_angle");
            // 设备状态
            String deviceStatus = userSetting.optString("device_status");

            UserSetting setting = new UserSetting(isAllow_chat, isAllow_video, isAllow_audio,
                    isAllow_draw, isAllow_assistant, isAllow_trigger, cameraAngle, deviceStatus);

            setting.setHandUp(isAllow_up);

            // 是否有屏幕共享权限
            setting.setAllowShare(userSetting.optInt("allow_share") == 1);

            for (CCUser user : users) {
                if (user.getUserId().equals(key)) {
                    user.setUserSetting(user.getUserSetting());
                }
            }

            Log.i(TAG, "dev-------->parseRoomContext: " + isAllow_audio + "---->" + isAllow_video);

            if (mineUser != null) {
                try {
                    if (TextUtils.equals(mineUser.getUserId(), key)) {
                        mineUser.setUserSetting(setting);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
        // The merged users become the context's user list, and the new context object is returned.
        context.setOnLineUsers(users);
        return context;
    }

    /**
     * 解析房间域名
     * @param json 后台返回的请求信息
     * @return
     * @throws JSONException
     * @throws ApiException
     */
    public static DispatchData parseRoomDomain(String json)
            throws JSONException, ApiException {
        // getJsonObj handles empty input and the result envelope. Each data entry becomes a
        // DispatchBean in order, and an empty array gives an empty list.
        JSONObject jsonObject = getJsonObj(json);
        JSONArray dataArray = jsonObject.getJSONArray("data");
        ArrayList<DispatchBean> docInfoArrayList = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            docInfoArrayList.add(parseDocInfoList(dataArray.getJSONObject(i)));
        }
        DispatchData data = new DispatchData();
        data.setDispatchBean(docInfoArrayList);
        return data;
    }

    /**
     * 解析房间信息
     * @param json 后台返回的请求信息
     * @return
     * @throws JSONException
     * @throws ApiException
     */
    public static String parseRoomMsg(String json) throws JSONException,
            ApiException {
        isEmptyAndLog("parseRoomMsg", json, true);
        JSONObject jsonObject = getJsonObj(json);
        JSONObject roomMessage = jsonObject.getJSONObject("data");
        // The data object is serialised again with toString, so spacing and key order may differ
        // from the server's text.
        return roomMessage.toString();
    }

    /**
     * 解析房间计时
     *
     * @param timerJsonResult
     * @return 0: start_time, 1: last
     * @throws JSONException
     */
    public static long[] parseRoomTimer(String timerJsonResult)
            throws JSONException {
        // Returns a two-element array: index 0 is start_time and index 1 is last. Both are
        // required and read as longs.
        isEmptyAndLog("parsePicToken", timerJsonResult, true);
        // 解析
        JSONObject jsonObj = new JSONObject(timerJsonResult);
        long s = jsonObj.getLong("start_time");
        long l = jsonObj.getLong("last");
        long[] ret = new long[]{s, l};
        return ret;
    }

    /**
     * 解析路由动作
     * @param json 后台返回的请求信息
     * @return
     * @throws JSONException
     */
    public static String parseRouterAction(String json) throws JSONException {
        isEmptyAndLog("parseRouterAction", json, true);
        JSONObject jsonObject = new JSONObject(json);
        // action must be present. Whatever getString gives is returned without checking it against
        // known values.
        return jsonObject.getString("action");
    }

    /**
     * 解析路由类型
     * @param json 后台返回的请求信息
     * @return
     * @throws JSONException
     */
    public static String parseRouterType(String json) throws JSONException {
        isEmptyAndLog("parseRouterAction", json, true);
        JSONObject jsonObject = new JSONObject(json);
        // type must be present, and its text is returned as is.
        return jsonObject.getString("type");
    }

    /**
     * 解析sessionid
     * @param jsonResult 后台返回的请求信息
     * @return
     * @throws JSONException
     * @throws ApiException
     */
    public static String parseSessionid(String jsonResult) throws JSONException,
            ApiException {
        // Checks the result envelope with getJsonObj, then requires data.sessionid.
        isEmptyAndLog("parseDelResult", jsonResult, true);
        JSONObject jsonObject = getJsonObj(jsonResult);
        JSONObject sessionidObject = jsonObject.getJSONObject("data");
        String sessionStr = sessionidObject.getString("sessionid");
        return sessionStr;
    }

    /**
     * 解析房间设置
     * @param jsonResult 后台返回的请求信息
     * @return
     * @throws JSONException
     */
    public static CCInteractBean parseSetting(String jsonResult) throws JSONException {
        isEmptyAndLog("parseSetting", jsonResult, true);
        // Changes the bean returned by InteractManager's getInstance().getInteractBean() in place
        // and returns that same object. Each key has its own try block, so a missing or mistyped
        // key only skips that field and logs it. The others are still applied.
        CCInteractBean interactBean = InteractManager.getInstance().getInteractBean();
        JSONObject jsonObj = new JSONObject(jsonResult);
        // settings is required. Without it the JSONException leaves the method before any field of
        // the bean is touched.
        JSONObject setting = jsonObj.getJSONObject("settings");
        try {
            int templatetype = setting.getInt("templatetype");
            interactBean.setTemplate(templatetype);
        } catch (JSONException e) {
            Log.i(TAG, "parseLogin: " + e);
        }

        try {
            boolean allow_chat = setting.getBoolean("allow_chat");
            interactBean.setAollowChat(allow_chat);
        } catch (JSONException e) {
            Log.i(TAG, "parseLogin: " + e);
        }

        try {
            String is_follow = setting.getString("is_follow");
            interactBean.setFollowId(is_follow);
        } catch (JSONException e) {
            Log.i(TAG, "parseLogin: " + e);
        }

        try {
            int presenterBitRate = setting.getInt("publisher_bitrate");
            interactBean.setPresenterBitrate(presenterBitRate);
        } catch (JSONException e) {
            Log.i(TAG, "parseLogin: " + e);
        }

        try {
            int mode = setting.getInt("video_mode");
            // Same mapping as in parseLogin: 2 gives media mode 0, and any other value gives 1.
            if (mode == 2)
                mode = 0;
            else
                mode = 1;
            interactBean.setMediaMode(mode);
        } catch (JSONException e) {
            Log.i(TAG, "parseLogin: " + e);
        }

        try {
            // This reply uses the key classtype, not class_type, with the same 2→0, 3→3, otherwise
            // 1 mapping.
            int classType = setting.getInt("classtype");
            int lianmaiMode = 1;
            if (classType == 2) {
                lianmaiMode = 0;
            } else if (classType == 3) {
                lianmaiMode = 3;
            }
            interactBean.setLianmaiMode(lianmaiMode);
        } catch (JSONException e) {
            Log.i(TAG, "parseLogin: " + e);
        }

        try {
            int talkerBitRate = setting.getInt("talker_bitrate");
            interactBean.setTalkerBitrate(talkerBitRate);
        } catch (JSONException e) {
            Log.i(TAG, "parseLogin: " + e);
        }

        try {
            int maxMaiCount = setting.getInt("max_streams");
            interactBean.setRoomMaxMaiCount(maxMaiCount);
        } catch (JSONException e) {
            Log.i(TAG, "parseLogin: " + e);
        }

        try {
            boolean allAllowAudio = setting.getBoolean("allow_audio");
            interactBean.setAllAllowAudio(allAllowAudio);
        } catch (JSONException e) {
            Log.i(TAG, "parseLogin: " + e);
        }

        try {
            int talkerOpenAudio = setting.getInt("talker_audio");
            interactBean.setTalkerOpenAudio(talkerOpenAudio);
        } catch (JSONException e) {
            Log.i(TAG, "parseLogin: " + e);
        }

        // These two always overwrite the bean. A missing allow_question gives false and a missing
        // allow_subscribe gives 0, replacing any earlier value.
        interactBean.setAllow_question(setting.optBoolean("allow_question"));
        interactBean.setAllowSubscribe(setting.optInt("allow_subscribe"));

        return interactBean;
    }

    /**
     * 解析房间设置
     * @param jsonResult 后台返回的请求信息
     * @param interactBean 待更新的房间信息
     * @throws JSONException
     */
    public static void parseSetting(String jsonResult, CCInteractBean interactBean) throws JSONException {
        // Same per-key updates as the overload above, but on a bean the caller supplies, and
        // nothing is returned. allow_question is not handled here.
        isEmptyAndLog("parseSetting", jsonResult, true);
        JSONObject jsonObj = new JSONObject(jsonResult);
        JSONObject setting = jsonObj.getJSONObject("settings");
        try {
            int templatetype = setting.getInt("templatetype");
            interactBean.setTemplate(templatetype);
        } catch (JSONException e) {
            Log.i(TAG, "parseLogin: " + e);
        }

        try {
            boolean allow_chat = setting.getBoolean("allow_chat");
            interactBean.setAollowChat(allow_chat);
        } catch (JSONException e) {
            Log.i(TAG, "parseLogin: " + e);
        }

        try {
            String is_follow = setting.getString("is_follow");
            interactBean.setFollowId(is_follow);
        } catch (JSONException e) {
            Log.i(TAG, "parseLogin: " + e);
        }

        try {
            int presenterBitRate = setting.getInt("publisher_bitrate");
            interactBean.setPresenterBitrate(presenterBitRate);
        } catch (JSONException e) {
            Log.i(TAG, "parseLogin: " + e);
        }

        try {
            int mode = setting.getInt("video_mode");
            if (mode == 2)
                mode = 0;
            else
                mode = 1;
            interactBean.setMediaMode(mode);
        } catch (JSONException e) {
            Log.i(TAG, "parseLogin: " + e);
        }

        try {
            int classType = setting.getInt("classtype");
            int lianmaiMode = 1;
            if (classType == 2) {
                lianmaiMode = 0;
            } else if (classType == 3) {
                lianmaiMode = 3;
            }
            interactBean.setLianmaiMode(lianmaiMode);
        } catch (JSONException e) {
            Log.i(TAG, "parseLogin: " + e);
        }

        try {
            int talkerBitRate = setting.getInt("talker_bitrate");
            interactBean.setTalkerBitrate(talkerBitRate);
        } catch (JSONException e) {
            Log.i(TAG, "parseLogin: " + e);
        }

        try {
            int maxMaiCount = setting.getInt("max_streams");
            interactBean.setRoomMaxMaiCount(maxMaiCount);
        } catch (JSONException e) {
            Log.i(TAG, "parseLogin: " + e);
        }

        try {
            boolean allAllowAudio = setting.getBoolean("allow_audio");
            interactBean.setAllAllowAudio(allAllowAudio);
        } catch (JSONException e) {
            Log.i(TAG, "parseLogin: " + e);
        }

        try {
            int talkerOpenAudio = setting.getInt("talker_audio");
            interactBean.setTalkerOpenAudio(talkerOpenAudio);
        } catch (JSONException e) {
            Log.i(TAG, "parseLogin: " + e);
        }

        try {
            // Unlike the other overload, a missing allow_subscribe here leaves the bean's existing
            // value in place.
            int allowSubscribe = setting.getInt("allow_subscribe");
            interactBean.setAllowSubscribe(allowSubscribe);
        } catch (JSONException e) {
            Log.i(TAG, "parseLogin: " + e);
        }
    }

    /**
     * 解析服务器时间戳
     * @param jsonResult
     * @return
     * @throws JSONException
     */
    public static long parseTimestamp(String jsonResult)
            throws JSONException {
        isEmptyAndLog("parseTimestamp", jsonResult, true);
        JSONObject jsonObj = new JSONObject(jsonResult);
        // The server time is read as a long from time, which is required.
        long serverTime = jsonObj.getLong("time");
        return serverTime;
    }

    /**
     * 解析房间的在线人数and其他数量
     * @param jsonResult
     * @return
     * @throws JSONException
     */
    public static Count parseUserCount(String jsonResult) throws JSONException {
        // Passes false, so the raw reply is not logged.
        isEmptyAndLog("parseUserCount", jsonResult, false);
        JSONObject jsonObj = new JSONObject(jsonResult);
        Count count = new Count();
        // 在线人数
        int audienceCount = jsonObj.getInt("live_user_count") + jsonObj.getInt("class_spectator_count");
        // 房间用户
        int classCount = jsonObj.getInt("class_user_count");
        count.setAudienceCount(audienceCount);
        count.setClassCount(classCount);
        return count;
    }

    /**
     * 解析user的id
     * @param jsonResult
     * @return
     * @throws JSONException
     */
    public static String parseUserId(String jsonResult) throws JSONException {
        isEmptyAndLog("parseUserId", jsonResult, true);
        JSONObject jsonObj = new JSONObject(jsonResult);
        // userId must be present, and its text is returned as is.
        return jsonObj.getString("userId");
    }

    /**
     * 解析用户设置
     *
     * @param jsonObj          该对象中包含了 {@link UserSettingRecord}的全部字段
     * @return
     */
    public static UserSettingRecord parseUserSetting(JSONObject jsonObj)
            throws JSONException {
        UserSettingRecord userSetting = new UserSettingRecord();
        // settingSeq stays null when the key is absent. When present, optInt gives 0 for a value
        // that is not numeric.
        Integer settingSeq = null;
        if (jsonObj.has("settingSeq")) {
            settingSeq = jsonObj.optInt("settingSeq");
        }
        // 改变类型，reset时视频和音频默认允许
        String changed = jsonObj.getString("changed");
        // 用户id
        String userId = jsonObj.getString("userId");

        userSetting.setSettingSeq(settingSeq);
        userSetting.setChanged(changed);
        userSetting.setUserId(userId);

        JSONObject settingsObj = jsonObj.getJSONObject("settings");
        boolean isAllow_chat = settingsObj.optBoolean("allow_chat");
        // 设备状态
        String device_status = settingsObj.optString("device_status");
        // For "reset", video and audio are forced to true and hand-up to false whatever settings
        // holds. Example: reset with allow_video false still gives true. Any other changed value
        // uses the settings flags.
        boolean isAllow_video = changed.equals("reset")
                || settingsObj.optBoolean("allow_video");

        boolean isAllow_audio = changed.equals("reset")
                || settingsObj.optBoolean("allow_audio");
        boolean isAllow_up = !changed.equals("reset") && settingsObj.optBoolean("hand_up");

        UserSetting setting;
        // Both branches build the UserSetting the same way, except that only the non-reset branch
        // reads allow_share. On reset the share flag keeps UserSetting's default.
        if (changed.equals("reset")) {
            boolean isAllow_assistant = settingsObj.optBoolean("allow_assistant");
            boolean isAllow_draw = settingsObj.optBoolean("allow_draw");
            boolean isAllow_trigger = settingsObj.optBoolean("allow_trigger");
            // 摄像头角度
            String cameraAngle = settingsObj.optString("camera_angle");

            setting = new UserSetting(isAllow_chat,
                    isAllow_video, isAllow_audio, isAllow_draw, isAllow_assistant, isAllow_trigger, cameraAngle, device_status);

        } else {
            boolean isAllow_assistant = settingsObj.optBoolean("allow_assistant");
            boolean isAllow_draw = settingsObj.optBoolean("allow_draw");

            boolean isAllow_trigger = settingsObj.optBoolean("allow_trigger");
            // 摄像头角度
            String cameraAngle = settingsObj.optString("camera_angle");

            setting = new UserSetting(isAllow_chat,
                    isAllow_video, isAllow_audio, isAllow_draw, isAllow_assistant, isAllow_trigger, cameraAngle, device_status);

            // 是否有屏幕共享权限
            setting.setAllowShare(settingsObj.optInt("allow_share") == 1);
        }
        // Hand-up is set after either branch, so reset always ends with it false.
        setting.setHandUp(isAllow_up);
        userSetting.setUserSetting(setting);
        return userSetting;
    }

    /**
     * 解析vote
     * @param voteJsonResult
     * @return
     * @throws JSONException
     */
    public static VoteInfo parseVote(String voteJsonResult)
            throws JSONException {
        isEmptyAndLog("parsePicToken", voteJsonResult, true);
        JSONObject jsonObj = new JSONObject(voteJsonResult);
        // publisherId, voteCount, voteId and voteType are all required, so any missing one throws
        // before a VoteInfo is created.
        String publishId = jsonObj.getString("publisherId");
        int voteNum = jsonObj.getInt("voteCount");
        String voteId = jsonObj.getString("voteId");
        int voteType = jsonObj.getInt("voteType");
        VoteInfo vote = new VoteInfo();
        vote.setPublisherId(publishId);
        vote.setVoteCount(voteNum);
        vote.setVoteId(voteId);
        vote.setVoteType(voteType);
        return vote;
    }

    /**
     * 解析vote id
     * @param voteJsonResult
     * @return
     * @throws JSONException
     */
    public static String parseVoteId(String voteJsonResult)
            throws JSONException {
        isEmptyAndLog("parsePicToken", voteJsonResult, true);
        JSONObject jsonObj = new JSONObject(voteJsonResult);
        // Only voteId is extracted. Everything else in the payload is ignored.
        String answerId = jsonObj.getString("voteId");
        return answerId;
    }

    /**
     * 解析vote结果
     * @param voteJsonResult
     * @return
     * @throws JSONException
     */
    public static VoteResult parseVoteResult(String voteJsonResult)
            throws JSONException {
        isEmptyAndLog("parsePicToken", voteJsonResult, true);
        JSONObject jsonObj = new JSONObject(voteJsonResult);
        VoteResult voteResult = new VoteResult();
        int answerCount = jsonObj.getInt("answerCount");
        // correctOption may be an array or a single number. For an array, each option goes into
        // both the int array and correctOptions, and the single option stays 0. For a single
        // value, -1 marks it as not set. Examples: 2 gives set true and [2], while -1 gives set
        // false and [-1].
        Object correctOption = jsonObj.get("correctOption");
        List<Integer> correctOptions = new ArrayList<>();
        int singleCorrectOption = 0;
        if (correctOption instanceof JSONArray) {
            JSONArray optionJsons = (JSONArray) correctOption;
            int[] options = new int[optionJsons.length()];
            for (int i = 0; i < optionJsons.length(); i++) {
                int option = optionJsons.getInt(i);
                options[i] = option;
                correctOptions.add(option);
            }
            voteResult.setCorrectOptionMul(options);
        } else {
            singleCorrectOption = (Integer) correctOption;
            voteResult.setSet(singleCorrectOption != -1);
            voteResult.setCorrectOptionSingle(singleCorrectOption);
            correctOptions.add(singleCorrectOption);
        }
        int voteCount = jsonObj.getInt("voteCount");
        String voteId = jsonObj.getString("voteId");
        int voteType = jsonObj.getInt("voteType");
        voteResult.setAnswerCount(answerCount);
        voteResult.setVoteCount(voteCount);
        voteResult.setVoteId(voteId);
        voteResult.setVoteType(voteType);
        // statisics is required. Each entry needs count, option and a percent string. Every
        // statistic receives the same single option and the same correctOptions list.
        JSONArray statisticsJsons = jsonObj.getJSONArray("statisics");
        ArrayList<VoteResult.VoteStatistic> statisticList = new ArrayList<>();
        for (int i = 0; i < statisticsJsons.length(); i++) {
            JSONObject statisticJson = statisticsJsons.getJSONObject(i);
            int count = statisticJson.getInt("count");
            int option = statisticJson.getInt("option");
            String percent = statisticJson.getString("percent");
            VoteResult.VoteStatistic statistic = new VoteResult.VoteStatistic();
            statistic.setCount(count);
            statistic.setOption(option);
            statistic.setPercent(percent);
            statistic.setCorrectOptionSingle(singleCorrectOption);
            statistic.setCorrectOptionMul(correctOptions);
            statisticList.add(statistic);
        }
        voteResult.setStatisics(statisticList);
        return voteResult;
    }
}
