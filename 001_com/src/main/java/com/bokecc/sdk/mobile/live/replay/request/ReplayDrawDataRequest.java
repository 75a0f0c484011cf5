/*
 * Downloads the pen drawings of a replay from a caller-supplied URL with no query parameters.
 * onParserBody builds one ReplayDrawData per element of the response's "datas" array, in array
 * order, and onRequestSuccess hands the list to the callback; failures pass through
 * onRequestFailed. PatchProxy can replace any of these three methods.
 */
package com.bokecc.sdk.mobile.live.replay.request;

import android.text.TextUtils;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.internal.api.request.LiveApiRequest;
import com.bokecc.sdk.mobile.live.internal.api.request.RequestCallback2;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;


/**
 * 获取回放画笔数据
 */

public class ReplayDrawDataRequest extends LiveApiRequest<List<ReplayDrawData>>
        implements unnamed.RequestCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String tag = ReplayDrawDataRequest.class.getSimpleName();

    /**
     * The URL is used exactly as given, since no parameter map is built and null is passed
     * instead.
     */
    public ReplayDrawDataRequest(String actionUrl, RequestCallback2<List<ReplayDrawData>> callback) {
        super(callback);
        onGet(actionUrl, null, this);
    }

    @Override
    public List<ReplayDrawData> onParserBody(JSONObject data) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 394, new Class[]{JSONObject.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Stays null when data is null or prints as empty, so the callback must accept a null list
        // as well as an empty one.
        List<ReplayDrawData> drawList = null;
        if (data != null && !TextUtils.isEmpty(data.toString())) {
            drawList = new ArrayList<ReplayDrawData>();
            // A "datas" array reaches the parser inside the whole response (LiveApiRequest passes
            // only an object "datas" on its own), so the array is read from there; each element
            // must be an object or getJSONObject throws.
            JSONArray responseArray = data.getJSONArray("datas");
            // Elements are added in array order without sorting; three objects yield a three-item
            // list in the same order.
            for (int i = 0; i < responseArray.length(); i++) {
                JSONObject object = responseArray.getJSONObject(i);
                drawList.add(new ReplayDrawData(object));
            }
        }

        return drawList;
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 395, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unchecked cast; the list is passed on as built, possibly null.
        callback.onSuccess((List<ReplayDrawData>) result);
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 396, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onFailure(code, msg);
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object body) {
        return false;
    }

    /**
     * Cancelling notifies no one; the callback is not called from here.
     */
    @Override
    public void onRequestCancel() {

    }
}
