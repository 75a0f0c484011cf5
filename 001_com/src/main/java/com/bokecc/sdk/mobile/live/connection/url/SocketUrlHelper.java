/*
 * Builds socket connection options and the live and replay server URLs from a room-info JSON
 * object. Each URL takes its host from the JSON value under the given key, chooses http or https,
 * and appends the same sessionid, platform=2 and terminal=1 query parameters through HttpUtil.
 * Both builders return null when the key is missing.
 */
package com.bokecc.sdk.mobile.live.connection.url;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * url 帮助类
 */
public final class SocketUrlHelper {
    private static final String TAG = "SocketIOHelper";
    private static final long TIMEOUT_MS = 5 * 1000;// 超时时间
    public static final int RECONNECTION_ATTEMPTS = 5;// 重连次数

    public static  ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sets the same reconnection and timeout values as BaseSocket.connect() but not the
     * websocket-only transport array, so sockets built from these options do not carry that
     * restriction.
     */
    public static com.bokecc.socket.client.a.a_2 createSocketOptions() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0],null, changeQuickRedirect, true, 444, new Class[0], com.bokecc.socket.client.a.a_2.class);
        if (patchProxyResult.isSupported) {
            return (com.bokecc.socket.client.a.a_2) patchProxyResult.result;
        } else {
            com.bokecc.socket.client.a.a_2 options = new com.bokecc.socket.client.a.a_2();
            options.z = true;
            options.u = RECONNECTION_ATTEMPTS;// 设置重连次数
            options.t = true;// 设置是否重连
            options.y = TIMEOUT_MS; //设置超时时间
            return options;
        }
    }

    /**
     * 构建直播URL
     * @param ccRoomInfo
     * @param viewer
     * @param isHttps
     * @param key
     * @param unuserdKey
     * @return
     * @throws JSONException
     */
    public static String buildLiveUrl(JSONObject ccRoomInfo, Viewer viewer, boolean isHttps, String key, String unuserdKey) throws JSONException {
        // The boolean is wrapped as a Byte (1 or 0) for the PatchProxy argument array, while the
        // Class array still lists boolean.class.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{ccRoomInfo, viewer, new Byte(isHttps ? (byte) 1 : (byte) 0), key, unuserdKey}, null, changeQuickRedirect, true, 445,
                new Class[]{JSONObject.class, Viewer.class, boolean.class, String.class, String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        StringBuilder urlBuilder = new StringBuilder();
        // A missing key gives null. A key whose value is not a string makes getString throw
        // JSONException to the caller.
        if (!ccRoomInfo.has(key)) {
            return null;
        }
        String ip = ccRoomInfo.getString(key);
        urlBuilder.append(isHttps ? "https://" : "http://").append(ip).append("/").append(unuserdKey);
        Map<String, String> params = new HashMap<String, String>();
        String sessionId = "";
        // A null viewer still produces a sessionid parameter, with an empty value.
        if (viewer != null) {
            sessionId = viewer.getKey();
        }
        params.put("sessionid", sessionId);
        params.put("platform", "2");
        params.put("terminal", "1");
        urlBuilder.append("?").append(HttpUtil.createQueryString(params));
        return urlBuilder.toString();
    }

    /**
     * 构建回放URL
     * @param ccRoomInfo
     * @param sessionId
     * @param isHttps
     * @param key
     * @param replayid
     * @return
     * @throws JSONException
     */
    public static String buildReplayUrl(JSONObject ccRoomInfo, String sessionId,
            boolean isHttps, String key, String replayid) throws JSONException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{ccRoomInfo, sessionId, new Byte(isHttps ? (byte) 1 : (byte) 0), key, replayid}, null, changeQuickRedirect, true, 446,
                new Class[]{JSONObject.class, String.class, boolean.class, String.class, String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        StringBuilder urlBuilder = new StringBuilder();
        // As in buildLiveUrl, a missing key gives null.
        if (!ccRoomInfo.has(key)) {
            return null;
        }
        String ip = ccRoomInfo.getString(key);
        urlBuilder.append(isHttps ? "https://" : "http://").append(ip).append("/")
                .append("replay?").append("roomid=").append(replayid).append("&");
        Map<String, String> params = new HashMap<String, String>();
        // Unlike buildLiveUrl, sessionId is used directly, so a null value is passed on to
        // createQueryString.
        params.put("sessionid", sessionId);
        params.put("platform", "2");
        params.put("terminal", "1");
        urlBuilder.append(HttpUtil.createQueryString(params));
        return urlBuilder.toString();
    }

}
