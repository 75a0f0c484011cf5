/*
 * Holds a recording's title and description, filled from a constructor, a JSONObject, setters or
 * key by key through parse. Only parse and toString consult the PatchProxy hook first.
 */
package com.bokecc.sdk.mobile.live.pojo;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String description;
    private String title;

    public RecordInfo() {
    }

    public RecordInfo(String description, String title) {
        this.description = description;
        this.title = title;
    }

    /**
     * A null object leaves both fields null, and a key that is absent also leaves its field null
     * rather than empty.
     */
    public RecordInfo(JSONObject jsonObject) {
        if (jsonObject != null) {
            if (jsonObject.has("description")) {
                this.description = jsonObject.optString("description");
            }

            if (jsonObject.has("title")) {
                this.title = jsonObject.optString("title");
            }
        }

    }

    public String getDescription() {
        return this.description;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Sets one field per call: a "title" or "description" value is stored through String.valueOf,
     * so a null value becomes the text "null", and any other key is ignored. A null key throws
     * NullPointerException from the string switch.
     */
    public void parse(String key, Object o) throws JSONException {
        if(PatchProxy.proxy(new Object[]{key,o},this,changeQuickRedirect,false,1116,new Class[]{String.class,Object.class},Void.TYPE).isSupported){
            return;
        }
        switch(key) {
            case "title":
                this.title = String.valueOf(o);
                break;
            case "description":
                this.description = String.valueOf(o);
                break;
        }

    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,1115,new Class[0],String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "RecordInfo{description='" + this.description + '\'' + ", title='" + this.title + '\'' + '}';
    }
}
