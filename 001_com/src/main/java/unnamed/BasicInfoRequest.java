/*
 * Builds a parameter map describing the room, user, live session, node, stream resolution and
 * bitrate, system info, socket address, speaker and microphone permissions, SDK version and role.
 * It then posts the map from the constructor, so creating the object is what sends the request. It
 * passes itself as the callback, so parsing and the result come back to the overrides below, where
 * any response body parses to an empty string.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 用户基础信息
 */
public class BasicInfoRequest extends BaseRequest implements RequestCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The two permission flags go in as booleans and device is always 1; every other value is put
     * in exactly as passed, null included.
     */
    public BasicInfoRequest(String roomid, String userid, String liveid, String nodeip, String resolution, String bitrate, String systemInfo, String socketUrl, boolean isSpeakers, boolean isMicrophone, String sdkversion, String role) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomid", roomid);
        params.put("userid", userid);
        params.put("liveid", liveid);
        params.put("nodeip", nodeip);
        params.put("device", 1);
        params.put("resolution", resolution);
        params.put("bitrate", bitrate);
        params.put("system_info", systemInfo);
        params.put("socketurl", socketUrl);
        params.put("speakers_permission", isSpeakers);
        params.put("microphone_permission", isMicrophone);
        params.put("atlas_token", "123456");
        params.put("sdkversion", sdkversion);
        params.put("role", role);//角色

        // Must run after every put, since the map is handed over here and nothing is added later.
        onPost("http://dean.csslcloud.net/api/basicinfo/", params, this);
    }

    @Override
    public Object onParserBody(JSONObject result) {
        return "";
    }

    @Override
    public void onRequestFailed(int errorCode, String message) {
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public boolean onHandleCode(int code, String message, Object obj) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object obj) {

    }


}
