/*
 * Static helpers turn server JSON strings into status checks, upload settings or chat objects.
 * Every entry point that takes a string first calls isEmptyAndLog, which rejects null or empty
 * input and, unless told not to, logs the raw text. The check methods then pass the string to
 * getJsonObj, which has no output except an ApiException when "result" is not "OK". The chat
 * parsers each build a ChatMsg, a sender CCUser and a recipient CCUser and wrap them in a
 * ChatPublic. They use transformPicMsg, unwrapUriMsg and stripTimeSeconds to clean the message and
 * time text first.
 */
package unnamed;

import android.text.TextUtils;

import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.ChatMsg;
import com.bokecc.sskt.base.bean.ChatPublic;
import com.bokecc.sskt.base.common.exception.ApiException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析接口返回的各种json数据
 * 使用ApiException来表示错误
 */
@Deprecated
public class LiveJsonParser {

    /**
     * Log tag that isEmptyAndLog passes to LogUtil for every response body it logs.
     */
    private static final String TAG = "kh6";

    /**
     * 工具类，隐藏构造函数
     */
    private LiveJsonParser() {
        // Throwing here also blocks creation through reflection, so the class is only ever used
        // through its static methods.
        throw new UnsupportedOperationException();
    }

    /**
     * 直播间文档信息
     */
    public static JSONObject parseDocHistory(String json) throws JSONException, ApiException {
        // Fails with a JSONException naming this method when json is null or empty, before any
        // parsing.
        isEmptyAndLog("parseDocHistoryInfo", json, true);
        JSONObject docObject = new JSONObject(json);
        // Both "success" and "msg" are required, so a missing key throws JSONException even when
        // the call succeeded. When success is false, msg becomes the text of an ApiException.
        boolean success = docObject.getBoolean("success");
        String msg = docObject.getString("msg");
        if (!success) {
            throw new ApiException(msg);
        }

        // Returns the "meta" object nested under "datas"; if either key is missing, JSONException
        // is thrown.
        JSONObject dataObject = docObject.getJSONObject("datas");
        return dataObject.getJSONObject("meta");
    }

    /**
     * 直播间房间显示模式修改结果
     */
    public static void checkRoomTemplateModeResult(String json) throws Exception {
        isEmptyAndLog("parseRoomTemplateModeChangeResult", json, true);
        // The return value is discarded, so finishing without an exception is the only sign that
        // the server answered with result "OK".
        getJsonObj(json);
    }

    //===================================接口返回值=======================================

    /**
     * 全员禁音
     *
     * @param json json字符串
     */
    public static void checkChangeRoomAudioStateResult(String json) throws Exception {
        isEmptyAndLog("parseChangeRoomAudioStateResult", json, true);
        getJsonObj(json);
    }

    /**
     * 全员下麦
     *
     * @param json json字符串
     */
    public static void checkAllKickDownMaiResult(String json) throws Exception {
        isEmptyAndLog("parseAllKickDownMaiResult", json, true);
        getJsonObj(json);
    }

    /**
     * 连麦者视频码率修改结果
     */
    public static void checkTalkerBitrateChangeResult(String json) throws Exception {
        isEmptyAndLog("parseTalkerBitrateChangeResult", json, true);
        getJsonObj(json);
    }

    /**
     * 课堂属性配置返回结果
     */
    public static void checkClassUpdateResult(String json) throws Exception {
        isEmptyAndLog("parseClassUpdateResult", json, true);
        getJsonObj(json);
    }

    /**
     * 设置直播开始时间
     */
    public static String putStartLiveTime(JSONObject jsonObject, String startLiveTime) throws JSONException {
        // Writes into the caller's object, replacing any earlier value, and reads it back. A null
        // startLiveTime removes the key, so the getString call then throws JSONException.
        jsonObject.put("startLiveTime", startLiveTime);
        return jsonObject.getString("startLiveTime");
    }

    /**
     * 聊天记录
     */
    public static ChatHistory parseChatHistory(JSONArray jsonArray) throws JSONException {
        // Output keeps the input order, with one ChatPublic per array element; an empty array
        // gives a ChatHistory with an empty list.
        ArrayList<ChatPublic> chatHistoryData = new ArrayList<ChatPublic>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // The whole element is serialized and searched, so "[img_https" in any field, not only
            // content, sends the item to the image parser, which sets message type 1 instead of 0.
            if (jsonArray.getJSONObject(i).toString().contains("[img_https")) {
                chatHistoryData.add(parseChatImageHistoryItem(jsonArray.getJSONObject(i)));
            } else {
                chatHistoryData.add(parseChatHistoryItem(jsonArray.getJSONObject(i)));
            }
        }
        ChatHistory chatHistory = new ChatHistory();
        chatHistory.setChatHistoryData(chatHistoryData);
        return chatHistory;
    }

    /**
     * 如果json数据为空，抛出异常，否则获取json对象
     *
     * @param json json字符串
     */
    private static JSONObject getJsonObj(String json) throws Exception {
        if (TextUtils.isEmpty(json)) {
            throw new JSONException("[ " + json + " ] json data is empty");
        }
        JSONObject jsonObject = new JSONObject(json);
        // A missing "result" key throws JSONException rather than ApiException.
        String code = jsonObject.getString("result");
        switch (code) {
            case "OK":
                return jsonObject;
            case "FAIL":
                // Error text comes from the first non-empty value among "errorMsg", "string" and
                // "reason", and finally the raw json, so the ApiException message is never empty.
                // Example: {"result":"FAIL","reason":"x"} throws ApiException("x").
                String errorMsg = jsonObject.optString("errorMsg");
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = jsonObject.optString("string");
                }
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = jsonObject.optString("reason");
                }
                //防空的二次检测
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = json;
                }
                throw new ApiException(errorMsg);
            // Any result other than exactly "OK" or "FAIL", including lowercase variants, ends up
            // here.
            default:
                throw new ApiException("unknown error");
        }
    }

    /**
     * Builds a ChatPublic from one history record with plain content. The keys "userId",
     * "userName", "userRole", "userAvatar", "role", "content" and "time" must all be present, or
     * getString or getInt throws.
     */
    private static ChatPublic parseChatHistoryItem(JSONObject jsonObject) throws JSONException {
        ChatPublic chatPublic = new ChatPublic();

        String userId = jsonObject.getString("userId");
        String userName = jsonObject.getString("userName");
        String userRole = jsonObject.getString("userRole");
        String useravatar = jsonObject.getString("userAvatar");
        int ccDocRole = jsonObject.getInt("role");

        String msg = jsonObject.getString("content");

        String time = jsonObject.getString("time");
        String usercustommark = jsonObject.optString("userCustomMark");//自定义字段
        int stateType = 0;
        int iowType = 0;
        // The custom mark is itself a JSON string and is parsed again, so a malformed value throws
        // JSONException. A missing "messageType" or "inOut" defaults to 0.
        if (!TextUtils.isEmpty(usercustommark)) {
            JSONObject body = new JSONObject(usercustommark);
            stateType = body.optInt("messageType");
            iowType = body.optInt("inOut");
        }

        CCUser ccUser = new CCUser();
        ccUser.setUserId(userId);
        ccUser.setUserName(userName);
        // Numeric role codes 10 to 14 map to 0 to 4 in order, and any other code falls back to 1.
        // Example: role 12 gives user role 2.
        if (ccDocRole == 10) {
            ccUser.setUserRole(0);
        } else if (ccDocRole == 11) {
            ccUser.setUserRole(1);
        } else if (ccDocRole == 12) {
            ccUser.setUserRole(2);
        } else if (ccDocRole == 13) {
            ccUser.setUserRole(3);
        } else if (ccDocRole == 14) {
            ccUser.setUserRole(4);
        } else {
            ccUser.setUserRole(1);
        }
        ccUser.setUserAvatar(useravatar);

        ChatMsg chatMsg = new ChatMsg();
        chatMsg.setMsg(msg);
        chatMsg.setTime(time);

        // A messageType of 0 or 1 collapses to type 0 here, while values of 2 and up are kept as
        // they are. Example: messageType 3 gives type 3.
        if (stateType < 2) {
            chatMsg.setType(0);
        } else {
            chatMsg.setType(stateType);
        }
        chatMsg.setInOut(iowType);

        CCUser mToUser = new CCUser();
        String touserid = jsonObject.optString("touserid");
        // Recipient ID and name become an empty string when absent, so a ChatPublic with no
        // recipient still carries a non-null mToUser with empty fields.
        if (TextUtils.isEmpty(touserid)) {
            mToUser.setUserId("");
        } else {
            mToUser.setUserId(touserid);
        }
        String tousername = jsonObject.optString("tousername");
        if (TextUtils.isEmpty(tousername)) {
            mToUser.setUserName("");
        } else {
            mToUser.setUserName(tousername);
        }

        chatPublic.setMsg(chatMsg);
        chatPublic.setFrom(ccUser);
        chatPublic.setmToUser(mToUser);
        return chatPublic;
    }

    /**
     * Image counterpart of parseChatHistoryItem with the same required keys. Content passes
     * through transformPicMsg, so content not shaped like [img_...] leaves the message null.
     */
    private static ChatPublic parseChatImageHistoryItem(JSONObject jsonObject) throws JSONException {
        ChatPublic chatPublic = new ChatPublic();

        String userId = jsonObject.getString("userId");
        String userName = jsonObject.getString("userName");
        String userRole = jsonObject.getString("userRole");
        String useravatar = jsonObject.getString("userAvatar");
        int ccDocRole = jsonObject.getInt("role");

        String cc = jsonObject.getString("content");
        String msg = transformPicMsg(cc);

        String time = jsonObject.getString("time");
        String usercustommark = jsonObject.optString("userCustomMark");//自定义字段
        int stateType = 0;
        int iowType = 0;
        if (!TextUtils.isEmpty(usercustommark)) {
            JSONObject body = new JSONObject(usercustommark);
            stateType = body.optInt("messageType");
            iowType = body.optInt("inOut");
        }

        CCUser ccUser = new CCUser();
        ccUser.setUserId(userId);
        ccUser.setUserName(userName);
        // Same mapping as the plain parser: codes 10 to 14 become roles 0 to 4.
        if (ccDocRole == 10) {
            ccUser.setUserRole(0);
        } else if (ccDocRole == 11) {
            ccUser.setUserRole(1);
        } else if (ccDocRole == 12) {
            ccUser.setUserRole(2);
        } else if (ccDocRole == 13) {
            ccUser.setUserRole(3);
        } else if (ccDocRole == 14) {
            ccUser.setUserRole(4);
        }
        ccUser.setUserAvatar(useravatar);

        ChatMsg chatMsg = new ChatMsg();
        chatMsg.setMsg(msg);
        chatMsg.setTime(time);

        // Low messageType values become type 1 here instead of 0, which is what separates image
        // items from plain items in the history list.
        if (stateType < 2) {
            chatMsg.setType(1);
        } else {
            chatMsg.setType(stateType);
        }
        chatMsg.setInOut(iowType);

        CCUser mToUser = new CCUser();
        String touserid = jsonObject.optString("touserid");
        if (TextUtils.isEmpty(touserid)) {
            mToUser.setUserId("");
        } else {
            mToUser.setUserId(touserid);
        }
        String tousername = jsonObject.optString("tousername");
        if (TextUtils.isEmpty(tousername)) {
            mToUser.setUserName("");
        } else {
            mToUser.setUserName(tousername);
        }

        chatPublic.setMsg(chatMsg);
        chatPublic.setFrom(ccUser);
        chatPublic.setmToUser(mToUser);
        return chatPublic;
    }

    /**
     * 判断是否为空
     *
     * @param methodName 方法名
     * @param json       json串
     */
    private static void isEmptyAndLog(String methodName, String json, boolean islog) throws JSONException {
        // The exception message carries methodName and not the content, so the exception text
        // never includes the response body.
        if (TextUtils.isEmpty(json)) {
            throw new JSONException("[ " + methodName + " ] json data is empty");
        }
        // When islog is true, the full raw body goes to LogUtil under TAG.
        if (islog) {
            LogUtil.log(TAG, json);
        }
    }

    /**
     * 解析get上传图片令牌
     */
    public static OssUploadConfig parsePicToken(String json) throws JSONException {
        // 令牌含签名信息，不写入日志
        isEmptyAndLog("parsePicToken", json, false);
        // All eight keys are required; any missing one throws JSONException, and no partial config
        // is returned.
        JSONObject jsonObject = new JSONObject(json);
        String accessid = jsonObject.getString("accessid");
        String callback = jsonObject.getString("callback");
        String dir = jsonObject.getString("dir");
        String expire = jsonObject.getString("expire");
        String host = jsonObject.getString("host");
        String policy = jsonObject.getString("policy");
        String signature = jsonObject.getString("signature");
        String media_cdnurl = jsonObject.getString("media_cdnurl");

        OssUploadConfig config = new OssUploadConfig();
        config.setAccessid(accessid);
        config.setCallback(callback);
        config.setDir(dir);
        config.setExpire(expire);
        config.setHost(host);
        config.setPolicy(policy);
        config.setSignature(signature);
        config.setnMediaCDNUrl(media_cdnurl);
        return config;
    }


    /**
     * 主播视频码率修改结果
     *
     * @param json json字符串
     */
    public static void checkPresenterBitrateChangeResult(String json) throws Exception {
        isEmptyAndLog("parsePresenterBitrateChangeResult", json, true);
        // A FAIL response surfaces as ApiException, and a missing result key surfaces as
        // JSONException.
        getJsonObj(json);
    }


    /**
     * 从聊天信令中剥离到图片的url
     */
    private static String transformPicMsg(String imgMsgStr) {
        String imgMsg = null;
        // Both the "[img_" prefix and the closing bracket are needed, or null is returned.
        // Example: "[img_abc]" loses 5 leading characters and 1 trailing character, giving "abc".
        if (imgMsgStr.startsWith("[img_") && imgMsgStr.endsWith("]")) {
            imgMsg = imgMsgStr.substring(5, imgMsgStr.length() - 1);
        }
        return imgMsg;
    }

    /**
     * 课堂聊天
     */
    public static ChatPublic parseChatPublic(String json) throws JSONException {
        // Only "msg" and "time" are required here. Sender ID and name fall back from "userid" and
        // "username" to "fromuserid" and "fromusername", and otherwise stay empty.
        isEmptyAndLog("parseChatMsg", json, true);
        JSONObject jsonObject = new JSONObject(json);
        String userId = jsonObject.optString("userid");
        if (TextUtils.isEmpty(userId)) {
            userId = jsonObject.optString("fromuserid");
        }
        String userName = jsonObject.optString("username");
        if (TextUtils.isEmpty(userName)) {
            userName = jsonObject.optString("fromusername");
        }
        String userRole = jsonObject.optString("userrole");
        String useravatar = jsonObject.optString("useravatar");
        int isFilterChat = jsonObject.optInt("isFilterChat");
        // A URI-wrapped body is unwrapped, and the time loses its seconds part, before either is
        // stored.
        String msg = unwrapUriMsg(jsonObject.getString("msg"));
        String time = stripTimeSeconds(jsonObject.getString("time"));

        String usercustommark = jsonObject.optString("usercustommark");//自定义字段
        int stateType = 0;
        int iowType = 0;
        if (!TextUtils.isEmpty(usercustommark)) {
            JSONObject body = new JSONObject(usercustommark);
            stateType = body.optInt("messageType");
            iowType = body.optInt("inOut");
        }

        CCUser ccUser = new CCUser();
        ccUser.setUserId(userId);
        ccUser.setUserName(userName);
        // String roles map presenter to 0, talker to 1 and assistant to 4. Anything else,
        // including a missing userrole, maps to 2.
        if (userRole.equals("presenter")) {
            ccUser.setUserRole(0);
        } else if (userRole.equals("talker")) {
            ccUser.setUserRole(1);
        } else if (userRole.equals("assistant")) {
            ccUser.setUserRole(4);
        } else {
            ccUser.setUserRole(2);
        }
        ccUser.setUserAvatar(useravatar);

        CCUser mToUser = new CCUser();
        String touserid = jsonObject.optString("touserid");
        if (TextUtils.isEmpty(touserid)) {
            mToUser.setUserId("");
        } else {
            mToUser.setUserId(touserid);
        }
        String tousername = jsonObject.optString("tousername");
        if (TextUtils.isEmpty(tousername)) {
            mToUser.setUserName("");
        } else {
            mToUser.setUserName(tousername);
        }

        ChatMsg chatMsg = new ChatMsg();
        chatMsg.setMsg(msg);
        chatMsg.setTime(time);
        // isFilterChat defaults to 0 when the key is absent.
        chatMsg.setFilterChat(isFilterChat);

        if (stateType < 2) {
            chatMsg.setType(0);
        } else {
            chatMsg.setType(stateType);
        }
        chatMsg.setInOut(iowType);

        ChatPublic chatPublic = new ChatPublic();
        chatPublic.setMsg(chatMsg);
        chatPublic.setFrom(ccUser);
        chatPublic.setmToUser(mToUser);
        return chatPublic;
    }

    /**
     * 课堂聊天图片信息
     */
    public static ChatPublic parseChatImageMessage(String json) throws JSONException {
        isEmptyAndLog("parseChatImageMessage", json, true);
        JSONObject jsonObject = new JSONObject(json);
        // Unlike parseChatPublic, every sender field and the time are required here, and the time
        // keeps its seconds.
        String userId = jsonObject.getString("userid");
        String userName = jsonObject.getString("username");
        String userRole = jsonObject.getString("userrole");
        String useravatar = jsonObject.getString("useravatar");
        String time = jsonObject.getString("time");
        String msg = jsonObject.getString("msg");
        // "msg" holds a nested JSON string whose "content" becomes the message text. A msg that is
        // not JSON, or a missing content key, throws JSONException.
        JSONObject jsonObjectMsg = new JSONObject(msg);
        String content = jsonObjectMsg.getString("content");

        String usercustommark = jsonObject.optString("usercustommark");//自定义字段
        int stateType = 0;
        int iowType = 0;
        if (!TextUtils.isEmpty(usercustommark)) {
            JSONObject body = new JSONObject(usercustommark);
            stateType = body.optInt("messageType");
            iowType = body.optInt("inOut");
        }

        CCUser ccUser = new CCUser();
        ccUser.setUserId(userId);
        ccUser.setUserName(userName);
        if (userRole.equals("presenter")) {
            ccUser.setUserRole(0);
        } else if (userRole.equals("talker")) {
            ccUser.setUserRole(1);
        } else if (userRole.equals("assistant")) {
            ccUser.setUserRole(4);
        } else {
            ccUser.setUserRole(2);
        }
        ccUser.setUserAvatar(useravatar);

        ChatMsg chatMsg = new ChatMsg();
        chatMsg.setMsg(content);
        chatMsg.setTime(time);

        if (stateType < 2) {
            chatMsg.setType(1);
        } else {
            chatMsg.setType(stateType);
        }
        chatMsg.setInOut(iowType);

        CCUser mToUser = new CCUser();
        String touserid = jsonObject.optString("touserid");
        if (TextUtils.isEmpty(touserid)) {
            mToUser.setUserId("");
        } else {
            mToUser.setUserId(touserid);
        }
        String tousername = jsonObject.optString("tousername");
        if (TextUtils.isEmpty(tousername)) {
            mToUser.setUserName("");
        } else {
            mToUser.setUserName(tousername);
        }

        ChatPublic chatPublic = new ChatPublic();
        chatPublic.setMsg(chatMsg);
        chatPublic.setFrom(ccUser);
        chatPublic.setmToUser(mToUser);
        return chatPublic;
    }

    /**
     * 带图片的聊天信息
     */
    public static ChatPublic parseChatMessageWithImage(String json) throws JSONException {
        isEmptyAndLog("parseChatImageMessage", json, true);
        JSONObject jsonObject = new JSONObject(json);
        // Every field is read with optString, so only an empty body or a malformed usercustommark
        // can throw; missing fields become empty strings.
        String userId = jsonObject.optString("userid");
        if (TextUtils.isEmpty(userId)) {
            userId = jsonObject.optString("fromuserid");
        }
        String userName = jsonObject.optString("username");
        if (TextUtils.isEmpty(userName)) {
            userName = jsonObject.optString("fromusername");
        }
        String userRole = jsonObject.optString("userrole");
        String useravatar = jsonObject.optString("useravatar");
        String time = stripTimeSeconds(jsonObject.optString("time"));
        String usercustommark = jsonObject.optString("usercustommark");//自定义字段
        int stateType = 0;
        int iowType = 0;
        if (!TextUtils.isEmpty(usercustommark)) {
            JSONObject body = new JSONObject(usercustommark);
            stateType = body.optInt("messageType");
            iowType = body.optInt("inOut");
        }

        // transformPicMsg returns null when msg is not wrapped as [img_...], leaving the ChatMsg
        // without text.
        String msg = transformPicMsg(jsonObject.optString("msg"));

        CCUser ccUser = new CCUser();
        ccUser.setUserId(userId);
        ccUser.setUserName(userName);
        if (userRole.equals("presenter")) {
            ccUser.setUserRole(0);
        } else if (userRole.equals("talker")) {
            ccUser.setUserRole(1);
        } else if (userRole.equals("assistant")) {
            ccUser.setUserRole(4);
        } else {
            ccUser.setUserRole(2);
        }
        ccUser.setUserAvatar(useravatar);

        CCUser mToUser = new CCUser();
        String touserid = jsonObject.optString("touserid");
        if (TextUtils.isEmpty(touserid)) {
            mToUser.setUserId("");
        } else {
            mToUser.setUserId(touserid);
        }
        String tousername = jsonObject.optString("tousername");
        if (TextUtils.isEmpty(tousername)) {
            mToUser.setUserName("");
        } else {
            mToUser.setUserName(tousername);
        }

        ChatMsg chatMsg = new ChatMsg();
        chatMsg.setMsg(msg);
        chatMsg.setTime(time);

        // Low messageType values become type 1, the same image type that parseChatImageMessage
        // uses.
        if (stateType < 2) {
            chatMsg.setType(1);
        } else {
            chatMsg.setType(stateType);
        }
        chatMsg.setInOut(iowType);

        ChatPublic chatPublic = new ChatPublic();
        chatPublic.setMsg(chatMsg);
        chatPublic.setFrom(ccUser);
        chatPublic.setmToUser(mToUser);
        return chatPublic;
    }

    /**
     * 去除字符串中的秒
     */
    private static String stripTimeSeconds(String time) {
        // Cuts the string at its last colon, but only when it has two or more colons. Example:
        // "12:30:45" becomes "12:30", "12:30" stays unchanged, and an empty string is returned as
        // it is.
        int num = 0;
        int position = 0;
        for (int i = 0; i < time.length(); i++) {
            char temp = time.charAt(i);
            if (temp == ':') {
                position = i;
                num++;
            }
        }
        if (num > 1) {
            time = time.substring(0, position);
        }
        return time;
    }

    /**
     * 解析聊天中的网址
     */
    private static String unwrapUriMsg(String msg) {
        // The trimmed text is returned even when no unwrapping happens.
        String newMsg = msg.trim();
        // Text is unwrapped only when it starts with "[uri_", ends with "]" and contains
        // "[uri_http". Unwrapping drops 5 leading characters and 1 trailing character, so
        // "[uri_httpX]" becomes "httpX".
        if (newMsg != null && newMsg.contains("[uri_http") && newMsg.startsWith("[uri_") && newMsg.endsWith("]")) {
            newMsg = newMsg.substring(5, newMsg.length() - 1);
        }
        return newMsg;
    }

}
