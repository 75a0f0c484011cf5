/*
 * Turns server JSON about room documents into DocInfo and RoomDocs objects, and builds the local
 * page URL for showing a document. The public parsers first run checkJson to reject an empty body.
 * Then getJsonObj, or an inline switch in parseRoomDoc, requires "result" to be "OK" and turns
 * "FAIL" into an ApiException with the best message it can find. After that, parseDocInfo or
 * parseDocInfoV2 builds each entry. Every method first calls PatchProxy.proxy with
 * changeQuickRedirect and returns that call's result instead of running its own body when the
 * result reports isSupported. The URL builders read DpConfig, the application context and the
 * interaction settings, and getDocDpUrl keeps the page-switch flag in a static field.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bokecc.ccdocview.model.DocInfo;
import com.bokecc.ccdocview.model.RoomDocs;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.common.exception.ApiException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocParser {
    private static final String TAG = "xl6";

    /**
     * Static, so the value read by the last getDocDpUrl call carries over to later calls; it
     * starts at 1 and changes only when an InteractBean is available.
     */
    private static int pageSwitchFlag = 1;//1允许0不允许

    /**
     * Passed to every PatchProxy.proxy call below, together with the arguments, their types, the
     * return type and a number per method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Throws so the class can only be used through its static methods.
     */
    private DocParser() {
        throw new UnsupportedOperationException();
    }

    /**
     * 解析文档文件详细信息
     */
    private static DocInfo parseDocInfo(String imgHost, JSONObject jsonObject) throws JSONException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imgHost, jsonObject}, null, changeQuickRedirect, true, 158, new Class[]{String.class, JSONObject.class}, DocInfo.class);
        if (result.isSupported) {
            return (DocInfo) result.result;
        }
        // 解析
        String documentID = jsonObject.getString("id");
        String documentName = jsonObject.getString("name");
        String md5 = jsonObject.getString("md5");
        int page = jsonObject.getInt("pageSize");
        String roomId = jsonObject.getString("roomId");//房间号
        int docMode;
        try {
            docMode = jsonObject.getInt("mode");
        } catch (JSONException e) {
            Log.i(TAG, "parseLogin: " + e);
            // A missing or non-integer mode is logged and falls back to 0.
            docMode = 0; //默认值
        }
        int useSdkInt = jsonObject.getInt("useSDK");
        // Any nonzero value, e.g. 1 or 2, means true.
        boolean useSDK = useSdkInt != 0;
        long size = jsonObject.getLong("size");

        // 构造DocInfo实例
        DocInfo docInfo = new DocInfo();
        docInfo.setDocId(documentID);
        docInfo.setName(documentName);
        docInfo.setMD5(md5);
        docInfo.setPageTotalNum(page);
        docInfo.setRoomId(roomId);
        docInfo.setUseSDK(useSDK);
        docInfo.setSize(size);
        docInfo.setDocMode(docMode);
        // 设置缩略图URL
        String thumbnailsUrl = imgHost + "/image/" + roomId + "/" + documentID + "/" + 0 + ".jpg";
        docInfo.setThumbnailsUrl(thumbnailsUrl);

        // 设置所有文件URL
        List<String> allImgUrls = new ArrayList<String>();
        // One URL per page, numbered from 0, so pageSize 3 gives .../0.jpg, .../1.jpg and
        // .../2.jpg, while pageSize 0 or below gives an empty list.
        for (int i = 0; i < page; i++) {
            String imgUrl = imgHost + "/image/" + roomId + "/" + documentID + "/" + i + ".jpg";
            allImgUrls.add(imgUrl);
        }
        docInfo.setAllImgUrls(allImgUrls);
        return docInfo;
    }

    /**
     * 检查返回信息
     */
    private static void checkJson(String tag, String jsonData, boolean logJsonData) throws JSONException {
        if (PatchProxy.proxy(new Object[]{tag, jsonData, new Byte(logJsonData ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 151, new Class[]{String.class, String.class, boolean.class}, Void.TYPE).isSupported)
            return;
        // Null or "" raises JSONException naming the caller's tag; the body is logged only after
        // it passes this check.
        if (TextUtils.isEmpty(jsonData)) {
            throw new JSONException("[ " + tag + " ] json data is empty");
        }
        if (logJsonData) {
            LogUtil.log(TAG, jsonData);
        }
    }

    /**
     * 解析文档文件详细信息
     */
    private static DocInfo parseDocInfoV2(String imgHost, JSONObject jsonObject) throws JSONException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imgHost, jsonObject}, null, changeQuickRedirect, true, 160, new Class[]{String.class, JSONObject.class}, DocInfo.class);
        if (result.isSupported) {
            return (DocInfo) result.result;
        }
        // 解析
        String documentID = jsonObject.getString("id");
        String documentName = jsonObject.getString("name");
        int page = jsonObject.getInt("pageSize");
        String roomId = jsonObject.getString("roomId");//房间号
        int docMode;
        int useSdkInt = jsonObject.getInt("useSDK");
        int status = jsonObject.getInt("status");
        try {
            docMode = jsonObject.getInt("mode");
        } catch (JSONException e) {
            Log.i(TAG, "parseLogin: " + e);
            docMode = 0; //默认值
        }
        boolean useSDK = useSdkInt != 0;
        long size = jsonObject.getLong("size");

        // 构造DocInfo实例
        DocInfo docInfo = new DocInfo();
        docInfo.setDocId(documentID);
        docInfo.setName(documentName);
        docInfo.setPageTotalNum(page);
        docInfo.setRoomId(roomId);
        docInfo.setUseSDK(useSDK);
        docInfo.setDocMode(docMode);
        docInfo.setSize(size);
        docInfo.setDocStatus(status);
        // 设置缩略图URL
        String thumbnailsUrl = imgHost + "/image/" + roomId + "/" + documentID + "/" + 0 + ".jpg";
        docInfo.setThumbnailsUrl(thumbnailsUrl);

        // 设置所有文件URL
        List<String> allImgUrls = new ArrayList<String>();
        for (int i = 0; i < page; i++) {
            String imgUrl = imgHost + "/image/" + roomId + "/" + documentID + "/" + i + ".jpg";
            allImgUrls.add(imgUrl);
        }
        docInfo.setAllImgUrls(allImgUrls);
        return docInfo;
    }
    public static String getDocDpUrl(String documentDisplayMode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{documentDisplayMode}, null, changeQuickRedirect, true, 154, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        LogUtil.logi(TAG, "[getDocDpUrl] " + " [documentDisplayMode=" + documentDisplayMode + "]");
        Context appContext;
        // The default URL is kept when there is no application context, or when the feature is off
        // and no dpUrl is configured.
        String DEFAULT_DP_URL = DpUrlConstants.DEFAULT_WEBSITE_ASSETS_ALT;
        appContext = AppContextHolder.getInstance().getContext();
        String dp_url = DEFAULT_DP_URL;
        if (appContext != null) {

            if (DpConfig.getInstance().dpEnabled.get()) {
                // When dpStatusRef holds 2, the bundled asset page is used. Otherwise a copy under
                // filesDir/class_dp/dp/dp/dp.html is preferred, and the asset page is used when
                // that file does not exist.
                if (DpConfig.getInstance().dpStatusRef != null && DpConfig.getInstance().dpStatusRef.get() == 2) {
                    dp_url = "file:///android_asset/dp/dp.html?displayMode=";
                } else {
                    String dpPath = appContext.getFilesDir().getAbsolutePath() + File.separator + "class_dp" + File.separator + "dp/dp/dp.html";
                    if (FileUtils.exists(dpPath)) {
                        dp_url = "file://" + dpPath + "?displayMode=";
                    } else {
                        dp_url = "file:///android_asset/dp/dp.html?displayMode=";
                    }
                }
            } else if (!DpConfig.getInstance().dpEnabled.get() && !TextUtils.isEmpty(DpConfig.getInstance().dpUrl)) {
                // The configured dpUrl is used as it stands; the display mode and query parameters
                // are appended directly after it.
                dp_url = DpConfig.getInstance().dpUrl;
            }
        }

        InteractBean interactBean = InteractManager.getInstance().getInteractBean();
        if (interactBean != null) {
            // A page-switch setting of true becomes 1 and false becomes 0.
            pageSwitchFlag = interactBean.isAllow_page_switch() ? 1 : 0;
        }
        String url = dp_url + documentDisplayMode + "&t=" + System.currentTimeMillis() + "&roomType=live&business=3001&terminal=android&openDpaClick=" + pageSwitchFlag;
        String tag = DocParser.TAG;
        LogUtil.logi(tag, "getDocDpUrl:" + url);
        return url;
    }

    /**
     * Chooses the base URL in the same way as getDocDpUrl, but returns it without a display mode
     * or query parameters and leaves pageSwitchFlag alone; the local page choices still end in
     * "?displayMode=".
     */
    public static String getDocDpUrlNoMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 153, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        LogUtil.logi(TAG, "[getDocDpUrlNoMode] " + " [documentDisplayMode=" + "" + "]");
        Context appContext;
        String DEFAULT_DP_URL = DpUrlConstants.DEFAULT_WEBSITE_ASSETS_ALT;
        appContext = AppContextHolder.getInstance().getContext();
        String dp_url = DEFAULT_DP_URL;
        if (appContext != null) {
            if (DpConfig.getInstance().dpEnabled.get()) {
                if (DpConfig.getInstance().dpStatusRef != null && DpConfig.getInstance().dpStatusRef.get() == 2) {
                    dp_url = "file:///android_asset/dp/dp.html?displayMode=";
                } else {
                    String dpPath = appContext.getFilesDir().getAbsolutePath() + File.separator + "class_dp" + File.separator + "dp/dp/dp.html";
                    if (FileUtils.exists(dpPath)) {
                        dp_url = "file://" + dpPath + "?displayMode=";
                    } else {
                        dp_url = "file:///android_asset/dp/dp.html?displayMode=";
                    }
                }
            } else if (!DpConfig.getInstance().dpEnabled.get() && !TextUtils.isEmpty(DpConfig.getInstance().dpUrl)) {
                dp_url = DpConfig.getInstance().dpUrl;
            }
        }
        return dp_url;
    }

    /**
     * 解析删除文档返回结果
     *
     * @param result 接口返回结果
     */
    public static void parseDelResult(String result) throws JSONException, ApiException {

        if (PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 155, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        checkJson("parseDelResult", result, true);

        // The returned object is discarded, so this call only validates: it returns normally for
        // "OK", throws ApiException for "FAIL" or any other result, and throws JSONException for a
        // body that cannot be parsed.
        getJsonObj(result);

    }

    /**
     * 解析删除文档返回结果
     *
     * @param result 接口返回结果
     */
    public static void parseDelResultAlt(String result) throws JSONException, ApiException {

        if (PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 156, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same checks and same log tag as parseDelResult.
        checkJson("parseDelResult", result, true);

        getJsonObj(result);

    }

    /**
     * 解析返回的文档信息
     */
    public static RoomDocs parseRoomDocs(String jsonData) throws JSONException, ApiException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonData}, null, changeQuickRedirect, true, 157, new Class[]{String.class}, RoomDocs.class);
        if (result.isSupported) {
            return (RoomDocs) result.result;
        }
        checkJson("parseRoomDocs", jsonData, true);

        // The list is created before the server result is checked; a FAIL response leaves earlier
        // results untouched.
        ArrayList<DocInfo> doneDocs = new ArrayList<DocInfo>();

        // Any result other than OK throws here, before any entry is read. picDomain, docs and
        // undoneDocs are all required, and any missing key or bad entry throws JSONException, so
        // no RoomDocs is returned.
        JSONObject jobj = getJsonObj(jsonData);

        String imgHost = jobj.getString("picDomain"); //文档主机

        JSONArray docs_array = jobj.getJSONArray("docs");
        for (int i = 0; i < docs_array.length(); i++) {
            JSONObject o = docs_array.getJSONObject(i);
            // Done and undone entries share the same imgHost in their URLs.
            DocInfo docInfo = parseDocInfo(imgHost, o);
            doneDocs.add(docInfo);
        }

        JSONArray undone_docs_array = jobj.getJSONArray("undoneDocs");
        ArrayList<DocInfo> undoneDocs = new ArrayList<DocInfo>();
        for (int i = 0; i < undone_docs_array.length(); i++) {
            JSONObject o = undone_docs_array.getJSONObject(i);
            undoneDocs.add(parseDocInfo(imgHost, o));
        }

        // 构造返回文档上下文
        RoomDocs roomDocs = new RoomDocs();
        roomDocs.setImgHost(imgHost);
        roomDocs.setDoneDocs(doneDocs);
        roomDocs.setUndoneDocs(undoneDocs);

        return roomDocs;
    }

    /**
     * 检测Json数据
     */
    private static JSONObject getJsonObj(String jsonData) throws JSONException, ApiException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonData}, null, changeQuickRedirect, true, 152, new Class[]{String.class}, JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        // Repeats the emptiness check, so a body that reaches this method without checkJson still
        // fails; the message shows the empty body, or "null".
        if (TextUtils.isEmpty(jsonData)) {
            throw new JSONException("[ " + jsonData + " ] json data is empty");
        }
        JSONObject jobj = new JSONObject(jsonData);
        // getString throws JSONException when "result" is absent; matching is case-sensitive, so
        // "ok" goes to default.
        String resultString = jobj.getString("result");
        switch (resultString) {
            case "OK":
                return jobj;
            case "FAIL":
                // Tries errorMsg, then string, then reason, then the whole body; optString gives
                // "" for an absent key, so each empty step falls through. E.g.
                // {"result":"FAIL","reason":"x"} throws ApiException("x").
                String reason = jobj.optString("errorMsg");
                if (TextUtils.isEmpty(reason)) {
                    reason = jobj.optString("string");
                }
                if (TextUtils.isEmpty(reason)) {
                    reason = jobj.optString("reason");
                }
                if (TextUtils.isEmpty(reason)) {
                    reason = jsonData;
                }
                throw new ApiException(reason);
            default:
                throw new ApiException("unknown error");
        }
    }

    /**
     * 解析文档信息
     */
    public static RoomDocs parseRoomDocsV2(String jsonData) throws JSONException, ApiException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonData}, null, changeQuickRedirect, true, 159, new Class[]{String.class}, RoomDocs.class);
        if (result.isSupported) {
            return (RoomDocs) result.result;
        }
        checkJson("parseRoomDocs", jsonData, true);
        JSONObject jsonObject = getJsonObj(jsonData);
        // Here the list is created after the result check.
        ArrayList<DocInfo> doneDocs = new ArrayList<DocInfo>();
        // Only "docs" is read; undoneDocs is neither read nor set on the returned RoomDocs.
        String imgHost = jsonObject.getString("picDomain"); //文档主机
        JSONArray docs_array = jsonObject.getJSONArray("docs");
        for (int i = 0; i < docs_array.length(); i++) {
            JSONObject o = docs_array.getJSONObject(i);
            DocInfo docInfo = parseDocInfoV2(imgHost, o);
            doneDocs.add(docInfo);
        }

        // 构造RoomDocs实例
        RoomDocs roomDocs = new RoomDocs();
        roomDocs.setImgHost(imgHost);
        roomDocs.setDoneDocs(doneDocs);

        return roomDocs;
    }

    public static DocInfo parseRoomDoc(String jsonData) throws JSONException, ApiException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonData}, null, changeQuickRedirect, true, 161, new Class[]{String.class}, DocInfo.class);
        if (result.isSupported) {
            return (DocInfo) result.result;
        }
        checkJson("parseRoomDoc", jsonData, true);
        // Uses its own result switch rather than getJsonObj because it also accepts a CONVERT
        // result.
        JSONObject jsonObject = new JSONObject(jsonData);
        String resultString = jsonObject.getString("result");
        switch (resultString) {
            case "OK":
                String imgHost = jsonObject.getString("picDomain");
                JSONObject o = jsonObject.getJSONObject("doc");
                return parseDocInfo(imgHost, o);
            // A CONVERT result gives null, so callers must handle a null DocInfo as well as
            // exceptions.
            case "CONVERT":
                // do nothing ..
                return null;
            case "FAIL":
                // The second key tried here is "data", where getJsonObj tries "string".
                String reason = jsonObject.optString("errorMsg");
                if (TextUtils.isEmpty(reason)) {
                    reason = jsonObject.optString("data");
                }
                if (TextUtils.isEmpty(reason)) {
                    reason = jsonObject.optString("reason");
                }
                if (TextUtils.isEmpty(reason)) {
                    reason = jsonData;
                }
                throw new ApiException(reason);
            default:
                // Any unknown result puts the whole body in the exception message.
                throw new ApiException("unkown error : " + jsonData);
        }
    }

    public static void log(String key, String s2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, s2}, null, changeQuickRedirect, true, 162, new Class[]{String.class, String.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        // Forwards with the caller's key, not TAG.
        LogUtil.log(key, s2);
    }
}
