/*
 * Runs an HTTP API call and turns the JSON reply into a status code, a message and a parsed body.
 * parserTask reads the reply, picks which object to pass to the listener's onParserBody, and
 * records statusCode and message. finishTask then reads those two fields. It gives the listener
 * first refusal through onHandleCode, then reports success when the code is 0 and failure
 * otherwise. GET and template POST calls add a "tpl" parameter first. getRequestHeaders supplies
 * version, device and token headers. Each overridden hook first asks the patch proxy and returns
 * its result when the proxy reports support.
 */
package com.bokecc.sdk.mobile.live.internal.api.request;

import android.content.Context;

import com.bokecc.common.http.BaseHttpRequest;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.pojo.DeviceInfo;
import com.bokecc.sdk.mobile.live.util.SPUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.LogUtil;

//  [side] api 接口请求实现
public class LiveApiRequest<T> extends BaseHttpRequest {
    private static final String KEY_SUCCESS = "success";
    private static final String KEY_RESULT = "result";
    private static final String KEY_MSG = "msg";
    private static final String KEY_DATAS = "datas";
    /**
     * Static, so one value is shared by every request instance; it is sent under two header names
     * and starts empty.
     */
    protected static String token = "";
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int resultCode;
    public static final String TPL_KEY = "tpl";
    /**
     * Starts at -1 and is set to 0 only by the two success paths in parserTask, so a request whose
     * reply is never parsed ends as a failure.
     */
    protected int statusCode;
    protected String message;
    protected RequestCallback2<T> callback;

    //  [side] 解析响应：成功时交给监听器解析数据体，失败时记录错误码和错误信息
    @Override
    public Object parserTask(String s) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 258, new Class[]{String.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        JSONObject json = new JSONObject(s);
        // optBoolean and optString give false and "" for missing keys, so a reply with neither
        // "success" nor result "OK" falls to the error branch.
        boolean success = json.optBoolean(KEY_SUCCESS);
        String result = json.optString(KEY_RESULT);
        if (success) {
            this.statusCode = 0;
            this.message = json.optString(KEY_MSG);
            // Choosing the body on success: a "datas" object comes first, then a "data" object,
            // and otherwise the whole reply. For {"success":true,"datas":[1]}, datas is not null
            // but is not an object either, so the whole reply is passed.
            if (!json.isNull(KEY_DATAS)) {
                JSONObject datas = json.optJSONObject(KEY_DATAS);
                if (datas != null) {
                    return this.requestListener.onParserBody(datas);
                }
                return this.requestListener.onParserBody(json);
            } else if (!json.isNull("data")) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    return this.requestListener.onParserBody(data);
                }
                return this.requestListener.onParserBody(json);
            } else {
                return this.requestListener.onParserBody(json);
            }
        } else if (result.equals("OK")) {
            this.statusCode = 0;
            if (!json.isNull(KEY_DATAS)) {
                if (json.optJSONObject(KEY_DATAS) != null) {
                    return this.requestListener.onParserBody(json.getJSONObject(KEY_DATAS));
                }
                return this.requestListener.onParserBody(json);
            }
            return this.requestListener.onParserBody(json);
        } else {
            // An "error" object supplies its code, falling back to its "errorCode" when code is 0
            // or absent, plus its "msg". For example, {"error":{"errorCode":5}} gives statusCode 5
            // and an empty message. A non-object "error" sets -1 and reads the top-level msg;
            // otherwise a top-level errorCode is used. With neither key present, msg alone is read
            // if it exists and the code stays -1. Every failure returns a null body.
            if (json.has("error")) {
                JSONObject error = json.optJSONObject("error");
                if (error == null) {
                    this.statusCode = -1;
                } else {
                    int code = error.optInt("code");
                    this.statusCode = code;
                    if (code == 0) {
                        this.statusCode = error.optInt("errorCode");
                    }
                    this.message = error.optString("msg");
                    return null;
                }
            } else if (json.has("errorCode")) {
                this.statusCode = json.optInt("errorCode");
                return null;
            } else if (!json.has("msg")) {
                return null;
            }
            this.message = json.optString("msg");
            return null;
        }
    }

    //  [side] 先交给监听器处理状态码，未处理时按成功或失败分发
    @Override
    public void finishTask(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 259, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        unnamed.RequestCallback2 responseHandler = this.requestListener;
        // Returning true from onHandleCode claims the outcome and skips both the success and
        // failure callbacks.
        if (responseHandler != null && responseHandler.onHandleCode(this.statusCode, this.message, obj)) {
            return;
        }
        // Only statusCode 0 counts as success. With no listener, a success is dropped silently
        // while a failure shows its message as a toast.
        int i = this.statusCode;
        if (i == 0) {
            unnamed.RequestCallback2 successHandler = this.requestListener;
            if (successHandler == null) {
                return;
            }
            successHandler.onRequestSuccess(obj);
            return;
        }
        unnamed.RequestCallback2 failureHandler = this.requestListener;
        if (failureHandler != null) {
            failureHandler.onRequestFailed(i, this.message);
        } else {
            LogUtil.showToast(this.message, false);
        }
    }

    /**
     * Changes the given map in place, or a new one when it is null, and returns it. tpl is set to
     * the stored integer, or 20 when none is stored, and any existing tpl entry is overwritten.
     */
    private Map<String, String> addTemplateParam(Map<String, String> map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 260, new Class[]{Map.class}, Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        if (map == null) {
            map = new HashMap();
        }
        map.put(TPL_KEY, String.valueOf(SPUtil.getInstance().getInt(TPL_KEY, 20)));
        return map;
    }

    @Override
    public void onGet(String str, Map map, unnamed.RequestCallback2 responseHandler) {
        if (PatchProxy.proxy(new Object[]{str, map, responseHandler}, this, changeQuickRedirect, false, 261, new Class[]{String.class, Map.class, unnamed.RequestCallback2.class}, Void.TYPE).isSupported) {
            return;
        }
        // The returned map is the one passed on, so a null map still reaches the base request with
        // tpl added.
        super.onGet(str, addTemplateParam(map), responseHandler);
    }

    public void onPostWithTemplate(String str, Map<String, String> map, Map map2, Map<String, String> map3, unnamed.RequestCallback2 responseHandler) {
        if (PatchProxy.proxy(new Object[]{str, map, map2, map3, responseHandler}, this, changeQuickRedirect, false, 262, new Class[]{String.class, Map.class, Map.class, Map.class, unnamed.RequestCallback2.class}, Void.TYPE).isSupported) {
            return;
        }
        // Adds tpl to map2 in place, so the caller's map is changed and then sent as the POST
        // parameters.
        addTemplateParam(map2);
        super.onPost(str, map2, map3, responseHandler);
    }

    public LiveApiRequest() {
        this.resultCode = 0;
        // Every constructor starts in the failed state, -1 with "default_error", until parserTask
        // records a result.
        this.statusCode = -1;
        this.message = "default_error";
    }

    public LiveApiRequest(RequestCallback2<T> requestCallback2) {
        this.resultCode = 0;
        this.statusCode = -1;
        this.message = "default_error";
        this.callback = requestCallback2;
    }

    public LiveApiRequest(Context context, RequestCallback2<T> requestCallback2) {
        super(context);
        this.resultCode = 0;
        this.statusCode = -1;
        this.message = "default_error";
        this.callback = requestCallback2;
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 257, new Class[0], Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("version", LogUtil.getVersionName());
        hashMap.put("SDKVersion", "3.21.1");
        // Creates the device info on first use if the engine holds none yet, so later requests
        // reuse that object.
        if (DWLiveEngine.deviceInfo == null) {
            DWLiveEngine.deviceInfo = new DeviceInfo();
        }
        // The one-argument URLEncoder.encode uses the platform's default charset.
        hashMap.put("ClientID", URLEncoder.encode(DWLiveEngine.deviceInfo.getAndroidId()));
        hashMap.put("phoneInfo", URLEncoder.encode(DWLiveEngine.deviceInfo.getPhoneInfo()));
        hashMap.put("token", token);
        hashMap.put("X-HD-Token", token);
        return hashMap;
    }
}
