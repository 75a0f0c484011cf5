/*
 * Fetches the static page list of a replay from a caller-supplied URL with no query parameters.
 * onParserBody returns one ReplayStaticPageInfo per element of the response's "datas" array, in
 * array order, or null when no data object arrives, and the success and failure hooks relay the
 * outcome to the callback. PatchProxy may take over any of those three methods first.
 */
package com.bokecc.sdk.mobile.live.replay.request;

import android.text.TextUtils;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.internal.api.request.LiveApiRequest;
import com.bokecc.sdk.mobile.live.internal.api.request.RequestCallback2;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;


public class ReplayStaticPageInfoRequest extends LiveApiRequest<List<ReplayStaticPageInfo>> implements unnamed.RequestCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ReplayStaticPageInfoRequest(String url, RequestCallback2<List<ReplayStaticPageInfo>> callback) {
        super(callback);
        onGet(url, null, this);
    }

    @Override
    public List<ReplayStaticPageInfo> onParserBody(JSONObject data) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 397, new Class[]{JSONObject.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<ReplayStaticPageInfo> drawList = null;
        // Returns early with null, not an empty list, so callers must treat both as no pages.
        if (data == null || TextUtils.isEmpty(data.toString())) {
            return drawList;
        }

        drawList = new ArrayList<ReplayStaticPageInfo>();
        // The entries are the "datas" array of the whole response, which LiveApiRequest passes
        // when "datas" is not an object; a response without that array throws and the request
        // fails.
        JSONArray jsonArray = data.getJSONArray("datas");
        for (int i = 0; i < jsonArray.length(); i++) {
            // getJSONObject throws on any element that is not an object, so one bad entry fails
            // the whole list rather than being skipped.
            JSONObject object = jsonArray.getJSONObject(i);
            drawList.add(new ReplayStaticPageInfo(object));
        }
        return drawList;
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 398, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unchecked cast; the list, possibly null, is passed on unchanged.
        callback.onSuccess((List<ReplayStaticPageInfo>) result);
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 399, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onFailure(code, msg);
    }

    /**
     * Returns false for every code without reading message or body.
     */
    @Override
    public boolean onHandleCode(int code, String msg, Object body) {
        return false;
    }

    /**
     * Does nothing on cancel, so the callback hears nothing.
     */
    @Override
    public void onRequestCancel() {

    }
}
