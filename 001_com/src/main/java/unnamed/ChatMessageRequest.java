/*
 * Sends a chat message by posting the main room id, child room id and content to the chat-message
 * endpoint as soon as the object is built, with the object acting as its own response listener. A
 * successful body goes to the caller's callback unchanged, and a failure passes on its code and
 * message.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChatMessageRequest extends BaseRequest implements RequestCallback2 {
    private CCRequestCallback<Object> callback;
    public ChatMessageRequest(String mainRoomId, String childRoomId, String  content, CCRequestCallback<Object> callback) {
        this.callback = callback;
        Map<String, Object> map = new HashMap<>();
        map.put("mainRoomId", mainRoomId);
        map.put("childRoomId", childRoomId);
        map.put("content", content);
        // The post is issued inside the constructor, so the callback field has to be assigned
        // before this call.
        onPost(ApiConfig.CHAT_MESSAGE,map,this);
    }

    @Override
    public boolean onHandleCode(int i, String s, Object o) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        // The JSONObject itself is returned, so onRequestSuccess receives a JSONObject typed as
        // Object.
        return jsonObject;
    }

    @Override
    public void onRequestCancel() {
        LogUtil.log("CCRequestHelpRequest","onRequestCancel");
    }

    @Override
    public void onRequestFailed(int i, String s) {
        LogUtil.log("CCRequestHelpRequest","onRequestFailed="+i);
        // A null callback is allowed, and results are then only logged.
        if(callback != null){
            callback.onFailure(i,s);
        }
    }

    @Override
    public void onRequestSuccess(Object o) {
        LogUtil.log("CCRequestHelpRequest","onRequestSuccess");
        if(callback != null){
            callback.onSuccess(o);
        }
    }
}
