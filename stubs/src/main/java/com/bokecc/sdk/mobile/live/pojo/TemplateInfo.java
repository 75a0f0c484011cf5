// Stand-in for the CC (bokecc) live SDK's room template (com.bokecc.sdk.mobile.live.pojo.TemplateInfo; the
// SDK's binary is not served here): which panes the room shows ("1" = shown) and its description, read from
// the template JSON, or key by key through parse(), under the same names.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class TemplateInfo {

    private String pdfView;
    private String chatView;
    private String qaView;
    private String description;

    public TemplateInfo() {
    }

    public TemplateInfo(JSONObject json) {
        pdfView = json.optString("pdfView");
        chatView = json.optString("chatView");
        qaView = json.optString("qaView");
        description = json.optString("description");
    }

    public void parse(String key, String value) {
        switch (key) {
            case "pdfView":
                pdfView = value;
                break;
            case "chatView":
                chatView = value;
                break;
            case "qaView":
                qaView = value;
                break;
            case "description":
                description = value;
                break;
        }
    }

    public String getPdfView() {
        return pdfView;
    }

    public String getChatView() {
        return chatView;
    }

    public String getQaView() {
        return qaView;
    }

    public String getDescription() {
        return description;
    }

    public boolean hasDoc() {
        return "1".equals(pdfView);
    }
}
