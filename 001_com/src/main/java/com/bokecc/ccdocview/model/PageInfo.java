/*
 * Describes one shown page: document id and file name, page index and URL, page size, type, mode,
 * step and user id. It is built empty, keeping the defaults below, or from a JSON object whose
 * keys come in two spellings. setHistoryPageInfo refills an instance from a history record with
 * another key set. setHistoryPageInfo and toString first ask PatchProxy whether a patch handles
 * the call, and if so they return early or use its result.
 */
package com.bokecc.ccdocview.model;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PageInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The no-arg constructor keeps these defaults. The JSON constructor overwrites docId,
     * fileName, pageIndex and pageUrl unless an exception stops it first.
     */
    private String docId = "WhiteBorad";
    private String fileName = "WhiteBorad";
    private String userid;
    private int docMode;
    private int docType;
    private int step;
    private int height;
    private boolean useSDK;
    private int width;
    private int pageIndex = -1;
    private String pageUrl = "#";

    public PageInfo() {
    }

    public PageInfo(JSONObject object) {
        try {
            // Each of these three lines prefers one key and falls back to the other. For
            // {"docid":"d1","pageNum":3}, docId is d1 and pageIndex is 3. With neither key
            // present, optInt gives 0, so pageIndex ends at 0 rather than -1.
            this.fileName = !object.has("fileName") ? object.optString("docName") : object.getString("fileName");
            this.docId = !object.has("docid") ? object.optString("docId") : object.getString("docid");
            this.pageIndex = !object.has("page") ? object.optInt("pageNum") : object.getInt("page");
            // docType and step change only when their key exists; otherwise they keep 0.
            if (object.has("docType")) {
                this.docType = object.optInt("docType");
            }
            if (object.has("step")) {
                this.step = object.optInt("step");
            }
            this.pageUrl = object.optString("url");
            this.useSDK = object.optBoolean("useSDK");
            this.docMode = object.optInt("mode");
            this.width = object.optInt("width");
            this.height = object.optInt("height");
            this.userid = object.optString("userid");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getDocId() {
        return this.docId;
    }

    public int getDocMode() {
        return this.docMode;
    }

    public int getDocType() {
        return this.docType;
    }

    public String getFileName() {
        return this.fileName;
    }

    public int getHeight() {
        return this.height;
    }

    public int getPageIndex() {
        return this.pageIndex;
    }

    public String getPageUrl() {
        return this.pageUrl;
    }

    public int getStep() {
        return this.step;
    }

    public String getUserid() {
        return this.userid;
    }

    public int getWith() {
        return this.width;
    }

    public boolean isUseSDK() {
        return this.useSDK;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDocMode(int docMode) {
        this.docMode = docMode;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Unlike the constructor, docId comes only from "encryptDocId" and pageIndex only from
     * "pageNum". userid is left as it was.
     */
    public void setHistoryPageInfo(JSONObject object) throws JSONException {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 350, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            this.docId = object.optString("encryptDocId");
            this.fileName = !object.has("fileName") ? object.optString("docName") : object.getString("fileName");
            if (object.has("step")) {
                this.step = object.optInt("step");
            }
            if (object.has("docType")) {
                this.docType = object.optInt("docType");
            }
            this.pageIndex = object.optInt("pageNum");
            this.pageUrl = object.optString("url");
            this.useSDK = object.optBoolean("useSDK");
            this.docMode = object.optInt("mode");
            this.width = object.optInt("width");
            this.height = object.optInt("height");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setUseSDK(boolean useSDK) {
        this.useSDK = useSDK;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setWith(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 351, new Class[0], String.class);
        // Without a patch result, it lists only docId, pageIndex and pageUrl, for example
        // PageInfo{docId='d1', pageIndex=3, pageUrl='u'}.
        return proxy.isSupported ? (String) proxy.result : "PageInfo{docId='" + this.docId + "', pageIndex=" + this.pageIndex + ", pageUrl='" + this.pageUrl + '\'' + '}';
    }
}
