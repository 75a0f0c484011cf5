/*
 * Process-wide singleton that turns live-classroom actions such as tokens, speaking, presenter and
 * assistant state, recording, streams and playback URLs into HTTP calls against a configurable
 * server. Before any action method runs, setServerUrl or initClient must build the shared
 * ApiClient, because every call goes through it. Each action first lets PatchProxy answer in its
 * place. Otherwise it fills a fresh parameter map, wraps it with buildRequest under the same path
 * it hands to createCall, enqueues the call with the caller's callback and returns the call. The
 * base URL is also persisted under the "severUrl" key of KeyValueStore, so that initClient can
 * rebuild the client later.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class LiveApi {

    /**
     * Shared by every PatchProxy.proxy call in the class; whenever a proxy result reports
     * isSupported, its result replaces the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These three timeouts, each 10000, are read only when the ApiClient is built, so changing
     * them afterwards has no effect on an existing client.
     */
    private long readTimeout = 10000L;
    private long connectTimeout = 10000L;
    private long writeTimeout = 10000L;

    /**
     * Stays null until setServerUrl or initClient runs; every request method and setToken
     * dereference it without a check.
     */
    private ApiClient apiClient;

    /**
     * Static, so the last URL given to setServerUrl is visible through any reference to the class.
     */
    private static String serverUrl;

    private LiveApi() {
    }

    /**
     * The holder class is initialised only on first use, and JVM class initialisation makes the
     * single instance creation thread-safe.
     */
    public static LiveApi getInstance() {
        return LiveApi.SingletonHolder.instance;
    }

    private static final class SingletonHolder {
        static LiveApi instance = new LiveApi();
    }

    /*
     * 获取token
     * */
    HttpCall createToken(String roomId, String userId, String toket, int trail_time, String time, ClassroomHttpCallback callback) {
        // Every public or package method begins with this same guard: when the patch proxy reports
        // isSupported, its result is returned and nothing below runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roomId, userId, toket, trail_time, time, callback}, this,
                changeQuickRedirect, false, 8,
                new Class[]{String.class, String.class, String.class, int.class, String.class, ClassroomHttpCallback.class}, HttpCall.class);
        if (proxyResult.isSupported) {
            return (HttpCall) proxyResult.result;
        }

        // Parameters go into a new map on each call, so concurrent requests never share state.
        Map<String, Object> queryParams = new HashMap<>();

        queryParams.put("roomid", roomId);
        queryParams.put("userid",userId);
        queryParams.put("region", toket);
        queryParams.put("role", trail_time);
        queryParams.put("exclude_isp", time);

        // The same path string is passed to createCall and to buildRequest, and the two must be
        // kept identical when an endpoint changes.
        HttpCall call = apiClient.createCall("api/atlas/token/create", buildRequest("api/atlas/token/create", queryParams));
        // The call is enqueued with the callback before it is returned, so the caller receives a
        // call that is already queued.
        call.enqueue(callback);
        return call;
    }

    HttpCall patchSpeak(String roomId, String userId, int status, String streamId, ClassroomHttpCallback callback) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roomId, userId, status, streamId, callback}, this,
                changeQuickRedirect, false, 49,
                new Class[]{String.class, String.class, int.class, String.class, ClassroomHttpCallback.class}, HttpCall.class);
        if (proxyResult.isSupported) {
            return (HttpCall) proxyResult.result;
        }
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("roomid", roomId);
        queryParams.put("userid",userId);
        queryParams.put("status",status);
        // streamid is sent only when one is supplied; a null stream id leaves the key out of the
        // request entirely.
        if (streamId != null){
            queryParams.put("streamid", streamId);
        }
        HttpCall call = apiClient.createCall("api/user/speak/patch", buildRequest("api/user/speak/patch", queryParams));
        call.enqueue(callback);
        return call;
    }

    /*
     * 主讲人下线
     * */
    HttpCall presenterDown(String userId, String item, ClassroomHttpCallback callback) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userId, item, callback}, this, changeQuickRedirect, false, 30,
                new Class[]{String.class, String.class, ClassroomHttpCallback.class}, HttpCall.class);
        if (proxyResult.isSupported) {
            return (HttpCall) proxyResult.result;
        }

        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("userid",userId);
        queryParams.put("roomid",item);
        // The timestamp is taken when the request is built and sent as a long value of epoch
        // milliseconds.
        queryParams.put("time", System.currentTimeMillis());

        HttpCall call = apiClient.createCall("api/user/presenter/down", buildRequest("api/user/presenter/down", queryParams));
        call.enqueue(callback);
        return call;
    }

    /*
     * 预备发言
     * */
    HttpCall prespeak(String userId, String onLine, ClassroomHttpCallback callback) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userId, onLine, callback}, this, changeQuickRedirect, false, 31,
                new Class[]{String.class, String.class, ClassroomHttpCallback.class}, HttpCall.class);
        if (proxyResult.isSupported) {
            return (HttpCall) proxyResult.result;
        }

        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("userid",userId);
        queryParams.put("roomid",onLine);
        // Like presenterDown, the second argument is sent as the room id, and the current time is
        // attached.
        queryParams.put("time", System.currentTimeMillis());

        HttpCall call = apiClient.createCall("api/user/speak/prespeak", buildRequest("api/user/speak/prespeak", queryParams));
        call.enqueue(callback);
        return call;
    }

    HttpCall assistDown(String userId, String die, ClassroomHttpCallback callback) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userId, die, callback}, this, changeQuickRedirect, false, 32,
                new Class[]{String.class, String.class, ClassroomHttpCallback.class}, HttpCall.class);
        if (proxyResult.isSupported) {
            return (HttpCall) proxyResult.result;
        }

        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("userid",userId);
        queryParams.put("roomid",die);
        queryParams.put("time", System.currentTimeMillis());

        HttpCall call = apiClient.createCall("api/user/assist/down", buildRequest("api/user/assist/down", queryParams));
        call.enqueue(callback);
        return call;
    }

    /*
     * 录制开始
     * */
    HttpCall startRecord(String liveid, ClassroomHttpCallback callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{liveid, callback}, this, changeQuickRedirect, false, 40,
                new Class[]{String.class, ClassroomHttpCallback.class}, HttpCall.class);
        if (proxyResult.isSupported) {
            return (HttpCall) proxyResult.result;
        }
        Map<String, Object> queryParams = new HashMap<>();
        // The four record methods differ only in path, and each sends just the live id.
        queryParams.put("liveid",liveid);
        HttpCall call = apiClient.createCall("api/record/start", buildRequest("api/record/start", queryParams));
        call.enqueue(callback);
        return call;
    }

    /*
     * 录制结束
     * */
    HttpCall endRecord(String liveid, ClassroomHttpCallback callback) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{liveid, callback}, this, changeQuickRedirect, false, 41,
                new Class[]{String.class, ClassroomHttpCallback.class}, HttpCall.class);
        if (proxyResult.isSupported) {
            return (HttpCall) proxyResult.result;
        }
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("liveid",liveid);
        HttpCall call = apiClient.createCall("api/record/end", buildRequest("api/record/end", queryParams));
        call.enqueue(callback);
        return call;
    }

    /*
     * 录制暂停
     * */
    HttpCall pauseRecord(String liveid, ClassroomHttpCallback callback) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{liveid, callback}, this, changeQuickRedirect, false, 42,
                new Class[]{String.class, ClassroomHttpCallback.class}, HttpCall.class);
        if (proxyResult.isSupported) {
            return (HttpCall) proxyResult.result;
        }
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("liveid",liveid);
        HttpCall call = apiClient.createCall("api/record/pause", buildRequest("api/record/pause", queryParams));
        call.enqueue(callback);
        return call;
    }

    /*
     * 录制恢复
     * */
    HttpCall resumeRecord(String liveid, ClassroomHttpCallback callback) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{liveid, callback}, this, changeQuickRedirect, false, 43,
                new Class[]{String.class, ClassroomHttpCallback.class}, HttpCall.class);
        if (proxyResult.isSupported) {
            return (HttpCall) proxyResult.result;
        }
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("liveid",liveid);
        HttpCall call = apiClient.createCall("api/record/resume", buildRequest("api/record/resume", queryParams));
        call.enqueue(callback);
        return call;
    }

    /*
     * 获取回放地址
     * */
    HttpCall getVideoPlayUrl(String account_id, String video_id, ClassroomHttpCallback httpCallback) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account_id, video_id, httpCallback}, this, changeQuickRedirect, false, 47,
                new Class[]{String.class, String.class, ClassroomHttpCallback.class}, HttpCall.class);
        if (proxyResult.isSupported) {
            return (HttpCall) proxyResult.result;
        }
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("account_id",account_id);
        // media_type is always sent as the fixed string "1"; only the account and video ids vary.
        queryParams.put("media_type","1");
        queryParams.put("video_id",video_id);

        HttpCall call = apiClient.createCall("api/v1/serve/video/playurl", buildRequest("api/v1/serve/video/playurl", queryParams));
        call.enqueue(httpCallback);
        return call;
    }

    HttpCall replaceStream(String userId, String roomId, String liveId, int role, ClassroomHttpCallback callback) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userId, roomId, liveId, role, callback}, this,
                changeQuickRedirect, false, 48,
                new Class[]{String.class, String.class, String.class, int.class, ClassroomHttpCallback.class}, HttpCall.class);
        if (proxyResult.isSupported) {
            return (HttpCall) proxyResult.result;
        }
        // The request carries room, user, stream and role fields taken from the arguments in the
        // order written below.
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("roomid",userId);
        queryParams.put("userid",roomId);
        queryParams.put("streamid",liveId);
        queryParams.put("role",role);

        HttpCall call = apiClient.createCall("api/atlas/stream/replace", buildRequest("api/atlas/stream/replace", queryParams));
        call.enqueue(callback);
        return call;
    }

    /*
     * 更改账号连麦状态
     * */
    HttpCall updateRoom(String userId, String roomId, int status,ClassroomHttpCallback callback) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userId, roomId, status, callback}, this, changeQuickRedirect,
                false, 51, new Class[]{String.class, String.class, int.class, ClassroomHttpCallback.class}, HttpCall.class);
        if (proxyResult.isSupported) {
            return (HttpCall) proxyResult.result;
        }
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("userid",userId);
        // The room id is sent under live_roomid and the status under talker_audio, and the path
        // here starts with own/ rather than api/.
        queryParams.put("live_roomid",roomId);
        queryParams.put("talker_audio",status);

        HttpCall call = apiClient.createCall("own/api/room/update", buildRequest("own/api/room/update", queryParams));
        call.enqueue(callback);
        return call;
    }

    HttpCall assistResult(String userId, String roomid, String streamid, String time, ClassroomHttpCallback callback) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userId, roomid, streamid, time, callback}, this, changeQuickRedirect, false,
                33, new Class[]{String.class, String.class, String.class, String.class, ClassroomHttpCallback.class}, HttpCall.class);
        if (proxyResult.isSupported) {
            return (HttpCall) proxyResult.result;
        }

        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("roomid",roomid);
        queryParams.put("userid",userId);
        // Unlike the other timestamped calls, this time is sent as a string of epoch milliseconds,
        // not as a number.
        queryParams.put("time", String.valueOf(System.currentTimeMillis()));
        queryParams.put("published",streamid);
        queryParams.put("streamid",time);

        HttpCall call = apiClient.createCall("api/user/assist/result", buildRequest("api/user/assist/result", queryParams));
        call.enqueue(callback);
        return call;
    }

    /**
     * Forwards the token straight to the ApiClient, so the client must already exist, otherwise
     * this line throws.
     */
    public void setToken(String tokenStr) {
        if (PatchProxy.proxy(new Object[]{tokenStr}, this, changeQuickRedirect, false, 3, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }

        apiClient.setOKHttpToken(tokenStr);
    }

    HttpCall fetchLiveStat(String livesign, ClassroomHttpCallback callback) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{livesign, callback}, this, changeQuickRedirect, false, 19,
                new Class[]{String.class, ClassroomHttpCallback.class}, HttpCall.class);
        if (proxyResult.isSupported) {
            return (HttpCall) proxyResult.result;
        }

        Map<String, Object> queryParams = new HashMap<>();
        // The single argument is sent as roomid.
        queryParams.put("roomid",livesign);

        HttpCall call = apiClient.createCall("api/live/stat", buildRequest("api/live/stat", queryParams));
        call.enqueue(callback);
        return call;
    }

    HttpCall addStream(String userId, String roomId, String streamId, int type, int state,
                       int audio, long time, ClassroomHttpCallback callback) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userId, roomId, streamId, type, state, audio, time, callback},
                this, changeQuickRedirect, false, 14,
                new Class[]{String.class, String.class, String.class, int.class, int.class, int.class, long.class,
                        ClassroomHttpCallback.class}, HttpCall.class);
        if (proxyResult.isSupported) {
            return (HttpCall) proxyResult.result;
        }

        // The map is built by the synchronized helper, which returns a new map on each call, and
        // it adds a resolution field that removeStream leaves out.
        Map<String, Object> queryParams = buildStreamParams(userId, roomId, streamId, type, state, audio, time);

        HttpCall call = apiClient.createCall("api/atlas/stream/added", buildRequest("api/atlas/stream/added", queryParams));
        call.enqueue(callback);
        return call;
    }

    HttpCall removeStream(String userId, String roomId, String streamId, int type, int state, long time, ClassroomHttpCallback callback) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userId, roomId, streamId, type, state, time, callback},
                this, changeQuickRedirect, false, 15,
                new Class[]{String.class, String.class, String.class, int.class, int.class, long.class,
                        ClassroomHttpCallback.class}, HttpCall.class);
        if (proxyResult.isSupported) {
            return (HttpCall) proxyResult.result;
        }

        // Removal sends the same fields as addStream except resolution.
        Map<String, Object> queryParams = buildStreamParamsWithoutResolution(userId, roomId, streamId, type, state, time);

        HttpCall call = apiClient.createCall("api/atlas/stream/remove", buildRequest("api/atlas/stream/remove", queryParams));
        call.enqueue(callback);
        return call;
    }

    /**
     * Wraps a path and its parameters in an ApiRequest with no extra headers; every request method
     * above builds its request here.
     */
    private ApiRequest buildRequest(String path, Map<String, Object> params) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path, params}, this, changeQuickRedirect, false, 4,
                new Class[]{String.class, Map.class}, ApiRequest.class);
        if (proxyResult.isSupported) {
            return (ApiRequest) proxyResult.result;
        }

        return new ApiRequest.Builder()
                .path(path)
                .params(params)
                .build();
    }

    /**
     * Same as buildRequest but also attaches the given header map to the request.
     */
    private ApiRequest buildRequestWithHeaders(String path, Map<String, Object> params, Map<String, String> headers) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path, params, headers}, this, changeQuickRedirect, false, 5,
                new Class[]{String.class, Map.class, Map.class}, ApiRequest.class);
        if (proxyResult.isSupported) {
            return (ApiRequest) proxyResult.result;
        }

        return new ApiRequest.Builder()
                .path(path)
                .params(params)
                .header(headers)
                .build();
    }

    /**
     * Records the URL both in memory and in KeyValueStore, so that initClient can recreate the
     * client from storage later.
     */
    public void setServerUrl(String severUrl) {

        if (PatchProxy.proxy(new Object[]{severUrl}, this, changeQuickRedirect, false, 1, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }

        this.serverUrl = severUrl;
        KeyValueStore.getInstance().put("severUrl", severUrl);
        // The client is built only once; a later call with a different URL updates serverUrl and
        // the stored value, but the existing client keeps its original base URL.
        if (apiClient == null) {
            apiClient = new ApiClient.Builder()
                    .baseUrl(severUrl)
                    .readTimeout(readTimeout)
                    .connectTimeout(connectTimeout)
                    .writeTimeout(writeTimeout)
                    .build();
        }
    }

    public String getServerUrl() {
        return serverUrl;
    }

    HttpCall rewardLive(String userId, String roomId, ClassroomHttpCallback callback) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userId, roomId, callback}, this, changeQuickRedirect, false, 56,
                new Class[]{String.class, String.class, ClassroomHttpCallback.class}, HttpCall.class);
        if (proxyResult.isSupported) {
            return (HttpCall) proxyResult.result;
        }

        Map<String, Object> queryParams = new HashMap<>();

        queryParams.put("liveid",userId);
        queryParams.put("roomid", roomId);

        HttpCall call = apiClient.createCall("backend/live/reward", buildRequest("backend/live/reward", queryParams));
        call.enqueue(callback);
        return call;
    }

    /**
     * Returns a fresh map of stream fields; the arguments are placed under the keys written below,
     * in the order the method receives them.
     */
    private synchronized Map<String, Object> buildStreamParams(String userId, String roomId,
                                                  String streaId, int type, int state, int audio, long time) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userId, roomId, streaId, type, state, audio, time},
                this, changeQuickRedirect, false, 12,
                new Class[]{String.class, String.class, String.class, int.class, int.class, int.class, long.class},
                Map.class);
        if (proxyResult.isSupported) {
            return (Map<String, Object>) proxyResult.result;
        }

        // Values keep their boxed types, ints for bitrates and resolution and a long for time, so
        // the server receives them as numbers.
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("userid",roomId);
        queryParams.put("roomid",userId);
        queryParams.put("streamid",streaId);
        queryParams.put("video_bitrate",type);
        queryParams.put("audio_bitrate",state);
        queryParams.put("resolution",audio);
        queryParams.put("time",time);
        return queryParams;
    }

    private synchronized Map<String, Object> buildStreamParamsWithoutResolution(String roomid, String userId,
                                                                   String streamid, int video_bitrate,
                                                                   int audio_bitrate, long time) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roomid, userId, streamid, video_bitrate, audio_bitrate, time},
                this, changeQuickRedirect, false, 13,
                new Class[]{String.class, String.class, String.class, int.class, int.class, long.class}, Map.class);
        if (proxyResult.isSupported) {
            return (Map<String, Object>) proxyResult.result;
        }

        // Mirrors buildStreamParams without the resolution key.
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("userid",userId);
        queryParams.put("roomid",roomid);
        queryParams.put("streamid",streamid);
        queryParams.put("video_bitrate",video_bitrate);
        queryParams.put("audio_bitrate",audio_bitrate);
        queryParams.put("time",time);
        return queryParams;
    }

    /**
     * Formats epoch milliseconds as hour, minute and second in the device's default time zone; for
     * example 0 in a UTC zone gives "00:00:00".
     */
    private String getTime(long time) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 57,
                new Class[]{long.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // A new SimpleDateFormat is made on each call because that class is not thread-safe to
        // share.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        return format.format(new Date(time));
    }

    /**
     * Rebuilds the client from the URL saved by setServerUrl, which lets requests work after a
     * restart without calling setServerUrl again.
     */
    public void initClient() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2, new Class[0], void.class).isSupported) {
            return;
        }

        // With no stored URL this returns silently and apiClient stays null, so later requests
        // would fail.
        if (KeyValueStore.getInstance().getString("severUrl")==null){
            return;
        }
        // An already-built client is left untouched, which makes repeated calls harmless.
        if (apiClient == null) {
            apiClient = new ApiClient.Builder()
                    .baseUrl(KeyValueStore.getInstance().getString("severUrl"))
                    .readTimeout(readTimeout)
                    .connectTimeout(connectTimeout)
                    .writeTimeout(writeTimeout)
                    .build();
        }
    }
}
