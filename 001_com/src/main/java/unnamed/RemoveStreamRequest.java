/*
 * Sends a GET request to remove a stream. The request carries room, user, stream and live ids plus
 * bitrate and resolution settings, and this object acts as its own callback. The body parser
 * returns the response JSON as a string unless a patch redirect supplies the result. The code
 * handler and the success, cancel and failure callbacks do nothing.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RemoveStreamRequest extends BaseRequest implements RequestCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RemoveStreamRequest(String roomId, String userId, String streamId, String liveId, int video_bitrade, int audio_bitrade, int resolution) {
        Map<String,Object> params = new HashMap<String, Object> ();
        params.put("userid",userId);
        params.put("roomid",roomId);
        params.put("streamid",streamId);
        params.put("liveid",liveId);

        params.put("video_bitrade",video_bitrade);//视频波特率
        params.put("audio_bitrade",audio_bitrade);//音频波特率
        params.put("resolution",resolution);//直播分辨率

        // Current epoch milliseconds, so each request carries a fresh timestamp.
        params.put("time",System.currentTimeMillis());//时间戳
        params.put("source_type",0);//推流来源

        // Building the object sends the request, because it is issued from the constructor.
        onGet(ApiConfig.baseUrl + "/api/atlas/stream/remove", params, this);
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object json) {
        return false;
    }

    @Override
    public String onParserBody(JSONObject data) throws Exception {
        // When the patch proxy reports support, its result replaces the default below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1078, new Class[]{JSONObject.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return data.toString();
    }

    @Override
    public void onRequestSuccess(Object result) {

    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestFailed(int reason, String message) {

    }
}
