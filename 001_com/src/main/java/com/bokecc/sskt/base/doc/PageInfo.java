/*
 * Describes one document page: its document id, file name, page index, image URL, display mode and
 * size. It is filled either from a page message by the JSON constructor or from a history record
 * by setHistoryPageInfo, each accepting alternate key names. DrawInfo.startDrawing uses getDocId
 * and getPageIndex as the keys for the page's shapes. An instance built without JSON keeps the
 * defaults: docId and fileName WhiteBorad, page -1, URL #.
 */
package com.bokecc.sskt.base.doc;

import android.util.Log;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PageInfo implements Serializable {

    private String docId = "WhiteBorad";
    private String fileName = "WhiteBorad"; //文档名称
    private int pageIndex = -1;  //图片页数
    private String pageUrl = "#"; //图片路径
    private boolean useSDK = false;

    private int docMode = 0; //文档显示的方式
    private int width;
    private int height;

    public PageInfo() {

    }

    public PageInfo(JSONObject pageInfo) throws JSONException {
        Log.e("tag",pageInfo.toString());
        // Any missing or mistyped key ends parsing silently: fields read before it keep their new
        // values and the rest keep their defaults. Example: without url, the names, docId and
        // pageIndex are set, but pageUrl stays # and width and height stay 0.
        try {
            //兼容不同的字段名
            if(pageInfo.has("fileName")){
                this.fileName = pageInfo.getString("fileName");
            } else {
                this.fileName = pageInfo.getString("docName");
            }

            if(pageInfo.has("docid")){
                this.docId = pageInfo.getString("docid");
            } else {
                this.docId = pageInfo.getString("docId");
            }

            if(pageInfo.has("page")){
                this.pageIndex = pageInfo.getInt("page");
            } else{
                this.pageIndex = pageInfo.getInt("pageNum");
            }

            this.pageUrl = pageInfo.getString("url");
            this.useSDK = pageInfo.getBoolean("useSDK");
            this.docMode = pageInfo.getInt("mode");
            this.width = pageInfo.getInt("width");
            this.height = pageInfo.getInt("height");
        } catch (Exception e) {

        }
    }

    public String getDocId() {
        return this.docId;
    }

    public int getDocMode() {
        return this.docMode;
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

    public int getWith(){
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

    public void setHistoryPageInfo(JSONObject pageInfo) throws JSONException {
        try {
            // History records give the id as encryptDocId and the page only as pageNum; as in the
            // constructor, the first missing key stops the update, leaving later fields with their
            // previous values.
            this.docId = pageInfo.getString("encryptDocId");
            //兼容不同的字段名
            if(pageInfo.has("fileName")){
                this.fileName = pageInfo.getString("fileName");
            } else {
                this.fileName = pageInfo.getString("docName");
            }
            this.pageIndex = pageInfo.getInt("pageNum");
            this.pageUrl = pageInfo.getString("url");
            this.useSDK = pageInfo.getBoolean("useSDK");
            this.docMode = pageInfo.getInt("mode");
            this.width = pageInfo.getInt("width");
            this.height = pageInfo.getInt("height");
        } catch (Exception e) {

        }
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setUseSDK(boolean useSDK) {
        this.useSDK = useSDK;
    }

    @Override
    public String toString() {
        // Only docId, pageIndex and pageUrl are printed.
        return "PageInfo{" +
                "docId='" + docId + '\'' +
                ", pageIndex=" + pageIndex +
                ", pageUrl='" + pageUrl + '\'' +
                '}';
    }

}
