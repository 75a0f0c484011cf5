/*
 * Fetches a room's document list by GET and delivers it as a map from document id to RoomDocInfo.
 * The constructor always sends userid and roomid and passes itself to onGet as the response
 * handler. onParserBody walks the docs array of the reply into the map, and onRequestSuccess
 * passes that map to the listener without casting.
 */
package com.bokecc.sdk.mobile.live.playinfo;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.internal.api.request.LiveApiRequest;
import com.bokecc.sdk.mobile.live.pojo.RoomDocInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.RequestCallback2;

/**
 * 房间文档列表请求
 */
public class RoomDocsRequest extends LiveApiRequest implements
        RequestCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String tag = RoomDocsRequest.class.getSimpleName();

    public RoomDocsRequest(String userId, String roomId,
                           com.bokecc.sdk.mobile.live.internal.api.request.RequestCallback2<HashMap<String, RoomDocInfo>> listener) {

        super(listener);

        Map<String, String> params = new HashMap<String, String>();
        // Unlike the other requests in this package, these two keys are put without an emptiness
        // check, so a null argument is stored as a null value.
        params.put("userid", userId);
        params.put("roomid", roomId);
        onGet("https://view.service.example/api/room/docs", params, this);
    }

    @Override
    public boolean onHandleCode(int code, String desc, Object result) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject jsonBody) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonBody}, this, changeQuickRedirect, false,
                351, new Class[]{JSONObject.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        HashMap<String, RoomDocInfo> docs = new HashMap<String, RoomDocInfo>();
        // A missing docs member makes getJSONArray throw; an empty array yields an empty map, not
        // null.
        JSONArray jsonArray = jsonBody.getJSONArray("docs");
        for (int i = 0; i < jsonArray.length(); i++) {
            RoomDocInfo roomDocInfo = new RoomDocInfo(jsonArray.getJSONObject(i));
            // Entries are keyed by getDocId, so documents sharing an id collapse: for ids a, b, a
            // the map has two entries, and a maps to the third element.
            docs.put(roomDocInfo.getDocId(), new RoomDocInfo(jsonArray.getJSONObject(i)));
        }
        return docs;
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public void onRequestFailed(int code, String desc) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), desc}, this, changeQuickRedirect, false, 353,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        callback.onFailure(code, desc);
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 352, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        callback.onSuccess(result);
    }

}
