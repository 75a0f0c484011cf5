/*
 * Builds a dom_operate_message makeup message and posts it to the send_makeup_msg endpoint, with
 * the request acting as its own RequestCallback2. The constructor gathers the user, live and room
 * ids from the InteractManager singleton and calls onPost at once, so constructing an instance
 * sends the request. Success and failure are forwarded unchanged to the CCRequestCallback handed
 * to the superclass.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * @Description: 补录消息
 */
public class MakeupMessageRequest extends BaseRequest implements RequestCallback2 {
    public MakeupMessageRequest(String userId, String streamId, int windowStatus, int role, CCRequestCallback<JSONObject> callback) {
        super(callback);
        String uid = InteractManager.getInstance().getUserIdInPusher();
        // The id is liveId_pusherUid_currentMillis. For example, live id L1, uid 7 and millis 1000
        // give L1_7_1000. The same id is sent both as msg_id and inside the message as msgid.
        String msgId = InteractManager.getInstance().getInteractBean().getLiveId() + "_" + uid + "_" + System.currentTimeMillis();
        HashMap params = new HashMap<>();
        params.put("user_id", userId);
        params.put("action", "dom_operate_message");
        params.put("msg_id", msgId);
        params.put("room_id", InteractManager.getInstance().getRoom().getRoomId());
        JSONObject message = buildMessage(userId, streamId, InteractManager.getInstance().getInteractBean().getLiveId(), msgId, windowStatus, role);
        params.put("message", message);
        String url = ApiConfig.baseUrl + "/cloudclass-core-api/api/common/send_makeup_msg";
        onPost(url, params, this);
    }

    private JSONObject buildMessage(String userId, String streamId, String liveId, String msgId, int windowStatus, int role) {
        // This stays null if any step below throws, for example when getLiveTime() is not a
        // number, and the exception is only logged.
        JSONObject jsonObject = null;
        try {
            // getLiveTime() is read as a millisecond timestamp. With a start of 1000 and a current
            // time of 61000, useTime is 60.
            long time = Long.parseLong(InteractManager.getInstance().getLiveTime());
            // seconds elapsed since the live started
            long useTime = (System.currentTimeMillis() - time) / 1000;
            // A role of 0 maps to presenter and any other value to talker. Likewise, windowStatus
            // 0 picks videoDoubleClickToDoc and anything else picks videoDoubleClickToDefault.
            JSONObject properties = new JSONObject()
                    .put("role", role == 0 ? "presenter" : "talker")
                    .put("streamId", streamId)
                    .put("uid", userId);
            JSONObject data = new JSONObject()
                    .put("property", properties);
            JSONObject value = new JSONObject()
                    .put("data", data)
                    .put("mode", 0)
                    .put("msgid", msgId)
                    .put("operation", windowStatus == 0 ? "videoDoubleClickToDoc" : "videoDoubleClickToDefault")
                    .put("rid", streamId)
                    .put("liveid", liveId)
                    .put("type", "videoDone");
            jsonObject = new JSONObject()
                    .put("action", "dom_operate_message")
                    .put("message_from", "android")
                    .put("time", useTime)
                    .put("value", value);
        } catch (Exception e) {
            Logger3.handleException(e);
        }

        return jsonObject;
    }

    @Override
    public void onRequestSuccess(Object result) {
        callback.onSuccess(result);
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        callback.onFailure(code, msg);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object obj) {
        // No response code is claimed for special handling here.
        return false;
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        // The response body is passed through as the result without any parsing.
        return body;
    }

    @Override
    public void onRequestCancel() {

    }
}
